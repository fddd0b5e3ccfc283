package fi.selbenix.editions.internal.entitlements

import java.util.UUID

/**
 * Supplies the JWT that entitlement requests carry.
 */
interface JwtProvider {
    /**
     * Asks for the JWT that opens the content with [contentId]; [completion] gets it, or null when
     * none could be had.
     */
    fun jwt(contentId: UUID, completion: (String?) -> Unit)
}
