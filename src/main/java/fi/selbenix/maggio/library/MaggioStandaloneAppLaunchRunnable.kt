package fi.selbenix.maggio.library

/**
 * Runs one of the app's deferred bodies, chosen by [id].
 */
class MaggioStandaloneAppLaunchRunnable(
        @JvmField val app: MaggioStandaloneApp,
        @JvmField val id: Int
) : Runnable {
    /**
     * Id 0 runs the app body. Any other id calls continueLaunch again, which is how the delayed
     * launch retry is run.
     */
    public override fun run() {
        when (id) {
            0 -> MaggioStandaloneApp.notifyLaunched(app)
            else -> MaggioStandaloneAppLaunchFailureHandler.retry(app)
        }
    }
}
