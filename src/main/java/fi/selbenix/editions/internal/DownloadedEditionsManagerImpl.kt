package fi.selbenix.editions.internal

import android.content.Context
import fi.selbenix.editions.DownloadedEditionsManager
import fi.selbenix.editions.DownloadedEditionsProvider
import fi.selbenix.editions.internal.service.IssueDownloader
import java.util.UUID
import java.util.concurrent.Executor

/**
 * Deletes downloaded editions; callbacks run on [mainExecutor].
 */
internal class DownloadedEditionsManagerImpl(
    context: Context,
    downloadedEditionsProvider: DownloadedEditionsProvider,
    private val mainExecutor: Executor,
) : DownloadedEditionsManager {
    /**
     * Deletes the edition's folder, also one that is only partly downloaded.
     */
    override fun deleteEdition(editionId: UUID, callback: (Boolean) -> Unit) {
        IssueDownloader.deleteIssue(editionId) { deleted ->
            mainExecutor.execute { callback(deleted) }
        }
    }
}
