package fi.selbenix.maggio.library.news

import fi.selbenix.editions.internal.util.LocaleContext
import fi.selbenix.maggio.library.UserProfile
import fi.selbenix.maggio.library.paywall.NewsPaywall
import fi.selbenix.maggio.library.ui.NavigationSource

/**
 * What the paywall check needs when an article is opened.
 */
data class PaywallContext(
    val userProfile: UserProfile,
    val localeContext: LocaleContext,
    val signInCallbacks: SignInCallbacks,
    val newsPaywall: NewsPaywall?,
    val newsAccess: NewsAccess,
    val navigationSource: NavigationSource,
)
