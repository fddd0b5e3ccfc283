package fi.selbenix.maggio.library.news

/**
 * How access to news articles is configured.
 */
sealed class NewsAccessConfig {
    /**
     * Version 1 access rules, decided per article by the paywall.
     */
    object Version1 : NewsAccessConfig()
}
