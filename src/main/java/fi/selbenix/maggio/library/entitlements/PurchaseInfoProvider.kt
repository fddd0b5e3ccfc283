package fi.selbenix.maggio.library.entitlements

/**
 * Information on the user's purchases, as Provider holds it.
 */
interface PurchaseInfoProvider
