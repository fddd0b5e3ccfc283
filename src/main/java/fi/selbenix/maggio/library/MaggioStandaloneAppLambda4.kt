package fi.selbenix.maggio.library

/**
 * Runs one of the app's deferred bodies, chosen by [id].
 */
class `MaggioStandaloneApp$$ExternalSyntheticLambda4`(
        @JvmField val app: MaggioStandaloneApp,
        @JvmField val id: Int
) : Runnable {
    /**
     * Id 0 runs the app body. Any other id calls continueLaunch again, which is how the delayed
     * launch retry is run.
     */
    public override fun run() {
        when (id) {
            0 -> MaggioStandaloneApp.`$r8$lambda$IIWpD6_2eXyHXK7AFcuivqZ6sRk`(app)
            else -> `MaggioStandaloneApp$continueLaunch$1`.`$r8$lambda$_w_WYH6B3i5hjUj7zDqHDWn_TI4`(app)
        }
    }
}
