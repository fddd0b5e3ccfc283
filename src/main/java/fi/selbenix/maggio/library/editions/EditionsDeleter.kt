/*
 * Deletes a downloaded edition as a suspend call wrapped around the manager's callback, then
 * announces the deleted edition on a shared flow. The emission is launched separately on the main
 * scope, so collectors may receive it after deleteEdition has already returned.
 */
package fi.selbenix.maggio.library.editions

import fi.selbenix.common.Scopes
import fi.selbenix.editions.DownloadedEditionsManager
import fi.selbenix.editions.Edition
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class EditionsDeleter(private val downloadedEditionsManager: DownloadedEditionsManager) {
  /**
   * With no replay, an edition emitted while nobody collects is not kept for later subscribers.
   */
  internal val deletedEditionMutableFlow: MutableSharedFlow<Edition> = MutableSharedFlow()
  val deletedEditionFlow: SharedFlow<Edition> = deletedEditionMutableFlow.asSharedFlow()

  suspend fun deleteEdition(edition: Edition) =
    suspendCoroutine { continuation ->
      downloadedEditionsManager.deleteEdition(
        editionId = edition.id,
        callback = {
          continuation.resume(Unit)
          Scopes.main.launch {
            deletedEditionMutableFlow.emit(edition)
          }
        },
      )
    }
}
