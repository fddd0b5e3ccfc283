package fi.selbenix.testing

import android.content.Intent
import fi.selbenix.appdataserver.AppdataServer
import fi.selbenix.editions.EditionsSettings
import fi.selbenix.maggio.library.ui.LaunchActivity
import fi.selbenix.maggio.library.ui.LibraryActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.file.Files

/**
 * Starts the app as a person does, from LaunchActivity against [server], and returns the library
 * that the launch opens.
 */
fun startLibrary(server: AppdataServer): LibraryActivity {
    EditionsSettings.appConfigBaseUrl = server.url
    EditionsSettings.distributionBaseUrl = server.url
    EditionsSettings.newsBaseUrl = server.url
    Robolectric.buildActivity(LaunchActivity::class.java).setup()
    var intent: Intent? = null
    waitUntil { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.also { intent = it } != null }
    return Robolectric.buildActivity(LibraryActivity::class.java, intent).setup().get()
}

/** A copy of the sample data in which the app's app config is changed by [edit]. */
fun sampleDataWithAppConfig(edit: (String) -> String): File {
    val copy = Files.createTempDirectory("appdata").toFile()
    File("stubs/appdata").copyRecursively(copy)
    val config = File(copy, "editions/appconfig/fi.selbenix.maggio.library.standalone.json")
    config.writeText(edit(config.readText()))
    return copy
}
