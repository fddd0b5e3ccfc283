package fi.selbenix.maggio.library.ui

/**
 * A tab's fragment at a position among the tabs, whose content can be scrolled back to the top.
 */
interface ScrollableFragment {
    val position: Int

    fun resetScroll()
}
