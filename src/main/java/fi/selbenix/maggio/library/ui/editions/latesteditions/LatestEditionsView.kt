package fi.selbenix.maggio.library.ui.editions.latesteditions

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * A row of the latest editions, in one card of the latest-editions screen.
 */
class LatestEditionsView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs)
