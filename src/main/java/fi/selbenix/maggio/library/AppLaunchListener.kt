package fi.selbenix.maggio.library

/**
 * Told how the app's launch goes.
 */
interface AppLaunchListener {
    /**
     * The launch could not get everything it needs; [message] says why. The launch is retried.
     */
    fun onAppInitializationFailed(message: String)

    /**
     * The launch got everything it needs.
     */
    fun onAppLaunched()
}
