package fi.selbenix.maggio.library

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 * Subscribes with one of the app's emitter bodies, chosen by [id].
 */
class `MaggioStandaloneApp$$ExternalSyntheticLambda1`(
        @JvmField val app: MaggioStandaloneApp,
        @JvmField val id: Int
) : SingleOnSubscribe<Any?> {
    /**
     * Ids 0 to 2 select a body and every other id selects the fourth. The emitter is handed
     * through unchanged.
     */
    public override fun subscribe(emitter: SingleEmitter<Any?>) {
        when (id) {
            0 -> MaggioStandaloneApp.`$r8$lambda$T4afs5kQ9sN1nyO4e1hrIdyyhn4`(app, emitter)
            1 -> MaggioStandaloneApp.`$r8$lambda$Awuz2k9KyVsCq4QG_eGIkr00T9s`(app, emitter)
            2 -> MaggioStandaloneApp.`$r8$lambda$t3wDDQGCQtkJ0h0jL_kbiBHfKas`(app, emitter)
            else -> MaggioStandaloneApp.`$r8$lambda$_dvwJY7hdGPJIJr_RTdC2VgzP6E`(app, emitter)
        }
    }
}
