package fi.selbenix.maggio.library

import fi.selbenix.common.Log

internal object `MaggioStandaloneApp$forceLogoutIfStoredTokenIsUseless$1` : Function0<Unit> {
    /**
     * This logs through supplier id 0, which returns the text from logMessage below.
     */
    public override fun invoke() {
        Log.debug(`MaggioStandaloneApp$forceLogoutIfStoredTokenIsUseless$1$$ExternalSyntheticLambda0`(0))
    }

    @JvmStatic
    public fun `$r8$lambda$p2YAGcOemgD0uSvcr1pojpd34A8`(): String = logMessage()

    private fun logMessage(): String = "Force logout performed due to unusable entitlements"
}
