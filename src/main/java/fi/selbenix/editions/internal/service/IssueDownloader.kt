package fi.selbenix.editions.internal.service

import android.content.Context
import fi.selbenix.ads.interfaces.IAppdataNetworking
import fi.selbenix.common.ExecutorPool
import fi.selbenix.common.StorageOption
import fi.selbenix.common.UiThreadExecutor
import fi.selbenix.common.extraction.ZipExtractor
import fi.selbenix.common.interfaces.Cancelable
import fi.selbenix.common.urldownload.URLDownload
import fi.selbenix.editions.DownloadProgressListener
import fi.selbenix.editions.Edition
import fi.selbenix.editions.EditionsStaticProvider
import fi.selbenix.editions.internal.entitlements.DistEntitlementsInitializer
import fi.selbenix.editions.internal.io.DistUrlProvider
import fi.selbenix.editions.internal.io.OnDiskEditionsProvider
import fi.selbenix.editions.internal.util.DataStorage
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.util.Date
import java.util.UUID

/**
 * Downloads issue packages into the issues folder of the configured storage. A package is a zip
 * archive of the issue's files, fetched from the distribution server and unpacked into the issue's
 * folder, which then gets the marker file that makes it ready to be prepared for presentation.
 */
internal object IssueDownloader {
    private const val READY_MARKER = "readyToBePreparedForPresentation"

    /**
     * What the downloads need to know from the app.
     */
    interface ConfigProvider {
        /**
         * The key of the issue packages' encryption.
         */
        fun dataEncryptionKey(): String

        fun dataEncryptionIv(): String

        fun isDebug(): Boolean

        fun issueMaxZoomFactor(): Float
    }

    /**
     * Told of download events.
     */
    interface EventListener

    /**
     * The settings of the latest [configure], or null before it.
     */
    @Volatile
    private var configuration: Configuration? = null

    private class Configuration(
        val context: Context,
        val storageOption: StorageOption,
        val issueDownloadedListener: (UUID, Boolean) -> Unit,
        val downloadsChangedListener: () -> Unit,
        val onDiskEditionsProvider: OnDiskEditionsProvider,
    )

    /**
     * [issueDownloadedListener] gets each finished download's issue id and whether it succeeded;
     * [downloadsChangedListener] is called when the set of downloads changes.
     */
    fun configure(
        context: Context,
        storageOption: StorageOption,
        configProvider: ConfigProvider,
        eventListener: EventListener,
        issueDownloadedListener: (UUID, Boolean) -> Unit,
        downloadsChangedListener: () -> Unit,
        onDiskEditionsProvider: OnDiskEditionsProvider,
    ) {
        configuration = Configuration(
            context,
            storageOption,
            issueDownloadedListener,
            downloadsChangedListener,
            onDiskEditionsProvider,
        )
    }

    /**
     * Starts downloading the package of [edition]; [listener] is told on the main thread. Returns
     * what cancels the download, or null before [configure] or when there is no storage.
     */
    fun download(edition: Edition, listener: DownloadProgressListener): Cancelable? {
        val configuration = configuration ?: return null
        val networking = EditionsStaticProvider.appdataNetworking.get() ?: return null
        val issueDir = issueDir(edition.id) ?: return null
        return IssueDownload(edition, listener, configuration, networking, issueDir).also { it.start() }
    }

    /**
     * The folder of the issue with [issueId]; null before [configure] or when there is no storage.
     */
    fun issueDir(issueId: UUID): File? {
        val configuration = configuration ?: return null
        return DataStorage.issuesCacheDir(configuration.context, configuration.storageOption)
            ?.let { File(it, issueId.toString()) }
    }

    /**
     * Deletes the issue's folder on the file-system thread, after any extraction queued before it.
     * [completion] gets on the main thread whether the folder is gone.
     */
    fun deleteIssue(issueId: UUID, completion: (Boolean) -> Unit) {
        val configuration = configuration
        val issueDir = issueDir(issueId)
        if (configuration == null || issueDir == null) {
            completion(false)
            return
        }
        ExecutorPool.fsExecutor.execute {
            issueDir.deleteRecursively()
            val deleted = !issueDir.exists()
            UiThreadExecutor.execute {
                if (deleted) {
                    configuration.onDiskEditionsProvider.updateOnDiskStateForIssue(issueId, false, false, null)
                    configuration.downloadsChangedListener()
                }
                completion(deleted)
            }
        }
    }

    /**
     * One download. A refused request (401 or 403) is sent once more with the JWT that the
     * entitlements' token provider gives; without one, or refused again, the user has no
     * entitlement. Once canceled, the listener hears nothing more.
     */
    private class IssueDownload(
        private val edition: Edition,
        private val listener: DownloadProgressListener,
        private val configuration: Configuration,
        private val networking: IAppdataNetworking,
        private val issueDir: File,
    ) : Cancelable {
        @Volatile
        private var canceled = false
        private var request: URLDownload? = null

        /**
         * The listener hears of the start later, on the main thread, so that the caller has
         * taken the download in before any news of it.
         */
        fun start() {
            UiThreadExecutor.execute {
                if (!canceled) listener.editionWillStartDownload(edition)
            }
            request(null)
        }

        override fun cancel() {
            canceled = true
            request?.cancel()
        }

        private fun request(token: String?) {
            val url = DistUrlProvider.issuePackageUrl(edition.id)
            if (url == null) {
                failed(IllegalStateException("No distribution server is configured"))
                return
            }
            val download = URLDownload(url)
            token?.let { download.setRequestHeader("Authorization", "Bearer $it") }
            download.setListener { finished, completed, e -> onResponse(finished, completed, e, token) }
            request = download
            networking.queueDownload(download)
        }

        private fun onResponse(download: URLDownload, completed: Boolean, e: Exception?, token: String?) {
            if (canceled) return
            val status = download.httpStatusCode
            when {
                status == HttpURLConnection.HTTP_UNAUTHORIZED || status == HttpURLConnection.HTTP_FORBIDDEN ->
                    if (token == null) requestWithToken() else noEntitlements()
                !completed -> failed(e ?: IOException("The package request failed with HTTP $status"))
                else -> extract(download.downloadedBytes)
            }
        }

        private fun requestWithToken() {
            val jwtProvider = DistEntitlementsInitializer.jwtProvider ?: return noEntitlements()
            jwtProvider.jwt(edition.id) { token ->
                if (canceled) return@jwt
                if (token == null) noEntitlements() else request(token)
            }
        }

        private fun extract(bytes: ByteArray) {
            val size = bytes.size.toLong()
            listener.editionDownloadProgress(edition, 1f, true, size, size)
            ExecutorPool.fsExecutor.execute {
                if (canceled) return@execute
                issueDir.deleteRecursively()
                val extracted = ZipExtractor().extract(ByteArrayInputStream(bytes), issueDir) &&
                    runCatching { File(issueDir, READY_MARKER).writeBytes(ByteArray(0)) }.isSuccess
                if (!extracted) issueDir.deleteRecursively()
                UiThreadExecutor.execute {
                    if (canceled) return@execute
                    if (extracted) {
                        configuration.onDiskEditionsProvider.updateOnDiskStateForIssue(edition.id, true, true, Date())
                        finished(true)
                        listener.editionDidDownload(edition)
                    } else {
                        failed(IOException("The package could not be extracted"))
                    }
                }
            }
        }

        private fun noEntitlements() {
            finished(false)
            listener.editionDidFailWithNoEntitlements(edition)
        }

        private fun failed(e: Exception) {
            finished(false)
            listener.editionDidFailDownload(edition, e)
        }

        private fun finished(success: Boolean) {
            configuration.issueDownloadedListener(edition.id, success)
            configuration.downloadsChangedListener()
        }
    }
}
