/*
 * Answers edition queries from the catalog database held by EditionsDatabaseListProvider.
 */
package fi.selbenix.editions.internal

import fi.selbenix.editions.Edition
import fi.selbenix.editions.EditionProvider
import fi.selbenix.editions.Paginator
import fi.selbenix.editions.internal.provider.EditionsDatabaseListProvider
import java.util.Date
import java.util.UUID

/**
 * The editions of the catalog databases.
 */
internal class EditionProviderImpl(
    private val editionsDatabaseListProvider: EditionsDatabaseListProvider,
) : EditionProvider {
    /**
     * from and until pass through unchanged, with null as the fourth argument; callers may leave
     * out the dates because the interface's defaults apply.
     */
    override fun editions(products: List<String>, from: Date?, until: Date?): Paginator =
        editionsDatabaseListProvider.catalogDatabase.editions(products, from, until, null)

    override fun edition(id: UUID): Edition? =
        editionsDatabaseListProvider.catalogDatabase.edition(id)
}
