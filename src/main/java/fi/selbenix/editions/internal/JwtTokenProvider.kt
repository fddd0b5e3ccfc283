/*
 * Adapts the host app's TokenProvider to the JwtProvider that entitlement requests use.
 */
package fi.selbenix.editions.internal

import fi.selbenix.common.shared.TokenProvider
import fi.selbenix.common.shared.TokenProvider.RequestReason
import fi.selbenix.common.shared.TokenProvider.TokenRequestTrigger
import fi.selbenix.editions.internal.entitlements.JwtProvider
import java.util.UUID

/**
 * The JWT for entitlement requests, asked from the host app's [TokenProvider].
 */
internal class JwtTokenProvider(private val tokenProvider: TokenProvider) : JwtProvider {
    override fun jwt(contentId: UUID, completion: (String?) -> Unit) {
        // Each call is sent as a download-triggered NoToken request for contentId; completion is
        // passed through unchanged, so its thread and any null come from TokenProvider.
        tokenProvider.token(RequestReason.NoToken(contentId), TokenRequestTrigger.DOWNLOAD, completion)
    }
}
