// Stand-in for the ads SDK's app-data networking interface (fi.selbenix.ads), which no registry
// serves: the queue of HTTP downloads that the ads SDK and Editions share.
package fi.selbenix.ads.interfaces

import fi.selbenix.common.interfaces.IUrlDownloadQueue

interface IAppdataNetworking : IUrlDownloadQueue {
    /**
     * How many downloads run at the same time; the rest wait in the order they were queued.
     */
    var maxConcurrentDownloads: Int
}
