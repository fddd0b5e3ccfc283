package fi.selbenix.maggio.library

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import fi.selbenix.appdataserver.AppdataServer
import fi.selbenix.editions.EditionsSettings
import fi.selbenix.maggio.library.standalone.R
import fi.selbenix.maggio.library.ui.LaunchActivity
import fi.selbenix.maggio.library.ui.LibraryActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.config.ConfigurationRegistry
import java.io.File

/**
 * Runs the app with Robolectric as its host and the app-data server stand-in as its server:
 * Robolectric creates the manifest's Application; this launches the launcher activity, runs the
 * main looper until the library shows its editions, prints each screen's visible texts and saves
 * a screenshot of the library where Robolectric's native graphics runs. It checks nothing.
 *
 *     mvn -B -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false test
 */
@RunWith(StartExample.NativeGraphicsWhereAvailable::class)
class StartExample {
    /**
     * Robolectric's native graphics has a build for x86-64 only; elsewhere the legacy graphics
     * draws nothing and no screenshot is saved.
     */
    class NativeGraphicsWhereAvailable(testClass: Class<*>) : RobolectricTestRunner(testClass) {
        companion object {
            init {
                if (System.getProperty("os.arch") in setOf("amd64", "x86_64")) {
                    System.setProperty("robolectric.graphicsMode", "NATIVE")
                }
            }
        }
    }

    private fun runMainLooperUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun printScreen(activity: Activity) {
        println("== ${activity.javaClass.simpleName}")
        texts(activity.window.decorView).forEach { println("   $it") }
    }

    @Test
    fun start() {
        val server = AppdataServer().start()
        EditionsSettings.appConfigBaseUrl = server.url
        EditionsSettings.distributionBaseUrl = server.url
        println("Server stand-in at ${server.url}; application ${RuntimeEnvironment.getApplication().javaClass.name}")

        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        printScreen(launch)
        var intent: Intent? = null
        runMainLooperUntil { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.also { intent = it } != null }
        val library = Robolectric.buildActivity(LibraryActivity::class.java, intent).setup().get()
        val content = library.requireViewById<View>(R.id.m_library_fragment_container)
        runMainLooperUntil { texts(content).isNotEmpty() }
        printScreen(library)

        if (ConfigurationRegistry.get(GraphicsMode.Mode::class.java) == GraphicsMode.Mode.NATIVE) {
            val root = library.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File(System.getProperty("buildDir", "target"), "start-library.png").absoluteFile
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: $file")
        }
        server.stop()
    }
}
