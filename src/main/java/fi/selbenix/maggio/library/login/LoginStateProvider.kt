package fi.selbenix.maggio.library.login

/**
 * The user's login state and content token. Listeners are told when the state changes.
 */
interface LoginStateProvider {
    /**
     * The content token of the logged-in user, or null when there is none.
     */
    fun getCurrentToken(): String?

    fun addLoginStateListener(listener: Listener)

    fun removeLoginStateListener(listener: Listener)

    interface Listener {
        fun onUserLoggedInStatusChanged(status: LoginState)
    }

    enum class LoginState
}
