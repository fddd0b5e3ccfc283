/*
 * Drives Editions end to end against a local AppdataServer. initialize fetches the app config and
 * sets up the ad manager and the reader, updateFeed downloads each organisation's catalog
 * database, and the edition and product providers read from those catalogs. Each test starts a
 * fresh server and points EditionsSettings at it, and since callbacks run on the main looper,
 * await idles it until a result arrives. Some tests stop and restart the server on the same port,
 * or serve a copied data folder, to see how failures and changed catalogs are handled.
 */
package fi.selbenix.editions

import android.os.Looper
import fi.selbenix.appdataserver.AppdataServer
import fi.selbenix.common.StorageOption
import fi.selbenix.common.shared.TokenProvider
import fi.selbenix.editions.internal.ads.AdManagerHolder
import fi.selbenix.editions.internal.util.DataStorage
import fi.selbenix.maggio.reader.Maggio
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.file.Files
import java.nio.file.attribute.BasicFileAttributes
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class EditionsCatalogTest {
    private val application = RuntimeEnvironment.getApplication()
    /**
     * This is a var so tests can replace it with a server on the same port or one serving a copied
     * folder; stopServer stops whichever server is current.
     */
    private var server = start(AppdataServer())

    /**
     * Never holds a token and completes every request at once with null.
     */
    private val tokenProvider = object : TokenProvider {
        override fun token(
            reason: TokenProvider.RequestReason,
            trigger: TokenProvider.TokenRequestTrigger,
            completion: (token: String?) -> Unit
        ) = completion(null)

        override val hasToken = false
    }

    /**
     * Also sets the global config base URL. Port 0 picks a free port, while passing back an old
     * port keeps URLs that are already in use valid.
     */
    private fun start(appdataServer: AppdataServer, port: Int = 0): AppdataServer =
        appdataServer.start(port).also { EditionsSettings.appConfigBaseUrl = it.url }

    @After
    fun stopServer() = server.stop()

    /**
     * Collects every callback result and returns the single one. No result within ten seconds, or
     * more than one result, makes single() throw, so a callback that fires twice fails the test.
     */
    private fun <T> await(start: ((T) -> Unit) -> Unit): T {
        val results = mutableListOf<T>()
        start { results.add(it) }
        val deadline = System.currentTimeMillis() + 10_000
        while (results.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return results.single()
    }

    private fun editions(appId: String = APP_ID) = Editions(appId, tokenProvider, null, application)

    /**
     * Both steps must succeed before the provider tests read any catalog; the first test shows
     * that initialize alone leaves the catalogs empty.
     */
    private fun initialized(): Editions = editions().also {
        assertTrue(await { done -> it.initialize(done) })
        assertTrue(await { done -> it.updateFeed(done) })
    }

    /**
     * Each call asks for the next page, and getOrThrow turns a failed page into a thrown
     * exception.
     */
    private fun Paginator.page(): List<Edition> = await<Result<EditionsPage>> { next(it) }.getOrThrow().editions

    private fun date(text: String): Date =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX", Locale.ROOT).apply { timeZone = TimeZone.getTimeZone("GMT") }.parse(text)!!

    @Test
    fun initializeConfiguresEditionsAndUpdateFeedOpensTheCatalogs() {
        val editions = editions()

        assertTrue(await { editions.initialize(it) })
        // initialize registers this instance's ad manager in the shared holder.
        assertSame(editions.adManager, AdManagerHolder.adManager())
        assertNotNull(Maggio.getInstance())
        // Before updateFeed there is no catalog on disk, so the providers return empty lists
        // instead of failing.
        assertEquals(emptyList<Edition>(), editions.editionProvider.editions(listOf("acme")).page())
        assertEquals(emptyList<EditionsProduct>(), editions.editionProductsProvider.products())

        assertTrue(await { editions.updateFeed(it) })
        val catalogDir = DataStorage.catalogDatabaseDir(application, StorageOption.INTERNAL)
        // There is one database file per organisation, named after that organisation.
        assertTrue(File(catalogDir, "acme.sqlite3").isFile && File(catalogDir, "globex.sqlite3").isFile)
        assertEquals(20, editions.editionProvider.editions(listOf("acme")).page().size)

        // The stored config's ETag gives a 304, and the stored config initializes the next instance.
        assertTrue(await { editions().initialize(it) })
    }

    @Test
    fun initializeFailsWithoutConfigOrgsOrAnAdManager() {
        // Each of these app ids lacks a config, or lacks something in its config that initialize
        // needs, so each call reports false.
        assertFalse(await { editions("no-such-app").initialize(it) })
        assertFalse(await { editions("editions-no-orgs").initialize(it) })
        assertFalse(await { editions("editions-no-richie-app-id").initialize(it) })

        // A failed initialization is tried again by the next call.
        val port = server.url.substringAfterLast(':').toInt()
        server.stop()
        val editions = editions()
        // With the server down, initialize reports false. The same instance then succeeds once a
        // server is back on that port, so the failure is not kept.
        assertFalse(await { editions.initialize(it) })
        server = start(AppdataServer(), port)
        assertTrue(await { editions.initialize(it) })
    }

    @Test
    fun productsOfEveryOrganizationAreListed() {
        val products = initialized().editionProductsProvider.products()

        assertEquals(
            setOf(
                EditionsProduct("acme", "Acme Daily"),
                EditionsProduct("acme/weekend", "Acme Weekend"),
                EditionsProduct("globex/news", "Globex News"),
                EditionsProduct("globex/monthly", "Globex Monthly"),
            ),
            products.toSet()
        )
        // Checking the size as well as the set shows that no product is listed twice.
        assertEquals(4, products.size)
    }

    @Test
    fun editionsArePagedNewestFirstFilteredAndFoundById() {
        val provider = initialized().editionProvider

        val paginator = provider.editions(listOf("acme", "acme/weekend"))
        val pages = listOf(paginator.page(), paginator.page(), paginator.page())
        // A page holds at most 20 editions. The 26 editions fill one full page and one page of 6,
        // and a third call gives an empty page rather than an error.
        assertEquals(listOf(20, 6, 0), pages.map { it.size })
        val all = pages.flatten()
        // The list equals its own descending sort, so the order holds across page boundaries.
        assertEquals(all.sortedByDescending { it.date }, all)
        // A one-part product keeps the organisation name as its tag, while a two-part product
        // keeps only its second part.
        assertEquals(setOf("acme", "weekend"), all.map { it.productTag }.toSet())
        assertEquals(date("2024-02-17T06:00:00Z"), all.first().date)

        // from and until bound the dates, and these three products span both organisations, so
        // results from two catalogs are merged newest first.
        val inRange = provider.editions(
            listOf("acme/weekend", "globex/news", "globex/monthly"),
            from = date("2024-02-03T06:00:00Z"),
            until = date("2024-03-01T08:00:00Z"),
        ).page()
        assertEquals(
            listOf("Acme Weekend 2024-02-17", "Globex News 2024-02-15", "Acme Weekend 2024-02-03"),
            inRange.map { it.title }
        )

        val found = provider.edition(inRange[1].id)
        assertEquals(inRange[1], found)
        // An id that is in no catalog gives null rather than an error.
        assertNull(provider.edition(UUID.randomUUID()))
    }

    @Test
    fun updateFeedReplacesOnlyTheChangedCatalog() {
        // Works on a copy of the stub data, so a catalog can be edited and the server restarted
        // without changing the stubs.
        val dataDir = Files.createTempDirectory("appdata").toFile()
        File("stubs/appdata").copyRecursively(dataDir)
        server.stop()
        server = start(AppdataServer(dataDir))
        val editions = initialized()
        val catalogDir = DataStorage.catalogDatabaseDir(application, StorageOption.INTERNAL)!!
        fun fileKey(org: String) =
            Files.readAttributes(File(catalogDir, "$org.sqlite3").toPath(), BasicFileAttributes::class.java).fileKey()
        val acmeKey = fileKey("acme")
        val globexKey = fileKey("globex")

        val added = UUID.fromString("ed170100-0000-4000-8000-000000000100")
        // Adds one row to the second organisation's catalog source, so that only this catalog
        // changes.
        File(dataDir, "editions/catalog/globex.sqlite3.txt").appendText(
            "$added\tGlobex News 2024-04-15\tnews\tGlobex News\tglobex\t2024-04-15T05:00:00Z\n"
        )
        val port = server.url.substringAfterLast(':').toInt()
        // Restarting on the same port makes the server read the edited data while the client's
        // URLs stay valid.
        val restart = { server.stop(); server = start(AppdataServer(dataDir), port) }
        restart()
        assertTrue(await { editions.updateFeed(it) })

        // The unchanged catalog keeps its file, while the changed one is a new file.
        assertEquals(acmeKey, fileKey("acme"))
        assertFalse(globexKey == fileKey("globex"))
        assertEquals("Globex News 2024-04-15", editions.editionProvider.edition(added)?.title)
        assertEquals(added, editions.editionProvider.editions(listOf("globex/news")).page().first().id)

        // A catalog that fails to download keeps its copy on disk, and the catalog stays open.
        File(dataDir, "editions/catalog/globex.sqlite3.txt").delete()
        restart()
        // With its source deleted, this catalog fails to download and updateFeed reports false,
        // yet the copy downloaded earlier still answers queries.
        assertFalse(await { editions.updateFeed(it) })
        assertEquals(added, editions.editionProvider.editions(listOf("globex/news")).page().first().id)
        // A catalog that is not a database is left out, and the others are still listed.
        File(dataDir, "editions/catalog/globex.sqlite3").writeText("not a database")
        restart()
        // Even with a file that is not a database, updateFeed reports true. That organisation's
        // products drop out, leaving only the other organisation's two.
        assertTrue(await { editions.updateFeed(it) })
        assertEquals(20, editions.editionProvider.editions(listOf("acme")).page().size)
        assertEquals(2, editions.editionProductsProvider.products().size)
    }

    private companion object {
        /**
         * The app id whose full config the stub server serves; other tests pass ids that have a
         * broken config or none.
         */
        const val APP_ID = "fi.selbenix.maggio.library.standalone"
    }
}
