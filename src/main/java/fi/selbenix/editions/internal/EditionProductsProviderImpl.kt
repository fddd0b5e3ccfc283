/*
 * Lists the catalog's products by asking the catalog database that EditionsDatabaseListProvider
 * holds, reading it anew on each call.
 */
package fi.selbenix.editions.internal

import fi.selbenix.editions.EditionProductsProvider
import fi.selbenix.editions.EditionsProduct
import fi.selbenix.editions.internal.provider.EditionsDatabaseListProvider

/**
 * The products of the catalog databases.
 */
internal class EditionProductsProviderImpl(
    private val editionsDatabaseListProvider: EditionsDatabaseListProvider,
) : EditionProductsProvider {
    override fun products(): List<EditionsProduct> =
        editionsDatabaseListProvider.catalogDatabase.products()
}
