package fi.selbenix.maggio.library.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * A row of the latest issues, in one card of the latest-issues screen.
 */
class LatestIssuesView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs)
