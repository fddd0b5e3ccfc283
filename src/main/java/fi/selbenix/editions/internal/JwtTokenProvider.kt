package fi.selbenix.editions.internal

import fi.selbenix.common.shared.TokenProvider
import fi.selbenix.editions.internal.entitlements.JwtProvider

/**
 * The JWT for entitlement requests, asked from the host app's [TokenProvider].
 */
internal class JwtTokenProvider(private val tokenProvider: TokenProvider) : JwtProvider
