package fi.selbenix.maggio.library

import android.app.Application
import android.os.Handler
import android.os.Looper
import fi.selbenix.ads.AdManager
import fi.selbenix.ads.AppdataNetworking
import fi.selbenix.billing.Billing
import fi.selbenix.common.Optional
import fi.selbenix.common.Scopes
import fi.selbenix.common.StorageOption
import fi.selbenix.common.urldownload.URLDownloadQueue
import fi.selbenix.common.utils.legacyPreferences
import fi.selbenix.editions.EditionsSettings
import fi.selbenix.editions.internal.catalog.IssueCatalog
import fi.selbenix.editions.internal.model.IssuesEtagStore
import fi.selbenix.editions.internal.service.SyncBroadcaster
import fi.selbenix.maggio.library.assetpacks.AssetPackHolder
import fi.selbenix.maggio.library.assetpacks.AssetPackRequest
import fi.selbenix.maggio.library.editions.EditionsStandalone
import fi.selbenix.maggio.library.editions.EditionsTokenProvider
import fi.selbenix.maggio.library.entitlements.EntitlementsProvider
import fi.selbenix.maggio.library.news.NewsAccess
import fi.selbenix.maggio.library.paywall.NewsPaywall
import fi.selbenix.maggio.library.service.DistributionServiceProvider
import fi.selbenix.maggio.library.service.LibrarySync
import fi.selbenix.richiefetch.Fetch
import fi.selbenix.signin.SignIn
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The library app running inside [application]. It holds what the launch needs and runs the
 * launch steps.
 */
class MaggioStandaloneApp(val application: Application) {
    /**
     * Told how each launch attempt ends.
     */
    var appLaunchListener: AppLaunchListener? = null

    /**
     * Runs the delayed launch retries on the main thread.
     */
    val assetPackDownloadRetryHandler: Handler = Handler(Looper.getMainLooper())

    val userProfile: UserProfile = checkNotNull(UserProfile.newInstance(application))

    /**
     * The sign-in stand-in, which Provider hands out as the login state provider.
     */
    val signIn: SignIn = SignIn()

    /**
     * Takes Editions' token requests; the library screen configures it with its scope.
     */
    val editionsTokenProvider: EditionsTokenProvider = EditionsTokenProvider(object : EntitlementsProvider {
        override val jwt: String?
            get() = signIn.getCurrentToken()

        override suspend fun forceRefreshEntitlements(): String? = try {
            updateEntitlements(MaggioStandaloneAppEntitlementsForceLogout)
        } catch (e: IOException) {
            null
        }
    })

    private val adManager: AdManager by lazy {
        AdManager(application, application.packageName, StorageOption.INTERNAL, AppdataNetworking(), true)
    }

    /**
     * Syncs the distribution service's issue list while an app config is stored.
     */
    val librarySync: LibrarySync by lazy {
        val etagStore = IssuesEtagStore(legacyPreferences(application))
        val storage = { StorageOption.INTERNAL }
        LibrarySync(
            application,
            DistributionServiceProvider(application, URLDownloadQueue(2), etagStore, storage),
            Executors.newSingleThreadExecutor(),
            IssueCatalog(application, storage),
            SyncBroadcaster(application),
            { true },
            { userProfile.appConfig != null },
            etagStore,
            storage,
            { message, e -> Librarian.reportError(message, e) },
            { null },
        )
    }

    /**
     * Builds the news paywall from the app config, with the user's access from billing and the
     * article loader that reaches NewsNetworking, and puts it into Provider.
     */
    fun configurePaywall() {
        val paywall = NewsPaywall(
            legacyPreferences(application),
            userProfile.appConfig?.paywallConfiguration?.newsAccessConfig,
            { NewsAccess(userHasAccessToFullArticles = Billing.isSubscribed) },
            MaggioStandaloneAppPaywallArticleLoader,
        )
        Provider.INSTANCE.paywall.update(paywall)
    }

    /**
     * Runs the launch steps and waits for all of them.
     */
    fun continueLaunch() {
        val storeEditions = { editions: Optional<EditionsStandalone> ->
            Provider.INSTANCE.editionsStandalone.set(editions.value)
        }
        // The asset pack and the paywall read the app config that Editions fetches, so they come
        // after it.
        val afterEditions = listOf(0, 2, 3).map { Single.create(MaggioStandaloneAppLaunchStep(this, it)) }
        Single.create(MaggioStandaloneAppLaunchStep(this, 1))
            .map(MaggioStandaloneAppMapper(storeEditions, 0))
            .flatMap { Single.zip(afterEditions) { it } }
            .subscribe(
                { assetPackDownloadRetryHandler.post(MaggioStandaloneAppLaunchRunnable(this, 0)) },
                { MaggioStandaloneAppLaunchFailureHandler(this).invoke(it) },
            )
    }

    /**
     * Asks the distribution server for the entitlements of the signed-in user's token and returns
     * the token, or null when there is none. A token the server answers with HTTP 401 is signed out
     * and [onForcedLogout] runs. A failed connection is thrown.
     */
    private suspend fun updateEntitlements(onForcedLogout: () -> Unit): String? {
        val token = signIn.getCurrentToken() ?: return null
        val status = withContext(Dispatchers.IO) {
            val connection = URL("${EditionsSettings.distributionBaseUrl}/dist/v4/entitlements").openConnection() as HttpURLConnection
            connection.setRequestProperty("Authorization", "Bearer $token")
            try {
                connection.responseCode
            } finally {
                connection.disconnect()
            }
        }
        if (status != HttpURLConnection.HTTP_UNAUTHORIZED) return token
        signIn.signOut()
        onForcedLogout()
        return null
    }

    companion object {
        /**
         * Launch step: the asset pack that the app config names, into AssetPackHolder.
         */
        @JvmStatic
        fun requestAssetPack(app: MaggioStandaloneApp, emitter: SingleEmitter<Any?>) {
            val manifestUrl = app.userProfile.appConfig?.assetPackUrl ?: return emitter.onSuccess(Unit)
            val metrics = app.application.resources.displayMetrics
            val baseDir = File(app.application.filesDir, AssetPackRequest.MAGGIO_ASSETS_DIR).path
            AssetPackRequest(manifestUrl, baseDir, Fetch(), metrics.density, metrics).requestAssetPack { pack, success ->
                if (success && pack != null) {
                    AssetPackHolder.assetPack = pack
                    emitter.onSuccess(pack)
                } else {
                    emitter.onError(Exception("Unable to download the asset pack"))
                }
            }
        }

        /**
         * Launch step: Editions, initialized from the app config it fetches.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun initEditions(app: MaggioStandaloneApp, emitter: SingleEmitter<Any?>) {
            val initEditions = MaggioStandaloneAppInitEditions(
                app, app.editionsTokenProvider, app.adManager, emitter as SingleEmitter<Optional<EditionsStandalone>>
            )
            Scopes.main.launch { initEditions.invoke(this) }
        }

        /**
         * Launch step: the news paywall, and the article reader that the app config chooses.
         */
        @JvmStatic
        fun configurePaywallAndReader(app: MaggioStandaloneApp, emitter: SingleEmitter<Any?>) {
            app.configurePaywall()
            Provider.INSTANCE.useSingleArticleReader.update(app.userProfile.appConfig?.useSingleArticleReader == true)
            emitter.onSuccess(Unit)
        }

        /**
         * Launch step: signs out a stored token that the distribution server no longer accepts.
         */
        @JvmStatic
        fun forceLogoutIfStoredTokenIsUseless(app: MaggioStandaloneApp, emitter: SingleEmitter<Any?>) {
            Scopes.main.launch {
                try {
                    app.updateEntitlements(MaggioStandaloneAppForceLogoutIfStoredTokenIsUseless)
                    emitter.onSuccess(Unit)
                } catch (e: IOException) {
                    emitter.onError(e)
                }
            }
        }

        /**
         * The app's own mapper: applies [function] to [value].
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun applyMapper(function: Function1<*, *>, value: Any?): Any? =
            (function as Function1<Any?, Any?>).invoke(value)

        /**
         * Tells the launch listener that the launch succeeded.
         */
        @JvmStatic
        fun notifyLaunched(app: MaggioStandaloneApp) {
            app.appLaunchListener?.onAppLaunched()
        }
    }
}
