/*
 * Checks that AssetPackRequest downloads an asset pack from a local AppdataServer under
 * Robolectric. The pack is saved into a temp directory, and the request completes through a
 * callback that receives the pack and a success flag. The request helper keeps running the main
 * looper until that callback has fired. tearDown stops the server. It also clears the global
 * AssetPackHolder pack, which the first test sets so that typeface() can find the pack's fonts.
 */
package fi.selbenix.maggio.library.assetpacks

import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.util.DisplayMetrics
import fi.selbenix.appdataserver.AppdataServer
import fi.selbenix.common.files.SafeFileNamer
import fi.selbenix.richiefetch.Fetch
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class AssetPackRequestTest {
    private val server = AppdataServer().start()
    /**
     * Each test instance gets a fresh temp directory, so no files from another test's download are
     * present.
     */
    private val baseDir = Files.createTempDirectory(AssetPackRequest.MAGGIO_ASSETS_DIR).toFile()

    @After
    fun tearDown() {
        server.stop()
        // The holder is global, so a pack left here would change typeface() results in later
        // tests.
        AssetPackHolder.assetPack = null
    }

    /**
     * Returns the one completion. single() throws if the callback ran zero times or more than
     * once, so a lost or repeated completion fails the test once the 10 second deadline passes.
     */
    private fun request(manifestUrl: String, dpiScale: Float, dir: File = baseDir): Pair<AssetPack?, Boolean>? {
        // A completion off the main thread is recorded as null.
        val results = mutableListOf<Pair<AssetPack?, Boolean>?>()
        AssetPackRequest(manifestUrl, dir.path, Fetch(), dpiScale, DisplayMetrics())
            .requestAssetPack { pack, success -> results.add((pack to success).takeIf { Looper.myLooper() == Looper.getMainLooper() }) }
        val deadline = System.currentTimeMillis() + 10_000
        while (results.isEmpty() && System.currentTimeMillis() < deadline) {
            // The callback is posted to the paused main looper and only runs when it is idled. The
            // short sleep gives the fetch time to progress between turns.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return results.single()
    }

    private fun AssetPack.imageWidth(fileName: String) = (getDrawable(fileName) as BitmapDrawable).bitmap.width

    @Test
    fun downloadsThePackAndPicksFilesForTheDisplay() {
        val manifestUrl = server.url + "/assets/manifest.json"
        val (pack, success) = request(manifestUrl, 2f)!!
        AssetPackHolder.assetPack = pack

        assertEquals(true, success)
        // The expected directory is the manifest URL made into a file-system-safe path component,
        // with "-assets" appended, under the base directory.
        val assetsDir = File(baseDir, SafeFileNamer.uniqueFileSystemSafePathComponentFromUrl(manifestUrl) + "-assets")
        assertEquals(assetsDir.path, pack!!.assetsDir)
        assertArrayEquals(File("stubs/appdata/assets/logo@2x.png").readBytes(), File(assetsDir, "logo@2x.png").readBytes())
        // With dpiScale 2, the @2x file is picked for "logo.png". The bitmap width of 2 shows
        // which variant was loaded.
        assertEquals(2, pack.imageWidth("logo.png"))
        // Only an @3x file: the fallback finds it by the name without extension.
        assertEquals(3, pack.imageWidth("images/badge"))
        assertEquals(3, pack.imageWidth("images/badge.png"))
        assertNull(pack.getDrawable("missing.png"))
        assertEquals(File(assetsDir, "Title.ttf"), pack.fontFile("Title"))
        // typeface looks fonts up through AssetPackHolder, which is why the pack was stored there
        // above.
        assertNotEquals(Typeface.DEFAULT, typeface("Title"))
        assertEquals(Typeface.DEFAULT, typeface("Missing"))
    }

    @Test
    fun aFailingServerCompletesWithoutAPack() {
        assertEquals(null to false, request(server.url + "/assets/missing.json", 2f))
        // No assets directory can be made under a regular file.
        assertEquals(null to false, request(server.url + "/assets/manifest.json", 2f, File.createTempFile("assets", null)))
    }
}
