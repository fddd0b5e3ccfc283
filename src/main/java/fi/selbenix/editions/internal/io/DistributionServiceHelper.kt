package fi.selbenix.editions.internal.io

import fi.selbenix.common.interfaces.Cancelable
import fi.selbenix.common.interfaces.IUrlDownloadQueue
import fi.selbenix.common.urldownload.URLDownload
import fi.selbenix.editions.internal.model.IssuesEtagStore
import java.io.File

/**
 * Requests to the distribution service at [serviceUrl], run on [downloadQueue]. The issue list is
 * asked for with the ETag in [issuesEtagStore], which names the list stored at [issuesJsonFile].
 */
class DistributionServiceHelper(
    private val serviceUrl: String,
    private val downloadQueue: IUrlDownloadQueue,
    private val issuesEtagStore: IssuesEtagStore,
    private val issuesJsonFile: () -> File?,
) {
    interface DistributionServiceCallback {
        /**
         * [cached] is true when the service's data is at hand: a full response, or a 304 for the
         * data already stored. [exception] is what stopped the request, if anything did.
         */
        fun onRequestFinished(download: URLDownload, cached: Boolean, exception: Exception?)
    }

    /**
     * Requests the issue list without authentication; the returned value cancels the request.
     */
    fun performGetIssuesAnonymousRequest(callback: DistributionServiceCallback): Cancelable {
        val download = IssuesDownload(serviceUrl + ISSUES_PATH, issuesJsonFile)
        issuesEtagStore.etag?.let { download.setRequestHeader("If-None-Match", it) }
        download.setCanTryResume(false)
        download.setListener(object : URLDownload.Listener {
            override fun onCompletion(download: URLDownload, completed: Boolean, e: Exception?) {
                callback.onRequestFinished(download, completed, e)
            }
        })
        downloadQueue.queueDownload(download)
        return download
    }

    /**
     * On a 304 its data is the stored issue list that the sent ETag names.
     */
    private class IssuesDownload(url: String, private val storedFile: () -> File?) : URLDownload(url) {
        override fun getDownloadedBytes(): ByteArray =
            if (httpStatusCode == 304) {
                storedFile()?.takeIf { it.isFile }?.readBytes() ?: ByteArray(0)
            } else {
                super.getDownloadedBytes()
            }
    }

    private companion object {
        const val ISSUES_PATH = "issues"
    }
}
