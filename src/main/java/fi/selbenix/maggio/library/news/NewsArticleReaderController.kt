package fi.selbenix.maggio.library.news

import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import androidx.fragment.app.FragmentActivity
import fi.selbenix.ads.WebViewWrapper
import fi.selbenix.ads.WebViewWrapperFactory
import fi.selbenix.maggio.library.Provider
import fi.selbenix.maggio.library.UserProfile
import fi.selbenix.maggio.library.news.analytics.AnalyticsDataTracker
import fi.selbenix.maggio.library.news.configuration.NewsArticlesDisplayConfiguration
import fi.selbenix.maggio.library.news.paywall.PaywallOverlayController
import fi.selbenix.maggio.library.news.paywall.paywallViewModel
import fi.selbenix.maggio.library.ui.NavigationSource

/**
 * Shows one article in a web view, with the paywall over it when the article has one.
 */
@Suppress("LongParameterList", "UNUSED_PARAMETER")
class NewsArticleReaderController(
    activity: FragmentActivity,
    fragmentContainer: View,
    paymeterContainer: ViewGroup?,
    overlayContainer: ViewGroup?,
    private val article: NewsArticle,
    sectionTitle: String,
    articlesDisplayConfiguration: NewsArticlesDisplayConfiguration,
    navigationSource: NavigationSource,
    userProfile: UserProfile,
) {
    /**
     * The tracker of the screen the article was opened from, or null when there is none. No
     * screen keeps analytics data here.
     */
    val previousAnalyticsDataTracker: AnalyticsDataTracker? = null

    val paywallController = PaywallOverlayController(activity, overlayContainer)

    /**
     * Holds the web view the article is shown in.
     */
    val webViewWrapper: WebViewWrapper = WebViewWrapperFactory.webViewWrapper(activity, null, true)

    /**
     * Loads the article's page once there is NewsNetworking, and shows its paywall.
     */
    fun load() {
        Provider.INSTANCE.newsNetworking.last { webViewWrapper.loadUrl(it.articleUrl(article)) }
        paywallController.show(paywallViewModel(article))
    }

    /**
     * Writes the cookies the pages set to storage, as the app may be stopped after a pause.
     */
    fun onPause() {
        CookieManager.getInstance().flush()
    }

    fun onDestroy() {
        paywallController.dispose()
        webViewWrapper.dispose()
    }
}
