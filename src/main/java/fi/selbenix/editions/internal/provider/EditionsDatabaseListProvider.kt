package fi.selbenix.editions.internal.provider

import fi.selbenix.ads.interfaces.IAppdataNetworking
import fi.selbenix.common.Log
import fi.selbenix.common.Scopes
import fi.selbenix.common.coroutines.UrlDownloadQueueAsyncFactory
import io.reactivex.Single
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/**
 * The editions of the catalog databases of [organizations], kept in [databaseDir]. Each
 * organization's database is downloaded from [urlTemplate] with "{org}" filled in.
 */
internal class EditionsDatabaseListProvider(
    private val databaseDir: String,
    private val urlTemplate: String,
    private val organizations: List<String>,
    private val networking: IAppdataNetworking,
) : EditionsListProvider {
    /**
     * Closed until the first [update] has downloaded the databases.
     */
    val catalogDatabase = CatalogDatabase(organizations, databaseDir, Mutex())

    private val catalogDatabaseUpdater = CatalogDatabaseUpdater(
        organizations.associateWith { urlTemplate.replace("{org}", it) },
        UrlDownloadQueueAsyncFactory(networking),
        catalogDatabase,
    )

    /**
     * Downloads the changed databases and reopens the catalog; gives false when a download fails,
     * and the catalog then reopens with the files on disk.
     */
    override fun update(): Single<Boolean> = Single.create { emitter ->
        Scopes.main.launch {
            val success = try {
                catalogDatabaseUpdater.update()
                true
            } catch (e: Exception) {
                Log.error(e)
                false
            }
            emitter.onSuccess(success)
        }
    }
}
