package fi.selbenix.editions.internal.provider

import fi.selbenix.common.coroutines.UrlAsyncFactory
import java.io.File
import java.io.IOException

/**
 * Brings one organization's catalog database file up to date from [url].
 */
internal class OrganizationDatabaseUpdater(
    val url: String,
    private val requestFactory: UrlAsyncFactory,
    private val organizationCatalogDatabase: OrganizationCatalogDatabase,
) {
    /**
     * The ETag of the file on disk is kept beside it, and sent so that an unchanged catalog is not
     * downloaded again. A new file replaces the old one whole. A status other than 200 or 304
     * throws.
     */
    suspend fun update() {
        val database = File(organizationCatalogDatabase.path)
        val etagFile = File(database.path + ".etag")
        val etag = if (database.isFile && etagFile.isFile) etagFile.readText() else null

        val download = requestFactory.download(url, etag)
        when (download.httpStatusCode) {
            304 -> return
            200 -> {
                val downloaded = File(database.path + ".download")
                downloaded.writeBytes(download.downloadedBytes)
                if (!downloaded.renameTo(database)) {
                    throw IOException("Could not replace ${database.path}")
                }
                download.etag?.let { etagFile.writeText(it) } ?: etagFile.delete()
            }
            else -> throw IOException("Downloading $url failed with HTTP status ${download.httpStatusCode}")
        }
    }
}
