package fi.selbenix.maggio.library.news

import android.app.AlertDialog
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import fi.selbenix.appdataserver.AppdataServer
import fi.selbenix.common.appconfig.AppconfigStore
import fi.selbenix.common.appconfig.EditionsConfig
import fi.selbenix.editions.internal.util.LocaleContext
import fi.selbenix.maggio.library.MaggioStandaloneApp
import fi.selbenix.maggio.library.Provider
import fi.selbenix.maggio.library.UserProfile
import fi.selbenix.maggio.library.login.LoginStateProvider
import fi.selbenix.maggio.library.news.NewsArticle.MeteredPaywallAccess
import fi.selbenix.maggio.library.news.configuration.NewsArticlesDisplayConfiguration
import fi.selbenix.maggio.library.paywall.NewsPaywall
import fi.selbenix.maggio.library.ui.FragmentPresenter
import fi.selbenix.maggio.library.ui.NavigationSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.net.URL
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class NewsArticleReaderFragmentPaywallTest {
    private val server = AppdataServer()
    // Created only, so a pushed fragment is added without its view being made.
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).create().get()
    private val signIn = object : LoginStateProvider {
        var token: String? = null
        override fun getCurrentToken(): String? = token
        override fun addLoginStateListener(listener: LoginStateProvider.Listener) {}
        override fun removeLoginStateListener(listener: LoginStateProvider.Listener) {}
        override fun signIn(email: String, userId: String, userToken: String) {}
    }
    private var signInRequests = 0

    private lateinit var servedAppConfig: String

    /**
     * Builds the paywall as the app does, from [appConfig] stored where Editions keeps it.
     */
    private fun configurePaywall(appConfig: String): NewsPaywall {
        val preferences = activity.getSharedPreferences("richie-editions-appconfig", Context.MODE_PRIVATE)
        assertTrue(AppconfigStore(EditionsConfig::class.java, preferences).setAppConfig(appConfig))
        MaggioStandaloneApp(activity.application).configurePaywall()
        return checkNotNull(Provider.INSTANCE.paywall.value)
    }

    @Before
    fun setUp() {
        server.start(0)
        servedAppConfig = URL("${server.url}/editions/appconfig/${activity.packageName}.json").readText()
        Provider.INSTANCE.loginStateProvider.set(signIn)

        val container = FrameLayout(activity).apply { id = CONTAINER_ID }
        activity.setContentView(container)
        Provider.INSTANCE.fragmentPresenter.update(
            activity, FragmentPresenter(CONTAINER_ID, container, activity.supportFragmentManager),
        )
    }

    @After
    fun stop() {
        server.stop()
        signIn.token = null
    }

    private fun push(article: NewsArticle, paywall: NewsPaywall?): Boolean {
        val context = PaywallContext(
            userProfile = checkNotNull(UserProfile.newInstance(activity)),
            localeContext = LocaleContext(activity, Locale.ENGLISH),
            signInCallbacks = object : SignInCallbacks {
                override fun onSignIn() {
                    signInRequests++
                }
            },
            newsPaywall = paywall,
            newsAccess = NewsAccess(false),
            navigationSource = NavigationSource.Article("Front"),
        )
        return NewsArticleReaderFragment.pushArticleFragment(
            activity, article, NewsArticlesDisplayConfiguration(), "Front", NavigationSource.Article("Front"), context,
        )
    }

    @Test
    fun articleWithNoAccessIsNotPushedAndTheAlertOffersSignInOnlyToASignedOutUser() {
        val paywall = configurePaywall(servedAppConfig)
        listOf("a", "b", "c").forEach {
            paywall.requestMeteredAccessToArticle(NewsArticle(it, it, null, MeteredPaywallAccess.METERED))
        }
        val article = NewsArticle("d", "D", null, MeteredPaywallAccess.METERED)

        assertFalse(push(article, paywall))
        val alert = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(alert.isShowing)
        assertEquals("Subscribers only", shadowOf(alert).title)
        assertEquals("You have read your free articles for this month. Subscribe to read on.", shadowOf(alert).message)
        assertEquals("Sign in", alert.getButton(AlertDialog.BUTTON_POSITIVE).text)
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, signInRequests)

        signIn.token = "token"
        assertFalse(push(article, paywall))
        val signedInAlert = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(signedInAlert !== alert && signedInAlert.isShowing)
        assertEquals(View.GONE, signedInAlert.getButton(AlertDialog.BUTTON_POSITIVE).visibility)

        activity.supportFragmentManager.executePendingTransactions()
        assertTrue(activity.supportFragmentManager.fragments.isEmpty())
    }

    @Test
    fun anotherAccessConfigLetsFragmentPresenterPushTheArticle() {
        // Under version 1 rules no free article would be left for it.
        val other = configurePaywall(
            servedAppConfig.replace("\"version\": 1, \"free_articles_per_period\": 3", "\"version\": 2, \"free_articles_per_period\": 0"),
        )
        assertEquals(NewsAccessConfig.Other, other.newsAccessConfig)
        val article = NewsArticle("d", "D", null, MeteredPaywallAccess.METERED)

        assertTrue(push(article, other))
        activity.supportFragmentManager.executePendingTransactions()
        val pushed = activity.supportFragmentManager.findFragmentByTag(NewsArticleReaderFragment::class.java.name)
        assertEquals(article, pushed?.requireArguments()?.getParcelable<NewsArticle>("ARTICLE"))
    }

    private companion object {
        const val CONTAINER_ID = 0x7f0a0001
    }
}
