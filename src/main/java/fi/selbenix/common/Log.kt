package fi.selbenix.common

/**
 * Leveled logging to logcat under one tag. Java and Kotlin both call it statically.
 */
object Log {
    private const val TAG = "App"

    /**
     * A log text that is built only when the message is logged.
     */
    fun interface LogMessage {
        fun message(): String
    }

    @JvmStatic
    fun error(message: String) {
        android.util.Log.e(TAG, message)
    }

    @JvmStatic
    fun error(throwable: Throwable) {
        android.util.Log.e(TAG, throwable.toString(), throwable)
    }

    /**
     * The message may be null when it comes from [Throwable.message].
     */
    @JvmStatic
    fun error(message: String?, throwable: Throwable?) {
        android.util.Log.e(TAG, message, throwable)
    }

    @JvmStatic
    fun warn(message: String) {
        android.util.Log.w(TAG, message)
    }

    @JvmStatic
    fun warn(message: String, throwable: Throwable?) {
        android.util.Log.w(TAG, message, throwable)
    }

    @JvmStatic
    fun warn(message: LogMessage) {
        android.util.Log.w(TAG, message.message())
    }

    @JvmStatic
    fun info(message: String) {
        android.util.Log.i(TAG, message)
    }

    @JvmStatic
    fun debug(message: String) {
        android.util.Log.d(TAG, message)
    }

    @JvmStatic
    fun debug(message: LogMessage) {
        android.util.Log.d(TAG, message.message())
    }

    @JvmStatic
    fun verbose(message: String) {
        android.util.Log.v(TAG, message)
    }
}
