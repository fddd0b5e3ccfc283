package fi.selbenix.maggio.library.ui.tabs

import android.content.Context
import android.util.AttributeSet
import androidx.drawerlayout.widget.DrawerLayout

/**
 * The compact library screen: the tab pager, with the list of tabs in a drawer beside it.
 */
class MenuTabNavigator(context: Context, attrs: AttributeSet?) : DrawerLayout(context, attrs)
