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
        val appdataNetworking: IAppdataNetworking,
        val jwtTokenProvider: JwtTokenProvider,
        val preferences: SharedPreferences,
        val context: Context,
        val mainExecutor: Executor,
        val backgroundExecutor: Executor,
        val issueMetadataUrl: URL?,
        val usesDistServer: Boolean,
    )

    /**
     * The first nine settings are entitlement sources that Editions does not use: it passes none of
     * them, and they are not kept.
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
            appdataNetworking,
            jwtTokenProvider,
            preferences,
            context,
            mainExecutor,
            backgroundExecutor,
            issueMetadataUrl,
            usesDistServer,
        )
    }
}
