package fi.selbenix.common.ui.tabbar

/**
 * A tab's content that is told when it is showing again or hidden.
 */
interface TabVisibility {
    fun onTabVisibilityChanged(isVisible: Boolean)
}
