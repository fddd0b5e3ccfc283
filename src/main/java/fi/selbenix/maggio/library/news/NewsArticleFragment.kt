package fi.selbenix.maggio.library.news

import androidx.fragment.app.Fragment
import fi.selbenix.maggio.library.news.paywall.ViewModel
import fi.selbenix.maggio.library.ui.NavigationSource

/**
 * Swipes through news articles.
 */
class NewsArticleFragment : Fragment() {

    /**
     * Told about the pages shown.
     */
    interface EventListener {
        fun onNavigatedToPageWithOverlay(article: NewsArticle)
    }

    lateinit var eventListener: EventListener

    /**
     * Where the navigation to the next article comes from.
     */
    lateinit var navigationSource: NavigationSource

    /**
     * The article for which access was asked, until its page appears.
     */
    var analyticsRequestedAccessForArticle: NewsArticle? = null

    /**
     * The article shown, or null when none is.
     */
    fun currentArticle(): NewsArticle? = throw UnsupportedOperationException("[reader]")

    /**
     * Shows the paywall and meter overlays of [paywallViewModel] over [article].
     */
    fun updatePaywall(paywallViewModel: ViewModel, article: NewsArticle): Unit =
        throw UnsupportedOperationException("[reader]")

    fun analyticsSendOnNavigatedToPage(article: NewsArticle, pageIndex: Int): Unit =
        throw UnsupportedOperationException("[reader]")

    fun onNewsNetworkingAvailable(newsNetworking: NewsNetworking, article: NewsArticle): Unit =
        throw UnsupportedOperationException("[reader]")
}
