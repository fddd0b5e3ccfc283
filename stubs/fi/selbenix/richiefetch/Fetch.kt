// Stand-in for the richiefetch download library (fi.selbenix.richiefetch), which no registry
// serves: a small replacement that downloads a manifest and the files it lists, over HTTP.
package fi.selbenix.richiefetch

import fi.selbenix.richiefetch.download.Download
import fi.selbenix.richiefetch.download.ManifestDownload
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class Fetch {
    private val executor: Executor = Executors.newCachedThreadPool()

    /**
     * Downloads the manifest at [manifestUrl] to [targetFilePath], then each file it lists into
     * [assetsDir], on a background thread. The delegate is called on that thread.
     */
    fun startDownloadingManifest(
        manifestUrl: String,
        targetFilePath: String,
        assetsDir: String,
        delegate: Download.DownloadDelegate,
    ): Download {
        val download = ManifestDownload(manifestUrl, targetFilePath, assetsDir, delegate)
        executor.execute { download.run() }
        return download
    }
}
