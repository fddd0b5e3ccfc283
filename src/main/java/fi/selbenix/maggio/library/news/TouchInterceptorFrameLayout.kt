package fi.selbenix.maggio.library.news

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The frame that holds a news list's content.
 */
class TouchInterceptorFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
