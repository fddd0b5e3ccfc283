package fi.selbenix.editions.internal

import fi.selbenix.editions.DownloadedEditionsProvider
import fi.selbenix.editions.Edition
import fi.selbenix.editions.internal.io.OnDiskEditionsProvider

/**
 * The downloaded editions, from what is on disk.
 */
internal class DownloadedEditionsProviderImpl(
    private val onDiskEditionsProvider: OnDiskEditionsProvider,
) : DownloadedEditionsProvider {
    override fun downloadedEditions(): List<Edition> = throw UnsupportedOperationException("[download]")
}
