package fi.selbenix.editions.internal.entitlements

/**
 * Tells which issues the user may open.
 */
interface IssueAccessInformationProvider
