/*
 * Logs the debug message for a forced logout when the stored entitlements are unusable.
 */
package fi.selbenix.maggio.library

import fi.selbenix.common.Log

internal object MaggioStandaloneAppForceLogoutIfStoredTokenIsUseless : Function0<Unit> {
    public override fun invoke() {
        // Id 0 selects this object's message(); any other id selects the HTTP 401 message.
        Log.debug(MaggioStandaloneAppForceLogoutLogMessage(0))
    }

    @JvmStatic
    public fun message(): String = logMessage()

    private fun logMessage(): String = "Force logout performed due to unusable entitlements"
}
