/*
 * Sets up a product's editions screen from the EditionsStandalone's editions. It builds a download
 * coordinator, a tap handler that uses it, and an adapter whose taps go to the handler. The init
 * block then attaches the adapter and starts collecting three flows in the given scope: the
 * screen's content model, the active downloads and the download errors. Cancelling that scope
 * stops all of these updates. Pull-to-refresh asks for a feed update and clears the spinner once
 * that call returns.
 */
package fi.selbenix.maggio.library.ui.editions.product

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import fi.selbenix.editions.internal.util.LocaleContext
import fi.selbenix.maggio.library.editions.EditionTapHandler
import fi.selbenix.maggio.library.editions.EditionsDownloadCoordinator
import fi.selbenix.maggio.library.editions.EditionsStandalone
import fi.selbenix.maggio.library.standalone.R
import fi.selbenix.maggio.library.standalone.databinding.MFragmentEditionsProductBinding
import fi.selbenix.maggio.library.ui.config.EditionsDisplayConfig
import fi.selbenix.maggio.library.ui.config.UiConfiguration
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Shows a product's editions in the binding's list, refreshed by pulling, with the empty text
 * when there are none; a failed download is told in a toast.
 */
@Suppress("LongParameterList")
class EditionsProductController(
    private val context: Context,
    private val editionsStandalone: EditionsStandalone,
    private val scope: CoroutineScope,
    private val productTags: List<String>,
    private val localeContext: LocaleContext,
    private val binding: MFragmentEditionsProductBinding,
    uiConfiguration: UiConfiguration,
    editionsDisplayConfig: EditionsDisplayConfig?,
) {
    private val editions = editionsStandalone.editions
    /**
     * Each of these properties is built from the ones above it, so their order must stay as it is.
     */
    private val downloadCoordinator = EditionsDownloadCoordinator(editions.editionPresenter, editions.downloadedEditionsManager)
    private val tapHandler = EditionTapHandler(context, editions.downloadedEditionsProvider, editions.editionPresenter, downloadCoordinator)
    private val adapter = EditionsProductAdapter(localeContext.locale) { tapHandler.handleTap(it) }

    init {
        binding.mRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.mRecyclerView.adapter = adapter
        EditionsProductFragmentContentProvider(productTags, editionsStandalone, scope, localeContext).contentFlow
            .onEach { model ->
                adapter.show(model)
                // A null model means there is nothing to list, so the adapter clears its rows and
                // the empty text is shown.
                binding.mEmpty.visibility = if (model == null) View.VISIBLE else View.GONE
            }
            .launchIn(scope)
        // Each emitted map replaces the adapter's downloads, which redraws every row.
        downloadCoordinator.activeDownloadsFlow.onEach { adapter.downloads = it }.launchIn(scope)
        // A failure without an exception is a missing entitlement.
        downloadCoordinator.errorFlow.onEach { error ->
            val message = if (error.exception == null) R.string.ui_edition_download_no_entitlement else R.string.ui_edition_download_failed
            // The localized message is formatted with the failed edition's title and shown for a
            // long duration.
            Toast.makeText(context, localeContext.getString(message).format(error.edition.title), Toast.LENGTH_LONG).show()
        }.launchIn(scope)
        binding.mIssuesRefreshContainer.setOnRefreshListener {
            scope.launch {
                editionsStandalone.updateFeed()
                // Runs only after updateFeed returns, so the spinner stays visible for the whole
                // update.
                binding.mIssuesRefreshContainer.isRefreshing = false
            }
        }
    }

    /**
     * uuid must be a UUID string, because UUID.fromString throws IllegalArgumentException
     * otherwise. An id with no row gives -1, and the list is then not scrolled.
     */
    fun scrollToId(uuid: String) {
        val position = adapter.positionOf(UUID.fromString(uuid))
        if (position >= 0) binding.mRecyclerView.scrollToPosition(position)
    }
}
