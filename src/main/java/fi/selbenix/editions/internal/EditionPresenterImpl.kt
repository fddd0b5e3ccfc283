/*
 * Opens downloaded editions in the reader and hands downloads to IssueDownloader. Opening first
 * checks that the edition has an issue folder and that downloadedEditions() lists it. It then
 * parses the issue XML on the file-system executor and calls Maggio and completion on the UI
 * thread.
 */
package fi.selbenix.editions.internal

import android.content.Context
import fi.selbenix.common.ExecutorPool
import fi.selbenix.common.UiThreadExecutor
import fi.selbenix.common.interfaces.Cancelable
import fi.selbenix.editions.DownloadProgressListener
import fi.selbenix.editions.DownloadedEditionsProvider
import fi.selbenix.editions.Edition
import fi.selbenix.editions.EditionPresenter
import fi.selbenix.editions.internal.io.OnDiskEditionsProvider
import fi.selbenix.editions.internal.service.IssueDownloader
import fi.selbenix.maggio.reader.Maggio
import fi.selbenix.maggio.reader.model.IssueXMLParser
import fi.selbenix.maggio.reader.model.XMLParsingException
import java.io.File

/**
 * Downloads editions and opens them in the reader.
 */
internal class EditionPresenterImpl(
    context: Context,
    onDiskEditionsProvider: OnDiskEditionsProvider,
    private val downloadedEditionsProvider: DownloadedEditionsProvider,
) : EditionPresenter {
    override fun openEdition(edition: Edition, context: Context, completion: (Throwable?) -> Unit) {
        // The reader's pages are numbered from 1, so this opens the first page.
        openEdition(edition, context, 1, completion)
    }

    /**
     * The issue's XML is parsed on the file-system thread; the reader opens, and [completion] is
     * called, on the main thread.
     */
    override fun openEdition(edition: Edition, context: Context, pageNumber: Int, completion: (Throwable?) -> Unit) {
        val issueDir = IssueDownloader.issueDir(edition.id)
        // downloadedEditions() leaves out issues that are not ready for presentation and issues
        // whose XML gives no publish date, so a folder on disk alone is not enough.
        if (issueDir == null || downloadedEditionsProvider.downloadedEditions().none { it.id == edition.id }) {
            // On this early failure, completion runs at once on the calling thread, not on the
            // main thread.
            completion(IllegalStateException("Edition ${edition.id} is not downloaded"))
            return
        }
        ExecutorPool.fsExecutor.execute {
            val result = runCatching {
                // A parse that returns null is turned into an XMLParsingException, so the result
                // holds a failure and completion gets an error instead of null.
                File(issueDir, ISSUE_XML).inputStream().use { IssueXMLParser().parse(it) }
                    ?: throw XMLParsingException("Edition ${edition.id} has no readable issue")
            }
            UiThreadExecutor.execute {
                result
                    .onSuccess { issue ->
                        Maggio.getInstance().openIssue(context, issue, issueDir, pageNumber)
                        completion(null)
                    }
                    .onFailure { completion(it) }
            }
        }
    }

    /**
     * The Cancelable comes straight from IssueDownloader, which reports progress to listener
     * directly.
     */
    override fun downloadEdition(edition: Edition, listener: DownloadProgressListener): Cancelable? =
        IssueDownloader.download(edition, listener)

    companion object {
        /**
         * The issue's XML in its package and folder.
         */
        const val ISSUE_XML = "issue.xml"
    }
}
