package fi.selbenix.editions.internal.io

import fi.selbenix.common.interfaces.Cancelable
import fi.selbenix.common.interfaces.IUrlDownloadQueue
import fi.selbenix.common.urldownload.URLDownload

/**
 * Requests to the distribution service at [serviceUrl], run on [downloadQueue].
 */
class DistributionServiceHelper(
    private val serviceUrl: String,
    private val downloadQueue: IUrlDownloadQueue,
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
    fun performGetIssuesAnonymousRequest(callback: DistributionServiceCallback): Cancelable =
        throw UnsupportedOperationException("[services]")
}
