package fi.selbenix.editions

import android.content.Context
import fi.selbenix.common.interfaces.Cancelable

/**
 * Downloads editions and opens them in the reader.
 */
interface EditionPresenter {
    /**
     * Opens a downloaded edition at its first page. [completion] gets the error that stopped it,
     * or null.
     */
    fun openEdition(edition: Edition, context: Context, completion: (Throwable?) -> Unit)

    /**
     * Opens a downloaded edition at [pageNumber].
     */
    fun openEdition(edition: Edition, context: Context, pageNumber: Int, completion: (Throwable?) -> Unit)

    /**
     * Starts downloading the edition and tells [listener] how it goes. Returns what cancels the
     * download, or null if none was started.
     */
    fun downloadEdition(edition: Edition, listener: DownloadProgressListener): Cancelable?
}
