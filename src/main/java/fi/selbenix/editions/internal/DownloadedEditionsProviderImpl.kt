package fi.selbenix.editions.internal

import fi.selbenix.editions.DownloadedEditionsProvider
import fi.selbenix.editions.Edition
import fi.selbenix.editions.internal.io.OnDiskEditionsProvider
import fi.selbenix.editions.internal.service.IssueDownloader
import fi.selbenix.maggio.reader.model.IssueXMLParser
import java.io.File
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * The downloaded editions, from what is on disk: the issues that are ready to be prepared for
 * presentation, each described by its own issue XML.
 */
internal class DownloadedEditionsProviderImpl(
    private val onDiskEditionsProvider: OnDiskEditionsProvider,
) : DownloadedEditionsProvider {
    /**
     * The edition read from each issue's XML, kept so that each XML is read once.
     */
    private val editions = ConcurrentHashMap<UUID, Edition>()

    /**
     * An issue whose XML cannot be read, or gives no publish date, is left out.
     */
    override fun downloadedEditions(): List<Edition> =
        onDiskEditionsProvider.onDiskEditionFlow.value
            .filter { it.isReadyToBePreparedForPresentation }
            .mapNotNull { editions[it.editionId] ?: readEdition(it.editionId) }

    private fun readEdition(id: UUID): Edition? {
        val issueDir = IssueDownloader.issueDir(id) ?: return null
        val issue = runCatching {
            File(issueDir, EditionPresenterImpl.ISSUE_XML).inputStream().use { IssueXMLParser().parse(it) }
        }.getOrNull() ?: return null
        val date = issue.publishDate ?: return null
        return Edition(id, issue.title.orEmpty(), issue.productTag.orEmpty(), date).also { editions[id] = it }
    }
}
