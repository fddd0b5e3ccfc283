package fi.selbenix.maggio.library.news

/**
 * What the no-access alert does when the user chooses to sign in.
 */
interface SignInCallbacks {
    fun onSignIn()
}
