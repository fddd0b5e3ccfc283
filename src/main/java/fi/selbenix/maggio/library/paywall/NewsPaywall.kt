package fi.selbenix.maggio.library.paywall

import fi.selbenix.maggio.library.news.NewsAccessConfig
import fi.selbenix.maggio.library.news.NewsArticle

/**
 * The news paywall: its access config and the meter of free articles.
 */
class NewsPaywall {
    val newsAccessConfig: NewsAccessConfig?
        get() = throw UnsupportedOperationException("[paywall]")

    val numberOfRemainingFreeArticles: Int
        get() = throw UnsupportedOperationException("[paywall]")

    val numberOfUsedFreeArticles: Int
        get() = throw UnsupportedOperationException("[paywall]")

    val numberOfFreeArticlesForPeriod: Int
        get() = throw UnsupportedOperationException("[paywall]")

    fun v1AccessStateForArticle(
        article: NewsArticle,
        accessConfig: NewsAccessConfig.Version1,
    ): NewsArticleAccessState? = throw UnsupportedOperationException("[paywall]")

    /**
     * Uses one of the meter's free articles for [article].
     */
    fun requestMeteredAccessToArticle(article: NewsArticle): Unit =
        throw UnsupportedOperationException("[paywall]")

    fun paymeterConsumedByArticle(article: NewsArticle): Boolean =
        throw UnsupportedOperationException("[paywall]")
}
