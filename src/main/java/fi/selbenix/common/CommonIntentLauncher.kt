package fi.selbenix.common

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Hands URLs to the system, which opens them in whatever app handles them.
 */
object CommonIntentLauncher {
    fun openUrl(url: String, context: Context) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
