package fi.selbenix.maggio.library

import fi.selbenix.common.Log

internal class `MaggioStandaloneApp$continueLaunch$1`(
        private val app: MaggioStandaloneApp
) : Function1<Throwable, Unit> {
    /**
     * The listener, if set, gets the error message. When the message is null it gets
     * LaunchError.UNKNOWN.code instead.
     */
    public override fun invoke(error: Throwable) {
        Log.error("Could not get everything required for launch, retrying")
        val listener = app.appLaunchListener
        if (listener != null) {
            val message = error.message
            listener.onAppInitializationFailed(message ?: LaunchError.UNKNOWN.code)
        }
        val handler = app.assetPackDownloadRetryHandler
        // Id 1 reruns continueLaunch after 5000 ms. Each failure schedules one more attempt, and
        // this class keeps no count of them.
        handler.postDelayed(`MaggioStandaloneApp$$ExternalSyntheticLambda4`(app, 1), 5000L)
    }

    public companion object {
        @JvmStatic
        public fun `$r8$lambda$_w_WYH6B3i5hjUj7zDqHDWn_TI4`(app: MaggioStandaloneApp) {
            retryLaunch(app)
        }

        private fun retryLaunch(app: MaggioStandaloneApp) {
            app.continueLaunch()
        }
    }
}
