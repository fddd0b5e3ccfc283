package fi.selbenix.editions

/**
 * The products of the catalog.
 */
interface EditionProductsProvider
