package fi.selbenix.maggio.library

import fi.selbenix.common.Log

internal object `MaggioStandaloneApp$configureDistFreeEntitlementsProvider$1$1` : Function0<Unit> {
    /**
     * This uses supplier id 1; any id other than 0 yields this HTTP 401 text.
     */
    public override fun invoke() {
        Log.debug(`MaggioStandaloneApp$forceLogoutIfStoredTokenIsUseless$1$$ExternalSyntheticLambda0`(1))
    }

    @JvmStatic
    public fun `$r8$lambda$uvmI0nFC7inSmL5LCxMT8en_Ndo`(): String = logMessage()

    private fun logMessage(): String = "Force logout because entitlements update got HTTP 401"
}
