package fi.selbenix.maggio.library.news

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import fi.selbenix.appdataserver.AppdataServer
import fi.selbenix.billing.Billing
import fi.selbenix.common.ExecutorPool
import fi.selbenix.common.Optional
import fi.selbenix.common.appconfig.AppconfigStore
import fi.selbenix.common.appconfig.EditionsConfig
import fi.selbenix.editions.EditionsSettings
import fi.selbenix.editions.internal.util.LocaleContext
import fi.selbenix.editions.internal.util.LocaleContextHolder
import fi.selbenix.maggio.library.MaggioStandaloneApp
import fi.selbenix.maggio.library.Provider
import fi.selbenix.maggio.library.UserProfile
import fi.selbenix.maggio.library.assetpacks.AssetPack
import fi.selbenix.maggio.library.assetpacks.AssetPackHolder
import fi.selbenix.maggio.library.news.savedarticles.SavedArticlesService
import fi.selbenix.maggio.library.paywall.PaywallJavascriptInterface
import fi.selbenix.maggio.library.standalone.R
import fi.selbenix.maggio.library.ui.FragmentPresenter
import fi.selbenix.maggio.library.ui.NavigationSource
import fi.selbenix.maggio.library.util.IUniversalLinkOpener
import fi.selbenix.signin.SignIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL
import java.util.Locale
import fi.selbenix.testing.idle
import fi.selbenix.testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class NewsArticleReaderTest {
    private val server = AppdataServer().start()
    private val activityController = Robolectric.buildActivity(FragmentActivity::class.java).setup()
    private val activity = activityController.get()
    private val feed = checkNotNull(NewsFeedParser.parseNewsFeed(URL("${server.url}/news/feed.json").readText()))
    private val savedArticles = SavedArticlesService()
    private val signIn = SignIn()
    private val source = NavigationSource.Article("Front page")

    private val appConfig = URL("${server.url}/editions/appconfig/${activity.packageName}.json").readText()

    private fun storeAppConfig(json: String) = assertTrue(
        AppconfigStore(EditionsConfig::class.java, activity.getSharedPreferences("richie-editions-appconfig", Context.MODE_PRIVATE)).setAppConfig(json),
    )

    @Before
    fun setUp() {
        EditionsSettings.newsBaseUrl = server.url
        storeAppConfig(appConfig)
        MaggioStandaloneApp(activity.application).configurePaywall()
        Provider.INSTANCE.newsNetworking.update(NewsNetworking())
        Provider.INSTANCE.savedArticlesService.set(Optional(savedArticles))
        Provider.INSTANCE.loginStateProvider.set(signIn)
        LocaleContextHolder.localeContext = LocaleContext(activity, Locale.ENGLISH)
        val container = FrameLayout(activity).apply { id = CONTAINER_ID }
        activity.setContentView(container)
        Provider.INSTANCE.fragmentPresenter.update(activity, FragmentPresenter(CONTAINER_ID, container, activity.supportFragmentManager))
        Provider.INSTANCE.newsArticleOpenerFactory.update(activity, NewsArticleOpenerFactory(activity))
    }

    @After
    fun tearDown() {
        activityController.destroy()
        server.stop()
        Billing.isSubscribed = false
        AssetPackHolder.assetPack = null
        Provider.INSTANCE.useSingleArticleReader.update(false)
    }

    private fun article(id: String) = feed.sections.flatMap { it.articles }.single { it.id == id }



    private fun paywallContext() = PaywallContext(
        checkNotNull(UserProfile.newInstance(activity)), LocaleContextHolder.localeContext,
        object : SignInCallbacks {
            override fun onSignIn() {}
        },
        Provider.INSTANCE.paywall.value, NewsAccess(false), source,
    )

    private fun open(id: String, singleArticleReader: Boolean = true, paywallContext: PaywallContext? = paywallContext()): Boolean {
        Provider.INSTANCE.useSingleArticleReader.update(singleArticleReader)
        val opened = checkNotNull(Provider.INSTANCE.newsArticleOpenerFactory.value).openArticle(feed, article(id), source, paywallContext)
        idle()
        return opened
    }

    private fun <T : View> view(id: Int): T = checkNotNull(activity.findViewById<T>(id))

    private fun useUpTheMeter() {
        AssetPackHolder.assetPack = AssetPack(File("stubs/appdata/assets").absolutePath, DisplayMetrics(), 1f, ExecutorPool.uiExecutor, ExecutorPool.cpuExecutor)
        val paywall = checkNotNull(Provider.INSTANCE.paywall.value)
        listOf("a", "b", "c").forEach { paywall.requestMeteredAccessToArticle(NewsArticle(it, it, null, NewsArticle.MeteredPaywallAccess.METERED)) }
    }

    private fun logged(text: String) = ShadowLog.getLogs().any { text in it.msg }

    private fun readerFragment() = activity.supportFragmentManager.findFragmentByTag(NewsArticleReaderFragment::class.java.name)

    @Test
    fun theOpenerPushesTheReaderOrTheSwiperAsProviderSays() {
        assertTrue(open("harbour-reopens"))
        assertEquals(article("harbour-reopens"), readerFragment()?.requireArguments()?.getParcelable<NewsArticle>("ARTICLE"))

        activity.supportFragmentManager.popBackStackImmediate()
        assertTrue(open("library-extends-hours", singleArticleReader = false))
        val swiper = activity.supportFragmentManager.findFragmentByTag(NewsArticleFragment::class.java.name) as NewsArticleFragment
        assertEquals(article("library-extends-hours"), swiper.currentArticle())
    }

    @Test
    fun theReaderShowsTheArticleWithTitleAndCloseThenShareAndBookmarkOnceTheFeedArticleIsFetched() {
        open("library-extends-hours")
        val webView = view<FrameLayout>(R.id.m_article_container).getChildAt(0) as WebView
        assertEquals("${server.url}/news/articles/library-extends-hours.html", shadowOf(webView).lastLoadedUrl)
        assertEquals("Front page", view<TextView>(R.id.m_appbar_title).text)
        assertEquals(View.VISIBLE, view<View>(R.id.m_appbar_back_button).visibility)
        // No share link: only Bookmark.
        waitUntil { view<View>(R.id.m_appbar_bookmark_button).visibility == View.VISIBLE }
        assertEquals(View.GONE, view<View>(R.id.m_appbar_share_button).visibility)

        activity.supportFragmentManager.popBackStackImmediate()
        open("harbour-reopens")
        waitUntil { view<View>(R.id.m_appbar_share_button).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, view<View>(R.id.m_appbar_bookmark_button).visibility)

        // An app config whose top bar leaves sharing out: only Bookmark.
        activity.supportFragmentManager.popBackStackImmediate()
        storeAppConfig(appConfig.replaceFirst("{", """{"topBarConfig": {"titleConfig": {}, "bookmarkConfig": {}},"""))
        open("harbour-reopens")
        waitUntil { view<View>(R.id.m_appbar_bookmark_button).visibility == View.VISIBLE }
        assertEquals(View.GONE, view<View>(R.id.m_appbar_share_button).visibility)
    }

    @Test
    fun shareSendsTheShareLinkToAChooserAndBookmarkTogglesTheSavedArticleAndTheBar() {
        open("harbour-reopens")
        val share = view<View>(R.id.m_appbar_share_button)
        val bookmark = view<View>(R.id.m_appbar_bookmark_button)
        waitUntil { share.visibility == View.VISIBLE }

        share.performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("${server.url}/share/harbour-reopens", sent.getStringExtra(Intent.EXTRA_TEXT))

        assertFalse(bookmark.isSelected)
        bookmark.performClick()
        assertEquals(listOf("pub-harbour-reopens"), savedArticles.articles.value)
        waitUntil { bookmark.visibility == View.VISIBLE && bookmark.isSelected }
        bookmark.performClick()
        assertEquals(emptyList<String>(), savedArticles.articles.value)
        waitUntil { bookmark.visibility == View.VISIBLE && !bookmark.isSelected }
    }

    @Test
    fun closeSendsTheClosedEventWithThePaywallCountsAndPopsTheReader() {
        open("harbour-reopens")
        view<View>(R.id.m_appbar_back_button).performClick()
        idle()

        assertTrue(logged("screen_view: screen=CloseArticleSwiper"))
        // Opening used one of the meter's three free articles.
        assertTrue(logged("articles_view_closed: article=harbour-reopens, navigation_source=$source, gesture=TAP, section_front=Front page, remaining_free_articles=2, used_free_articles=1, free_articles=3, paymeter_consumed=true"))
        assertNull(readerFragment())
    }

    @Test
    fun offlineAnExternalArticleIsNotPushedAndTheToastSaysSo() {
        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)

        assertFalse(open("ferry-timetable"))
        assertEquals(activity.getString(R.string.ui_article_not_available_in_offline_mode), ShadowToast.getTextOfLatestToast())
        assertNull(readerFragment())
        // Articles of the feed itself still open.
        assertTrue(open("harbour-reopens"))
    }

    @Test
    fun thePaywallOverlayPassesSignInAndPurchasesOnAndBackClosesTheArticle() {
        useUpTheMeter()
        // Without a paywall context the opener does not check the paywall: the reader shows it.
        open("harbour-reopens", paywallContext = null)
        val overlay = view<ViewGroup>(R.id.m_overlay_container)
        val paywallView = overlay.getChildAt(0) as WebView
        assertEquals("file://" + File("stubs/appdata/assets/paywall.html").absolutePath, shadowOf(paywallView).lastLoadedUrl)
        val page = shadowOf(paywallView).getJavascriptInterface("paywall") as PaywallJavascriptInterface

        page.postMessage("""{"name": "did_sign_in", "payload": {"email": "reader@example.org", "userID": "u1", "userToken": "token-1"}}""")
        idle()
        assertEquals("token-1", signIn.getCurrentToken())
        // Billing answers unpaid: the paywall stays.
        page.postMessage("""{"name": "purchase_iap", "payload": "premium"}""")
        page.postMessage("""{"name": "restore_purchases"}""")
        page.postMessage("""{"name": "share"}""")
        idle()
        assertEquals(1, overlay.childCount)
        assertTrue(logged("Cannot handle JSON: {\"name\": \"share\"}"))

        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(logged("articles_view_closed: article=harbour-reopens, navigation_source=$source, gesture=TAP, section_front=Front page, remaining_free_articles=0, used_free_articles=3, free_articles=3, paymeter_consumed=false"))
        assertNull(readerFragment())

        open("harbour-reopens", paywallContext = null)
        Billing.isSubscribed = true
        (shadowOf(view<ViewGroup>(R.id.m_overlay_container).getChildAt(0) as WebView).getJavascriptInterface("paywall") as PaywallJavascriptInterface)
            .postMessage("""{"name": "purchase_iap", "payload": "premium"}""")
        idle()
        assertEquals(0, view<ViewGroup>(R.id.m_overlay_container).childCount)
    }

    @Test
    fun theSwiperPagesThroughTheFeedWithPaywallEventsAndSendsLinksToTheOpenerOrAnIntent() {
        useUpTheMeter()
        open("harbour-reopens", singleArticleReader = false)
        val pager = view<FrameLayout>(R.id.m_articles_swiperview_container).getChildAt(0) as ViewPager
        waitUntil { pager.childCount > 0 }
        // The meter is used up: the first page has the paywall and sends the overlay event.
        assertTrue(logged("article_viewed_with_overlay: article=harbour-reopens"))
        assertEquals(1, view<ViewGroup>(R.id.m_overlay_container).childCount)

        pager.setCurrentItem(1, false)
        idle()
        // Navigation from the first page counts as coming from its article.
        assertTrue(logged("article_viewed: article=library-extends-hours, page=1, navigation_source=${NavigationSource.Article("Harbour reopens after repairs")}"))
        assertEquals(0, view<ViewGroup>(R.id.m_overlay_container).childCount)
        val page = (0 until pager.childCount).map { pager.getChildAt(it) as WebView }
            .single { shadowOf(it).lastLoadedUrl == "${server.url}/news/articles/library-extends-hours.html" }
        val client = shadowOf(page).webViewClient

        // Without a universal link opener the link goes to an intent.
        assertTrue(client.shouldOverrideUrlLoading(page, "https://example.org/elsewhere"))
        assertEquals("https://example.org/elsewhere", shadowOf(activity).nextStartedActivity.dataString)

        val asked = mutableListOf<Pair<String, NavigationSource>>()
        var answer: ((Boolean) -> Unit)? = null
        Provider.INSTANCE.universalLinkOpener.update(activity, object : IUniversalLinkOpener {
            override fun tryToOpenUniversalLink(url: String, source: NavigationSource, callback: (handled: Boolean) -> Unit): SelectionItemAction {
                asked.add(url to source)
                answer = callback
                return SelectionItemAction.HANDLED
            }
        })
        client.shouldOverrideUrlLoading(page, "${server.url}/news/articles/harbour-reopens.html")
        val indicator = view<View>(R.id.loadContentFromLinkIndicator)
        assertEquals(View.VISIBLE, indicator.visibility)
        assertEquals(listOf("${server.url}/news/articles/harbour-reopens.html" to NavigationSource.Article("Library extends its opening hours")), asked)
        answer!!(true)
        assertEquals(View.GONE, indicator.visibility)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    private companion object {
        const val CONTAINER_ID = 0x7f0a0001
    }
}
