package fi.selbenix.maggio.library

import io.reactivex.functions.Function

/**
 * Applies [function] to the value through the body chosen by [id].
 */
class `MaggioStandaloneApp$$ExternalSyntheticLambda3`(
        @JvmField val function: Function1<*, *>,
        @JvmField val id: Int
) : Function<Any?, Any?> {
    /**
     * Id 0 uses the app's own mapper and any other id uses the paywall mapper, which casts its
     * result to SingleSource.
     */
    public override fun apply(value: Any): Any? = when (id) {
        0 -> MaggioStandaloneApp.`$r8$lambda$AB4aJXKeNh3ImU4qIOashnnHRks`(function, value)
        else -> `MaggioStandaloneApp$configurePaywall$paywall$1`.`$r8$lambda$Eqz92STd5kAWIIluOkp9yRBR0dc`(function, value)
    }
}
