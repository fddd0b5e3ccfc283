// Stand-in for the richiefetch download library (fi.selbenix.richiefetch), which no registry
// serves: the download of a manifest and the files it lists, over HTTP.
package fi.selbenix.richiefetch.download

import fi.selbenix.richiefetch.manifest.Manifest
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class ManifestDownload(
    private val manifestUrl: String,
    private val targetFilePath: String,
    private val assetsDir: String,
    delegate: DownloadDelegate,
) : Download(delegate) {
    private var downloadedBytes = 0L

    /**
     * Runs the whole download on the calling thread. Each file is written under a temporary name
     * and renamed when complete, so a failed download leaves no partial file under its own name.
     */
    fun run() {
        try {
            val manifestFile = File(targetFilePath)
            downloadFile(URL(manifestUrl), manifestFile)
            val manifest = Manifest.parse(manifestFile.readText(Charsets.UTF_8))
            for (path in manifest.files) {
                downloadFile(URL(URL(manifestUrl), path), File(assetsDir, path))
                delegate.onFileDownloadedToRelativePath(this, path)
            }
            delegate.onDownloadSuccess(this)
        } catch (e: Exception) {
            delegate.onDownloadFail(this, e)
        }
    }

    private fun downloadFile(url: URL, target: File) {
        val connection = url.openConnection() as HttpURLConnection
        try {
            val status = connection.responseCode
            if (status !in 200..299) {
                throw IOException("HTTP $status for $url")
            }
            target.parentFile?.mkdirs()
            val partial = File(target.path + ".part")
            connection.inputStream.use { input ->
                partial.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        val read = input.read(buffer)
                        if (read == -1) break
                        output.write(buffer, 0, read)
                        downloadedBytes += read
                        delegate.onDownloadProgress(this, downloadedBytes, -1L)
                    }
                }
            }
            if (!partial.renameTo(target)) {
                throw IOException("Could not move the download to $target")
            }
        } finally {
            connection.disconnect()
        }
    }
}
