package fi.selbenix.maggio.library.news.analytics

import fi.selbenix.common.Log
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
) {
    // The log is the app's analytics record: there is no analytics service to send it to.
    Log.info(
        "article_paymeter_consumed: article=${article.id}, navigation_source=$navigationSource, " +
            "gesture=$gesture, section_front=$sectionFrontName, " +
            "remaining_free_articles=$totalRemainingFreeArticles, used_free_articles=$totalUsedFreeArticles, " +
            "free_articles=$totalFreeArticles, paymeter_consumed=$paymeterConsumed",
    )
}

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
) {
    Log.info(
        "articles_view_closed: article=${article.id}, navigation_source=$navigationSource, " +
            "gesture=$gesture, section_front=$sectionFrontName, " +
            "remaining_free_articles=$totalRemainingFreeArticles, used_free_articles=$totalUsedFreeArticles, " +
            "free_articles=$totalFreeArticles, paymeter_consumed=$paymeterConsumed",
    )
}
