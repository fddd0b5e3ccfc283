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

    /**
     * Takes a sign-in that a web page (the paywall's) did: [userToken] becomes the current token.
     */
    fun signIn(email: String, userId: String, userToken: String)

    interface Listener {
        fun onUserLoggedInStatusChanged(status: LoginState)
    }

    enum class LoginState {
        LOGGED_IN,
        LOGGED_OUT,
    }
}
