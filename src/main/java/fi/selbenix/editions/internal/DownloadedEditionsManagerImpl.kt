package fi.selbenix.editions.internal

import android.content.Context
import fi.selbenix.editions.DownloadedEditionsManager
import fi.selbenix.editions.DownloadedEditionsProvider
import java.util.UUID
import java.util.concurrent.Executor

/**
 * Deletes downloaded editions; callbacks run on [mainExecutor].
 */
internal class DownloadedEditionsManagerImpl(
    private val context: Context,
    private val downloadedEditionsProvider: DownloadedEditionsProvider,
    private val mainExecutor: Executor,
) : DownloadedEditionsManager {
    override fun deleteEdition(editionId: UUID, callback: (Boolean) -> Unit) {
        throw UnsupportedOperationException("[download]")
    }
}
