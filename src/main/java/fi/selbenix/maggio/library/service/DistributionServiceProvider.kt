/*
 * Builds a new DistributionServiceHelper on each call. Both public methods go through newService
 * and differ only in the version prefix put into the endpoint path. Every helper shares the
 * download queue and etag store given here.
 */
package fi.selbenix.maggio.library.service

import android.content.Context
import fi.selbenix.common.StorageOption
import fi.selbenix.common.interfaces.IUrlDownloadQueue
import fi.selbenix.editions.EditionsSettings
import fi.selbenix.editions.internal.io.DistributionServiceHelper
import fi.selbenix.editions.internal.model.IssuesEtagStore
import fi.selbenix.editions.internal.util.DataStorage
import java.net.URI

/**
 * Makes the helpers that call the distribution service. Their URLs are the endpoint template's,
 * on the server of [EditionsSettings.distributionBaseUrl].
 */
class DistributionServiceProvider(
    private val context: Context,
    private val downloadQueue: IUrlDownloadQueue,
    private val issuesEtagStore: IssuesEtagStore,
    private val storageLocationProvider: () -> StorageOption,
) : IDistributionServiceProvider {
    /**
     * Always uses the default prefix, "v4/".
     */
    override fun newContentService(): DistributionServiceHelper =
        newService(DistributionServiceDefaults.DEFAULT_VERSION_PREFIX)

    override fun newPublicService(versionPrefix: String): DistributionServiceHelper =
        newService(versionPrefix)

    /**
     * For example, "v4/" gives "<server>/dist/v4/".
     */
    private fun newService(versionPrefix: String): DistributionServiceHelper {
        // The template's one %s slot takes the prefix.
        val endpoint = String.format(DistributionServiceDefaults.DEFAULT_CONTENT_ENDPOINT_TEMPLATE, versionPrefix)
        // Only rawPath of the formatted endpoint is kept, so the template's own scheme and host
        // are dropped and distributionBaseUrl supplies the server. storageLocationProvider is
        // asked each time the lambda runs, not once here.
        return DistributionServiceHelper(
            EditionsSettings.distributionBaseUrl + URI(endpoint).rawPath,
            downloadQueue,
            issuesEtagStore,
        ) { DataStorage.issuesJsonFile(context, storageLocationProvider()) }
    }
}
