package fi.selbenix.maggio.library

import fi.selbenix.common.Log

/**
 * Supplies one of the force logout debug messages, chosen by [id].
 */
class `MaggioStandaloneApp$forceLogoutIfStoredTokenIsUseless$1$$ExternalSyntheticLambda0`(
        @JvmField val id: Int
) : Log.LogMessage {
    /**
     * The text is built only when message() is called. Id 0 gives the unusable entitlements text
     * and any other id gives the HTTP 401 text.
     */
    public override fun message(): String = when (id) {
        0 -> `MaggioStandaloneApp$forceLogoutIfStoredTokenIsUseless$1`.`$r8$lambda$p2YAGcOemgD0uSvcr1pojpd34A8`()
        else -> `MaggioStandaloneApp$configureDistFreeEntitlementsProvider$1$1`.`$r8$lambda$uvmI0nFC7inSmL5LCxMT8en_Ndo`()
    }
}
