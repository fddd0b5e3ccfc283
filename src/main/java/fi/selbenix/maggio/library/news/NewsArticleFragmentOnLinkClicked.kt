/*
 * Opens a link tapped inside a news article. Without a universal link opener, the URL goes
 * straight to the intent launcher. Otherwise a loading indicator is shown while the opener tries
 * the link, and its callback falls back to the plain URL and hides the indicator.
 */
package fi.selbenix.maggio.library.news

import android.content.Context
import android.view.View
import fi.selbenix.common.CommonIntentLauncher
import fi.selbenix.maggio.library.Provider
import fi.selbenix.maggio.library.standalone.R
import fi.selbenix.maggio.library.ui.NavigationSource

internal suspend fun NewsArticleFragment.openLinkClicked(url: String, context: Context, view: View) {
            val universalLinkOpener = Provider.INSTANCE.universalLinkOpener.value
            if (universalLinkOpener == null) {
                CommonIntentLauncher.openUrl(url, context)
                return
            }

            // Stays visible until the callback below hides it; if the view has no such indicator,
            // both calls do nothing.
            view.findViewById<View>(R.id.loadContentFromLinkIndicator)?.setVisibility(View.VISIBLE)

            // The navigation source carries the current article's title, which is null when there
            // is no current article.
            val result = universalLinkOpener.tryToOpenUniversalLink(
                url,
                NavigationSource.Article(currentArticle()?.title)
            ) { handled: Boolean ->
                if (!handled) {
                    CommonIntentLauncher.openUrl(url, context)
                }
                view.findViewById<View>(R.id.loadContentFromLinkIndicator)?.setVisibility(View.GONE)
            }
            // Links the opener can't take are opened as plain URLs
            if (result == null || result == SelectionItemAction.NOT_HANDLED) {
                CommonIntentLauncher.openUrl(url, context)
            }
        }
