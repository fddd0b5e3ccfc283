/*
 * Builds an EditionsStandalone from the app's package name, context and user zoom factor, plus the
 * token provider and ad manager, and initializes it inside a coroutine. The result goes once to
 * the RxJava SingleEmitter: success wraps the instance in Optional.
 */
package fi.selbenix.maggio.library

import fi.selbenix.ads.AdManager
import fi.selbenix.common.Optional
import fi.selbenix.maggio.library.editions.EditionsStandalone
import fi.selbenix.maggio.library.editions.EditionsTokenProvider
import io.reactivex.SingleEmitter

import kotlinx.coroutines.CoroutineScope

internal class MaggioStandaloneAppInitEditions(
        private val app: MaggioStandaloneApp,
        private val editionsTokenProvider: EditionsTokenProvider,
        private val adManager: AdManager,
        private val single: SingleEmitter<Optional<EditionsStandalone>>
) : suspend (CoroutineScope) -> Unit {
    public override suspend fun invoke(scope: CoroutineScope) {
        val standalone = EditionsStandalone(app.application.packageName, editionsTokenProvider, app.application, adManager, app.userProfile.zoomFactor)
        if (standalone.initialize()) {
            single.onSuccess(Optional(standalone))
        } else {
            // A false result becomes an error, not an empty Optional, so the subscriber's error
            // path handles it.
            single.onError(Exception("Unable to initialize editions"))
        }
    }
}
