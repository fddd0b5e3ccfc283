/*
 * Tests NewsPaywall's metered access against the app config served by AppdataServer. Before each
 * test, the config is fetched and stored in the preferences that Editions reads. configurePaywall
 * then publishes a paywall through Provider. The meter allows 3 free articles per 30-day period
 * and counts each distinct article once. The count is kept in preferences, so a newly configured
 * paywall sees the same state. The second test goes through NewsAccessV1ArticleHelpers, which
 * consumes the meter, logs an event and answers with a V1ArticleOpenAccess value.
 */
package fi.selbenix.maggio.library.paywall

import android.content.Context
import fi.selbenix.appdataserver.AppdataServer
import fi.selbenix.billing.Billing
import fi.selbenix.common.appconfig.AppconfigStore
import fi.selbenix.common.appconfig.EditionsConfig
import fi.selbenix.common.utils.legacyPreferences
import fi.selbenix.maggio.library.MaggioStandaloneApp
import fi.selbenix.maggio.library.Provider
import fi.selbenix.maggio.library.news.NewsAccess
import fi.selbenix.maggio.library.news.NewsAccessConfig
import fi.selbenix.maggio.library.news.NewsArticle
import fi.selbenix.maggio.library.news.NewsArticle.MeteredPaywallAccess
import fi.selbenix.maggio.library.ui.NavigationSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import java.net.URL
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class NewsPaywallTest {
    private val application = RuntimeEnvironment.getApplication()
    private val server = AppdataServer()

    @Before
    fun storeServedAppConfig() {
        server.start(0)
        // Stored where Editions keeps the app config it fetches.
        val json = URL("${server.url}/editions/appconfig/${application.packageName}.json").readText()
        val preferences = application.getSharedPreferences("richie-editions-appconfig", Context.MODE_PRIVATE)
        // true shows the stored JSON was accepted as an app config.
        assertTrue(AppconfigStore(EditionsConfig::class.java, preferences).setAppConfig(json))
    }

    @After
    fun stop() {
        server.stop()
        Billing.isSubscribed = false
    }

    private fun configuredPaywall(): NewsPaywall {
        // Each call builds a new app and paywall; Provider then holds the one just configured.
        MaggioStandaloneApp(application).configurePaywall()
        return checkNotNull(Provider.INSTANCE.paywall.value)
    }

    private fun metered(id: String) = NewsArticle(id, id, null, MeteredPaywallAccess.METERED)

    @Test
    fun meterCountsFreeArticlesInAPeriodAndKeepsThemAcrossRestarts() {
        val paywall = configuredPaywall()
        val config = paywall.newsAccessConfig as NewsAccessConfig.Version1
        assertEquals(NewsAccessConfig.Version1(freeArticlesPerPeriod = 3, meterPeriodDays = 30), config)

        listOf("a", "b", "c").forEach {
            assertEquals(NewsArticleAccessState.CanBeAccessedViaMeteredPaywall, paywall.v1AccessStateForArticle(metered(it), config))
            paywall.requestMeteredAccessToArticle(metered(it))
        }
        // Requesting an article that was already counted uses no more free articles, so the used
        // count stays 3.
        paywall.requestMeteredAccessToArticle(metered("a"))
        assertEquals(listOf(3, 0, 3), listOf(paywall.numberOfUsedFreeArticles, paywall.numberOfRemainingFreeArticles, paywall.numberOfFreeArticlesForPeriod))
        assertEquals(NewsArticleAccessState.NoAccess, paywall.v1AccessStateForArticle(metered("d"), config))
        // An article counted earlier stays readable after the meter is used up.
        assertEquals(NewsArticleAccessState.CanBeAccessedViaMeteredPaywall, paywall.v1AccessStateForArticle(metered("a"), config))

        val restarted = configuredPaywall()
        assertNotSame(paywall, restarted)
        assertEquals(3, restarted.numberOfUsedFreeArticles)
        assertTrue(restarted.paymeterConsumedByArticle(metered("b")))
        assertFalse(restarted.paymeterConsumedByArticle(metered("d")))
        assertEquals(NewsArticleAccessState.NoAccess, restarted.v1AccessStateForArticle(metered("d"), config))

        // The period that began with the first article ends after 30 days.
        legacyPreferences(application).edit().putLong(
            "fi.selbenix.maggio.library.paywall.NewsPaywall.PERIOD_START",
            System.currentTimeMillis() - TimeUnit.DAYS.toMillis(30),
        ).commit()
        assertEquals(listOf(0, 3), listOf(restarted.numberOfUsedFreeArticles, restarted.numberOfRemainingFreeArticles))
        assertFalse(restarted.paymeterConsumedByArticle(metered("a")))
        restarted.requestMeteredAccessToArticle(metered("d"))
        assertEquals(1, restarted.numberOfUsedFreeArticles)
    }

    @Test
    fun v1HelperOpensMeteredFreeAndFullAccessArticlesAndDeniesAnUsedUpMeter() {
        val paywall = configuredPaywall()
        val config = paywall.newsAccessConfig as NewsAccessConfig.Version1
        val free = NewsArticle("free", "Free", null, MeteredPaywallAccess.FREE)
        // Defaults: no subscription access, the configured paywall, an article navigation source
        // and the section "Front".
        fun open(article: NewsArticle, access: NewsAccess = NewsAccess(false), newsPaywall: NewsPaywall? = paywall) =
            NewsAccessV1ArticleHelpers.INSTANCE.hasV1ArticleOpenAccess(
                article, access, newsPaywall, config, NavigationSource.Article("Front"), "Front",
            )
        // Cleared so the single() below finds only the event logged by this test.
        ShadowLog.clear()

        assertEquals(V1ArticleOpenAccess.FullAccess, open(metered("a")))
        assertTrue(paywall.paymeterConsumedByArticle(metered("a")))
        val event = ShadowLog.getLogs().single { it.msg.startsWith("article_paymeter_consumed") }.msg
        assertTrue(event, event.contains("article=a,") && event.contains("section_front=Front,") &&
            event.contains("remaining_free_articles=2, used_free_articles=1, free_articles=3, paymeter_consumed=true"))
        assertEquals(V1ArticleOpenAccess.FullAccess, open(metered("b")))
        assertEquals(V1ArticleOpenAccess.FullAccess, open(metered("c")))
        assertEquals(V1ArticleOpenAccess.NoAccess, open(metered("d")))
        assertEquals(V1ArticleOpenAccess.FullAccess, open(metered("a")))
        assertEquals(V1ArticleOpenAccess.FreeArticle, open(free))
        assertEquals(V1ArticleOpenAccess.FreeArticle, open(free, newsPaywall = null))
        // Without a paywall, a metered article gets no access while a free article still opens.
        assertEquals(V1ArticleOpenAccess.NoAccess, open(metered("d"), newsPaywall = null))

        // Only a test makes the billing stand-in answer paid.
        Billing.isSubscribed = true
        // With subscription access and paid billing, even the fifth article opens. The used count
        // of 3 and article d not being consumed show the meter was not used.
        assertEquals(V1ArticleOpenAccess.FullAccess, open(metered("d"), NewsAccess(true)))
        assertEquals(V1ArticleOpenAccess.FullAccess, open(free, NewsAccess(true)))
        assertEquals(3, paywall.numberOfUsedFreeArticles)
        assertFalse(paywall.paymeterConsumedByArticle(metered("d")))
    }
}
