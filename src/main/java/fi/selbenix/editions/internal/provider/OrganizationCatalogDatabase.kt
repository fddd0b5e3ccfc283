package fi.selbenix.editions.internal.provider

/**
 * The catalog database file of one organization.
 */
internal data class OrganizationCatalogDatabase(
    val organization: String,
    val path: String,
)
