package fi.selbenix.maggio.library.news

import android.app.Activity
import fi.selbenix.editions.internal.util.LocaleContext
import fi.selbenix.maggio.library.model.NoNewsAccessPaywallConfiguration

/**
 * Tells the user that the article cannot be read without access, offering sign-in when
 * [isSignInPromptAllowed].
 */
fun showNoNewsAccessPaywallAlert(
    activity: Activity,
    localeContext: LocaleContext,
    configuration: NoNewsAccessPaywallConfiguration?,
    isSignInPromptAllowed: Boolean,
    signInCallbacks: SignInCallbacks,
): Unit = throw UnsupportedOperationException("[paywall]")
