package fi.selbenix.maggio.library.util

import androidx.recyclerview.widget.RecyclerView

object UIUtils {
    /**
     * Scrolls the list back to its first item, above the first section header. A null list is
     * left alone.
     */
    fun scrollRecyclerViewToTopWithCollapsibleSections(recyclerView: RecyclerView?) {
        recyclerView?.scrollToPosition(0)
    }
}
