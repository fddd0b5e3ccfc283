/*
 * Handles a failed launch by logging it, telling the listener, and scheduling another launch. Id 1
 * makes the posted runnable call retry(), which runs app.continueLaunch() after 5000 ms.
 */
package fi.selbenix.maggio.library

import fi.selbenix.common.Log

internal class MaggioStandaloneAppLaunchFailureHandler(
        private val app: MaggioStandaloneApp
) : Function1<Throwable, Unit> {
    public override fun invoke(error: Throwable) {
        Log.error("Could not get everything required for launch, retrying")
        // A null message is reported as LaunchError.UNKNOWN.code; if no listener is set, nothing
        // is reported.
        app.appLaunchListener?.onAppInitializationFailed(error.message ?: LaunchError.UNKNOWN.code)
        app.assetPackDownloadRetryHandler.postDelayed(MaggioStandaloneAppLaunchRunnable(app, 1), 5000L)
    }

    public companion object {
        @JvmStatic
        public fun retry(app: MaggioStandaloneApp) {
            retryLaunch(app)
        }

        private fun retryLaunch(app: MaggioStandaloneApp) {
            app.continueLaunch()
        }
    }
}
