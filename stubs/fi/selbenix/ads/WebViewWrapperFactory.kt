// Stand-in for the ads SDK's WebViewWrapperFactory (fi.selbenix.ads), which no registry serves: it
// wraps a plain android.webkit.WebView.
package fi.selbenix.ads

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebView

object WebViewWrapperFactory {
    /**
     * A wrapper over a new web view. There is no ad server here, so [adManager] places nothing.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Suppress("UNUSED_PARAMETER")
    fun webViewWrapper(context: Context, adManager: AdManager?, javaScriptEnabled: Boolean): WebViewWrapper {
        val webView = WebView(context)
        webView.settings.javaScriptEnabled = javaScriptEnabled
        return WebViewWrapper(webView)
    }
}
