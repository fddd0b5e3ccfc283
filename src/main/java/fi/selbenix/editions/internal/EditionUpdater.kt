package fi.selbenix.editions.internal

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
     * Calls [completion] with whether the update succeeded.
     */
    fun updateEditions(completion: (Boolean) -> Unit) {
        throw UnsupportedOperationException("[catalog]")
    }
}
