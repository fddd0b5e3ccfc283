package fi.selbenix.editions

/**
 * The editions of the catalog.
 */
interface EditionProvider {
    /**
     * The editions of the given products ("org/product" ids), newest first.
     */
    fun editions(products: List<String>): Paginator
}
