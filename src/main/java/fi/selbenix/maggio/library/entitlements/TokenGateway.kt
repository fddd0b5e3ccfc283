package fi.selbenix.maggio.library.entitlements

/**
 * The gateway that issues access tokens, as Provider holds it.
 */
interface TokenGateway
