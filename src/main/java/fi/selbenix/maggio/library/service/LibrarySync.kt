/*
 * Synchronizes the issue list with the server and reports progress through start and end sync
 * broadcasts. syncIssues checks the gating providers and posts a start broadcast. It then either
 * lets an EditionsListProvider drive the catalog update or sends an anonymous get-issues request
 * through the distribution service. The request callback hands finished downloads to the
 * background executor, where onSyncIssuesRequestCompleted saves a 200 body to disk, reloads the
 * catalog on the main thread and keeps the etag only if that reload succeeds. Requests in flight
 * are kept in a set so cancelUpdates can abort them.
 */
package fi.selbenix.maggio.library.service

import android.content.Context

import fi.selbenix.common.Helpers
import fi.selbenix.common.Log
import fi.selbenix.common.StorageOption
import fi.selbenix.common.UiThreadExecutor
import fi.selbenix.common.interfaces.Cancelable
import fi.selbenix.common.rx.error
import fi.selbenix.common.rx.success
import fi.selbenix.common.urldownload.URLDownload
import fi.selbenix.common.utils.legacyPreferences
import fi.selbenix.editions.internal.catalog.IssueCatalog
import fi.selbenix.editions.internal.io.DistributionServiceHelper
import fi.selbenix.editions.internal.model.IssuesEtagStore
import fi.selbenix.editions.internal.provider.EditionsListProvider
import fi.selbenix.editions.internal.service.SyncBroadcaster
import fi.selbenix.editions.internal.util.DataStorage

import java.util.Date
import java.util.HashSet
import java.util.concurrent.Executor

/**
 * Gating flags, storage location and the editions list provider come in as lambdas, so they are
 * read each time they are used; a null errorReporter makes every error report a no-op.
 */
class LibrarySync(
    private val context: Context,
    private val distributionServiceProvider: DistributionServiceProvider,
    private val backgroundExecutor: Executor,
    private val issueCatalog: IssueCatalog,
    private val syncBroadcaster: SyncBroadcaster,
    private val isMaggioEnabledProvider: () -> Boolean,
    private val canSyncIssuesProvider: () -> Boolean,
    private val issuesEtagStore: IssuesEtagStore,
    private val storageLocationProvider: () -> StorageOption,
    private val errorReporter: ((String, Exception?) -> Unit)?,
    private val editionsListProviderFactory: () -> EditionsListProvider?,
    // Second parameter tells whether updating the issues succeeded
    private val onIssuesUpdatedCallback: ((String?, Boolean) -> Unit)? = null
) {
    /**
     * Created lazily from editionsListProviderFactory by both getUpdatesIssuesInCatalog and
     * syncIssues; while the factory keeps returning null, each of those calls asks it again.
     */
    private var editionsListProvider: EditionsListProvider? = null
    private val mainExecutor: UiThreadExecutor = UiThreadExecutor
    /**
     * Requests are added here when they start and removed in their callback; cancelUpdates empties
     * the set after canceling each entry.
     */
    private val currentRequests = HashSet<Cancelable>()

    /**
     * Reports whether an EditionsListProvider is available, creating it on first use as a side
     * effect.
     */
    fun getUpdatesIssuesInCatalog(): Boolean {
        if (editionsListProvider == null) {
            editionsListProvider = editionsListProviderFactory()
        }
        return editionsListProvider != null
    }

    /**
     * If a canceled download still reaches the callback, it is answered with a failed end-sync
     * broadcast rather than processed.
     */
    fun cancelUpdates() {
        for (cancelable in currentRequests) {
            cancelable.cancel()
        }
        currentRequests.clear()
    }

    fun syncIssues() {
        // Both gates return before the start broadcast, so a skipped sync sends neither a start
        // nor an end event.
        if (!canSyncIssuesProvider()) {
            Log.warn("no appconfig present, not synchronizing issues")
            return
        }
        if (!isMaggioEnabledProvider()) return
        if (editionsListProvider == null) {
            editionsListProvider = editionsListProviderFactory()
        }

        mainExecutor.execute {
            syncBroadcaster.broadcastStartSync(300)
        }

        // Copied to a local val so the null check below can smart-cast the mutable property.
        val editionsListProvider = this.editionsListProvider

        // True only when a provider exists and the chained success/error call returns non-null.
        // When there is no provider the expression is false, and the distribution-service request
        // below runs instead.
        val shouldSyncFailEarly = editionsListProvider != null &&
            editionsListProvider.update().success {
                // If the sync was not successful, but there are (stale) issues in the
                // catalog already, tell the listener there is data
                if (!it && issueCatalog.allIssues().isNotEmpty()) {
                    // A false update result with stale issues already in the catalog is still
                    // reported as a successful sync, and the catalog is not reloaded.
                    broadcastOnSyncFinished(true)
                } else {
                    // Otherwise the catalog is reloaded on the main thread and the end broadcast
                    // carries the reload result.
                    mainExecutor.execute {
                        issueCatalog.updateIssues { success -> broadcastOnSyncFinished(success) }
                    }
                }
            }.error { e ->
                Log.error("Error getting issues $e")
                // On error an empty catalog is still reloaded from storage, but the sync is
                // reported as failed either way.
                if (issueCatalog.allIssues().isEmpty()) {
                    mainExecutor.execute {
                        issueCatalog.updateIssues { broadcastOnSyncFinished(false) }
                    }
                } else {
                    broadcastOnSyncFinished(false)
                }
            } != null

        if (!shouldSyncFailEarly) {
            val callback = object : DistributionServiceHelper.DistributionServiceCallback {
                override fun onRequestFinished(download: URLDownload, cached: Boolean, exception: Exception?) {
                    // Removed from the tracking set first, so a later cancelUpdates no longer
                    // reaches a finished request.
                    currentRequests.remove(download)
                    if (download.isCanceled) {
                        mainExecutor.execute {
                            syncBroadcaster.broadcastEndSync(
                                300,
                                false
                            )
                        }
                        return
                    }
                    // Saving and parsing run on the background executor, not on the thread that
                    // delivered the callback.
                    backgroundExecutor.execute {
                        onSyncIssuesRequestCompleted(download, cached, exception)
                    }
                }
            }
            // The returned handle is tracked so cancelUpdates can abort it.
            currentRequests.add(distributionServiceProvider.newContentService()
                .performGetIssuesAnonymousRequest(callback))
        }
    }

    /**
     * Synchronized so two completions on the background executor never save the file or change the
     * etag at the same time.
     */
    @Synchronized
    private fun onSyncIssuesRequestCompleted(
        request: URLDownload,
        cached: Boolean,
        exception: Exception?
    ) {

        // cached false means no data was obtained at all, so the sync fails and the etag is left
        // as it is.
        if (!cached) { // no data could be fetched
            Log.warn("sync issues finished with error", exception)
            broadcastOnSyncFinished(false)
            return
        }

        val status = request.httpStatusCode
        val data = request.downloadedBytes

        if (data.isEmpty()) {
            // An empty body with any status other than 304 clears the stored etag; even a 304
            // without a body ends here as a failed sync.
            if (status != 304) {
                errorReporter?.invoke(
                    "sync issues request finished with no data, but status was not 304 - status: $status, we'll clear the etag",
                    null
                )
                issuesEtagStore.setEtag(null)
            }
            broadcastOnSyncFinished(false)
        } else {

            try {
                val etag = issuesEtagStore.etag
                val preferences = legacyPreferences(context)
                Log.debug("status is: $status")
                when (status) {
                    200 -> { // success
                        // The body is written to the issues JSON file for the current storage
                        // location, and the catalog update runs only after that.
                        val file = DataStorage.issuesJsonFile(
                            context,
                            storageLocationProvider()
                        )
                        // A null file or a failed write returns early, which also skips writing
                        // the last-sync timestamp below.
                        if (file != null) {
                            if (Helpers.saveBytesToDisk(file, data)) {
                                mainExecutor.execute {
                                    try {
                                        issueCatalog.updateIssues { updated ->
                                            onIssuesUpdatedCallback
                                                ?.invoke(
                                                    request.etag,
                                                    updated
                                                )
                                            // The etag is stored only after the catalog accepts
                                            // the new file; a failed update clears it instead, so
                                            // no etag is kept for data that did not load.
                                            if (updated) {
                                                // after successfully loading, cache the etag
                                                issuesEtagStore.setEtag(request.etag)
                                            } else {
                                                // we won't cache the etag if updating fails
                                                errorReporter?.invoke(
                                                    "updating issues failed, we'll clear the etag",
                                                    null
                                                )
                                                issuesEtagStore.setEtag(null)
                                            }
                                            broadcastOnSyncFinished(updated)
                                        }
                                    } catch (e: Exception) {
                                        // Only exceptions thrown synchronously by updateIssues
                                        // land here; an exception raised later inside its callback
                                        // is not caught by this block.
                                        errorReporter?.invoke(
                                            "unexpected error while parsing issues",
                                            e
                                        )
                                        issuesEtagStore.setEtag(null)
                                        broadcastOnSyncFinished(false)
                                    }
                                }
                            } else {
                                broadcastOnSyncFinished(false)
                                return
                            }
                        } else {
                            errorReporter?.invoke(
                                "unexpected error saving issues metadata file",
                                null
                            )
                            broadcastOnSyncFinished(false)
                            return
                        }
                    }
                    // Not modified: nothing is saved or reloaded, and the sync counts as
                    // successful.
                    304 -> { // not modified
                        Log.debug("not modified, etag: $etag")
                        broadcastOnSyncFinished(true)
                    }
                    else -> {
                        // Any other status that arrives with a body fails the sync and leaves the
                        // etag unchanged.
                        errorReporter?.invoke(
                            "unexpected code from issues: $status",
                            null
                        )
                        broadcastOnSyncFinished(false)
                    }
                }

                // For 200 this runs right after posting the catalog update, once the file is saved,
                // so the timestamp is written before the update's outcome is known.
                if (status == 200 || status == 304) {

                    // both the 200 and 304 case record the time of the last sync
                    val timeStamp = Date()
                    // apply writes the preference asynchronously; only a 304, or a 200 whose file
                    // was saved, reaches this point.
                    preferences.edit()
                        .putLong(KEY_LAST_SYNC_TIMESTAMP, timeStamp.time)
                        .apply()
                }
            } catch (ex: Exception) {
                // Catches failures from reading the etag, opening the preferences or handling the
                // status, and includes the expected and received lengths in the report.
                errorReporter?.invoke(
                    "unexpected error while loading issues, http status: $status, expected content length: ${request.expectedTotalContentLength}, downloaded content length: ${request.receivedResponseLength}",
                    ex
                )
                broadcastOnSyncFinished(false)
            }
        }
    }

    /**
     * Each completion path in this class ends here, so the end broadcast is posted on the main
     * thread with the same 300 argument as the start broadcast.
     */
    private fun broadcastOnSyncFinished(result: Boolean) {
        mainExecutor.execute {
            syncBroadcaster.broadcastEndSync(
                300,
                result
            )
        }
    }

    companion object {
        private const val KEY_LAST_SYNC_TIMESTAMP = "LibrarySync.lastSyncTimestamp"
    }
}
