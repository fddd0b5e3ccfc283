package fi.selbenix.editions

/**
 * The editions that are downloaded.
 */
interface DownloadedEditionsProvider {
    fun downloadedEditions(): List<Edition>
}
