package fi.selbenix.maggio.library

import fi.selbenix.common.Log

/**
 * Supplies one of the force logout debug messages, chosen by [id].
 */
class MaggioStandaloneAppForceLogoutLogMessage(
        @JvmField val id: Int
) : Log.LogMessage {
    /**
     * The text is built only when message() is called. Id 0 gives the unusable entitlements text
     * and any other id gives the HTTP 401 text.
     */
    public override fun message(): String = when (id) {
        0 -> MaggioStandaloneAppForceLogoutIfStoredTokenIsUseless.message()
        else -> MaggioStandaloneAppEntitlementsForceLogout.message()
    }
}
