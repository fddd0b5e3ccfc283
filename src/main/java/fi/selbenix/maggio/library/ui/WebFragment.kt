/*
 * Shows one tab's web page in a wrapped WebView, set up from the arguments that createWebFragment
 * writes and onCreate reads back. onCreateView builds the wrapper and installs clients that pass
 * link navigation to the universal link opener and file requests to mediaUploadHelper. It then
 * stores the wrapper and loads the page. Every login state change runs the same loadUrl path
 * again, so the URL is rebuilt with the current content token when a token fragment key was given.
 */
package fi.selbenix.maggio.library.ui

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

import fi.selbenix.ads.WebViewWrapper
import fi.selbenix.ads.WebViewWrapperFactory
import fi.selbenix.common.Log
import fi.selbenix.common.utils.mainLooperHandler
import fi.selbenix.common.utils.postDelayed
import fi.selbenix.googleads.registerWebViewForGoogleAds
import fi.selbenix.maggio.library.Dependencies
import fi.selbenix.maggio.library.Provider
import fi.selbenix.maggio.library.login.LoginStateProvider
import fi.selbenix.maggio.library.model.TabConfiguration
import fi.selbenix.maggio.library.news.SelectionItemAction

class WebFragment : Fragment(), TabConfigEquality, ScrollableFragment, LoginStateProvider.Listener {
    override var position: Int = 0
        private set

    /**
     * Raw URL from the arguments. matches compares this undecorated value, and loadUrl does
     * nothing while it is null.
     */
    private var contentUrl: String? = null
    /**
     * Name used in the URL fragment for the content token. When it is null, no token is ever
     * added.
     */
    private var urlContentTokenFragmentKey: String? = null
    /**
     * Replaced on each onCreateView and disposed in onDestroy. While it is null, loadUrl and
     * forceReload do nothing.
     */
    private var webViewWrapper: WebViewWrapper? = null
    private var navigationSource: NavigationSource? = null
    override val defaultViewModelCreationExtras: CreationExtras = CreationExtras.Empty

    /**
     * Created as a field because its constructor registers activity result launchers, which a
     * fragment allows only during initialization, before it is created.
     */
    internal val mediaUploadHelper: WebViewMediaUploadHelper = WebViewMediaUploadHelper(this)

    private fun decorateUrlIfNeeded(url: String): String {
        val token = Provider.INSTANCE.loginStateProvider.get()
            ?.getCurrentToken()
            ?.takeUnless { urlContentTokenFragmentKey == null }
        return if (token == null) {
            url
        } else {
            Uri.parse(url).buildUpon().encodedFragment("$urlContentTokenFragmentKey=$token").build().toString()
        }
    }

    /**
     * The real load is posted to the main looper, so it runs after the current message. The
     * wrapper is read again inside the block, so the load is skipped once onDestroy has cleared
     * it.
     */
    private fun forceReload(decoratedUrl: String) {
        webViewWrapper?.loadUrl("about:blank")
        mainLooperHandler().postDelayed(0L) { webViewWrapper?.loadUrl(decoratedUrl) }
    }

    /**
     * Runs from onCreateView and on each login state change. Before a view exists the wrapper is
     * null, so nothing loads.
     */
    private fun loadUrl() {
        contentUrl?.let { url ->
            val decoratedUrl = decorateUrlIfNeeded(url)
            // If the web view has already loaded a page, do
            // an about:blank then loadurl, otherwise just do a loadurl.
            val view = webViewWrapper?.view
            if (view?.url != null) {
                forceReload(decoratedUrl)
                return
            }

            webViewWrapper?.loadUrl(decoratedUrl)
        }
    }

    override fun matches(tabConfiguration: TabConfiguration): Boolean {
        return contentUrl == tabConfiguration.contentUrl
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            contentUrl = it.getString(KEY_CONTENT_URL)
            position = it.getInt(KEY_POSITION)
            urlContentTokenFragmentKey = it.getString(KEY_URL_CONTENT_TOKEN_FRAGMENT_KEY)

            // API 33 and later use the typed lookup. Older versions use the untyped call and a
            // safe cast, so a value of another type yields null.
            navigationSource = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(KEY_NAVIGATION_SOURCE, NavigationSource::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(KEY_NAVIGATION_SOURCE) as? NavigationSource
            }
        }

        // Paired with removeLoginStateListener in onDestroy. Login changes then reach
        // onUserLoggedInStatusChanged.
        Provider.INSTANCE.loginStateProvider.get { it.addLoginStateListener(this) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Copied to a local so it stays non-null inside the clients below. A fragment without an
        // activity gets no view and loads nothing.
        val activity = activity

        if (activity != null) {
            val wrappedWebView = WebViewWrapperFactory.webViewWrapper(activity, null, true)

            wrappedWebView.view.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    url: String
                ): Boolean {
                    // Returning true stops the WebView from loading the URL itself. When no opener
                    // is available or the opener reports NOT_HANDLED, false is returned and the
                    // page navigates as usual. The fragment's navigation source is used, falling
                    // back to UniversalLink.
                    val publicationSelectionHandled = Provider.INSTANCE.universalLinkOpener.value?.let {
                        Log.info("Trying to open URL from URL based section front: $url")
                        it.tryToOpenUniversalLink(
                            url,
                            navigationSource ?: NavigationSource.UniversalLink,
                            { }
                        )
                    } ?: SelectionItemAction.NOT_HANDLED

                    return publicationSelectionHandled != SelectionItemAction.NOT_HANDLED
                }
            }

            wrappedWebView.view.settings.setSupportMultipleWindows(true)
            wrappedWebView.view.settings.domStorageEnabled = true
            wrappedWebView.view.webChromeClient = object : WebChromeClient() {
                override fun onShowFileChooser(
                    webView: WebView?,
                    filePathCallback: ValueCallback<Array<Uri>>?,
                    fileChooserParams: WebChromeClient.FileChooserParams?
                ): Boolean {
                    // Returning true promises the page's callback will be called later. Returning
                    // false, for requests without image or video types, leaves the WebView's
                    // default handling in place.
                    return mediaUploadHelper.showMediaChooserIfSupported(activity, filePathCallback, fileChooserParams)
                }
            }

            if (Dependencies.hasGoogleAds) {
                wrappedWebView.view.registerWebViewForGoogleAds()
            }
            // This must be assigned before loadUrl(), which only works through webViewWrapper. A
            // wrapper from an earlier view of this fragment is released first.
            webViewWrapper?.dispose()
            webViewWrapper = wrappedWebView

            loadUrl()

            return wrappedWebView.view
        }
        return null
    }

    /**
     * The wrapper outlives view recreation and is released only here or when onCreateView replaces
     * it.
     */
    override fun onDestroy() {
        super.onDestroy()
        Provider.INSTANCE.loginStateProvider.get { it.removeLoginStateListener(this) }
        webViewWrapper?.dispose()
        webViewWrapper = null
    }

    override fun onUserLoggedInStatusChanged(status: LoginStateProvider.LoginState) {
        loadUrl() // loginStateProvider have changed, reload in case we have to add fragment urls with content tokens
    }

    override fun resetScroll() {
        webViewWrapper?.view?.scrollTo(0, 0)
    }

    companion object {
        private const val KEY_CONTENT_URL = "contenturl"
        private const val KEY_POSITION = "position"
        private const val KEY_URL_CONTENT_TOKEN_FRAGMENT_KEY = "urlContentTokenFragmentKey"
        private const val KEY_NAVIGATION_SOURCE = "navigationsource"
        private const val KEY_UPDATE_FRONT_TAB = "updatefronttab"

        /**
         * Creates an instance of [WebFragment].
         */
        fun createWebFragment(contentUrl:              String,
                              position:                Int,
                              navigationSource:        NavigationSource?,
                              updateFrontTab:          Boolean?,
                              urlContentTokenFragmentKey: String?) = WebFragment().apply {
            // The navigation source and front tab flag are stored only when they are non-null. A
            // null token key is stored as null and read back as null.
            arguments = Bundle().apply {
                putString(KEY_CONTENT_URL, contentUrl)
                putInt(KEY_POSITION, position)
                navigationSource?.let { putParcelable(KEY_NAVIGATION_SOURCE, it) }
                updateFrontTab?.let { putBoolean(KEY_UPDATE_FRONT_TAB, it) }
                putString(KEY_URL_CONTENT_TOKEN_FRAGMENT_KEY, urlContentTokenFragmentKey)
            }
        }
    }
}
