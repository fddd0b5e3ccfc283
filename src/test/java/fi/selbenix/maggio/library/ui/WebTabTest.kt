/*
 * Tests the Front web tab of the library, opened by startLibrary and by selecting tab id 2 in
 * setUp. The WebView's loaded URL, WebViewClient and WebChromeClient are read through Robolectric
 * shadows, so tests call the clients' callbacks directly. The tests check that the page URL
 * carries the sign-in token, that article links open NewsArticleFragment, that file inputs build a
 * chooser and answer the page's callback, and that the tab reuses its fragment and scrolls to the
 * top on reselect. tearDown stops the server and clears the static asset pack set during launch.
 */
package fi.selbenix.maggio.library.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.google.android.material.bottomnavigation.BottomNavigationView
import fi.selbenix.appdataserver.AppdataServer
import fi.selbenix.maggio.library.StandaloneApplication
import fi.selbenix.maggio.library.assetpacks.AssetPackHolder
import fi.selbenix.maggio.library.news.NewsArticleFragment
import fi.selbenix.maggio.library.standalone.R
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import fi.selbenix.testing.idle
import fi.selbenix.testing.startLibrary
import fi.selbenix.testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class WebTabTest {
    private val application = RuntimeEnvironment.getApplication()
    private val server = AppdataServer().start()
    private lateinit var library: LibraryActivity
    /**
     * Getters look the views up on each read, since library is only assigned in setUp.
     */
    private val tabs get() = library.requireViewById<BottomNavigationView>(R.id.m_bottom_navigation_bar)
    /**
     * single fails if there is no WebFragment or more than one.
     */
    private val web get() = library.supportFragmentManager.fragments.single { it is WebFragment } as WebFragment
    /**
     * The fragment's root view is the WebView itself.
     */
    private val webView get() = web.requireView() as WebView
    /**
     * The page the Front tab loads from the sample data on the local server.
     */
    private val front get() = "${server.url}/web/front.html"

    @Before
    fun setUp() {
        library = startLibrary(server)
        tabs.selectedItemId = 2
        idle()
    }

    @After
    fun tearDown() {
        server.stop()
        AssetPackHolder.assetPack = null
    }

    @Test
    fun thePageCarriesTheLoginTokenAndReloadsWhenTheLoginChanges() {
        val signIn = (application as StandaloneApplication).app.signIn
        assertEquals(front, shadowOf(webView).lastLoadedUrl)

        signIn.signIn("reader@example.org", "u1", "token-1")
        // Right after sign-in the view first goes to about:blank; the page with the token in its
        // fragment part loads only once the main looper runs.
        assertEquals("about:blank", shadowOf(webView).lastLoadedUrl)
        idle()
        assertEquals("$front#token=token-1", shadowOf(webView).lastLoadedUrl)
        signIn.signOut()
        idle()
        // Signing out reloads the plain page with no token.
        assertEquals(front, shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun anArticleLinkOpensInTheReaderAndOtherLinksLoadInTheWebView() {
        val client = shadowOf(webView).webViewClient

        // false leaves ordinary pages to the WebView; true for a /news/articles/ link means the
        // app takes it.
        assertFalse(client.shouldOverrideUrlLoading(webView, "${server.url}/web/about.html"))
        assertTrue(client.shouldOverrideUrlLoading(webView, "${server.url}/news/articles/harbour-reopens.html"))
        waitUntil { library.supportFragmentManager.findFragmentByTag(NewsArticleFragment::class.java.name) != null }
        val reader = library.supportFragmentManager.findFragmentByTag(NewsArticleFragment::class.java.name) as NewsArticleFragment
        // The article id is the file name without .html, and the WebView stays on the front page.
        assertEquals("harbour-reopens", reader.currentArticle()?.id)
        assertEquals(front, shadowOf(webView).lastLoadedUrl)
    }

    /**
     * Only the accept types vary; capture is off and there is no title or filename hint.
     */
    private fun params(vararg types: String) = object : WebChromeClient.FileChooserParams() {
        override fun getMode() = MODE_OPEN
        override fun getAcceptTypes() = arrayOf(*types)
        override fun isCaptureEnabled() = false
        override fun getTitle() = null
        override fun getFilenameHint() = null
        override fun createIntent() = Intent()
    }

    @Test
    fun aFileInputOpensTheChooserAndAnswersWithTheChosenUri() {
        val chrome = shadowOf(webView).webChromeClient
        val answers = mutableListOf<List<Uri>?>()
        // Every answer is recorded, null included, so their order can be checked.
        val callback = ValueCallback<Array<Uri>> { answers.add(it?.toList()) }
        val picked = Uri.parse("content://media/picked/1")

        // Only other types: not taken, and the callback is not kept.
        assertFalse(chrome.onShowFileChooser(webView, { answers.add(listOf()) }, params("application/pdf")))
        val camera = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Registering a camera activity for image capture lets the chooser offer it as an initial
        // intent.
        shadowOf(library.packageManager).addResolveInfoForIntent(camera, ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera"; name = "Camera" } })
        assertTrue(chrome.onShowFileChooser(webView, callback, params("image/*", "application/pdf", "video/mp4")))
        val chooser = shadowOf(library).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val picker = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/*", picker.type)
        assertArrayEquals(arrayOf("image/*", "video/mp4"), picker.getStringArrayExtra(Intent.EXTRA_MIME_TYPES))
        val initial = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!!.single() as Intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, initial.action)
        // The capture intent carries an output URI for the photo.
        assertNotNull(initial.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT))
        // A new request answers the pending one with null.
        assertTrue(chrome.onShowFileChooser(webView, callback, params("video/*")))
        shadowOf(library).receiveResult(shadowOf(library).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(picked))
        idle()
        assertEquals(listOf(null, listOf(picked)), answers)

        // Before Android 10 the storage permission is asked for first.
        val sdk = Build.VERSION.SDK_INT
        // Poses as Android 9 so the storage permission path runs; the finally block restores the
        // real value.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.P)
        try {
            // Answers the pending permission dialog with the given result, after checking that
            // only WRITE_EXTERNAL_STORAGE was asked for.
            val permission = { granted: Int ->
                val dialog = shadowOf(library).nextStartedActivityForResult.intent
                assertArrayEquals(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), shadowOf(library).lastRequestedPermission.requestedPermissions)
                shadowOf(library).receiveResult(dialog, Activity.RESULT_OK, Intent()
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(granted)))
                idle()
            }
            assertTrue(chrome.onShowFileChooser(webView, callback, params("image/*")))
            // A denial shows the not-granted toast and answers the callback with null.
            permission(PackageManager.PERMISSION_DENIED)
            assertEquals(library.getString(R.string.ui_web_view_media_upload_permission_not_granted), ShadowToast.getTextOfLatestToast())
            assertEquals(listOf(null, listOf(picked), null), answers)
            assertTrue(chrome.onShowFileChooser(webView, callback, params("image/*")))
            permission(PackageManager.PERMISSION_GRANTED)
            // After the grant the chooser opens, and cancelling it also answers null.
            shadowOf(library).receiveResult(shadowOf(library).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
            idle()
            assertEquals(listOf(null, listOf(picked), null, null), answers)
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
    }

    @Test
    fun reselectingTheTabScrollsThePageToTheTopAndTheTabReusesItsFragment() {
        val shown = web
        // The page is scrolled to 500 so reselecting tab 2, already shown, can be seen to return
        // it to 0.
        webView.scrollTo(0, 500)
        assertEquals(500, webView.scrollY)
        tabs.selectedItemId = 2
        idle()
        assertEquals(0, webView.scrollY)

        tabs.selectedItemId = 0
        idle()
        tabs.selectedItemId = 2
        idle()
        // After leaving and returning, the same WebFragment instance is shown.
        assertSame(shown, library.supportFragmentManager.fragments.single { it.isVisible })
    }
}
