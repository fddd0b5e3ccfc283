/*
 * Brings each organization's database file up to date from its URL while the combined catalog
 * connection is closed, then reopens the catalog. The close runs on the main thread, which close
 * asserts. The per-organization updates then run concurrently inside fsWriteContext. Reopening
 * sits in a finally block, so the catalog reattaches whether or not an update throws.
 */
package fi.selbenix.editions.internal.provider

import fi.selbenix.common.Log
import fi.selbenix.common.coroutines.UrlAsyncFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

internal class CatalogDatabaseUpdater(
    private val organizationURLs: Map<String, String>,
    private val requestFactory: UrlAsyncFactory,
    private val catalogDatabase: CatalogDatabase,
) {
    suspend fun update() {
        withContext(fsWriteContext) {
            // Dispatchers.Main replaces Default because the later dispatcher in a context sum
            // wins, which puts close on the main thread it requires.
            withContext(SupervisorJob() + Dispatchers.Default + Dispatchers.Main) {
                this@CatalogDatabaseUpdater.catalogDatabase.close()
            }

            // A URL whose organization has no database in the catalog is dropped.
            val databaseUpdaters = organizationURLs.mapNotNull { (org, url) ->
                val orgDB = this@CatalogDatabaseUpdater.catalogDatabase.getOrganizationDB(org)
                if (orgDB != null) {
                    OrganizationDatabaseUpdater(
                        url = url,
                        requestFactory = requestFactory,
                        organizationCatalogDatabase = orgDB,
                    )
                } else null
            }

            val jobs = databaseUpdaters.map { orgUpdater ->
                Log.info("updating " + orgUpdater.url + "....")
                // Updates run concurrently. If any one throws, awaitAll rethrows after the catalog
                // has been reopened.
                async {
                    orgUpdater.update()
                }
            }

            try {
                jobs.awaitAll()
            } finally {
                // Reopening also runs after a failure, so queries work again against whatever
                // files are on disk.
                this@CatalogDatabaseUpdater.catalogDatabase.open()
            }
        }
    }
}
