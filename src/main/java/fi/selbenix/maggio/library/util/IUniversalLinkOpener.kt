package fi.selbenix.maggio.library.util

import fi.selbenix.maggio.library.news.SelectionItemAction
import fi.selbenix.maggio.library.ui.NavigationSource

/**
 * Opens links that lead to the app's own content inside the app.
 */
interface IUniversalLinkOpener {
    /**
     * Tries to open [url], reached from [source]. [callback] is told whether the link was handled.
     * Returns null or SelectionItemAction.NOT_HANDLED when the link is not the app's to open.
     */
    fun tryToOpenUniversalLink(
        url: String,
        source: NavigationSource,
        callback: (handled: Boolean) -> Unit,
    ): SelectionItemAction?
}
