/*
 * Decides at once whether a link is one it opens, then finishes in the background. For article
 * links it returns HANDLED, fetches and parses the news feed on an IO thread, and back on the UI
 * thread looks for the article whose URL equals the link. It then passes that article to the
 * article opener with a paywall context. The callback receives the final outcome, and any fetch or
 * parse failure gives false.
 */
package fi.selbenix.maggio.library.util

import fi.selbenix.billing.Billing
import fi.selbenix.common.rx.UiScheduler
import fi.selbenix.editions.EditionsSettings
import fi.selbenix.editions.internal.util.LocaleContextHolder
import fi.selbenix.maggio.library.Provider
import fi.selbenix.maggio.library.news.NewsAccess
import fi.selbenix.maggio.library.news.NewsFeedParser
import fi.selbenix.maggio.library.news.PaywallContext
import fi.selbenix.maggio.library.news.SelectionItemAction
import fi.selbenix.maggio.library.news.SignInCallbacks
import fi.selbenix.maggio.library.ui.NavigationSource
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.net.URL

/**
 * Opens links to the news service's article pages with the article opener, after fetching the
 * news feed that holds the article, under the app's paywall; a sign-in that the paywall asks for
 * goes to [signInCallbacks]. Other links are not the app's to open.
 */
class UniversalLinkOpener(private val signInCallbacks: SignInCallbacks) : IUniversalLinkOpener {
    override fun tryToOpenUniversalLink(
        url: String,
        source: NavigationSource,
        callback: (handled: Boolean) -> Unit,
    ): SelectionItemAction {
        val newsNetworking = Provider.INSTANCE.newsNetworking.value
        // Returns NOT_HANDLED without ever calling the callback.
        if (newsNetworking == null || !url.startsWith("${EditionsSettings.newsBaseUrl}/news/articles/")) {
            return SelectionItemAction.NOT_HANDLED
        }
        // checkNotNull makes a null parse result take the error path, so the callback gets false.
        Single.fromCallable { checkNotNull(NewsFeedParser.parseNewsFeed(URL("${EditionsSettings.newsBaseUrl}/news/feed.json").readText())) }
            .subscribeOn(Schedulers.io())
            .observeOn(UiScheduler.scheduler)
            .subscribe({ feed ->
                val article = feed.sections.flatMap { it.articles }.firstOrNull { newsNetworking.articleUrl(it) == url }
                val opener = Provider.INSTANCE.newsArticleOpenerFactory.value
                // True only when the article was found, an opener exists and the opener reports
                // that it opened the article.
                callback(article != null && opener != null && opener.openArticle(feed, article, source, paywallContext(source)))
            }, { callback(false) })
        // HANDLED only means the attempt has started; the real result arrives through the
        // callback.
        return SelectionItemAction.HANDLED
    }

    /**
     * Built again for every opened article, so it reads the current subscription state. It needs a
     * user profile to be present.
     */
    private fun paywallContext(source: NavigationSource) = PaywallContext(
        checkNotNull(Provider.INSTANCE.userProfile.get()),
        LocaleContextHolder.localeContext,
        signInCallbacks,
        Provider.INSTANCE.paywall.value,
        NewsAccess(userHasAccessToFullArticles = Billing.isSubscribed),
        source,
    )
}
