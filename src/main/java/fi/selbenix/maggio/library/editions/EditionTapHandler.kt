/*
 * Routes taps on editions: a tap on a downloaded edition opens it at once, and any other tap
 * either cancels that edition's active download or starts a new one. At construction it subscribes
 * on the main scope to the coordinator's open-edition requests and opens each requested edition.
 * When such an open reports an error, it leaves breadcrumbs with the edition's id, title and
 * stored zoom factor.
 */
package fi.selbenix.maggio.library.editions

import android.content.Context
import fi.selbenix.common.Scopes
import fi.selbenix.common.utils.legacyPreferences
import fi.selbenix.common.utils.RichieErrorReporting
import fi.selbenix.editions.DownloadedEditionsProvider
import fi.selbenix.editions.Edition
import fi.selbenix.editions.EditionPresenter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class EditionTapHandler(
  internal val context: Context,
  private val downloadedEditionsProvider: DownloadedEditionsProvider,
  private val editionsPresenter: EditionPresenter,
  private val downloadCoordinator: EditionsDownloadCoordinator,
) {
  init {
    downloadCoordinator
      .openEditionRequestFlow
      .onEach { edition ->
        editionsPresenter.openEdition(edition, context) { error ->
          if (error != null) {
            RichieErrorReporting.addBreadcrumb(
              "Opened edition, id: " +
                edition.id +
                ", title: ${edition.productTag} / ${edition.title}",
            )
            // The zoom factor is read from legacy preferences and falls back to 1.0f when nothing
            // is stored.
            RichieErrorReporting.addBreadcrumb(
              "Zoom factor: ${legacyPreferences(context)
                .getFloat(
                  "fi.selbenix.maggio.library.UserProfile.ZOOM_FACTOR",
                  1.0f,
                )}",
            )
          }
        }
      }.launchIn(Scopes.main)
  }
  /**
   * Download state is matched by edition id, so a different Edition object with the same id counts
   * as downloaded.
   */
  fun handleTap(edition: Edition, pageNumber: Int? = null) {
    when {
      downloadedEditionsProvider.downloadedEditions().any {
        it.id == edition.id
      } -> {
        // The coordinator's pending open-after-download is cancelled before this direct open.
        downloadCoordinator.cancelOpenEditionAfterDownload()
        // A null pageNumber uses the overload without a page.
        pageNumber?.let {
          editionsPresenter.openEdition(edition, context, pageNumber) { }
        } ?: run {
          editionsPresenter.openEdition(edition, context) { }
        }
      }
      // A tap on an edition that is still downloading cancels the download
      else ->
        downloadCoordinator.activeDownloads[edition.id]?.let { it.cancelCallback() }
          ?: downloadCoordinator.download(edition)
    }
  }
}
