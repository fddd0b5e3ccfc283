/*
 * Sums the sizes of all files under the issues cache folder of the current storage option. The
 * tree is walked on fsExecutor and the total is reported on mainExecutor.
 */
package fi.selbenix.editions.internal

import android.content.Context
import fi.selbenix.common.StorageOption
import fi.selbenix.editions.EditionsDiskUsageProvider
import fi.selbenix.editions.internal.util.DataStorage
import java.util.concurrent.Executor

/**
 * The disk space of the downloaded editions, measured on [fsExecutor] and reported on
 * [mainExecutor].
 */
internal class EditionsDiskUsageProviderImpl(
    private val context: Context,
    private val storageLocationProvider: () -> StorageOption,
    private val mainExecutor: Executor,
    private val fsExecutor: Executor,
) : EditionsDiskUsageProvider {
    override fun diskUsage(completion: (Long) -> Unit) {
        fsExecutor.execute {
            // storageLocationProvider is read on each request, so whichever location is chosen at
            // that moment is measured; when issuesCacheDir gives null, the total is 0.
            val bytes = DataStorage.issuesCacheDir(context, storageLocationProvider())
                ?.walkTopDown()
                ?.filter { it.isFile }
                ?.sumOf { it.length() }
                ?: 0L
            mainExecutor.execute { completion(bytes) }
        }
    }
}
