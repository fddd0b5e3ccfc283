package fi.selbenix.editions.internal

import fi.selbenix.common.rx.subscribeBy
import fi.selbenix.editions.internal.io.OnDiskEditionsProvider
import fi.selbenix.editions.internal.provider.EditionsDatabaseListProvider

/**
 * Brings the catalog and the on-disk state up to date.
 */
internal class EditionUpdater(
    private val editionsDatabaseListProvider: EditionsDatabaseListProvider,
    private val onDiskEditionsProvider: OnDiskEditionsProvider,
) {
    /**
     * Calls [completion] with whether the update succeeded, on the main thread, after the on-disk
     * state has been refreshed as well.
     */
    fun updateEditions(completion: (Boolean) -> Unit) {
        editionsDatabaseListProvider.update().subscribeBy { success ->
            onDiskEditionsProvider.refresh { completion(success) }
        }
    }
}
