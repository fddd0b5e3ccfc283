package fi.selbenix.editions.internal.service

import android.content.Context

/**
 * Announces when a sync with the given id starts and ends.
 */
class SyncBroadcaster(private val context: Context) {
    fun broadcastStartSync(syncId: Int) {
        throw UnsupportedOperationException("[services]")
    }

    fun broadcastEndSync(syncId: Int, success: Boolean) {
        throw UnsupportedOperationException("[services]")
    }
}
