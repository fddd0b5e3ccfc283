package fi.selbenix.maggio.library.entitlements

/**
 * The user's entitlements and the token that carries them.
 */
interface EntitlementsProvider {
    /**
     * The current token, or null when there is none.
     */
    val jwt: String?

    /**
     * Fetches the entitlements again and returns the new token, or null when none could be had.
     */
    suspend fun forceRefreshEntitlements(): String?
}
