/*
 * Drives the news article reader and the article swiper through the full app, which is started
 * from a local AppdataServer. Links are followed by calling the web tab WebView's client. start
 * inserts "use_single_article_reader": true after the first brace of the served app config, so
 * links open in the reader fragment. Tests started from the plain stub data get the
 * NewsArticleFragment swiper instead. Results are checked through fragment tags, view visibility,
 * started intents, toasts, alert dialogs and analytics lines captured in ShadowLog. tearDown
 * resets the subscription flag and the asset pack holder, which are global state.
 */
package fi.selbenix.maggio.library.news

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import fi.selbenix.appdataserver.AppdataServer
import fi.selbenix.billing.Billing
import fi.selbenix.maggio.library.Provider
import fi.selbenix.maggio.library.StandaloneApplication
import fi.selbenix.maggio.library.assetpacks.AssetPackHolder
import fi.selbenix.maggio.library.paywall.PaywallJavascriptInterface
import fi.selbenix.maggio.library.standalone.R
import fi.selbenix.maggio.library.ui.LibraryActivity
import fi.selbenix.maggio.library.ui.NavigationSource
import fi.selbenix.maggio.library.ui.WebFragment
import fi.selbenix.testing.idle
import fi.selbenix.testing.sampleDataWithAppConfig
import fi.selbenix.testing.startLibrary
import fi.selbenix.testing.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * Articles opened as a person opens them: the app started from LaunchActivity, links followed in
 * the web tab, under the app's own paywall.
 */
@RunWith(RobolectricTestRunner::class)
class NewsArticleReaderTest {
    private val application = RuntimeEnvironment.getApplication()
    private lateinit var server: AppdataServer
    private lateinit var library: LibraryActivity
    /**
     * Getters, because the app and the paywall exist only after start has launched the app.
     */
    private val app get() = (application as StandaloneApplication).app
    private val paywall get() = checkNotNull(Provider.INSTANCE.paywall.value)
    private val source = NavigationSource.UniversalLink

    /** Starts the app on [data], with the web tab shown. */
    private fun start(data: File = sampleDataWithAppConfig { it.replaceFirst("{", """{"use_single_article_reader": true,""") }) {
        server = AppdataServer(data).start()
        library = startLibrary(server)
        // Item id 2 selects the web tab, whose WebFragment follow() relies on.
        library.requireViewById<BottomNavigationView>(R.id.m_bottom_navigation_bar).selectedItemId = 2
        idle()
    }

    @After
    fun tearDown() {
        server.stop()
        Billing.isSubscribed = false
        AssetPackHolder.assetPack = null
    }

    /** Follows the web tab's link to the article [id]. */
    private fun follow(id: String) {
        val web = library.supportFragmentManager.fragments.single { it is WebFragment }.requireView() as WebView
        // True means the app handled the link itself rather than letting the WebView load it.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "${server.url}/news/articles/$id.html"))
    }

    private fun readerFragment() = library.supportFragmentManager.findFragmentByTag(NewsArticleReaderFragment::class.java.name)

    /**
     * The article id from the fragment's "ARTICLE" argument; null if the argument is absent.
     */
    private fun Fragment.articleId() = requireArguments().getParcelable<NewsArticle>("ARTICLE")?.id

    private fun swiper() = library.supportFragmentManager.findFragmentByTag(NewsArticleFragment::class.java.name) as NewsArticleFragment?

    private fun openInReader(id: String): View {
        follow(id)
        // A reader for an earlier article may still be in place, so this waits until the tagged
        // fragment holds this id and has a view.
        waitUntil { readerFragment()?.takeIf { it.articleId() == id }?.view != null }
        return readerFragment()!!.requireView()
    }

    private fun openInSwiper(id: String): NewsArticleFragment {
        follow(id)
        waitUntil { swiper()?.currentArticle()?.id == id }
        return swiper()!!
    }

    private fun <T : View> View.view(id: Int): T = requireViewById(id)

    /**
     * Analytics events are matched by substring in the captured log output.
     */
    private fun logged(text: String) = ShadowLog.getLogs().any { text in it.msg }

    private fun latestAlert(): AlertDialog? = ShadowAlertDialog.getLatestAlertDialog()

    @Test
    fun theAppConfigTurnsOnTheReaderWithItsTopBarThenShareAndBookmarkOnceTheFeedArticleIsFetched() {
        start()
        val reader = openInReader("library-extends-hours")
        val webView = reader.view<FrameLayout>(R.id.m_article_container).getChildAt(0) as WebView
        assertEquals("${server.url}/news/articles/library-extends-hours.html", shadowOf(webView).lastLoadedUrl)
        // Opened from a link: the bar shows the logo, with close.
        assertEquals(View.VISIBLE, reader.view<View>(R.id.m_centered_app_logo).visibility)
        assertEquals(View.VISIBLE, reader.view<View>(R.id.m_appbar_back_button).visibility)
        // No share link: only Bookmark.
        waitUntil { reader.view<View>(R.id.m_appbar_bookmark_button).visibility == View.VISIBLE }
        assertEquals(View.GONE, reader.view<View>(R.id.m_appbar_share_button).visibility)

        val harbour = openInReader("harbour-reopens")
        waitUntil { harbour.view<View>(R.id.m_appbar_share_button).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, harbour.view<View>(R.id.m_appbar_bookmark_button).visibility)
    }

    @Test
    fun shareSendsTheShareLinkToAChooserAndBookmarkTogglesTheSavedArticleAndTheBar() {
        start()
        val reader = openInReader("harbour-reopens")
        val share = reader.view<View>(R.id.m_appbar_share_button)
        val bookmark = reader.view<View>(R.id.m_appbar_bookmark_button)
        waitUntil { share.visibility == View.VISIBLE }

        share.performClick()
        // Share starts a chooser that wraps the send intent. The sent text is the article's share
        // link.
        val chooser = shadowOf(library).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("${server.url}/share/harbour-reopens", sent.getStringExtra(Intent.EXTRA_TEXT))

        val savedArticles = checkNotNull(Provider.INSTANCE.savedArticlesService.get()?.value)
        assertFalse(bookmark.isSelected)
        bookmark.performClick()
        // The article is saved under its publication id at once, while the bar's selected state
        // updates later.
        assertEquals(listOf("pub-harbour-reopens"), savedArticles.articles.value)
        waitUntil { bookmark.visibility == View.VISIBLE && bookmark.isSelected }
        bookmark.performClick()
        assertEquals(emptyList<String>(), savedArticles.articles.value)
        waitUntil { bookmark.visibility == View.VISIBLE && !bookmark.isSelected }
    }

    @Test
    fun closeSendsTheClosedEventWithThePaywallCountsAndPopsTheReader() {
        start()
        openInReader("harbour-reopens").view<View>(R.id.m_appbar_back_button).performClick()
        idle()

        assertTrue(logged("screen_view: screen=CloseArticleSwiper"))
        // Opening used one of the meter's three free articles.
        assertTrue(logged("articles_view_closed: article=harbour-reopens, navigation_source=$source, gesture=TAP, section_front=Front page, remaining_free_articles=2, used_free_articles=1, free_articles=3, paymeter_consumed=true"))
        assertNull(readerFragment())
    }

    @Test
    fun offlineAnExternalArticleIsNotPushedAndTheToastSaysSo() {
        start()
        val connectivity = library.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network makes the app treat itself as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null)

        follow("ferry-timetable")
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(library.getString(R.string.ui_article_not_available_in_offline_mode), ShadowToast.getTextOfLatestToast())
        assertNull(readerFragment())
        // Articles of the feed itself still open.
        openInReader("harbour-reopens")
    }

    @Test
    fun pastTheFreeArticlesTheReaderRefusesWithTheAlertThatOffersSignInOnlyToASignedOutUser() {
        start()
        listOf("harbour-reopens", "ferry-timetable", "market-hall-opens").forEach { openInReader(it) }
        // Three metered articles use up the meter of 3: 3 used, 0 remaining.
        assertEquals(listOf(3, 0), listOf(paywall.numberOfUsedFreeArticles, paywall.numberOfRemainingFreeArticles))

        follow("bridge-closes")
        waitUntil { latestAlert()?.isShowing == true }
        val alert = latestAlert()!!
        assertEquals("Subscribers only", shadowOf(alert).title)
        assertEquals("You have read your free articles for this month. Subscribe to read on.", shadowOf(alert).message)
        assertEquals("Sign in", alert.getButton(AlertDialog.BUTTON_POSITIVE).text)
        // The Sign in button dismisses the alert.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(alert.isShowing)

        // Once signed in, the alert appears again but without the Sign in button. The reader stays
        // on the last allowed article, and the used count stays at 3.
        app.signIn.signIn("reader@example.org", "u1", "token-1")
        follow("bridge-closes")
        // !== alert makes sure this is a new dialog, not the dismissed one.
        waitUntil { latestAlert() !== alert && latestAlert()?.isShowing == true }
        assertEquals(View.GONE, latestAlert()!!.getButton(AlertDialog.BUTTON_POSITIVE).visibility)
        assertEquals("market-hall-opens", readerFragment()?.articleId())
        assertEquals(3, paywall.numberOfUsedFreeArticles)
    }

    @Test
    fun anotherAccessConfigOpensEveryArticleWithoutTheMeter() {
        start(sampleDataWithAppConfig {
            it.replaceFirst("{", """{"use_single_article_reader": true,""")
                .replace("\"version\": 1, \"free_articles_per_period\": 3", "\"version\": 2, \"free_articles_per_period\": 0")
        })
        assertEquals(NewsAccessConfig.Other, paywall.newsAccessConfig)

        openInReader("bridge-closes")
        assertEquals(0, paywall.numberOfUsedFreeArticles)
    }

    @Test
    fun theSwiperUsesTheMeterThenShowsThePaywallPageWhichPassesSignInAndPurchasesOnAndBackClosesIt() {
        // The plain stub config lacks the single reader flag, so links open in the swiper.
        start(File("stubs/appdata"))
        listOf("harbour-reopens", "ferry-timetable", "market-hall-opens").forEachIndexed { used, id ->
            assertEquals(0, openInSwiper(id).requireView().view<ViewGroup>(R.id.m_overlay_container).childCount)
            assertEquals(used + 1, paywall.numberOfUsedFreeArticles)
            assertTrue(paywall.paymeterConsumedByArticle(swiper()!!.currentArticle()!!))
        }
        assertTrue(logged("article_paymeter_consumed: article=market-hall-opens"))

        val bridge = openInSwiper("bridge-closes")
        assertTrue(logged("article_viewed_with_overlay: article=bridge-closes"))
        val overlay = bridge.requireView().view<ViewGroup>(R.id.m_overlay_container)
        // The fourth article gets a paywall WebView as the overlay's only child. The page talks to
        // the app through a JavaScript interface named "paywall".
        val paywallView = overlay.getChildAt(0) as WebView
        assertTrue(shadowOf(paywallView).lastLoadedUrl.endsWith("/paywall.html"))
        val page = shadowOf(paywallView).getJavascriptInterface("paywall") as PaywallJavascriptInterface

        // A did_sign_in message signs the app in with the token from its payload.
        page.postMessage("""{"name": "did_sign_in", "payload": {"email": "reader@example.org", "userID": "u1", "userToken": "token-1"}}""")
        idle()
        assertEquals("token-1", app.signIn.getCurrentToken())
        // Billing answers unpaid: the paywall stays.
        page.postMessage("""{"name": "purchase_iap", "payload": "premium"}""")
        page.postMessage("""{"name": "restore_purchases"}""")
        page.postMessage("""{"name": "share"}""")
        idle()
        assertEquals(1, overlay.childCount)
        // Message names the interface does not know are logged and otherwise ignored.
        assertTrue(logged("Cannot handle JSON: {\"name\": \"share\"}"))

        // Back closes the paywalled article and returns the swiper to the previous one.
        library.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals("market-hall-opens", swiper()?.currentArticle()?.id)

        val again = openInSwiper("bridge-closes").requireView().view<ViewGroup>(R.id.m_overlay_container)
        // With billing answering paid, a purchase message removes the paywall overlay.
        Billing.isSubscribed = true
        (shadowOf(again.getChildAt(0) as WebView).getJavascriptInterface("paywall") as PaywallJavascriptInterface)
            .postMessage("""{"name": "purchase_iap", "payload": "premium"}""")
        idle()
        assertEquals(0, again.childCount)
    }

    @Test
    fun theSwiperPagesThroughTheFeedAndSendsLinksToTheAppsOpenerOrAnIntent() {
        start(File("stubs/appdata"))
        val swiper = openInSwiper("harbour-reopens")
        assertTrue(logged("article_viewed: article=harbour-reopens, page=0, navigation_source=$source"))
        val pager = swiper.requireView().view<FrameLayout>(R.id.m_articles_swiperview_container).getChildAt(0) as ViewPager
        pager.setCurrentItem(1, false)
        idle()
        // Navigation from the first page counts as coming from its article.
        assertTrue(logged("article_viewed: article=library-extends-hours, page=1, navigation_source=${NavigationSource.Article("Harbour reopens after repairs")}"))
        // The pager keeps several page WebViews alive, so this picks the one that loaded the
        // second article.
        val page = (0 until pager.childCount).map { pager.getChildAt(it) as WebView }
            .single { shadowOf(it).lastLoadedUrl == "${server.url}/news/articles/library-extends-hours.html" }
        val client = shadowOf(page).webViewClient

        // A link that is not the app's goes to an intent.
        assertTrue(client.shouldOverrideUrlLoading(page, "https://example.org/elsewhere"))
        // The outside link is handed to an activity whose data is that URL.
        waitUntil { shadowOf(library).nextStartedActivity?.dataString == "https://example.org/elsewhere" }

        // An app link inside an article shows the loading indicator, fetches the article, then
        // replaces the swiper with a new instance.
        client.shouldOverrideUrlLoading(page, "${server.url}/news/articles/harbour-reopens.html")
        val indicator = swiper.requireView().view<View>(R.id.loadContentFromLinkIndicator)
        assertEquals(View.VISIBLE, indicator.visibility)
        waitUntil { indicator.visibility == View.GONE }
        waitUntil { swiper() !== swiper }
        assertTrue(logged("article_viewed: article=harbour-reopens, page=0, navigation_source=${NavigationSource.Article("Library extends its opening hours")}"))
        // No activity was started for the app's own link.
        assertNull(shadowOf(library).nextStartedActivity)
    }
}
