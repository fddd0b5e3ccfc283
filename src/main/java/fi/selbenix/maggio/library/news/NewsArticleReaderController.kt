package fi.selbenix.maggio.library.news

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import fi.selbenix.ads.WebViewWrapper
import fi.selbenix.maggio.library.UserProfile
import fi.selbenix.maggio.library.news.analytics.AnalyticsDataTracker
import fi.selbenix.maggio.library.news.configuration.NewsArticlesDisplayConfiguration
import fi.selbenix.maggio.library.news.paywall.PaywallController
import fi.selbenix.maggio.library.ui.NavigationSource

/**
 * Shows one article in a web view, with the paywall and the meter.
 */
@Suppress("LongParameterList")
class NewsArticleReaderController(
    activity: FragmentActivity,
    fragmentContainer: View,
    paymeterContainer: ViewGroup?,
    overlayContainer: ViewGroup?,
    article: NewsArticle,
    sectionTitle: String,
    articlesDisplayConfiguration: NewsArticlesDisplayConfiguration,
    navigationSource: NavigationSource,
    userProfile: UserProfile,
) {
    /**
     * The tracker of the screen the article was opened from, or null when there is none.
     */
    val previousAnalyticsDataTracker: AnalyticsDataTracker? = throw UnsupportedOperationException("[reader]")

    val paywallController: PaywallController = throw UnsupportedOperationException("[reader]")

    /**
     * Holds the web view the article is shown in.
     */
    val webViewWrapper: WebViewWrapper = throw UnsupportedOperationException("[reader]")

    fun load(): Unit = throw UnsupportedOperationException("[reader]")

    fun onPause(): Unit = throw UnsupportedOperationException("[reader]")

    fun onDestroy(): Unit = throw UnsupportedOperationException("[reader]")
}
