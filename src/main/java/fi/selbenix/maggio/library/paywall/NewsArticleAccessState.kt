package fi.selbenix.maggio.library.paywall

/**
 * How the paywall lets an article be read.
 */
sealed class NewsArticleAccessState {
    object CanBeAccessedViaMeteredPaywall : NewsArticleAccessState()

    object NeedsPremiumAccess : NewsArticleAccessState()

    object NoAccess : NewsArticleAccessState()
}
