/*
 * Keeps a map from edition UUID to on-disk state, built from the subfolders of the issues cache
 * directory. Each entry records whether its folder holds a readiness marker file, plus a date.
 * refresh rescans the directory and replaces the whole map. The suspending version runs on a
 * file-system coroutine context, while the callback version runs on the background executor and
 * then posts completion to the main executor. updateOnDiskStateForIssue changes a single entry in
 * place. Both paths end by publishing copies of the entries to a StateFlow, and only the
 * single-entry update also fires the partial-update observable.
 */
package fi.selbenix.editions.internal.io

import android.content.Context
import fi.selbenix.common.CoroutineContexts
import fi.selbenix.common.StorageOption
import fi.selbenix.common.utils.RichieErrorReporting
import fi.selbenix.editions.internal.util.DataStorage
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.io.File
import java.util.Date
import java.util.UUID
import java.util.concurrent.Executor
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class OnDiskEditionsProvider(
    private val context: Context,
    private val mainExecutor: Executor,
    private val backgroundExecutor: Executor,
    private val storageLocationProvider: () -> StorageOption
) {
    private val onDiskEditionsMutableStateFlow = MutableStateFlow<List<OnDiskData>>(emptyList())
    val onDiskEditionFlow: StateFlow<List<OnDiskData>> = onDiskEditionsMutableStateFlow.asStateFlow()

    /**
     * The fields are var so that updateOnDiskStateForIssue can change an entry in place, while the
     * flow receives copies instead.
     */
    data class OnDiskData(val editionId: UUID, var isReadyToBePreparedForPresentation: Boolean, var downloadDate: Date?)

    var onDiskEditions: MutableMap<UUID, OnDiskData> = mutableMapOf()

    private val partialUpdateSubject = PublishSubject.create<Unit>()
    /**
     * Emits only from updateOnDiskStateForIssue, not after a full rescan, and a PublishSubject
     * replays nothing to late subscribers.
     */
    fun getPartialUpdateObservable(): Observable<Unit> = partialUpdateSubject

    /**
     * Returns the list of directory names within a given directory.
     */
    private fun getOnDiskIssueGuids(issuesDir: File?): List<String> {
        if (issuesDir != null && issuesDir.exists()) {
            return issuesDir.listFiles()?.filter { it.isDirectory }?.map { it.name } ?: emptyList()
        }

        return emptyList()
    }

    /**
     * Returns the directory names within the [issuesDir] which are ready to be prepared for presentation.
     */
    private fun getReadyToBePreparedForPresentationGuids(issuesDir: File?): List<String> {
        if (issuesDir != null && issuesDir.exists()) {
            return issuesDir.listFiles()
                ?.filter {
                    // An edition folder counts as ready only when it contains a marker file with
                    // this exact name.
                    it.isDirectory && File(
                        it,
                        "readyToBePreparedForPresentation"
                    ).exists()
                }
                ?.map { it.name } ?: emptyList()
        }

        return emptyList()
    }

    private fun refreshIssues() {
        val cacheDir = DataStorage.issuesCacheDir(context, storageLocationProvider.invoke())
        val downloadedIssueGuids = getOnDiskIssueGuids(cacheDir)
            .map {
                try {
                    // Keeps the raw folder name next to the UUID, so it can be matched against the
                    // ready list and resolved back to its folder.
                    Pair(it, UUID.fromString(it))
                } catch (e: Exception) {
                    // Report folders whose names are not valid UUIDs, with a listing of their contents
                    val file = File(cacheDir, it)
                    val contents = file.walkTopDown()
                        .joinToString("\n") { subit -> subit.absolutePath.removePrefix(file.absolutePath) }
                    RichieErrorReporting.sendErrorReport("Invalid UUID in issues directory", "Context", mapOf(
                        "Issues dir" to (cacheDir?.absolutePath ?: "null"),
                        "Issue id" to it,
                        "Folder contents" to contents,
                    ))
                    // Returning null drops this folder at filterNotNull, so it gets no entry in
                    // the map.
                    null
                }
            }
            .filterNotNull()
        val readyToBePreparedForPresentationGuids = getReadyToBePreparedForPresentationGuids(cacheDir)

        this.onDiskEditions = downloadedIssueGuids.associate {
            val id = it.first
            val uuid = it.second
            val isReadyToBeProcessed = readyToBePreparedForPresentationGuids.contains(id)
            // File.lastModified returns 0 for a folder that vanished after the listing, which
            // gives a date at the epoch.
            val date = Date(File(cacheDir, id).lastModified())

            uuid to OnDiskData(uuid, isReadyToBeProcessed, date)
        }.toMutableMap()

        publishOnDiskEditions()
    }

    suspend fun refresh() = withContext(CoroutineContexts.fs) {
        refreshIssues()
    }

    fun refresh(completion: () -> Unit) {
        // Completion runs on the main executor only after the map and the flow have both been
        // replaced.
        backgroundExecutor.execute {
            refreshIssues()
            mainExecutor.execute {
                completion.invoke()
            }
        }
    }

    fun updateOnDiskStateForIssue(
        issueId: UUID,
        isDownloaded: Boolean,
        isReadyToBePreparedForPresentation: Boolean,
        downloadDate: Date?
    ) {
        if (!isDownloaded) {
            onDiskEditions.remove(issueId)
        } else {
            // A missing entry is created from the arguments, so for a new issue the checks below
            // leave those values unchanged.
            val data = onDiskEditions.getOrPut(issueId) { OnDiskData(issueId, isReadyToBePreparedForPresentation, downloadDate) }

            // Parses as (stored null and new non-null) or new null. With stored A and incoming B,
            // A is kept; with incoming null, the stored date is cleared.
            if (data.downloadDate == null && downloadDate != null || downloadDate == null) {
                data.downloadDate = downloadDate
            }

            data.isReadyToBePreparedForPresentation = isReadyToBePreparedForPresentation
        }
        // Fires before the flow value is replaced, so a subscriber that reads onDiskEditionFlow at
        // this point still sees the previous list.
        partialUpdateSubject.onNext(Unit)
        publishOnDiskEditions()
    }

    private fun publishOnDiskEditions() {
        // This is a snapshot of copies of the map's values, so a later change in place to an entry
        // gives a new value that the flow emits.
        this.onDiskEditionsMutableStateFlow.value = onDiskEditions.values.map { it.copy() }
    }
}
