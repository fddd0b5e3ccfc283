package fi.selbenix.common.urldownload

import fi.selbenix.common.UiThreadExecutor
import fi.selbenix.common.interfaces.IUrlDownloadQueue
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Runs queued downloads on background threads, at most [maxConcurrentDownloads] at a time and the
 * rest in the order they were queued. Listeners are called on the UI thread.
 */
class URLDownloadQueue(maxConcurrentDownloads: Int) : IUrlDownloadQueue {
    private val executor: ExecutorService = Executors.newFixedThreadPool(maxConcurrentDownloads)

    override fun queueDownload(download: URLDownload) {
        executor.execute { download.run(UiThreadExecutor) }
    }
}
