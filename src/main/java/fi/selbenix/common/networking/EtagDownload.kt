/*
 * Runs a conditional HTTP download for a delegate. The delegate's ETag is sent as If-None-Match,
 * and the download is put on the shared queue. On completion the status becomes a Result, a
 * successful response stores its new ETag back on the delegate, and then the delegate is notified.
 */
package fi.selbenix.common.networking

import fi.selbenix.common.Log
import fi.selbenix.common.interfaces.IUrlDownloadQueue
import fi.selbenix.common.urldownload.URLDownload

class EtagDownload(
    private val download: URLDownload,
    private val downloadQueue: IUrlDownloadQueue
) {
    enum class Result {
        SUCCESS,
        NOT_MODIFIED,
        FAILED
    }

    /**
     * Set until the completion callback runs, so a second call in the meantime is ignored rather
     * than queued.
     */
    private var isDownloading = false

    fun download(delegate: Delegate) {
        if (isDownloading) {
            return
        }
        isDownloading = true

        val etag = delegate.etag
        download.setRequestHeader("If-None-Match", etag)
        download.setCanTryResume(false)

        download.setListener(object: URLDownload.Listener {
            override fun onCompletion(download: URLDownload, completed: Boolean, e: Exception?) {
                isDownloading = false
                val result = result(download, completed)

                if (result == Result.SUCCESS) {
                    // Only a full or partial success replaces the stored ETag. NOT_MODIFIED keeps
                    // the old one.
                    delegate.etag = download.etag
                }

                if (result == Result.FAILED) {
                    Log.error(e ?: Exception("Unknown error in download. HTTP status code: ${download.httpStatusCode}"))
                }

                delegate.onDownloadCompleted(download, result)
            }
        })

        downloadQueue.queueDownload(download)
    }

    interface Delegate {
        var etag: String
        fun onDownloadCompleted(download: URLDownload, result: Result)
    }

    companion object {
        fun result(download: URLDownload, completed: Boolean): Result {
            val isOk = download.httpStatusCode == 200
            val isPartial = download.httpStatusCode == 206
            val isNotModified = download.httpStatusCode == 304

            // For example, a completed 206 gives SUCCESS, and 304 gives NOT_MODIFIED even when not
            // completed. A completed 500 gives FAILED.
            return if (completed && (isOk || isPartial)) Result.SUCCESS else if (isNotModified) Result.NOT_MODIFIED else Result.FAILED
        }
    }
}
