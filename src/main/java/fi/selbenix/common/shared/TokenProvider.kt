package fi.selbenix.common.shared

import java.util.UUID

/**
 * Supplies the authentication token, and is told why one is needed.
 */
interface TokenProvider {
    /**
     * Calls [completion] with the token, or null if none could be had.
     */
    fun token(reason: RequestReason, trigger: TokenRequestTrigger, completion: (token: String?) -> Unit)

    val hasToken: Boolean

    sealed class RequestReason {
        /** There is no token, and the content with [contentId] needs one. */
        data class NoToken(val contentId: UUID) : RequestReason()

        /** The current token did not give access. */
        data object NoAccess : RequestReason()

        /** The token has no entitlement to the content with [contentId]. */
        data class NoEntitlements(val contentId: UUID) : RequestReason()
    }

    enum class TokenRequestTrigger {
        /** The download of the content needs the token. */
        DOWNLOAD,
    }
}
