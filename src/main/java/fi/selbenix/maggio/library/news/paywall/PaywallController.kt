package fi.selbenix.maggio.library.news.paywall

import fi.selbenix.maggio.library.paywall.NewsPaywall
import io.reactivex.Observable

/**
 * Shows the paywall and the meter over an article.
 */
interface PaywallController {
    /**
     * The paywall in use, or null when there is none.
     */
    val paywall: NewsPaywall?

    /**
     * Emits when the paywall asks for the article to be closed.
     */
    val closeListener: Observable<Unit>
}
