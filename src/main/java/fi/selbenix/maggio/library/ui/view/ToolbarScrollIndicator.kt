package fi.selbenix.maggio.library.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The scroll indicator under the articles' toolbar.
 */
class ToolbarScrollIndicator(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
