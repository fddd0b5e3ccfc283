package fi.selbenix.maggio.library.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * One group of editorial picks, laid out in a grid.
 */
class EditorialPicksGroupView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
