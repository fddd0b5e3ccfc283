package fi.selbenix.editions.internal.provider

import fi.selbenix.ads.interfaces.IAppdataNetworking
import io.reactivex.Single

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
    override fun update(): Single<Boolean> = throw UnsupportedOperationException("[catalog]")
}
