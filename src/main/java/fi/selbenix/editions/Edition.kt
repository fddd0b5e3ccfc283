package fi.selbenix.editions

import java.util.Date
import java.util.UUID

/**
 * One edition (issue) of a product in the catalog.
 */
data class Edition(
    val id: UUID,
    val title: String,
    val productTag: String,
    val date: Date,
)
