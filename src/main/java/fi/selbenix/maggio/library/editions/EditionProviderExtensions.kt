package fi.selbenix.maggio.library.editions

import fi.selbenix.editions.Edition
import fi.selbenix.editions.EditionProvider
import java.util.UUID

/**
 * The edition with this id, or null when [editionProvider] is null or has no such edition.
 */
suspend fun UUID.getEditionForUuid(editionProvider: EditionProvider?): Edition? =
    editionProvider?.edition(this)
