package fi.selbenix.common.privacypolicy

import android.view.View

/**
 * Shows and removes the consent management views over the app's content.
 */
interface CmpPresentationHelper {
    fun showView(view: View)

    fun removeView(view: View)
}
