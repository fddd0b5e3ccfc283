package fi.selbenix.maggio.library.service

import fi.selbenix.editions.internal.io.DistributionServiceHelper

/**
 * Makes the helpers that call the distribution service.
 */
class DistributionServiceProvider : IDistributionServiceProvider {
    override fun newContentService(): DistributionServiceHelper =
        throw UnsupportedOperationException("[services]")

    override fun newPublicService(versionPrefix: String): DistributionServiceHelper =
        throw UnsupportedOperationException("[services]")
}
