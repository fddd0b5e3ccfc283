package fi.selbenix.maggio.library.news.analytics

import fi.selbenix.maggio.library.event.Gesture
import fi.selbenix.maggio.library.news.NewsArticle
import fi.selbenix.maggio.library.ui.NavigationSource

/**
 * Reports that opening [article] used one of the meter's free articles, with the meter's counts.
 */
@Suppress("LongParameterList")
fun onArticlePaymeterConsumed(
    article: NewsArticle,
    navigationSource: NavigationSource,
    gesture: Gesture,
    sectionFrontName: String,
    totalRemainingFreeArticles: Int,
    totalUsedFreeArticles: Int,
    totalFreeArticles: Int,
    paymeterConsumed: Boolean,
): Unit = throw UnsupportedOperationException("[paywall]")

/**
 * Reports that the articles view was closed on [article], with the meter's counts.
 */
@Suppress("LongParameterList")
fun onArticlesViewClosed(
    article: NewsArticle,
    navigationSource: NavigationSource,
    gesture: Gesture,
    sectionFrontName: String,
    totalRemainingFreeArticles: Int,
    totalUsedFreeArticles: Int,
    totalFreeArticles: Int,
    paymeterConsumed: Boolean,
): Unit = throw UnsupportedOperationException("[reader]")
