/*
 * Reacts to a loaded paywall view model for an article page. It updates the paywall, reports the
 * page view one of two ways, hands the article on once networking is available, then records the
 * navigation source.
 */
package fi.selbenix.maggio.library.news

import fi.selbenix.maggio.library.Provider
import fi.selbenix.maggio.library.news.paywall.ViewModel
import fi.selbenix.maggio.library.ui.NavigationSource

internal fun NewsArticleFragment.onPaywallViewModelLoaded(article: NewsArticle, pageIndex: Int, paywallViewModel: ViewModel) {
    updatePaywall(paywallViewModel, article)
    // Either overlay file alone is enough, e.g. a meter overlay with no paywall overlay still
    // gives true.
    val hasOverlay = paywallViewModel.meterOverlayFile != null || paywallViewModel.paywallOverlayFile != null
    val hasPaywall = paywallViewModel.paywallFile != null
    // Pages covered by a paywall or an overlay are reported through the event listener instead
    if (!hasOverlay && !hasPaywall) {
        analyticsSendOnNavigatedToPage(article, pageIndex)
    } else {
        eventListener.onNavigatedToPageWithOverlay(article)
    }
    Provider.INSTANCE.newsNetworking.last { newsNetworking ->
        onNewsNetworkingAvailable(newsNetworking, article)
    }
    navigationSource = NavigationSource.Article(article.title)
    // Cleared only after the page has been reported and the source updated.
    analyticsRequestedAccessForArticle = null
}
