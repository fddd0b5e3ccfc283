/*
 * Drives the app from LaunchActivity through to LibraryActivity under Robolectric, against a local
 * AppdataServer whose URL is set for both app config and distribution. openedLibrary waits for the
 * launch to start an activity and builds the library from that intent. texts walks the visible
 * view tree and returns the shown strings in layout order, which the tests compare with the sample
 * data. Tests cover the first tab's edition list, the retry after a failed launch, toasts for
 * failed downloads and tab switching. tearDown stops the server and clears AssetPackHolder's
 * static asset pack so it does not carry into the next test.
 */
package fi.selbenix.maggio.library.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import fi.selbenix.appdataserver.AppdataServer
import fi.selbenix.common.StorageOption
import fi.selbenix.editions.EditionsSettings
import fi.selbenix.editions.internal.util.DataStorage
import fi.selbenix.maggio.library.assetpacks.AssetPackHolder
import fi.selbenix.maggio.library.standalone.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import fi.selbenix.testing.idle
import fi.selbenix.testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class LibraryStartTest {
    private val application = RuntimeEnvironment.getApplication()
    /**
     * Not started here, so a test can take a port and stop the server before calling startServer.
     */
    private val server = AppdataServer()

    @After
    fun tearDown() {
        server.stop()
        AssetPackHolder.assetPack = null
    }

    /**
     * The failed-launch test passes the earlier port so the server comes back on the same URL the
     * app was given.
     */
    private fun startServer(port: Int = 0) {
        server.start(port)
        EditionsSettings.appConfigBaseUrl = server.url
        EditionsSettings.distributionBaseUrl = server.url
    }

    private fun launch(): LaunchActivity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()

    private fun openedLibrary(): LibraryActivity {
        var intent: Intent? = null
        // The intent is kept from the same read that checks it, since each read of
        // nextStartedActivity takes the intent off the queue.
        waitUntil { shadowOf(application).nextStartedActivity.also { intent = it } != null }
        assertEquals(LibraryActivity::class.java.name, intent!!.component!!.className)
        return Robolectric.buildActivity(LibraryActivity::class.java, intent).setup().get()
    }

    /**
     * Hidden views and their children give nothing and empty texts are dropped; groups are walked
     * depth first in child order, so a visible list yields its bound rows top down.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun LibraryActivity.texts() = texts(requireViewById<View>(R.id.m_library_fragment_container))

    /**
     * single fails unless exactly one fragment is visible, so it also checks that switching tabs
     * hides the previous one.
     */
    private fun LibraryActivity.shownTab() = supportFragmentManager.fragments.single { it.isVisible }

    @Test
    fun launchOpensTheLibraryWithTheEditionsOfTheFirstTab() {
        startServer()
        val launch = launch()
        val library = openedLibrary()

        assertTrue(launch.isFinishing)
        assertNotNull(AssetPackHolder.assetPack)
        // The first five strings are the latest edition's card (title, date, button), then the
        // first month header and that month's first edition.
        waitUntil { library.texts().isNotEmpty() }
        // The latest edition, then the others by month.
        assertEquals(
            listOf("Acme Weekend 2024-02-17", "February 17, 2024", "Read", "February 2024", "Acme Daily 2024-02-15"),
            library.texts().take(5),
        )
        val tabs = library.requireViewById<BottomNavigationView>(R.id.m_bottom_navigation_bar)
        assertEquals(listOf("Acme", "Globex", "Front"), (0 until tabs.menu.size()).map { tabs.menu.getItem(it).title.toString() })
        // The issue list syncs while the indicator shows.
        val indicator = library.requireViewById<SwipeRefreshLayout>(R.id.m_remote_data_loading_indicator)
        // Ends only when the issues file has been written and the refresh indicator has stopped.
        waitUntil { DataStorage.issuesJsonFile(application, StorageOption.INTERNAL)!!.exists() && !indicator.isRefreshing }
    }

    @Test
    fun aFailedLaunchShowsTheErrorAndIsRetriedAfterFiveSeconds() {
        startServer()
        // The port is taken from the end of the URL so the server can return on it; stopping the
        // server makes the launch fail.
        val port = server.url.substringAfterLast(':').toInt()
        server.stop()
        val launch = launch()
        val error = launch.requireViewById<TextView>(R.id.launch_activity_connection_error)
        waitUntil { error.isShown }

        assertEquals("Unable to initialize editions", error.text.toString())
        assertNull(shadowOf(application).nextStartedActivity)
        startServer(port)
        // Moving the main looper's clock on by five seconds runs the delayed retry, which now
        // reaches the restarted server.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        openedLibrary()
        assertTrue(launch.isFinishing)
    }

    @Test
    fun aFailedDownloadFromTheEditionsListIsToldInAToastNamingTheEdition() {
        startServer()
        launch()
        val library = openedLibrary()
        waitUntil { library.texts().isNotEmpty() }
        val acme = library.shownTab()
        val list = acme.requireView().requireViewById<RecyclerView>(R.id.m_recycler_view)
        // tap scrolls the list to the edition, idles so rows are bound, and clicks the single
        // shown row whose texts contain the title; it fails if none or several match.
        val tap = { id: String, title: String ->
            (acme as IssueViewDisplayer).scrollToDisplayIssue(id)
            idle()
            (0 until list.childCount).map { list.getChildAt(it) }.single { title in texts(it) }.performClick()
        }

        // The server lacks this edition's package.
        tap("ed170014-0000-4000-8000-000000000014", "Acme Daily 2024-02-11")
        waitUntil { ShadowToast.shownToastCount() == 1 }
        assertEquals("Acme Daily 2024-02-11 could not be downloaded. Try again later.", ShadowToast.getTextOfLatestToast())
        // A protected edition, signed out.
        tap("ed170015-0000-4000-8000-000000000015", "Acme Daily 2024-02-13")
        waitUntil { ShadowToast.shownToastCount() == 2 }
        assertEquals("Sign in with a subscription to download Acme Daily 2024-02-13.", ShadowToast.getTextOfLatestToast())
        // Neither failure starts an activity.
        assertNull(shadowOf(application).nextStartedActivity)
    }

    @Test
    fun tabsSwitchReuseTheirFragmentsAndReselectingScrollsToTheTop() {
        startServer()
        launch()
        val library = openedLibrary()
        val tabs = library.requireViewById<BottomNavigationView>(R.id.m_bottom_navigation_bar)
        waitUntil { library.texts().isNotEmpty() }
        val acme = library.shownTab()

        // The tab menu items use ids 0 to 2 in the order Acme, Globex, Front.
        tabs.selectedItemId = 1
        waitUntil { library.texts().firstOrNull() == "Globex News 2024-03-15" }
        tabs.selectedItemId = 2
        idle()
        assertTrue(library.shownTab() is WebFragment)
        tabs.selectedItemId = 0
        idle()
        // The same instance returns, so the Acme fragment is kept while hidden instead of being
        // rebuilt.
        assertSame(acme, library.shownTab())
        assertEquals("Acme Weekend 2024-02-17", library.texts().first())

        val list = acme.requireView().requireViewById<RecyclerView>(R.id.m_recycler_view).layoutManager as LinearLayoutManager
        (acme as IssueViewDisplayer).scrollToDisplayIssue("ed170006-0000-4000-8000-000000000006")
        idle()
        // The scroll moved away from the first row, so the reselect below has something to undo.
        assertFalse(list.findFirstVisibleItemPosition() == 0)
        // Selecting the tab already shown counts as a reselect, which scrolls its list back to row
        // 0.
        tabs.selectedItemId = 0
        idle()
        assertEquals(0, list.findFirstVisibleItemPosition())
    }
}
