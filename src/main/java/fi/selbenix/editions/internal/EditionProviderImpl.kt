package fi.selbenix.editions.internal

import fi.selbenix.editions.EditionProvider
import fi.selbenix.editions.Paginator
import fi.selbenix.editions.internal.provider.EditionsDatabaseListProvider

/**
 * The editions of the catalog databases.
 */
internal class EditionProviderImpl(
    private val editionsDatabaseListProvider: EditionsDatabaseListProvider,
) : EditionProvider {
    override fun editions(products: List<String>): Paginator = throw UnsupportedOperationException("[catalog]")
}
