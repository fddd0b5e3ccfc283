package fi.selbenix.editions.internal.entitlements

import android.content.Context
import android.content.SharedPreferences
import fi.selbenix.ads.interfaces.IAppdataNetworking
import fi.selbenix.editions.internal.JwtTokenProvider
import java.net.URL
import java.util.concurrent.Executor

/**
 * Holds the settings of the entitlements that the distribution server grants.
 */
internal object DistEntitlementsInitializer {
    /**
     * The settings of the latest [configure], or null before it.
     */
    @Volatile
    private var configuration: Configuration? = null

    /**
     * What supplies the JWT for entitlement requests; null before [configure].
     */
    val jwtProvider: JwtProvider?
        get() = configuration?.jwtTokenProvider

    private class Configuration(
        val jwtTokenProvider: JwtTokenProvider,
    )

    /**
     * Only [jwtTokenProvider] is kept: the other settings are entitlement sources and resources
     * that nothing here uses.
     */
    @Suppress("UNUSED_PARAMETER")
    fun configure(
        entitlementsUrl: URL?,
        authorizationUrl: URL?,
        purchaseTokensProvider: () -> List<String>?,
        userIdProvider: () -> String?,
        appId: String?,
        productIds: List<String>?,
        organization: String?,
        accessToken: String?,
        entitlementsCacheFile: String?,
        appdataNetworking: IAppdataNetworking,
        jwtTokenProvider: JwtTokenProvider,
        preferences: SharedPreferences,
        context: Context,
        mainExecutor: Executor,
        backgroundExecutor: Executor,
        issueMetadataUrl: URL?,
        usesDistServer: Boolean,
    ) {
        configuration = Configuration(
            jwtTokenProvider,
        )
    }
}
