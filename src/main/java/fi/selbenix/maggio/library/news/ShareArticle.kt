package fi.selbenix.maggio.library.news

import android.app.Activity
import android.content.Intent

/**
 * Shares the share link of [article] from [activity], through the system's chooser.
 */
fun shareWithArticleFeedArticle(article: NewsArticleFeedArticle, activity: Activity) {
    val shareLink = article.shareLinkUrl ?: return
    val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, shareLink)
    activity.startActivity(Intent.createChooser(intent, null))
}
