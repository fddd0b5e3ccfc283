// Stand-in for the ads SDK's app-data networking (fi.selbenix.ads), which no registry serves: real
// HTTP downloads through a URLDownloadQueue.
package fi.selbenix.ads

import fi.selbenix.ads.interfaces.IAppdataNetworking
import fi.selbenix.common.urldownload.URLDownload
import fi.selbenix.common.urldownload.URLDownloadQueue

class AppdataNetworking : IAppdataNetworking {
    private var queue: URLDownloadQueue? = null

    /**
     * Takes effect for the downloads queued after it is set.
     */
    @get:Synchronized
    @set:Synchronized
    override var maxConcurrentDownloads: Int = 4
        set(value) {
            field = value
            queue = null
        }

    @Synchronized
    override fun queueDownload(download: URLDownload) {
        val current = queue ?: URLDownloadQueue(maxConcurrentDownloads).also { queue = it }
        current.queueDownload(download)
    }
}
