/*
 * Downloads an asset manifest and its assets into a per-URL location under a base directory, then
 * reports the result as an AssetPack. requestAssetPack stores the completion. On the file system
 * executor it derives the manifest path and an assets directory from the URL, creates that
 * directory and starts the manifest download with this object as its delegate. The delegate
 * callbacks clear the stored download and post the completion to the callback queue, passing a
 * pack and true on success or null and false on failure.
 */
package fi.selbenix.maggio.library.assetpacks

import android.util.DisplayMetrics
import fi.selbenix.common.ExecutorPool
import fi.selbenix.common.UiThreadExecutor
import fi.selbenix.common.async.RunnableHandlerQueue
import fi.selbenix.common.files.SafeFileNamer
import fi.selbenix.common.interfaces.RunnableQueue
import fi.selbenix.common.utils.RichieErrorReporting
import fi.selbenix.richiefetch.Fetch
import fi.selbenix.richiefetch.download.Download
import java.io.File
import java.util.concurrent.Executor

public class AssetPackRequest(
    private val manifestUrl: String, private val baseDir: String, private val fetch: Fetch,
    private val displayDpiScale: Float,
    private val drawableTargetDensity: DisplayMetrics
) : Download.DownloadDelegate {

    private var download: Download? = null
    private var completion: ((AssetPack?, Boolean) -> Unit)? = null
    /**
     * Each completion, success or failure, is posted through this queue rather than called on the
     * executor or delegate thread.
     */
    private val callbackQueue: RunnableQueue = RunnableHandlerQueue()
        .newQueue()

    private val backgroundExecutor : Executor = ExecutorPool.fsExecutor

    /**
     * Appending "-assets" to the manifest's name gives each manifest URL its own assets directory
     * beside its manifest file.
     */
    private fun assetsDirPath() = File(baseDir,
        SafeFileNamer.uniqueFileSystemSafePathComponentFromUrl(manifestUrl) + "-assets").absolutePath

    private fun manifestFilePath() : String {
        val manifestFileName = SafeFileNamer.uniqueFileSystemSafePathComponentFromUrl(manifestUrl)
        if (manifestFileName != null) {
            return File(baseDir, manifestFileName).absolutePath
        }
        else {
            val context = mapOf(
                Pair("URL", manifestUrl)
            )
            // Reports the failure with the URL as context and returns an empty path, which is
            // still handed to the download.
            RichieErrorReporting.sendErrorReport("Could not generate manifest filename", "Context",  context)
            return ""
        }
    }

    override fun onDownloadFail(download: Download, exception: Exception?) {
        this.download = null
        callbackQueue.post {
            // Invokes the latest completion passed to requestAssetPack.
            completion?.invoke(null, false)
        }
    }

    override fun onDownloadProgress(download: Download, downloadedBytesThisSession: Long, totalBytes: Long) { }

    override fun onDownloadSuccess(download: Download) {
        this.download = null
        // The pack reads from the same assets directory the download wrote to and decodes
        // drawables on the file system executor.
        val assetPack = AssetPack(assetsDirPath(), drawableTargetDensity, displayDpiScale, UiThreadExecutor, backgroundExecutor)
        callbackQueue.post {
            completion?.invoke(assetPack, true)
        }
    }

    override fun onFileDownloadedToRelativePath(download: Download, fileRelativePath: String) { }

    fun requestAssetPack(completion: (AssetPack?, Boolean) -> Unit) {
        this.completion = completion
        backgroundExecutor.execute {
            val targetFilePath = manifestFilePath()
            val assetsDirPath = assetsDirPath()
            val assetsDir = File(assetsDirPath)
            if (!assetsDir.exists()) {
                // When the directory cannot be created, the download never starts and the caller
                // receives null and false.
                if (!assetsDir.mkdirs()) {
                    callbackQueue.post {
                        completion(null, false)
                    }
                    return@execute
                }
            }
            download = fetch.startDownloadingManifest(manifestUrl, targetFilePath, assetsDirPath, this)
        }
    }

    companion object {
        const val MAGGIO_ASSETS_DIR = "MaggioAssets"
    }
}
