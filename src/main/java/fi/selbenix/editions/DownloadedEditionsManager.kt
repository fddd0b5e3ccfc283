package fi.selbenix.editions

import java.util.UUID

/**
 * Manages the downloaded editions.
 */
interface DownloadedEditionsManager {
    /**
     * Deletes the downloaded data of the edition, then calls [callback] with whether it succeeded.
     */
    fun deleteEdition(editionId: UUID, callback: (Boolean) -> Unit)
}
