/*
 * Tests LibrarySync's issue-list sync end to end under Robolectric, against a local AppdataServer
 * whose URL becomes the distribution base URL when each test instance is built. Each test builds a
 * LibrarySync wired to the real etag store, catalog and preferences, then starts a sync through
 * syncAndWait. syncAndWait waits until the receiver registered in init records an end broadcast,
 * then drains the single background executor given to LibrarySync. Results are read back from the
 * issues file, the catalog, the etag store and the stored last sync timestamp, and reported error
 * messages collect in errors.
 */
package fi.selbenix.maggio.library.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import fi.selbenix.appdataserver.AppdataServer
import fi.selbenix.common.StorageOption
import fi.selbenix.common.urldownload.URLDownloadQueue
import fi.selbenix.common.utils.legacyPreferences
import fi.selbenix.editions.EditionsSettings
import fi.selbenix.editions.internal.catalog.IssueCatalog
import fi.selbenix.editions.internal.model.IssuesEtagStore
import fi.selbenix.editions.internal.provider.EditionsListProvider
import fi.selbenix.editions.internal.service.SyncBroadcaster
import fi.selbenix.editions.internal.util.DataStorage
import io.reactivex.Single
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
import java.io.File
import java.nio.file.Files
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class LibrarySyncTest {
    private val application = RuntimeEnvironment.getApplication()
    /**
     * Started as the field is built, and its URL is set as the distribution base URL so every
     * LibrarySync made later in the test downloads from it; stopServer stops it after each test.
     */
    private val server = AppdataServer().start().also { EditionsSettings.distributionBaseUrl = it.url }
    private val preferences = legacyPreferences(application)
    private val etagStore = IssuesEtagStore(preferences)
    private val catalog = IssueCatalog(application) { StorageOption.INTERNAL }
    /**
     * Has one thread, so an empty task submitted after a sync runs only once all work queued
     * before it is done; syncAndWait relies on this.
     */
    private val backgroundExecutor = Executors.newSingleThreadExecutor()
    private val errors = mutableListOf<String>()
    private val broadcasts = mutableListOf<String>()
    private val issuesFile = DataStorage.issuesJsonFile(application, StorageOption.INTERNAL)!!
    /**
     * Read relative to the working directory; a successful sync must leave exactly this text in
     * issuesFile.
     */
    private val servedIssues = File("stubs/appdata/dist/v4/issues").readText()

    init {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val success = intent.getBooleanExtra(SyncBroadcaster.EXTRA_SUCCESS, false)
                // Records "start" for the started action and "end true" or "end false" for any
                // other action, with the flag defaulting to false when the extra is missing.
                broadcasts.add(if (intent.action == SyncBroadcaster.ACTION_SYNC_STARTED) "start" else "end $success")
            }
        }
        val filter = IntentFilter(SyncBroadcaster.ACTION_SYNC_STARTED).apply { addAction(SyncBroadcaster.ACTION_SYNC_ENDED) }
        // Delivery goes through the main looper, which syncAndWait idles while it polls.
        application.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
    }

    @After
    fun stopServer() = server.stop()

    /**
     * The provider factory returns null unless a test passes a provider; the last test shows that
     * with one given, the etag and the sync timestamp stay unset.
     */
    private fun librarySync(editionsListProvider: EditionsListProvider? = null) = LibrarySync(
        application,
        DistributionServiceProvider(application, URLDownloadQueue(2), etagStore) { StorageOption.INTERNAL },
        backgroundExecutor,
        catalog,
        SyncBroadcaster(application),
        { true },
        { true },
        etagStore,
        { StorageOption.INTERNAL },
        { message, _ -> errors.add(message) },
        { editionsListProvider },
    )

    /**
     * Runs [start] and waits for the sync's end broadcast and for the background work after it.
     */
    private fun syncAndWait(start: () -> Unit): List<String> {
        // Cleared first so an end broadcast from an earlier sync in the same test cannot end the
        // wait.
        broadcasts.clear()
        start()
        val deadline = System.currentTimeMillis() + 10_000
        // Polls for up to 10 seconds, idling the main looper so queued broadcasts reach the
        // receiver; on timeout it returns what it has, and the caller's assertion fails.
        while (broadcasts.none { it.startsWith("end") } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Blocks until every task queued so far on the single background thread has run.
        backgroundExecutor.submit {}.get()
        return broadcasts.toList()
    }

    /**
     * 0 means the timestamp was never stored.
     */
    private fun lastSyncTimestamp() = preferences.getLong("LibrarySync.lastSyncTimestamp", 0)

    @Test
    fun syncSavesAndLoadsTheIssueList() {
        assertEquals(listOf("start", "end true"), syncAndWait { librarySync().syncIssues() })

        assertEquals(servedIssues, issuesFile.readText())
        assertEquals(listOf("Daily 2 May 2024", "Weekend 27 April 2024"), catalog.allIssues().map { it.title })
        // The stored etag keeps the quotes of its HTTP form.
        assertTrue(etagStore.etag!!.startsWith("\""))
        assertTrue(lastSyncTimestamp() > 0)
    }

    @Test
    fun notModifiedSucceedsAndAnEmptyBodyClearsTheEtag() {
        val sync = librarySync()
        syncAndWait { sync.syncIssues() }
        val etag = etagStore.etag
        // Removing the timestamp lets the next assertions show that a 304 answer stores a new one.
        preferences.edit().remove("LibrarySync.lastSyncTimestamp").commit()

        // The server answers 304 to the stored etag.
        assertEquals(listOf("start", "end true"), syncAndWait { sync.syncIssues() })
        assertEquals(etag, etagStore.etag)
        assertTrue(lastSyncTimestamp() > 0)
        // The 304 leaves the two issues from the first sync in the catalog.
        assertEquals(2, catalog.allIssues().size)

        // A 200 with an empty body.
        val emptyData = Files.createTempDirectory("appdata").toFile()
        File(emptyData, "dist/v4").mkdirs()
        File(emptyData, "dist/v4/issues").writeText("")
        val emptyServer = AppdataServer(emptyData).start()
        EditionsSettings.distributionBaseUrl = emptyServer.url
        try {
            // The same sync object now reaches emptyServer, and the empty body ends the sync with
            // false.
            assertEquals(listOf("start", "end false"), syncAndWait { sync.syncIssues() })
        } finally {
            emptyServer.stop()
        }
        // The etag is dropped and exactly one error is reported, while the issues file from the
        // first sync stays as it was.
        assertNull(etagStore.etag)
        assertTrue(errors.single().contains("status was not 304"))
        assertEquals(servedIssues, issuesFile.readText())
    }

    @Test
    fun cancelUpdatesEndsTheSyncWithFalse() {
        val sync = librarySync()

        // Cancelling straight after starting still gives a start and an end broadcast, with false,
        // and nothing is saved.
        assertEquals(listOf("start", "end false"), syncAndWait {
            sync.syncIssues()
            sync.cancelUpdates()
        })
        assertNull(etagStore.etag)
        assertFalse(issuesFile.exists())
        assertTrue(catalog.allIssues().isEmpty())
    }

    @Test
    fun aProviderFromTheFactorySyncsThroughTheCatalog() {
        // Written in advance because the fake provider only reports success and fetches nothing;
        // the catalog then loads this file.
        issuesFile.writeText(servedIssues)
        val provider = object : EditionsListProvider {
            override fun update(): Single<Boolean> = Single.just(true)
        }

        assertEquals(listOf("start", "end true"), syncAndWait { librarySync(provider).syncIssues() })
        assertEquals(2, catalog.allIssues().size)
        assertNull(etagStore.etag)
        assertEquals(0, lastSyncTimestamp())
    }
}
