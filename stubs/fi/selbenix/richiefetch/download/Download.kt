// Stand-in for the richiefetch download library (fi.selbenix.richiefetch), which no registry
// serves: one download and the delegate it reports to.
package fi.selbenix.richiefetch.download

abstract class Download(protected val delegate: DownloadDelegate) {

    interface DownloadDelegate {
        fun onDownloadFail(download: Download, exception: Exception?)

        /**
         * [totalBytes] is -1 while the total is not known.
         */
        fun onDownloadProgress(download: Download, downloadedBytesThisSession: Long, totalBytes: Long)

        fun onDownloadSuccess(download: Download)

        fun onFileDownloadedToRelativePath(download: Download, fileRelativePath: String)
    }
}
