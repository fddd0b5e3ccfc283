package fi.selbenix.editions

/**
 * A product of the catalog. The id is "org/product", or the bare product tag when it equals the
 * organization's tag.
 */
data class EditionsProduct(
    val id: String,
    val name: String,
)
