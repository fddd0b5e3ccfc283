package fi.selbenix.editions

/**
 * The products of the catalog.
 */
interface EditionProductsProvider {
    /**
     * The products of every organization's catalog; empty while the catalog is not open.
     */
    fun products(): List<EditionsProduct>
}
