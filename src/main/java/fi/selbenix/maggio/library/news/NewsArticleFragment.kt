package fi.selbenix.maggio.library.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import fi.selbenix.ads.WebViewWrapper
import fi.selbenix.ads.WebViewWrapperFactory
import fi.selbenix.billing.Billing
import fi.selbenix.common.Log
import fi.selbenix.common.rx.disposeIn
import fi.selbenix.maggio.library.Provider
import fi.selbenix.maggio.library.news.NewsArticleFragmentArticles.SwiperEntry
import fi.selbenix.maggio.library.news.paywall.PaywallOverlayController
import fi.selbenix.maggio.library.news.paywall.ViewModel
import fi.selbenix.maggio.library.news.paywall.paywallViewModel
import fi.selbenix.maggio.library.paywall.NewsAccessV1ArticleHelpers
import fi.selbenix.maggio.library.standalone.databinding.MNewsSwiperBinding
import fi.selbenix.maggio.library.ui.NavigationSource
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch

/**
 * Swipes through news articles: one page, a web view, for each entry of [articles]. A page loads
 * its article when it appears.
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

    private lateinit var articles: NewsArticleFragmentArticles
    private var startPosition = 0
    private var pager: ViewPager? = null
    private var paywallController: PaywallOverlayController? = null
    private val pages = mutableMapOf<Int, WebViewWrapper>()
    private val disposeBag = CompositeDisposable()

    private fun articleAt(position: Int): NewsArticle? =
        (articles.entries().getOrNull(position) as? SwiperEntry.Article)?.article?.article

    private fun positionOf(article: NewsArticle): Int = articles.entries().indices.indexOfFirst { articleAt(it) == article }

    /**
     * The article shown, or null when none is.
     */
    fun currentArticle(): NewsArticle? = pager?.let { articleAt(it.currentItem) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        MNewsSwiperBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = MNewsSwiperBinding.bind(view)
        paywallController = PaywallOverlayController(requireActivity(), binding.mOverlayContainer).also { controller ->
            controller.closeListener
                .subscribe { Provider.INSTANCE.fragmentPresenter.last { it.popFragment() } }
                .disposeIn(disposeBag)
        }
        pager = ViewPager(requireContext()).also {
            it.id = View.generateViewId()
            it.adapter = PagesAdapter(view)
            it.currentItem = startPosition
            binding.mArticlesSwiperviewContainer.addView(it)
        }
    }

    override fun onDestroyView() {
        disposeBag.clear()
        paywallController?.dispose()
        paywallController = null
        pages.values.forEach { it.dispose() }
        pages.clear()
        pager = null
        super.onDestroyView()
    }

    /**
     * Shows the paywall page of [paywallViewModel] over [article]'s page, or takes the shown one
     * away when it has none.
     */
    fun updatePaywall(paywallViewModel: ViewModel, article: NewsArticle) {
        paywallController?.show(paywallViewModel)
    }

    fun analyticsSendOnNavigatedToPage(article: NewsArticle, pageIndex: Int) {
        // The log is the app's analytics record: there is no analytics service to send it to.
        Log.info("article_viewed: article=${article.id}, page=$pageIndex, navigation_source=$navigationSource")
    }

    /**
     * Loads the page of [article] when it has not loaded yet.
     */
    fun onNewsNetworkingAvailable(newsNetworking: NewsNetworking, article: NewsArticle) {
        val page = pages[positionOf(article)] ?: return
        if (page.view.url == null) page.loadUrl(newsNetworking.articleUrl(article))
    }

    private fun pageDidAppear(position: Int) {
        articles.didShowEntryAt(position)
        val entry = articles.entries().getOrNull(position) as? SwiperEntry.Article ?: return
        val article = entry.article.article
        requestAccess(article, entry.topSectionName)
        onPaywallViewModelLoaded(article, position, paywallViewModel(article))
    }

    /**
     * Asks the paywall's version 1 rules for access to [article], which uses one of the meter's
     * free articles for a metered article while one is left.
     */
    private fun requestAccess(article: NewsArticle, section: String) {
        val paywall = Provider.INSTANCE.paywall.value
        val accessConfig = paywall?.newsAccessConfig as? NewsAccessConfig.Version1 ?: return
        analyticsRequestedAccessForArticle = article
        NewsAccessV1ArticleHelpers.INSTANCE.hasV1ArticleOpenAccess(
            article, NewsAccess(userHasAccessToFullArticles = Billing.isSubscribed), paywall, accessConfig, navigationSource, section,
        )
    }

    /**
     * Makes a web view for each page; a link tapped in it goes to openLinkClicked. The pager sets
     * the primary item once a page has appeared.
     */
    private inner class PagesAdapter(private val fragmentView: View) : PagerAdapter() {
        private var appearedPosition = -1

        override fun getCount(): Int = articles.entries().size

        override fun isViewFromObject(view: View, item: Any): Boolean = view === item

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val page = WebViewWrapperFactory.webViewWrapper(requireActivity(), null, true)
            page.view.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    viewLifecycleOwner.lifecycleScope.launch { openLinkClicked(url, requireContext(), fragmentView) }
                    return true
                }
            }
            pages[position] = page
            container.addView(page.containerView)
            return page.containerView
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            pages.remove(position)?.dispose()
        }

        override fun setPrimaryItem(container: ViewGroup, position: Int, item: Any) {
            if (position == appearedPosition) return
            appearedPosition = position
            pageDidAppear(position)
        }
    }

    companion object {
        /**
         * Pushes a swiper over [articles] that starts at [article].
         */
        fun pushArticleFragment(
            articles: NewsArticleFragmentArticles,
            article: NewsArticle,
            navigationSource: NavigationSource,
            eventListener: EventListener,
        ) {
            val fragment = NewsArticleFragment()
            fragment.articles = articles
            fragment.startPosition = maxOf(0, fragment.positionOf(article))
            fragment.navigationSource = navigationSource
            fragment.eventListener = eventListener
            Provider.INSTANCE.fragmentPresenter.last { it.pushFragment(fragment, fragment.javaClass.name) }
        }
    }
}
