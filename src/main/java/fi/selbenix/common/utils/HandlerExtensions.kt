package fi.selbenix.common.utils

import android.os.Handler

/**
 * Runs [action] on this handler's thread after [delayInMillis].
 */
fun Handler.postDelayed(delayInMillis: Long, action: () -> Unit) {
    postDelayed({ action() }, delayInMillis)
}
