/*
 * Exercises the editions download flow end to end against a local AppdataServer. The standalone
 * editions stack is built once per test instance. An EditionTapHandler then starts, cancels or
 * opens downloads through an EditionsDownloadCoordinator. The init block subscribes to the
 * coordinator's state and error flows on the main scope before any tap, so every state is recorded
 * in order. waitUntil and idle then run the main looper until an expected state, callback or
 * started reader activity shows up. Downloaded files are checked in the app's issue cache
 * directory, and the only teardown is stopping the server.
 */
package fi.selbenix.maggio.library.editions

import android.content.Intent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import fi.selbenix.ads.AdManager
import fi.selbenix.ads.AppdataNetworking
import fi.selbenix.appdataserver.AppdataServer
import fi.selbenix.common.Optional
import fi.selbenix.common.Scopes
import fi.selbenix.common.StorageOption
import fi.selbenix.editions.Edition
import fi.selbenix.editions.EditionsSettings
import fi.selbenix.editions.internal.util.DataStorage
import fi.selbenix.maggio.library.editions.EditionDownloadState.CANCELLED
import fi.selbenix.maggio.library.editions.EditionDownloadState.COMPLETED
import fi.selbenix.maggio.library.editions.EditionDownloadState.DOWNLOADING
import fi.selbenix.maggio.library.editions.EditionDownloadState.FAILED
import fi.selbenix.maggio.library.editions.EditionDownloadState.PREPARING_FOR_PRESENTATION
import fi.selbenix.maggio.library.MaggioStandaloneApp
import fi.selbenix.maggio.library.MaggioStandaloneAppInitEditions
import fi.selbenix.maggio.library.entitlements.EntitlementsProvider
import fi.selbenix.maggio.reader.IssueReaderActivity
import fi.selbenix.maggio.reader.Maggio
import fi.selbenix.maggio.reader.model.XMLParsingException
import io.reactivex.Single
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.UUID
import fi.selbenix.testing.idle
import fi.selbenix.testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class EditionsDownloadTest {
    private val application = RuntimeEnvironment.getApplication()
    /**
     * Setting the app config base URL as the server starts points editions at this server.
     * Property order guarantees this happens before the standalone is built below.
     */
    private val server = AppdataServer().start().also { EditionsSettings.appConfigBaseUrl = it.url }

    /**
     * The token source a test can change. jwt stays null until a test assigns one, and a forced
     * refresh always yields null.
     */
    private val entitlements = object : EntitlementsProvider {
        override var jwt: String? = null
        override suspend fun forceRefreshEntitlements(): String? = null
    }
    private val adManager = AdManager(application, "sample-app", StorageOption.INTERNAL, AppdataNetworking(), true)
    /**
     * Builds the editions stack synchronously. The init runs on the main scope and reports through
     * the Single emitter. waitUntil spins until a value arrives, and the !! fails the test if the
     * emitted Optional holds no value.
     */
    private val standalone: EditionsStandalone = run {
        var created: Optional<EditionsStandalone>? = null
        Single.create { emitter ->
            val initEditions = MaggioStandaloneAppInitEditions(
                MaggioStandaloneApp(application), EditionsTokenProvider(entitlements), adManager, emitter
            )
            Scopes.main.launch { initEditions.invoke(this) }
        }.subscribe { value -> created = value }
        waitUntil { created != null }
        created!!.value!!
    }
    private val editions = standalone.editions
    private val coordinator = EditionsDownloadCoordinator(editions.editionPresenter, editions.downloadedEditionsManager)
    private val tapHandler = EditionTapHandler(application, editions.downloadedEditionsProvider, editions.editionPresenter, coordinator)

    private val states = mutableListOf<EditionDownloadState>()
    private val errors = mutableListOf<EditionDownloadError>()

    init {
        // Each emission appends the state of every active download, so the list repeats states;
        // tests compare states.distinct().
        coordinator.activeDownloadsFlow.onEach { downloads -> downloads.values.forEach { states.add(it.state) } }.launchIn(Scopes.main)
        coordinator.errorFlow.onEach { errors.add(it) }.launchIn(Scopes.main)
        // Runs the launched collectors now so they are subscribed before any tap happens.
        idle()
    }

    @After
    fun stopServer() = server.stop()

    private fun waitForReader(): Intent {
        var intent: Intent? = null
        // nextStartedActivity consumes each intent it returns, so any other started activity is
        // dropped while waiting for the reader.
        waitUntil { startedReader().also { intent = it } != null }
        return intent!!
    }

    private fun edition(id: String): Edition = editions.editionProvider.edition(UUID.fromString(id))!!

    private fun issueDir(edition: Edition) =
        File(DataStorage.issuesCacheDir(application, StorageOption.INTERNAL), edition.id.toString())

    /**
     * Null when no activity was started or when the next one is not the issue reader.
     */
    private fun startedReader() = shadowOf(application).nextStartedActivity
        ?.takeIf { it.component?.className == IssueReaderActivity::class.java.name }

    private fun download(edition: Edition) {
        tapHandler.handleTap(edition)
        // Only COMPLETED or FAILED ends this wait, so a test that cancels must wait for CANCELLED
        // itself.
        waitUntil { states.lastOrNull() in setOf(COMPLETED, FAILED) }
    }

    private fun diskUsage(): Long {
        var bytes: Long? = null
        // The result arrives through a callback, hence the wait before reading it.
        editions.editionsDiskUsageProvider.diskUsage { bytes = it }
        waitUntil { bytes != null }
        return bytes!!
    }

    @Test
    fun tapDownloadsWithProgressListsAndOpensTheEdition() {
        val edition = edition(FREE)
        // After setup, the update flow has replayed exactly one Unit and nothing is downloaded
        // yet.
        assertEquals(listOf(Unit), standalone.updateFlow.replayCache)
        assertEquals(emptyList<Edition>(), editions.downloadedEditionsProvider.downloadedEditions())

        download(edition)

        assertEquals(listOf(DOWNLOADING, PREPARING_FOR_PRESENTATION, COMPLETED), states.distinct())
        assertTrue(File(issueDir(edition), "readyToBePreparedForPresentation").isFile)
        assertTrue(File(issueDir(edition), "pages/2.png").isFile)
        assertEquals(listOf(edition), editions.downloadedEditionsProvider.downloadedEditions())
        waitForReader()
        assertEquals("Acme Daily 2024-02-15", Maggio.getInstance().openIssue.title)
        assertEquals(emptyList<EditionDownloadError>(), errors)
    }

    @Test
    fun tapOnADownloadingEditionCancelsAndDeletesIt() {
        val edition = edition(FREE)

        tapHandler.handleTap(edition)
        // A second tap while the edition is downloading cancels it.
        tapHandler.handleTap(edition)
        waitUntil { states.lastOrNull() == CANCELLED }
        // Gives any work that is still running after the cancel time to finish, so a stray state
        // or leftover file would show up in the checks below.
        Thread.sleep(200)
        idle()

        // A fast server may have answered before the cancel ran, so preparing may come between.
        assertEquals(listOf(DOWNLOADING, CANCELLED), states.distinct().filter { it != PREPARING_FOR_PRESENTATION })
        assertFalse(issueDir(edition).exists())
        assertEquals(emptyList<Edition>(), editions.downloadedEditionsProvider.downloadedEditions())
        assertNull(startedReader())
    }

    @Test
    fun aPackageTheServerLacksFails() {
        val edition = edition(MISSING)

        download(edition)

        assertEquals(listOf(DOWNLOADING, FAILED), states.distinct())
        assertEquals(edition, errors.single().edition)
        // The missing package's HTTP 404 status appears in the exception message.
        assertTrue(errors.single().exception!!.message!!.contains("404"))
        assertFalse(issueDir(edition).exists())
    }

    @Test
    fun aProtectedEditionNeedsTheToken() {
        val edition = edition(PROTECTED)

        download(edition)
        assertEquals(listOf(DOWNLOADING, FAILED), states.distinct())
        // Without a token the download fails, but the error carries no exception.
        assertNull(errors.single().exception)

        entitlements.jwt = "sample-subscriber-token"
        // Cleared so that last() reflects only the second attempt.
        states.clear()
        download(edition)
        assertEquals(COMPLETED, states.last())
        assertEquals(listOf(edition), editions.downloadedEditionsProvider.downloadedEditions())
    }

    @Test
    fun tapOnADownloadedEditionOpensTheParsedIssueInTheReader() {
        val edition = edition(FREE)
        download(edition)
        waitForReader()

        // Tapping a downloaded edition opens it instead of downloading it again. The first reader
        // intent was consumed above, so waitForReader gets the new one.
        tapHandler.handleTap(edition)
        val intent = waitForReader()

        val issue = Maggio.getInstance().openIssue
        assertEquals(listOf("pages/1.png", "pages/2.png"), issue.pages.map { it.portraitPageOrientation.pageFileReference.filePath })
        // The reader's content is a ScrollView around a LinearLayout holding a title, one text per
        // page and one image per page.
        val activity = Robolectric.buildActivity(IssueReaderActivity::class.java, intent).setup().get()
        val content = (activity.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as ScrollView)
            .getChildAt(0) as LinearLayout
        val views = (0 until content.childCount).map { content.getChildAt(it) }
        assertEquals(
            listOf("Acme Daily 2024-02-15", "Page 1", "Page 2"),
            views.filterIsInstance<TextView>().map { it.text.toString() }
        )
        assertEquals(2, views.filterIsInstance<ImageView>().size)
    }

    @Test
    fun aMalformedIssueXmlFailsTheOpen() {
        val edition = edition(FREE)
        download(edition)
        waitForReader()
        // Truncated XML, so the next open fails while parsing.
        File(issueDir(edition), "issue.xml").writeText("<issue guid=")

        var error: Throwable? = null
        editions.editionPresenter.openEdition(edition, application) { error = it }
        waitUntil { error != null }

        assertTrue(error is XMLParsingException)
        assertNull(startedReader())
    }

    @Test
    fun deleteRemovesTheEditionAndItsSpace() {
        val edition = edition(FREE)
        download(edition)
        val before = diskUsage()
        val deleter = EditionsDeleter(editions.downloadedEditionsManager)
        val deleted = mutableListOf<Edition>()
        // The collector must be subscribed, by idling, before the delete so the deletion event is
        // not missed.
        deleter.deletedEditionFlow.onEach { deleted.add(it) }.launchIn(Scopes.main)
        idle()

        Scopes.main.launch { deleter.deleteEdition(edition) }
        waitUntil { deleted.isNotEmpty() }

        assertEquals(listOf(edition), deleted)
        assertEquals(emptyList<Edition>(), editions.downloadedEditionsProvider.downloadedEditions())
        assertFalse(issueDir(edition).exists())
        // A positive count before deletion shows the download used disk, which makes the zero
        // afterwards meaningful.
        assertTrue(before > 0)
        assertEquals(0L, diskUsage())
    }

    /**
     * Edition ids in the served stub data: a free edition, a protected one and one whose package
     * the server lacks.
     */
    private companion object {
        const val FREE = "ed170016-0000-4000-8000-000000000016"
        const val PROTECTED = "ed170015-0000-4000-8000-000000000015"
        const val MISSING = "ed170001-0000-4000-8000-000000000001"
    }
}
