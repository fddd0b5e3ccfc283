package fi.selbenix.maggio.library.news.paywall

import java.io.File

/**
 * The paywall and meter overlay files for an article's page; null where the page has none.
 */
data class ViewModel(
    val meterOverlayFile: File?,
    val paywallOverlayFile: File?,
    val paywallFile: File?,
)
