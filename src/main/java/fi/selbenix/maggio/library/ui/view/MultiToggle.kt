package fi.selbenix.maggio.library.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The toggle of a settings item.
 */
class MultiToggle(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs)
