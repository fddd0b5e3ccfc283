package fi.selbenix.maggio.library

import android.content.Context

/**
 * Settings of this deployment of the library.
 */
object LibraryDeployment {
    /**
     * The DSN that crash reports are sent to; empty sends none.
     */
    @Volatile
    var sentryDsn: String = ""

    /**
     * The DSN that crash reports are sent to.
     */
    @JvmStatic
    fun getSentryId(context: Context): String = sentryDsn
}
