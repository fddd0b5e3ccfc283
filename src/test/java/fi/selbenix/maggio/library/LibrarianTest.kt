/*
 * Checks that Librarian sets up Sentry and that RichieErrorReporting goes through the remote
 * reporting filter. A report containing a listed word is only logged, while the others also reach
 * Sentry with their context and fingerprint. The scope carries package and storage tags and the
 * breadcrumbs. Events are caught in beforeSend and dropped there.
 */
package fi.selbenix.maggio.library

import fi.selbenix.appdataserver.AppdataServer
import fi.selbenix.common.StorageOption
import fi.selbenix.common.appconfig.RemoteReporting
import fi.selbenix.common.utils.RichieErrorReporting
import io.sentry.Sentry
import io.sentry.SentryEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class LibrarianTest {
    private val application = RuntimeEnvironment.getApplication()
    /**
     * Started for each test, and stopped by tearDown.
     */
    private val server = AppdataServer().start()
    private val events = mutableListOf<SentryEvent>()

    @After
    fun tearDown() {
        Sentry.close()
        server.stop()
        LibraryDeployment.sentryDsn = ""
        Librarian.setRemoteReportingConfig(ArrayList())
    }

    @Test
    fun reportsReachSentryThroughTheRemoteReportingFilter() {
        // A DSN on this machine, so that Sentry runs; beforeSend keeps every event here.
        LibraryDeployment.sentryDsn = server.url.replace("http://", "http://key@") + "/1"
        Librarian.setUpCrashReportSystem(application, StorageOption.INTERNAL)
        // The hook records each event and returns null, so events are captured in order and none
        // is sent.
        Sentry.getCurrentHub().options.setBeforeSend { event, _ -> events.add(event); null }
        // This entry turns Sentry reporting on with one listed word. A report whose message
        // contains that word is kept out of Sentry, which is why a single event is expected.
        Librarian.setRemoteReportingConfig(listOf(RemoteReporting("sentry", true, listOf("offline"))))

        RichieErrorReporting.sendErrorReport("Could not generate manifest filename", "Context", mapOf("URL" to "a"))
        RichieErrorReporting.sendErrorReport("Download failed while offline", "Context", mapOf("URL" to "b"))
        RichieErrorReporting.addBreadcrumb("opened the library")

        assertEquals("standalone-android-202306.42", Sentry.getCurrentHub().options.release)
        val event = events.single()
        assertEquals("Could not generate manifest filename", event.message!!.formatted)
        assertEquals(mapOf("URL" to "a"), event.contexts["Context"])
        // The fingerprint is the message followed by the part of the release string after its last
        // dash.
        assertEquals(listOf("Could not generate manifest filename", "202306.42"), event.fingerprints)
        val logged = ShadowLog.getLogsForTag("App").map { it.msg }
        // Both reports are logged under the App tag, the filtered one included, so the filter only
        // affects Sentry.
        assertTrue(logged.containsAll(listOf("Could not generate manifest filename", "Download failed while offline")))
        Sentry.configureScope { scope ->
            assertEquals(application.packageName, scope.tags["packageName"])
            assertEquals("INTERNAL", scope.tags["storageLocation"])
            assertEquals(mapOf("Available storage options" to "INTERNAL"), scope.contexts["Storage info"])
            assertTrue(scope.breadcrumbs.any { it.message == "opened the library" })
        }
    }
}
