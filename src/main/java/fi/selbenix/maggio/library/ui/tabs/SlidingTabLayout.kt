package fi.selbenix.maggio.library.ui.tabs

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

/**
 * The strip of tab titles above the library's pager, scrolled sideways when they do not fit.
 */
class SlidingTabLayout(context: Context, attrs: AttributeSet?) : HorizontalScrollView(context, attrs)
