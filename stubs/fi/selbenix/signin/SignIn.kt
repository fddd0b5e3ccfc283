// Stand-in for the sign-in service (user accounts and their content tokens), which cannot be had
// here: a sign-in hands over the user's token, which is kept in memory, and the listeners are told.
package fi.selbenix.signin

import fi.selbenix.maggio.library.login.LoginStateProvider

class SignIn : LoginStateProvider {
    private val listeners = mutableSetOf<LoginStateProvider.Listener>()
    private var token: String? = null

    override fun getCurrentToken(): String? = token

    override fun addLoginStateListener(listener: LoginStateProvider.Listener) {
        listeners.add(listener)
    }

    override fun removeLoginStateListener(listener: LoginStateProvider.Listener) {
        listeners.remove(listener)
    }

    override fun signIn(email: String, userId: String, userToken: String) {
        token = userToken
        listeners.toList().forEach { it.onUserLoggedInStatusChanged(LoginStateProvider.LoginState.LOGGED_IN) }
    }

    /**
     * Drops the token; the listeners are told.
     */
    fun signOut() {
        token = null
        listeners.toList().forEach { it.onUserLoggedInStatusChanged(LoginStateProvider.LoginState.LOGGED_OUT) }
    }
}
