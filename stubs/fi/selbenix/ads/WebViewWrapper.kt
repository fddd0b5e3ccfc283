// Stand-in for the ads SDK's WebViewWrapper (fi.selbenix.ads), which no registry serves: a plain
// android.webkit.WebView with no ads placed in its pages.
package fi.selbenix.ads

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

class WebViewWrapper(val view: WebView) {
    /**
     * The view to add to a layout.
     */
    val containerView: View
        get() = view

    fun loadUrl(url: String) {
        view.loadUrl(url)
    }

    /**
     * Takes the web view out of its parent and destroys it; the wrapper is not used afterwards.
     */
    fun dispose() {
        (view.parent as? ViewGroup)?.removeView(view)
        view.destroy()
    }
}
