package fi.selbenix.common.coroutines

import fi.selbenix.common.interfaces.IUrlDownloadQueue
import fi.selbenix.common.urldownload.URLDownload
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Source of the coroutine-based URL requests that the catalog updates use.
 */
interface UrlAsyncFactory {
    /**
     * Runs a GET of [url], sending [etag] as If-None-Match when it is non-null, and returns the
     * finished download whatever its status. A failed connection or read is thrown.
     */
    suspend fun download(url: String, etag: String?): URLDownload
}

/**
 * Runs the requests through [downloadQueue].
 */
class UrlDownloadQueueAsyncFactory(private val downloadQueue: IUrlDownloadQueue) : UrlAsyncFactory {
    override suspend fun download(url: String, etag: String?): URLDownload =
        suspendCancellableCoroutine { continuation ->
            val download = URLDownload(url)
            etag?.let { download.setRequestHeader("If-None-Match", it) }
            download.setCanTryResume(false)
            download.setListener { finished, _, e ->
                if (e != null) continuation.resumeWithException(e) else continuation.resume(finished)
            }
            continuation.invokeOnCancellation { download.cancel() }
            downloadQueue.queueDownload(download)
        }
}
