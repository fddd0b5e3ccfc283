package fi.selbenix.maggio.library.news

import android.app.Activity

/**
 * Shares the share link of [article] from [activity].
 */
fun shareWithArticleFeedArticle(article: NewsArticleFeedArticle, activity: Activity): Unit =
    throw UnsupportedOperationException("[reader]")
