// Stand-in for the Google ads bridge (fi.selbenix.googleads), which no registry serves. Without the
// Google Mobile Ads SDK there is nothing to register the web view with.
package fi.selbenix.googleads

import android.webkit.WebView

/**
 * Registers the web view with the Google Mobile Ads SDK, which is absent here: it does nothing.
 */
fun WebView.registerWebViewForGoogleAds() {
}
