package fi.selbenix.editions.internal.catalog

import android.content.Context
import fi.selbenix.common.StorageOption
import fi.selbenix.editions.Edition

/**
 * The issues of the issue list that the distribution service sent, as saved on disk.
 */
class IssueCatalog(
    private val context: Context,
    private val storageLocationProvider: () -> StorageOption,
) {
    /**
     * The issues loaded so far.
     */
    fun allIssues(): Collection<Edition> = throw UnsupportedOperationException("[services]")

    /**
     * Loads the saved issue list, then calls [callback] with whether it loaded.
     */
    fun updateIssues(callback: (Boolean) -> Unit) {
        throw UnsupportedOperationException("[services]")
    }
}
