package fi.selbenix.editions

import java.util.Date
import java.util.UUID

/**
 * The editions of the catalog.
 */
interface EditionProvider {
    /**
     * The editions of the given products ("org/product" ids), newest first, published from [from]
     * (inclusive) until [until] (exclusive) where those are given.
     */
    fun editions(products: List<String>, from: Date? = null, until: Date? = null): Paginator

    /**
     * The edition with this id, or null when the catalog has none or is not open.
     */
    fun edition(id: UUID): Edition?
}
