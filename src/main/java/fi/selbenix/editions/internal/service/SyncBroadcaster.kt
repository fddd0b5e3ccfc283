/*
 * Both broadcasts are built by one helper that addresses the intent to the app's own package and
 * attaches the sync id; the end broadcast adds the success flag as a boolean extra.
 */
package fi.selbenix.editions.internal.service

import android.content.Context
import android.content.Intent

/**
 * Announces when a sync with the given id starts and ends, as broadcasts within this app.
 */
class SyncBroadcaster(private val context: Context) {
    fun broadcastStartSync(syncId: Int) {
        context.sendBroadcast(intent(ACTION_SYNC_STARTED, syncId))
    }

    fun broadcastEndSync(syncId: Int, success: Boolean) {
        context.sendBroadcast(intent(ACTION_SYNC_ENDED, syncId).putExtra(EXTRA_SUCCESS, success))
    }

    /**
     * Receivers filter on the action constant and read the id back from EXTRA_SYNC_ID.
     */
    private fun intent(action: String, syncId: Int): Intent =
        Intent(action).setPackage(context.packageName).putExtra(EXTRA_SYNC_ID, syncId)

    companion object {
        const val ACTION_SYNC_STARTED = "fi.selbenix.editions.action.SYNC_STARTED"
        const val ACTION_SYNC_ENDED = "fi.selbenix.editions.action.SYNC_ENDED"
        const val EXTRA_SYNC_ID = "fi.selbenix.editions.extra.SYNC_ID"
        const val EXTRA_SUCCESS = "fi.selbenix.editions.extra.SUCCESS"
    }
}
