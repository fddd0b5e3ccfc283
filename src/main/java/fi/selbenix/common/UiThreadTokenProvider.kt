package fi.selbenix.common

import fi.selbenix.common.shared.TokenProvider
import fi.selbenix.common.shared.TokenProvider.RequestReason
import fi.selbenix.common.shared.TokenProvider.TokenRequestTrigger

/**
 * Asks [tokenProvider] for a token on the UI thread and calls the completion on the UI thread.
 */
class UiThreadTokenProvider(private val tokenProvider: TokenProvider) : TokenProvider {

    override fun token(reason: RequestReason, trigger: TokenRequestTrigger, completion: (token: String?) -> Unit) {
        UiThreadExecutor.execute {
            tokenProvider.token(reason, trigger) { token ->
                UiThreadExecutor.execute { completion(token) }
            }
        }
    }

    override val hasToken: Boolean
        get() = tokenProvider.hasToken
}
