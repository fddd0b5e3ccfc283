package fi.selbenix.maggio.library.news.paywall

import android.net.Uri
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity
import fi.selbenix.ads.WebViewWrapper
import fi.selbenix.ads.WebViewWrapperFactory
import fi.selbenix.billing.Billing
import fi.selbenix.maggio.library.Provider
import fi.selbenix.maggio.library.assetpacks.AssetPackHolder
import fi.selbenix.maggio.library.news.NewsAccessConfig
import fi.selbenix.maggio.library.news.NewsArticle
import fi.selbenix.maggio.library.paywall.NewsArticleAccessState
import fi.selbenix.maggio.library.paywall.NewsPaywall
import fi.selbenix.maggio.library.paywall.PaywallJavascriptInterface
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The paywall view model of [article]: the asset pack's paywall page when the paywall gives the
 * article no access under a version 1 config.
 */
internal fun paywallViewModel(article: NewsArticle): ViewModel {
    val paywall = Provider.INSTANCE.paywall.value
    val accessConfig = paywall?.newsAccessConfig as? NewsAccessConfig.Version1
    val noAccess = paywall != null && accessConfig != null &&
        paywall.v1AccessStateForArticle(article, accessConfig) is NewsArticleAccessState.NoAccess
    return ViewModel(null, null, if (noAccess) AssetPackHolder.assetPack?.getFile(PAYWALL_FILE) else null)
}

private const val PAYWALL_FILE = "paywall.html"

/**
 * Shows the paywall page of a view model in [overlayContainer], in a web view whose page talks to
 * the app through PaywallJavascriptInterface, named "paywall" in the page. While it shows, back
 * asks for the article to be closed.
 */
class PaywallOverlayController(
    private val activity: FragmentActivity,
    private val overlayContainer: ViewGroup?,
) : PaywallController, PaywallJavascriptInterface.Listener {
    override val paywall: NewsPaywall?
        get() = Provider.INSTANCE.paywall.value

    private val closeSubject = PublishSubject.create<Unit>()
    override val closeListener: Observable<Unit> = closeSubject

    private var paywallWebView: WebViewWrapper? = null
    private val backCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() = closeSubject.onNext(Unit)
    }

    init {
        activity.onBackPressedDispatcher.addCallback(backCallback)
    }

    fun show(viewModel: ViewModel) {
        hide()
        val file = viewModel.paywallFile ?: return
        val container = overlayContainer ?: return
        val webView = WebViewWrapperFactory.webViewWrapper(activity, null, true)
        webView.view.addJavascriptInterface(PaywallJavascriptInterface(this), "paywall")
        webView.loadUrl(Uri.fromFile(file).toString())
        container.addView(webView.containerView)
        paywallWebView = webView
        backCallback.isEnabled = true
    }

    private fun hide() {
        paywallWebView?.dispose()
        paywallWebView = null
        backCallback.isEnabled = false
    }

    fun dispose() {
        hide()
        backCallback.remove()
    }

    override fun onSignIn(email: String, userId: String, userToken: String) {
        Provider.INSTANCE.loginStateProvider.get()?.signIn(email, userId, userToken)
    }

    // The article opens only once billing answers that the user has paid.
    override fun onStartPurchase(productIdentifier: String) {
        if (Billing.purchase(productIdentifier)) hide()
    }

    override fun onRestorePurchases() {
        if (Billing.restorePurchases()) hide()
    }
}
