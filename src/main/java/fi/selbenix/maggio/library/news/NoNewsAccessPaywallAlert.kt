package fi.selbenix.maggio.library.news

import android.app.Activity
import android.app.AlertDialog
import fi.selbenix.editions.internal.util.LocaleContext
import fi.selbenix.maggio.library.model.NoNewsAccessPaywallConfiguration
import fi.selbenix.maggio.library.standalone.R

/**
 * Tells the user that the article cannot be read without access, offering sign-in when
 * [isSignInPromptAllowed]. The texts are the configuration's, where it gives them.
 */
fun showNoNewsAccessPaywallAlert(
    activity: Activity,
    localeContext: LocaleContext,
    configuration: NoNewsAccessPaywallConfiguration?,
    isSignInPromptAllowed: Boolean,
    signInCallbacks: SignInCallbacks,
) {
    val builder = AlertDialog.Builder(activity)
        .setTitle(configuration?.title ?: localeContext.getString(R.string.ui_paywall_no_access_title))
        .setMessage(configuration?.message ?: localeContext.getString(R.string.ui_paywall_no_access_message))
        .setNegativeButton(localeContext.getString(R.string.ui_button_close), null)
    if (isSignInPromptAllowed) {
        builder.setPositiveButton(localeContext.getString(R.string.ui_button_sign_in)) { _, _ ->
            signInCallbacks.onSignIn()
        }
    }
    builder.show()
}
