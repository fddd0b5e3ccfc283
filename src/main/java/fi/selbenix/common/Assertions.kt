package fi.selbenix.common

import android.os.Looper

/**
 * A failed assertion is logged with its stack trace; the app keeps running.
 */
object Assertions {
    @JvmStatic
    fun assertTrue(condition: Boolean) {
        if (!condition) {
            Log.error(AssertionError("Assertion failed"))
        }
    }

    @JvmStatic
    fun assertMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Log.error(AssertionError("Not on the main thread: ${Thread.currentThread().name}"))
        }
    }
}
