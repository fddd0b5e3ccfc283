package fi.selbenix.maggio.library.news

import androidx.fragment.app.FragmentActivity
import fi.selbenix.common.Log
import fi.selbenix.maggio.library.Provider
import fi.selbenix.maggio.library.news.configuration.NewsArticlesDisplayConfiguration
import fi.selbenix.maggio.library.ui.NavigationSource

/**
 * Opens news articles in [activity]: in NewsArticleReaderFragment when
 * Provider.useSingleArticleReader is true, else in NewsArticleFragment, swiping through the feed.
 */
class NewsArticleOpenerFactory(private val activity: FragmentActivity) {
    private val pageEvents = object : NewsArticleFragment.EventListener {
        // The log is the app's analytics record: there is no analytics service to send it to.
        override fun onNavigatedToPageWithOverlay(article: NewsArticle) =
            Log.info("article_viewed_with_overlay: article=${article.id}")
    }

    /**
     * Opens [article] of [feed]; false when the reader did not open it. The swiper shows the
     * paywall on its pages instead of checking it first.
     */
    fun openArticle(feed: NewsFeed, article: NewsArticle, navigationSource: NavigationSource, paywallContext: PaywallContext?): Boolean {
        if (Provider.INSTANCE.useSingleArticleReader.value == true) {
            val section = feed.sections.firstOrNull { article in it.articles }?.name ?: ""
            return NewsArticleReaderFragment.pushArticleFragment(
                activity, article, NewsArticlesDisplayConfiguration(), section, navigationSource, paywallContext,
            )
        }
        NewsArticleFragment.pushArticleFragment(NewsFeedArticles(feed), article, navigationSource, pageEvents)
        return true
    }
}
