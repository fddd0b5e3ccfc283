package fi.selbenix.editions.internal.entitlements

/**
 * Supplies the JWT that entitlement requests carry.
 */
interface JwtProvider
