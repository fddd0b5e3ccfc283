/*
 * Answers token requests with the entitlements provider's current jwt, and runs login, purchase or
 * refresh steps when that jwt is missing or rejected. Login and purchase requests go out as
 * RequestCompletable values on shared flows that configure connects to the navigation coordinator;
 * once a request signals completion, the callback gets the jwt as it is then. Until configure has
 * set a scope, every request is answered at once with the current jwt.
 */
package fi.selbenix.maggio.library.editions

import fi.selbenix.common.shared.TokenProvider
import fi.selbenix.common.shared.TokenProvider.RequestReason
import fi.selbenix.common.shared.TokenProvider.TokenRequestTrigger
import fi.selbenix.editions.EditionProvider
import fi.selbenix.maggio.library.entitlements.EntitlementsProvider
import fi.selbenix.maggio.library.ui.NavigationCoordinator

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class EditionsTokenProvider(
    private val entitlementsProvider: EntitlementsProvider,
) : TokenProvider {

    /**
     * Passed to getEditionForUuid to find the edition for a request's content id; may be null.
     */
    var editionProvider: EditionProvider? = null
    private var scope: CoroutineScope? = null

    /**
     * These flows have no replay or buffer, so emit suspends until every collector has the value,
     * and a value emitted with no collector is dropped.
     */
    private val mutableErrorFlow: MutableSharedFlow<String?> = MutableSharedFlow()
    private val errorFlow: SharedFlow<String?> = mutableErrorFlow.asSharedFlow()

    private val mutableLoginRequestFlow: MutableSharedFlow<RequestCompletable> = MutableSharedFlow()
    private val loginRequestFlow: SharedFlow<RequestCompletable> = mutableLoginRequestFlow.asSharedFlow()
    private val mutablePurchaseRequestFlow: MutableSharedFlow<RequestCompletable> = MutableSharedFlow()
    private val purchaseRequestFlow: SharedFlow<RequestCompletable> = mutablePurchaseRequestFlow.asSharedFlow()

    /**
     * The collectors run in the given scope and stop when it is cancelled.
     */
    fun configure(scope: CoroutineScope, navigationCoordinator: NavigationCoordinator) {
        this.scope = scope
        loginRequestFlow.onEach { navigationCoordinator.handleLoginRequest(it) }.launchIn(scope)
        purchaseRequestFlow.onEach { navigationCoordinator.handlePurchaseRequest(it) }.launchIn(scope)
        // The error flow is not collected here
        errorFlow.onEach { }
    }

    override fun token(reason: RequestReason, trigger: TokenRequestTrigger, completion: (token: String?) -> Unit) {
        val scope = this.scope
        // With no scope there is nowhere to run requests, so the jwt, possibly null, is returned
        // directly.
        if (scope == null) {
            completion(entitlementsProvider.jwt)
            return
        }

        when (reason) {
            is RequestReason.NoToken -> {
                if (hasToken) {
                    completion(entitlementsProvider.jwt)
                } else scope.launch {
                    val edition = reason.contentId.getEditionForUuid(editionProvider)
                    val completable = RequestCompletable(edition, scope)
                    // completedFlow keeps no replay, so its collector is launched before the
                    // request is emitted.
                    completable.completedFlow.onEach {
                        completion(entitlementsProvider.jwt)
                    }.launchIn(scope)
                    mutableLoginRequestFlow.emit(completable)
                }
            }
            is RequestReason.NoAccess -> scope.launch {
                // A null result sends "No access" on the error flow and passes null to the
                // callback.
                val token = entitlementsProvider.forceRefreshEntitlements()
                if (token != null) {
                    completion(token)
                } else {
                    mutableErrorFlow.emit("No access")
                    completion(null)
                }
            }
            is RequestReason.NoEntitlements -> scope.launch {
                val edition = reason.contentId.getEditionForUuid(editionProvider)
                val completable = RequestCompletable(edition, scope)
                completable.completedFlow.onEach {
                    completion(entitlementsProvider.jwt)
                }.launchIn(scope)
                mutablePurchaseRequestFlow.emit(completable)
            }
        }
    }

    override val hasToken: Boolean
        get() = entitlementsProvider.jwt != null
}
