/*
 * Logs the debug message for a forced logout after the entitlements update got an HTTP 401.
 */
package fi.selbenix.maggio.library

import fi.selbenix.common.Log

internal object MaggioStandaloneAppEntitlementsForceLogout : Function0<Unit> {
    public override fun invoke() {
        // Id 1 falls to the else branch of the message class, which reads message() here.
        Log.debug(MaggioStandaloneAppForceLogoutLogMessage(1))
    }

    @JvmStatic
    public fun message(): String = logMessage()

    private fun logMessage(): String = "Force logout because entitlements update got HTTP 401"
}
