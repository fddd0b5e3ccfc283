/*
 * Shows one news article in a pushed fragment, and lets it open only after network and paywall
 * checks. pushArticleFragment runs both checks, stores the article, display configuration, section
 * title and navigation source in the fragment's arguments, and pushes the fragment. onViewCreated
 * reads those arguments back, builds a NewsArticleReaderController for the web view and paywall,
 * wires one shared close path, and sets up the top bar twice: first plainly, then with article
 * items once the feed article arrives. Subscriptions collect in disposeBag, which is cleared with
 * the view and disposed with the fragment, and the controller follows the fragment's pause and
 * destroy.
 */
package fi.selbenix.maggio.library.news

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.CreationExtras

import fi.selbenix.common.networking.NetworkStateProvider
import fi.selbenix.common.rx.disposeIn
import fi.selbenix.common.rx.subscribeBy
import fi.selbenix.editions.internal.util.LocaleContextHolder
import fi.selbenix.maggio.library.Provider
import fi.selbenix.maggio.library.UserProfile
import fi.selbenix.maggio.library.event.Gesture
import fi.selbenix.maggio.library.news.analytics.onArticlesViewClosed
import fi.selbenix.maggio.library.news.configuration.NewsArticlesDisplayConfiguration
import fi.selbenix.maggio.library.paywall.NewsAccessV1ArticleHelpers
import fi.selbenix.maggio.library.paywall.V1ArticleOpenAccess
import fi.selbenix.maggio.library.standalone.R
import fi.selbenix.maggio.library.ui.NavigationSource
import fi.selbenix.maggio.library.ui.ScreenTrackerHolder
import fi.selbenix.maggio.library.ui.manageMiniplayer
import fi.selbenix.maggio.library.ui.setupTopBarInView
import fi.selbenix.maggio.library.ui.titleModeFromNavigationSource
import fi.selbenix.maggio.library.ui.config.TopBarConfig
import io.reactivex.disposables.CompositeDisposable

class NewsArticleReaderFragment : Fragment() {
    private val screenTracker = ScreenTrackerHolder.screenTracker

    /**
     * Holds subscriptions from onViewCreated and the top bar helpers. clear() in onDestroyView
     * keeps it usable if the view is created again, and dispose() in onDestroy ends it for good.
     */
    private val disposeBag = CompositeDisposable()
    /**
     * Assigned only as the last step of onViewCreated, so when setup returns early it stays null
     * and the onPause and onDestroy calls are skipped.
     */
    private var newsArticleReaderController: NewsArticleReaderController? = null

    /**
     * configureTopBar reads this through titleModeFromNavigationSource, so it must be assigned
     * before any top bar setup, or the read throws UninitializedPropertyAccessException.
     */
    private lateinit var navigationSource: NavigationSource
    private var userProfile: UserProfile? = null

    /**
     * Resolved once when the fragment is constructed. When it is null, the Bookmark item is left
     * out and the saved-articles subscription is skipped.
     */
    internal val savedArticlesService =
        Provider.INSTANCE.savedArticlesService.get()?.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If no profile can be created, this stays null and onViewCreated later fails at
        // checkNotNull.
        userProfile = UserProfile.newInstance(requireContext()) ?: return
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.m_news_article_reader, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing bundle, article or navigation source leaves the inflated layout empty with no
        // controller, but a missing display configuration throws.
        val arguments = arguments ?: return
        val article = arguments.parcelable<NewsArticle>(ARTICLE) ?: return
        val section = arguments.getString(SECTION)
        val topBarConfig = userProfile?.appConfig?.topBarConfig ?: TopBarConfig.defaultConfig
        val articlesDisplayConfiguration = arguments.parcelable<NewsArticlesDisplayConfiguration>(KEY_NEWS_DISPLAY_CONFIGURATION)
            ?: throw IllegalStateException("articlesDisplayConfiguration is null")

        // This must be set before configureBasicTopBar runs below.
        navigationSource = arguments.parcelable<NavigationSource>(NAVIGATION_SOURCE) ?: return

        val activity = requireActivity()
        val paymeterContainer = view.findViewById<ViewGroup>(R.id.m_paymeter_container)
        val overlayContainer = view.findViewById<ViewGroup>(R.id.m_overlay_container)

        // checkNotNull throws IllegalStateException when onCreate could not create a profile. A
        // missing section becomes an empty title.
        val controller = NewsArticleReaderController(
            activity = activity,
            fragmentContainer = view,
            paymeterContainer = paymeterContainer,
            overlayContainer = overlayContainer,
            article = article,
            sectionTitle = section ?: "",
            articlesDisplayConfiguration = articlesDisplayConfiguration,
            navigationSource = navigationSource,
            userProfile = checkNotNull(userProfile),
        )
        // Shared by the top bar's close button and the paywall's close stream. It records the
        // screen change, restores the previous section analytics, reports the close and then pops
        // this fragment. With no paywall, the counters are reported as 0 and paymeterConsumed as
        // false.
        val closeArticleListener: () -> Unit = {
            screenTracker.currentScreenChanged("CloseArticleSwiper")
            controller.previousAnalyticsDataTracker?.userDidNavigateToScreenWithAnalyticsData(
                controller.previousAnalyticsDataTracker.currentSectionFrontAnalyticsData,
            )

            onArticlesViewClosed(
                article = article,
                navigationSource = navigationSource,
                gesture = Gesture.TAP,
                sectionFrontName = section ?: "",
                totalRemainingFreeArticles = controller.paywallController.paywall?.numberOfRemainingFreeArticles ?: 0,
                totalUsedFreeArticles = controller.paywallController.paywall?.numberOfUsedFreeArticles ?: 0,
                totalFreeArticles = controller.paywallController.paywall?.numberOfFreeArticlesForPeriod ?: 0,
                paymeterConsumed = controller.paywallController.paywall?.paymeterConsumedByArticle(article) ?: false,
            )

            Provider.INSTANCE.fragmentPresenter.last { it.popFragment() }
        }

        // A close from the paywall takes the same path as tapping close.
        controller.paywallController.closeListener
            .subscribe { closeArticleListener() }
            .disposeIn(disposeBag)
        // First pass: close button only, with no article-specific menu items.
        configureBasicTopBar(view, topBarConfig, this, closeArticleListener, article, activity)

        // Each emission of the saved list runs configureBasicTopBar again. That resets the bar and
        // fetches the feed article again, so the Bookmark state follows the current saved list.
        savedArticlesService?.articles?.subscribe { configureBasicTopBar(view, topBarConfig, this, closeArticleListener, article, activity) }?.disposeIn(disposeBag)

        val articleContentContainer = view.findViewById<FrameLayout>(R.id.m_article_container)
        // Attaches the controller's web view into the article slot. If the container is not found,
        // nothing is attached.
        articleContentContainer?.addView(controller.webViewWrapper.containerView)

        controller.load()
        newsArticleReaderController = controller
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun onDestroyView() {
        // Uses clear rather than dispose so that a recreated view can add new subscriptions.
        disposeBag.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The controller is destroyed before the bag is disposed. After dispose, RxJava disposes
        // anything added to the bag at once.
        newsArticleReaderController?.onDestroy()
        newsArticleReaderController = null
        disposeBag.dispose()
    }

    override fun onPause() {
        super.onPause()
        newsArticleReaderController?.onPause()
    }

    companion object {
        private const val ARTICLE = "ARTICLE"
        private const val SECTION = "SECTION"
        private const val NAVIGATION_SOURCE = "NAVIGATION_SOURCE"
        private const val KEY_NEWS_DISPLAY_CONFIGURATION = "news_display_configuration"

        /**
         * Returns true only when the fragment was pushed. The network check runs first, so an
         * offline user opening an external-URL article gets the offline toast, and the paywall is
         * never consulted.
         */
        @Suppress("LongParameterList")
        fun pushArticleFragment(
            activity: Activity,
            article: NewsArticle,
            newsArticlesDisplayConfiguration: NewsArticlesDisplayConfiguration,
            section: String,
            navigationSource: NavigationSource,
            paywallContext: PaywallContext?,
        ): Boolean {
            if (!checkNetwork(activity, article)) return false
            // On a paywall refusal, the alert is shown and nothing is pushed.
            if (!checkPaywall(article, paywallContext, section)) {
                showNoAccess(paywallContext, activity)
                return false
            }
            val fragment = createFragment(article, newsArticlesDisplayConfiguration, section, navigationSource)
            Provider.INSTANCE.fragmentPresenter.last { it.pushFragment(fragment, fragment.javaClass.name) }
            return true
        }

        // Shows the top bar without article-specific items until the feed article has been fetched.
        @Suppress("LongParameterList")
        private fun configureBasicTopBar(
            view: View,
            topBarConfig: TopBarConfig,
            fragment: NewsArticleReaderFragment,
            closeCallback: () -> Unit,
            article: NewsArticle,
            activity: FragmentActivity,
        ) {
            // Bookmark is marked false and no callbacks are given until the feed article is known.
            configureTopBar(
                view,
                topBarConfig,
                fragment,
                closeCallback,
                emptyList(),
                mapOf("Bookmark" to false),
                emptyMap(),
            )

            // A fetch error is only logged, and the bar keeps its basic form. The subscription
            // sits in the fragment's bag, so clearing the view drops a pending result.
            Provider.INSTANCE.newsNetworking.last { newsNetworking ->
                newsNetworking.articleFeedArticle(article)
                    .subscribeBy(
                        onError = { error ->
                            Log.w("NewsArticleReader", "Fetching feed article failed for $article", error)
                        },
                        onSuccess = { fetchedArticle ->
                            configureTopBarWithArticle(fetchedArticle, fragment, activity, view, topBarConfig, closeCallback)
                        },
                    )
                    .disposeIn(fragment.disposeBag)
            }
        }

        private fun configureTopBarWithArticle(
            newsArticleFeedArticle: NewsArticleFeedArticle,
            fragment: NewsArticleReaderFragment,
            activity: FragmentActivity,
            view: View,
            topBarConfig: TopBarConfig,
            closeCallback: () -> Unit,
        ) {
            // Callbacks are defined for both keys. moreMenuSpecificItems decides which of those
            // keys are passed on as menu items.
            val moreMenu: Map<String, () -> Unit> = mapOf(
                "Share" to { shareWithArticleFeedArticle(newsArticleFeedArticle, activity) },
                "Bookmark" to { fragment.savedArticlesService?.toggleSaved(newsArticleFeedArticle) },
            )

            val moreMenuSpecificItems = mutableListOf<String>()
            // Share needs both a share link on the article and a share configuration.
            if (newsArticleFeedArticle.shareLinkUrl != null && topBarConfig.shareArticleConfig != null) {
                moreMenuSpecificItems.add("Share")
            }

            // Bookmark needs both the saved-articles service and a bookmark configuration.
            if (fragment.savedArticlesService != null && topBarConfig.bookmarkConfig != null) {
                moreMenuSpecificItems.add("Bookmark")
            }

            // True only when the saved list's current value contains this publisherId. A missing
            // service or an absent value gives false.
            val isBookmarked = fragment.savedArticlesService?.articles?.value?.contains(newsArticleFeedArticle.publisherId) ?: false

            val bookmarkState = mapOf("Bookmark" to isBookmarked)

            configureTopBar(
                view,
                topBarConfig,
                fragment,
                closeCallback,
                moreMenuSpecificItems,
                bookmarkState,
                moreMenu,
            )
        }

        private fun configureTopBar(
            view: View,
            topBarConfig: TopBarConfig,
            fragment: NewsArticleReaderFragment,
            closeCallback: () -> Unit,
            moreMenuItems: List<String>,
            moreMenuAdditionalState: Map<String, Boolean>,
            moreMenuCallbacks: Map<String, () -> Unit>,
        ) {
            // manageMiniplayer's subscription goes into the fragment's bag. Each reconfiguration
            // adds another one, and they all stay until the bag is cleared.
            view.setupTopBarInView(
                topBarConfig = topBarConfig,
                moreMenuItems = moreMenuItems,
                titleMode = fragment.navigationSource.titleModeFromNavigationSource(topBarConfig.titleConfig),
                moreMenuAdditionalState = moreMenuAdditionalState,
                moreMenuCallbacks = moreMenuCallbacks,
                closeCallback = closeCallback,
            ).manageMiniplayer(fragment.userProfile?.appConfig?.miniplayerConfig)
                .disposeIn(fragment.disposeBag)
        }

        private fun showNoAccess(paywallContext: PaywallContext?, activity: Activity) {
            // With no paywall context, no alert is shown, but pushArticleFragment still returns
            // false.
            if (paywallContext == null) return
            // The sign-in prompt is offered only to users who are not authenticated when login is
            // enabled. For example, an authenticated user gives false.
            val isSignInPromptAllowed =
                !paywallContext.userProfile.isAuthenticated && paywallContext.userProfile.isUserLoginEnabled
            val paywallLocalization = paywallContext.localeContext
            val noAccessPaywallDisplayConfig =
                paywallContext.userProfile.appConfig
                    ?.paywallConfiguration
                    ?.paywallDisplayConfiguration
                    ?.noNewsAccessPaywallConfiguration

            showNoNewsAccessPaywallAlert(
                activity,
                paywallLocalization,
                noAccessPaywallDisplayConfig,
                isSignInPromptAllowed,
                paywallContext.signInCallbacks,
            )
        }

        @Suppress("LongParameterList")
        private fun createFragment(
            article: NewsArticle,
            articlesDisplayConfiguration: NewsArticlesDisplayConfiguration,
            sectionTitle: String,
            navigationSource: NavigationSource,
        ): Fragment =
            NewsArticleReaderFragment().apply {
                // These keys match the ones onViewCreated reads back.
                arguments = Bundle().apply {
                    putParcelable(ARTICLE, article)
                    putParcelable(KEY_NEWS_DISPLAY_CONFIGURATION, articlesDisplayConfiguration)
                    putString(SECTION, sectionTitle)
                    putParcelable(NAVIGATION_SOURCE, navigationSource)
                }
            }

        private fun checkNetwork(
            activity: Activity,
            article: NewsArticle,
        ): Boolean {
            val isInternetConnectionAvailable = NetworkStateProvider(activity).isInternetConnectionAvailable

            // Offline blocks only articles that must load from an external URL. Any other article
            // still opens without a connection.
            if (!isInternetConnectionAvailable && article.shouldBeLoadedFromExternalUrl()) {
                Toast.makeText(
                    activity,
                    LocaleContextHolder.localeContext.getString(R.string.ui_article_not_available_in_offline_mode),
                    Toast.LENGTH_LONG,
                ).show()
                return false
            }

            return true
        }

        private fun checkPaywall(
            article: NewsArticle,
            paywallContext: PaywallContext?,
            sectionTitle: String,
        ): Boolean {
            // Only a Version1 access configuration is checked. A null context or any other
            // configuration lets the article open.
            val newsAccessConfig = paywallContext?.newsPaywall?.newsAccessConfig
            if (newsAccessConfig is NewsAccessConfig.Version1) {
                val openAccess =
                    NewsAccessV1ArticleHelpers.INSTANCE.hasV1ArticleOpenAccess(
                        article,
                        paywallContext.newsAccess,
                        paywallContext.newsPaywall,
                        newsAccessConfig,
                        paywallContext.navigationSource,
                        sectionTitle,
                    )

                // Any open-access result other than NoAccess counts as access.
                return openAccess !is V1ArticleOpenAccess.NoAccess
            }

            return true
        }
    }
}

// Reads a parcelable of the given type, or null when it is missing or of another type.
private inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // On API 33 and later, the typed getter returns null when the stored value is not a T.
        getParcelable(key, T::class.java)
    } else {
        // On older APIs, the untyped getter is used, and the safe cast turns a value of the wrong
        // type into null.
        @Suppress("DEPRECATION")
        getParcelable(key) as? T
    }
