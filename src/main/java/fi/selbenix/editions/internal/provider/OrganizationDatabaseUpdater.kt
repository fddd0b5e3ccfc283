package fi.selbenix.editions.internal.provider

import fi.selbenix.common.coroutines.UrlAsyncFactory

/**
 * Brings one organization's catalog database file up to date from [url].
 */
internal class OrganizationDatabaseUpdater(
    val url: String,
    private val requestFactory: UrlAsyncFactory,
    private val organizationCatalogDatabase: OrganizationCatalogDatabase,
) {
    suspend fun update() {
        throw UnsupportedOperationException("[catalog]")
    }
}
