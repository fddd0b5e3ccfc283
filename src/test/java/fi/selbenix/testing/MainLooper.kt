package fi.selbenix.testing

import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Runs the main looper's due work (Robolectric keeps it paused). */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/**
 * Runs the main looper until [condition] holds, for ten seconds at most, and asserts that it does.
 * The condition is asked once per round, so it may take what it checks (a started activity, say).
 */
fun waitUntil(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    var met = condition()
    while (!met && System.currentTimeMillis() < deadline) {
        idle()
        Thread.sleep(10)
        met = condition()
    }
    assertTrue(met)
}
