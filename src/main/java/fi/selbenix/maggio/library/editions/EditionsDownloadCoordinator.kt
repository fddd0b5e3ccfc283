/*
 * Tracks edition downloads started through the presenter, keeping one display entry and one cancel
 * handle per edition id, and publishes the state through shared flows that the UI collects.
 * download() registers an entry, then the presenter reports back through the listener callbacks,
 * which replace the entry as the download progresses. Completion, failure and cancellation each
 * publish a final state once and then drop the entry. When a finished download was the only active
 * one at the time it started, a request to open it is emitted.
 */
package fi.selbenix.maggio.library.editions

import fi.selbenix.common.Log
import fi.selbenix.common.Scopes
import fi.selbenix.common.interfaces.Cancelable
import fi.selbenix.editions.DownloadProgressListener
import fi.selbenix.editions.DownloadedEditionsManager
import fi.selbenix.editions.Edition
import fi.selbenix.editions.EditionPresenter
import java.util.UUID
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * A coordinator class to control and keep track of active downloads and display them to the user,
 * but also to request the presentation of a downloaded edition.
 *
 * It stores Cancelable's for all downloads and emits coroutine [SharedFlow]s for
 * additional reactivity from external classes.
 */
class EditionsDownloadCoordinator(
    private val editionPresenter: EditionPresenter,
    private val downloadedEditionsManager: DownloadedEditionsManager,
) : DownloadProgressListener {

    /**
     * Decided by each download() call and read when any download finishes, so it always reflects
     * the most recently started download.
     */
    private var openEditionAfterDownload = false

    val activeDownloads: MutableMap<UUID, EditionDownloadInformation> = mutableMapOf()
    private val cancelables: MutableMap<UUID, Cancelable> = mutableMapOf()

    /**
     * Has no replay, so subscribers that start collecting later only see maps emitted after they
     * subscribed.
     */
    private val mutableActiveDownloadsFlow = MutableSharedFlow<Map<UUID, EditionDownloadInformation>>()
    val activeDownloadsFlow = mutableActiveDownloadsFlow.asSharedFlow()

    private val mutableOpenEditionRequestFlow = MutableSharedFlow<Edition>()
    val openEditionRequestFlow = mutableOpenEditionRequestFlow.asSharedFlow()

    private val mutableErrorFlow = MutableSharedFlow<EditionDownloadError>()
    val errorFlow = mutableErrorFlow.asSharedFlow()

    private suspend fun notifyActiveDownloads() {
        // Emits a copy so collectors never see the live map change under them.
        mutableActiveDownloadsFlow.emit(activeDownloads.toMap())
    }

    fun download(edition: Edition) {
        // A null result means no download was started, and no state is touched.
        val cancelable = editionPresenter.downloadEdition(edition, this) ?: return

        // True only when this download is the sole active one; starting a second download sets it
        // back to false.
        openEditionAfterDownload = activeDownloads.isEmpty()

        cancelables[edition.id] = cancelable
        activeDownloads[edition.id] = EditionDownloadInformation(
            edition,
            -1f,
            EditionDownloadState.DOWNLOADING
        ) {
            cancel(edition)
        }

        Scopes.main.launch {
            notifyActiveDownloads()
        }
    }

    override fun editionWillStartDownload(edition: Edition) {
        activeDownloads[edition.id] = EditionDownloadInformation(
            edition,
            0f,
            EditionDownloadState.DOWNLOADING
        ) {
            cancel(edition)
        }

        Scopes.main.launch {
            notifyActiveDownloads()
        }
    }

    override fun editionDownloadProgress(
        edition: Edition,
        progress: Float,
        isPreparingForPresentation: Boolean,
        completedBytes: Long,
        totalBytes: Long,
    ) {
        // Once the edition is being prepared for presentation, the cancel action becomes a no-op,
        // so it can no longer be cancelled.
        val callback: () -> Unit = if (isPreparingForPresentation) {
            {}
        } else {
            { cancel(edition) }
        }
        val state = if (isPreparingForPresentation) EditionDownloadState.PREPARING_FOR_PRESENTATION else EditionDownloadState.DOWNLOADING

        activeDownloads[edition.id] = EditionDownloadInformation(edition, progress, state, callback)

        Log.debug("Updating download information from download: $progress")

        Scopes.main.launch {
            notifyActiveDownloads()
        }
    }

    override fun editionDidFailDownload(edition: Edition, e: Exception?) {
        downloadFailed(edition, e)
    }

    /**
     * Reports a missing entitlement as a failed download without an exception.
     */
    override fun editionDidFailWithNoEntitlements(edition: Edition?) {
        edition ?: return
        downloadFailed(edition, null)
    }

    override fun editionDidDownload(edition: Edition) {
        Scopes.main.launch {
            // The COMPLETED entry is published once before removal so observers can show a final
            // state.
            activeDownloads[edition.id] = EditionDownloadInformation(edition, 1f, EditionDownloadState.COMPLETED) {}

            notifyActiveDownloads()

            cancelables.remove(edition.id)
            activeDownloads.remove(edition.id)

            notifyActiveDownloads()

            if (openEditionAfterDownload) {
                // Runs after the removal has been emitted, so the open request follows the list
                // update.
                Scopes.main.launch {
                    mutableOpenEditionRequestFlow.emit(edition)
                }
            }
        }
    }

    private fun cancel(edition: Edition) {
        Scopes.main.launch {
            // Asks the running download to stop before its state is published as CANCELLED.
            cancelables[edition.id]?.cancel()
            cancelables.remove(edition.id)

            activeDownloads[edition.id] = EditionDownloadInformation(edition, 0f, EditionDownloadState.CANCELLED) {}

            notifyActiveDownloads()

            activeDownloads.remove(edition.id)

            notifyActiveDownloads()

            // Removes whatever was already stored for the edition; the completion callback is
            // ignored.
            downloadedEditionsManager.deleteEdition(edition.id) {}
        }
    }

    private fun downloadFailed(edition: Edition, exception: Exception?) {
        Scopes.main.launch {
            // The error is emitted before the FAILED state, so error handlers run before the entry
            // disappears.
            mutableErrorFlow.emit(EditionDownloadError(edition, exception))

            activeDownloads[edition.id] = EditionDownloadInformation(edition, 1f, EditionDownloadState.FAILED) {}

            notifyActiveDownloads()

            cancelables.remove(edition.id)
            activeDownloads.remove(edition.id)

            notifyActiveDownloads()
        }
    }

    /**
     * Stops the pending download from triggering an open request; the next download() sets the
     * flag again.
     */
    fun cancelOpenEditionAfterDownload() {
        openEditionAfterDownload = false
    }
}
