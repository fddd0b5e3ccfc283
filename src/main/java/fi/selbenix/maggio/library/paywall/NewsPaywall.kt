package fi.selbenix.maggio.library.paywall

import android.content.SharedPreferences
import fi.selbenix.maggio.library.news.NewsAccess
import fi.selbenix.maggio.library.news.NewsAccessConfig
import fi.selbenix.maggio.library.news.NewsArticle
import fi.selbenix.maggio.library.news.NewsArticleFeedArticle
import io.reactivex.Single
import java.util.concurrent.TimeUnit

/**
 * The news paywall: its access config and the meter of free articles. The meter keeps the ids of
 * the articles it opened in the current period in [preferences], so it lasts across restarts. A
 * period starts with the first article opened after the last one ended.
 *
 * @param newsAccess the user's access to news, asked on each check
 * @param articleLoader loads the feed article of an article
 */
class NewsPaywall(
    private val preferences: SharedPreferences,
    val newsAccessConfig: NewsAccessConfig?,
    private val newsAccess: () -> NewsAccess,
    articleLoader: (NewsArticle) -> Single<NewsArticleFeedArticle>,
) {
    val numberOfRemainingFreeArticles: Int
        get() = maxOf(0, numberOfFreeArticlesForPeriod - numberOfUsedFreeArticles)

    val numberOfUsedFreeArticles: Int
        get() = usedArticleIds().size

    /**
     * Zero unless the access config is version 1, the only one with a meter.
     */
    val numberOfFreeArticlesForPeriod: Int
        get() = (newsAccessConfig as? NewsAccessConfig.Version1)?.freeArticlesPerPeriod ?: 0

    /**
     * Null when the paywall has nothing to say: the article is free, or the user has access to
     * full articles. A metered article can be opened with the meter when it already used one in
     * this period or one is left, and otherwise has no access.
     */
    fun v1AccessStateForArticle(
        article: NewsArticle,
        accessConfig: NewsAccessConfig.Version1,
    ): NewsArticleAccessState? {
        if (newsAccess().userHasAccessToFullArticles) return null
        return when (article.meteredPaywallAccess) {
            NewsArticle.MeteredPaywallAccess.FREE -> null
            NewsArticle.MeteredPaywallAccess.METERED -> {
                val used = usedArticleIds()
                if (article.id in used || used.size < accessConfig.freeArticlesPerPeriod) {
                    NewsArticleAccessState.CanBeAccessedViaMeteredPaywall
                } else {
                    NewsArticleAccessState.NoAccess
                }
            }
        }
    }

    /**
     * Uses one of the meter's free articles for [article]. An article that already used one in
     * this period uses no other.
     */
    fun requestMeteredAccessToArticle(article: NewsArticle) {
        val used = usedArticleIds()
        if (article.id in used) return
        val editor = preferences.edit()
        if (used.isEmpty()) {
            editor.putLong(KEY_PERIOD_START, System.currentTimeMillis())
        }
        editor.putStringSet(KEY_USED_ARTICLE_IDS, used + article.id).apply()
    }

    fun paymeterConsumedByArticle(article: NewsArticle): Boolean = article.id in usedArticleIds()

    /**
     * The ids of the articles opened with the meter in the current period; none once the period
     * has ended, or without a version 1 config.
     */
    private fun usedArticleIds(): Set<String> {
        val accessConfig = newsAccessConfig as? NewsAccessConfig.Version1 ?: return emptySet()
        val periodEnd = preferences.getLong(KEY_PERIOD_START, 0L) +
            TimeUnit.DAYS.toMillis(accessConfig.meterPeriodDays.toLong())
        if (System.currentTimeMillis() >= periodEnd) return emptySet()
        return preferences.getStringSet(KEY_USED_ARTICLE_IDS, null).orEmpty()
    }

    companion object {
        private const val KEY_PERIOD_START = "fi.selbenix.maggio.library.paywall.NewsPaywall.PERIOD_START"
        private const val KEY_USED_ARTICLE_IDS = "fi.selbenix.maggio.library.paywall.NewsPaywall.USED_ARTICLE_IDS"
    }
}
