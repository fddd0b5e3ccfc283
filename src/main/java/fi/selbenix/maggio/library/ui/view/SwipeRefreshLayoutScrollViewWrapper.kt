package fi.selbenix.maggio.library.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Pull-to-refresh around the scroll view of the latest issues or editions.
 */
class SwipeRefreshLayoutScrollViewWrapper(context: Context, attrs: AttributeSet?) : SwipeRefreshLayout(context, attrs)
