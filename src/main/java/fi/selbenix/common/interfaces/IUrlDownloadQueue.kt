package fi.selbenix.common.interfaces

import fi.selbenix.common.urldownload.URLDownload

/**
 * Runs queued [URLDownload]s and tells each one's listener when it has finished.
 */
interface IUrlDownloadQueue {
    fun queueDownload(download: URLDownload)
}
