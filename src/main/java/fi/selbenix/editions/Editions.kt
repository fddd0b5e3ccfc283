/*
 * Sets up the editions subsystem in two stages. Each public constructor stores its inputs and
 * calls init, which builds the parts that need no app config: on-disk storage, covers, presenter,
 * downloads and disk usage. All of them share one networking object held in
 * EditionsStaticProvider. performInit, started through initialize, fetches the app config,
 * replaces JSON catalogs with an SQLite catalog provider, then configures ads, entitlements, the
 * reader and the issue downloader before completing isInitCompleted. updateFeed waits on
 * isInitCompleted, and the catalog-backed lateinit properties throw if read before a successful
 * initialize.
 */
package fi.selbenix.editions

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager

import fi.selbenix.ads.AdManager
import fi.selbenix.ads.interfaces.IAppdataNetworking
import fi.selbenix.common.CoroutineContexts
import fi.selbenix.common.ExecutorPool
import fi.selbenix.common.Log
import fi.selbenix.common.Scopes
import fi.selbenix.common.StorageOption
import fi.selbenix.common.UiThreadExecutor
import fi.selbenix.common.UiThreadTokenProvider
import fi.selbenix.common.appconfig.AppconfigStore
import fi.selbenix.common.appconfig.EditionsConfig
import fi.selbenix.common.networking.NetworkStateProvider
import fi.selbenix.common.rx.RxJavaUtils
import fi.selbenix.common.rx.subscribeBy
import fi.selbenix.common.shared.TokenProvider
import fi.selbenix.common.utils.display
import fi.selbenix.common.utils.isInternetConnectionAvailable
import fi.selbenix.common.utils.legacyPreferences
import fi.selbenix.common.utils.RichieErrorReporting
import fi.selbenix.editions.internal.AppConfigUpdater
import fi.selbenix.editions.internal.DownloadedEditionsManagerImpl
import fi.selbenix.editions.internal.DownloadedEditionsProviderImpl
import fi.selbenix.editions.internal.EditionCoverProviderImpl
import fi.selbenix.editions.internal.EditionPresenterImpl
import fi.selbenix.editions.internal.EditionProductsProviderImpl
import fi.selbenix.editions.internal.EditionProviderImpl
import fi.selbenix.editions.internal.EditionUpdater
import fi.selbenix.editions.internal.EditionsDiskUsageProviderImpl
import fi.selbenix.editions.internal.EventSink
import fi.selbenix.editions.internal.JwtTokenProvider
import fi.selbenix.editions.internal.OnDiskEditionsUpdater
import fi.selbenix.editions.internal.ads.AdManagerHolder
import fi.selbenix.editions.internal.ads.EpaperAdPlacementMode
import fi.selbenix.editions.internal.ads.getEpaperAdPlacementMode
import fi.selbenix.editions.internal.entitlements.DistEntitlementsInitializer
import fi.selbenix.editions.internal.event.AnalyticsEventWriter
import fi.selbenix.editions.internal.io.DistUrlProvider
import fi.selbenix.editions.internal.io.OnDiskEditionsProvider
import fi.selbenix.editions.internal.model.IssuesEtagStore
import fi.selbenix.editions.internal.model.IssuesHashStore
import fi.selbenix.editions.internal.provider.EditionsDatabaseListProvider
import fi.selbenix.editions.internal.service.IssueDownloader
import fi.selbenix.editions.internal.service.MaggioPrivateApi
import fi.selbenix.editions.internal.util.AdsPrivateApi
import fi.selbenix.editions.internal.util.DataStorage
import fi.selbenix.maggio.reader.Maggio
import io.reactivex.subjects.SingleSubject

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.UUID

/**
 * The `Editions` class provides methods to integrate Richie Editions into your app.
 *
 * @parameter appId The application identifier.
 * @parameter tokenProvider The authentication token provider.
 * @parameter analyticsListener Implement this interface to broadcast events that take place in the Editions framework.
 * @parameter application The Android application instance.
 * @parameter context The Android context.
 * @parameter adManager The [AdManager] instance to be used for serving ads in the Editions user interface.
 * @parameter configuration The optional [EditionsConfiguration] object that allows further customization of the
 * editions experience.
 */
class Editions private constructor() {

    /**
     * Only passed on to AppConfigUpdater in init.
     */
    private lateinit var appId: String
    /**
     * Assigned in performInit once the catalog provider exists. updateFeed reads it only after
     * isInitCompleted emits, and by then it is set.
     */
    internal lateinit var editionUpdater: EditionUpdater
    internal lateinit var tokenProvider: TokenProvider

    /**
     * Emits once, at the very end of a successful performInit; failed runs never emit. Because a
     * SingleSubject keeps its value, later subscribers such as updateFeed run at once, and
     * initialize uses hasValue to refuse a second run.
     */
    internal val isInitCompleted = SingleSubject.create<Unit>()

    private var analyticsListener: AnalyticsListener? = null
    internal var application: Application? = null
    internal lateinit var context: Context
    /**
     * This and editionProductsProvider are assigned only in performInit, so reading them before
     * initialization succeeds throws UninitializedPropertyAccessException.
     */
    lateinit var editionProvider: EditionProvider
        private set
    lateinit var editionProductsProvider: EditionProductsProvider
        private set
    /**
     * This and the three providers below it are assigned in init during construction, so they can
     * be used as soon as a constructor returns.
     */
    lateinit var downloadedEditionsProvider: DownloadedEditionsProvider
        private set
    lateinit var downloadedEditionsManager: DownloadedEditionsManager
        private set
    lateinit var editionsDiskUsageProvider: EditionsDiskUsageProvider
        private set
    lateinit var editionCoverProvider: EditionCoverProvider
        private set
    lateinit var editionPresenter: EditionPresenter
        private set

    /**
     * This is non-null while an initialization started by `performInit` is pending.
     */
    private var initSubject: SingleSubject<Boolean>? = null

    private lateinit var issuesHashStore: IssuesHashStore
    private lateinit var issuesEtagStore: IssuesEtagStore
    private lateinit var appconfigStore: AppconfigStore<EditionsConfig>
    private lateinit var appConfigUpdater: AppConfigUpdater<EditionsConfig>
    private lateinit var onDiskEditionsUpdater: OnDiskEditionsUpdater
    private lateinit var onDiskEditionsProvider: OnDiskEditionsProvider
    /**
     * Legacy preferences shared by the etag and hash stores and passed to the entitlements setup
     * in performInit.
     */
    private lateinit var preferences: SharedPreferences
    internal lateinit var configuration: EditionsConfiguration
    private lateinit var appdataNetworking: IAppdataNetworking

    /**
     * The CPU executor goes to the entitlements setup, the file-system executor to the on-disk and
     * disk-usage providers, and the UI executor is used for their callbacks.
     */
    private val backgroundExecutor = ExecutorPool.cpuExecutor
    private val fsBackgroundExecutor = ExecutorPool.fsExecutor
    private val mainThreadExecutor = UiThreadExecutor

    /**
     * Set directly by the Context constructor. With the Application constructor it stays null
     * until performInit creates one from the config's richieAppId.
     */
    internal var adManager: AdManager? = null

    /**
     * Initializes Richie Editions.
     *
     * @parameter completion Block to run upon completion, receiving whether initialization succeeded.
     */
    fun initialize(completion: (Boolean) -> Unit) {
        // Only a finished initialization is caught here, and completion is not called in that
        // case. A pending run is merged inside performInit instead.
        if (isInitCompleted.hasValue()) {
            Log.warn { "Editions has already been initialized." }
            return
        }

        // Failures arrive as onSuccess(false) rather than as errors, so only onSuccess is handled.
        performInit().subscribeBy(
            onSuccess = {
                completion.invoke(it)
            }
        )
    }

    /**
     * Sets an updated editions configuration.
     *
     * @parameter configuration The new [EditionsConfiguration] object.
     */
    fun setConfiguration(configuration: EditionsConfiguration) {
        // The IssueDownloader config provider reads configuration.maxZoomFactor on each call, so a
        // new value takes effect without initializing again.
        this.configuration = configuration
    }

    /**
     * Updates the editions feed once initialization has completed.
     *
     * @parameter completion Block to run upon completion.
     */
    fun updateFeed(completion: (Boolean) -> Unit) {
        // The update is deferred until initialization completes. If initialization fails,
        // isInitCompleted never emits, so neither updateFeed nor this completion runs.
        isInitCompleted.subscribeBy {
            editionUpdater.updateEditions { completion(it) }
        }
    }

    /**
     * The `Editions` class provides methods to integrate Richie Editions into your app.
     *
     * @parameter appId The application identifier.
     * @parameter tokenProvider The authentication token provider.
     * @parameter analyticsListener Implement this interface to broadcast events that take place in the Editions framework.
     * @parameter application The Android application instance.
     * @parameter configuration The optional [EditionsConfiguration] object that allows further customization of the
     * editions experience.
     */
    constructor(
        appId: String,
        tokenProvider: TokenProvider,
        analyticsListener: AnalyticsListener?,
        application: Application,
        configuration: EditionsConfiguration = EditionsConfiguration(1.0F)
    ) : this() {
        this.appId = appId
        // Both constructors wrap the token provider the same way, so everything downstream,
        // including the JwtTokenProvider built in performInit, receives the wrapper.
        this.tokenProvider = UiThreadTokenProvider(tokenProvider)
        this.analyticsListener = analyticsListener
        this.application = application
        // Components receive the application context. The Application itself is kept for the
        // connectivity lookup and for creating an AdManager in performInit.
        this.context = application.applicationContext
        this.configuration = configuration
        init()

    }

    /**
     * The `Editions` class provides methods to integrate Richie Editions into your app.
     *
     * @parameter appId The application identifier.
     * @parameter tokenProvider The authentication token provider.
     * @parameter analyticsListener Implement this interface to broadcast events that take place in the Editions framework.
     * @parameter context The Android context.
     * @parameter adManager The [AdManager] instance to be used for serving ads in the Editions user interface.
     * @parameter configuration The optional [EditionsConfiguration] object that allows further customization of the
     * editions experience.
     */
    constructor(
        appId: String,
        tokenProvider: TokenProvider,
        analyticsListener: AnalyticsListener?,
        context: Context,
        adManager: AdManager,
        configuration: EditionsConfiguration = EditionsConfiguration(1.0F)
    ) : this() {
        this.appId = appId
        this.tokenProvider = UiThreadTokenProvider(tokenProvider)
        this.analyticsListener = analyticsListener
        // With no Application, the connectivity callback in init always reports a connection, and
        // performInit relies on the AdManager passed here instead of creating one.
        this.application = null
        this.context = context
        this.adManager = adManager
        this.configuration = configuration
        init()
    }

    /**
     * Builds everything that does not depend on the app config. onDiskEditionsProvider must come
     * first because the downloaded-editions provider and the presenter take it.
     */
    private fun init() {
        RxJavaUtils.setUndeliverableExceptionHandler()
        // Every component here that takes a storage lambda gets this one, and the rest of the file
        // passes StorageOption.INTERNAL directly, so all storage is internal.
        val storageLocationProvider = { StorageOption.INTERNAL }

        onDiskEditionsProvider = OnDiskEditionsProvider(
            context,
            mainThreadExecutor,
            fsBackgroundExecutor,
            storageLocationProvider
        )

        configureAnalytics()

        // The first Editions instance in the process creates the networking object and publishes
        // it; later instances take the stored one. For example, a second instance built with a
        // different AdManager still reuses the first instance's networking.
        if (!EditionsStaticProvider.appdataNetworking.isSet()) {
            val provided = adManager?.let { AdsPrivateApi.appdataNetworking(it) }
                ?: AppdataNetworkingPrivateApi.createAppdataNetworking(context)
            // The concurrent download limit of 20 is applied only when the object is created here,
            // not when a stored one is reused.
            provided.maxConcurrentDownloads = 20
            EditionsStaticProvider.appdataNetworking.set(provided)
            appdataNetworking = provided
        } else {
            appdataNetworking = EditionsStaticProvider.appdataNetworking.get()!!
        }

        preferences = legacyPreferences(context)
        issuesEtagStore = IssuesEtagStore(preferences)
        issuesHashStore = IssuesHashStore(preferences)

        // The app config lives in its own preferences file, separate from the legacy preferences.
        // Both the store and the updater receive that same file.
        val appconfigPrefs =
            context.getSharedPreferences("richie-editions-appconfig", Context.MODE_PRIVATE)
        appconfigStore =
            AppconfigStore(EditionsConfig::class.java, appconfigPrefs)

        // The same networking object fills two separate parameters of AppConfigUpdater.
        appConfigUpdater = AppConfigUpdater(
            context,
            appId,
            appdataNetworking,
            appdataNetworking,
            appconfigStore,
            appconfigPrefs,
            NetworkStateProvider(context)
        )

        downloadedEditionsProvider = DownloadedEditionsProviderImpl(onDiskEditionsProvider)

        // Without an application or a connectivity service, the connection is assumed to be available.
        val networkStateCallback = {
            application?.getSystemService(Context.CONNECTIVITY_SERVICE)?.let { systemService ->
                if (systemService is ConnectivityManager) {
                    isInternetConnectionAvailable(systemService)
                } else {
                    true
                }
            } ?: true
        }
        // Rebuilds the list of downloaded ids on every call and scans it linearly. For example,
        // with three downloaded issues, a matching id returns true after at most three
        // comparisons.
        val isIssueDownloadedCallback = { id: UUID ->
            val downloadedIds = downloadedEditionsProvider.downloadedEditions().map { it.id }
            downloadedIds.contains(id)
        }
        editionCoverProvider = EditionCoverProviderImpl(
            appdataNetworking,
            context,
            networkStateCallback,
            isIssueDownloadedCallback
        )

        editionPresenter = EditionPresenterImpl(
            context,
            onDiskEditionsProvider,
            downloadedEditionsProvider
        )

        // performInit later casts this to DownloadedEditionsManagerImpl, and that cast holds
        // because of this assignment.
        downloadedEditionsManager = DownloadedEditionsManagerImpl(
            context,
            downloadedEditionsProvider,
            mainThreadExecutor
        )

        editionsDiskUsageProvider = EditionsDiskUsageProviderImpl(
            context,
            storageLocationProvider,
            mainThreadExecutor,
            fsBackgroundExecutor
        )
    }

    /**
     * Runs the config-dependent setup and reports success through the returned subject. Every
     * early exit shown calls onSuccess(false), and only the full path completes isInitCompleted.
     */
    @SuppressLint("CheckResult")
    private fun performInit(): SingleSubject<Boolean> {
        if (initSubject != null) {
            // Calls made while a run is pending share one subject. Two initialize calls before
            // completion therefore receive the same result.
            return initSubject as SingleSubject<Boolean>
        }
        val subject = SingleSubject.create<Boolean>()
        // The callback's argument is ignored. Success is judged only by whether
        // appconfigStore.appconfig is non-null afterwards.
        appConfigUpdater.updateAppConfig { _ ->
            Scopes.main.launch {
                val config = appconfigStore.appconfig

                if (config == null) {
                    RichieErrorReporting.addBreadcrumb("Editions initialization: Failed to get appconfig.")
                    subject.onSuccess(false)
                    return@launch
                }

                // Old issues.json catalogs are removed, and the on-disk list refreshed, before the
                // SQLite-backed catalog provider is created.
                deleteJsonCatalogs()
                onDiskEditionsProvider.refresh()

                val editionsProvider = configureEditionsListProvider(config, appdataNetworking)
                if (editionsProvider == null) {
                    RichieErrorReporting.addBreadcrumb("Editions initialization: Failed to create editions catalog provider.")
                    subject.onSuccess(false)
                    return@launch
                }
                // These three are assigned before the ad and entitlement steps. A later failure
                // leaves them set while isInitCompleted stays empty.
                editionUpdater = EditionUpdater(editionsProvider, onDiskEditionsProvider)
                editionProvider = EditionProviderImpl(editionsProvider)
                editionProductsProvider = EditionProductsProviderImpl(editionsProvider)

                // The casts depend on init having assigned the Impl classes to these properties.
                onDiskEditionsUpdater = OnDiskEditionsUpdater(
                    editionsProvider, onDiskEditionsProvider,
                    downloadedEditionsManager as DownloadedEditionsManagerImpl,
                    editionPresenter as EditionPresenterImpl
                )

                val appContext = application
                // Creates an AdManager only for the Application constructor. With the Context
                // constructor adManager is already set and this block is skipped. With the
                // Application constructor it is null and the application is present, so one is
                // created.
                if (adManager == null && appContext != null) {
                    val richieAppId = config.richieAppId
                    if (richieAppId == null) {
                        RichieErrorReporting.addBreadcrumb("Editions initialization: richieAppId not found in appconfig, if you have an AdManager instance pass it to the Editions constructor.")
                        subject.onSuccess(false)
                        return@launch
                    }
                    adManager = AdsPrivateApi.createAdManager(
                        appContext, richieAppId,
                        StorageOption.INTERNAL, appdataNetworking, true
                    )
                    adManager?.setUsesSlotAds()
                }

                // After this block, either AdManagerHolder holds the manager or initialization has
                // failed. configureMaggio reads the manager from the holder, so this step must
                // come first.
                adManager?.let {
                    AdManagerHolder.configure(it)
                }
                    ?: run {
                        RichieErrorReporting.addBreadcrumb("Editions initialization: Unable to create AdManager.")
                        subject.onSuccess(false)
                        return@launch
                    }

                // serverName is optional. Whether it is present is also passed as the last
                // argument to the entitlements setup below.
                config.serverName?.let {
                    DistUrlProvider.configure(it)
                }

                DistEntitlementsInitializer.configure(
                    null,
                    null,
                    { null },
                    { null },
                    null,
                    null,
                    null,
                    null,
                    null,
                    appdataNetworking,
                    JwtTokenProvider(tokenProvider),
                    preferences,
                    context,
                    mainThreadExecutor,
                    backgroundExecutor,
                    config.editionsIssueMetadataUrl,
                    config.serverName != null
                )

                val adPlacementMode =
                    getEpaperAdPlacementMode(config.epaperAdPlacementMode)
                // A missing enableCrosswords value is treated as false.
                val enableCrosswords = config.enableCrosswords ?: false
                configureMaggio(adPlacementMode, enableCrosswords)

                IssueDownloader.configure(
                    context,
                    StorageOption.INTERNAL,
                    object : IssueDownloader.ConfigProvider {
                        override fun dataEncryptionKey(): String = config.key.orEmpty()

                        override fun dataEncryptionIv(): String = config.iv.orEmpty()

                        override fun isDebug(): Boolean = false

                        // Reads the current configuration at call time, so setConfiguration
                        // affects later downloads.
                        override fun issueMaxZoomFactor(): Float = configuration.maxZoomFactor
                    },
                    object : IssueDownloader.EventListener {},
                    { _, _ -> },
                    { },
                    onDiskEditionsProvider
                )

                // isInitCompleted completes before the result is delivered. Code run inside
                // initialize's completion, such as updateFeed, therefore proceeds immediately.
                isInitCompleted.onSuccess(Unit)
                subject.onSuccess(true)
            }
        }
        // Marks the run as pending. doFinally clears the marker once the subject emits, and
        // subscribing right away makes that happen even if the subject already emitted
        // synchronously. A later initialize after a failed run can then start again.
        initSubject = subject
        subject.doFinally { initSubject = null }.subscribe()
        return subject
    }

    private fun configureAnalytics() {
        // Analytics are configured only when a listener was given to the constructor.
        val lAnalyticsListener = analyticsListener ?: return

        AnalyticsEventWriter.configure(true, EventSink(lAnalyticsListener), null)
    }

    /**
     * Requires AdManagerHolder to be configured already, and throws if display(context) returns
     * null.
     */
    internal fun configureMaggio(epaperAdPlacementMode: EpaperAdPlacementMode, enableCrosswords: Boolean) {
        val adManager = AdManagerHolder.adManager()
        val display = display(context)!!
        Maggio.configureInstance(adManager, display, context)
        // Only the DYNAMIC placement mode yields true for the preplaced-ads flag; every other mode
        // yields false.
        MaggioPrivateApi.injectPreplacedAdsMode(
            Maggio.getInstance(),
            epaperAdPlacementMode == EpaperAdPlacementMode.DYNAMIC
        )
        MaggioPrivateApi.injectEnableCrosswords(Maggio.getInstance(), enableCrosswords)
    }

    /**
     * Returns null when the URL template or the orgs list is missing from the config, or when no
     * catalog database directory is available.
     */
    internal fun configureEditionsListProvider(config: EditionsConfig, networking: IAppdataNetworking) : EditionsDatabaseListProvider? {
        val urlTemplate = config.editionsIssueListUrlTemplate ?: return null
        val orgs = config.editionsOrgs ?: return null
        // Every ".json" in the template is replaced. For example, "list/issues.json" becomes
        // "list/issues.sqlite3".
        val url = urlTemplate.replace(".json", ".sqlite3")

        val databaseDir = DataStorage.catalogDatabaseDir(context, StorageOption.INTERNAL)

        return databaseDir?.absolutePath?.let {
            EditionsDatabaseListProvider(it, url, orgs.toList(), networking)
        }
    }

    /**
     * Deletes every file ending in "issues.json" in the folder that holds the issues JSON file.
     * Any exception is swallowed so initialization continues.
     */
    internal suspend fun deleteJsonCatalogs() =
        withContext(CoroutineContexts.fs) {
            try {
                DataStorage.issuesJsonFile(context, StorageOption.INTERNAL)
                    ?.parentFile
                    ?.listFiles()
                    ?.forEach {
                        if (it.name.endsWith("issues.json")) {
                            it.delete()
                        }
                    }
            } catch (e: Exception) {
                //No op
            }
        }
}
