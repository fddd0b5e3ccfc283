/*
 * Gives each launch step a SingleOnSubscribe that passes its emitter to one of the app's static
 * step bodies.
 */
package fi.selbenix.maggio.library

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 * Subscribes with one of the app's emitter bodies, chosen by [id].
 */
class MaggioStandaloneAppLaunchStep(
        @JvmField val app: MaggioStandaloneApp,
        @JvmField val id: Int
) : SingleOnSubscribe<Any?> {
    public override fun subscribe(emitter: SingleEmitter<Any?>) {
        // Ids 0, 1 and 2 pick asset pack, editions and paywall setup; any other id, negatives
        // included, runs the stored token check.
        when (id) {
            0 -> MaggioStandaloneApp.requestAssetPack(app, emitter)
            1 -> MaggioStandaloneApp.initEditions(app, emitter)
            2 -> MaggioStandaloneApp.configurePaywallAndReader(app, emitter)
            else -> MaggioStandaloneApp.forceLogoutIfStoredTokenIsUseless(app, emitter)
        }
    }
}
