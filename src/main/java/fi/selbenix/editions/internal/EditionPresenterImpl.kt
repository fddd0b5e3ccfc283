package fi.selbenix.editions.internal

import android.content.Context
import fi.selbenix.common.interfaces.Cancelable
import fi.selbenix.editions.DownloadProgressListener
import fi.selbenix.editions.DownloadedEditionsProvider
import fi.selbenix.editions.Edition
import fi.selbenix.editions.EditionPresenter
import fi.selbenix.editions.internal.io.OnDiskEditionsProvider

/**
 * Downloads editions and opens them in the reader.
 */
internal class EditionPresenterImpl(
    private val context: Context,
    private val onDiskEditionsProvider: OnDiskEditionsProvider,
    private val downloadedEditionsProvider: DownloadedEditionsProvider,
) : EditionPresenter {
    override fun openEdition(edition: Edition, context: Context, completion: (Throwable?) -> Unit) {
        throw UnsupportedOperationException("[download]")
    }

    override fun openEdition(edition: Edition, context: Context, pageNumber: Int, completion: (Throwable?) -> Unit) {
        throw UnsupportedOperationException("[download]")
    }

    override fun downloadEdition(edition: Edition, listener: DownloadProgressListener): Cancelable? =
        throw UnsupportedOperationException("[download]")
}
