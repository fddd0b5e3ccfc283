package fi.selbenix.maggio.library

import io.reactivex.functions.Function

/**
 * Applies [function] to the value through the body chosen by [id].
 */
class MaggioStandaloneAppMapper(
        @JvmField val function: Function1<*, *>,
        @JvmField val id: Int
) : Function<Any?, Any?> {
    /**
     * Id 0 uses the app's own mapper and any other id uses the paywall mapper, which casts its
     * result to SingleSource.
     */
    public override fun apply(value: Any): Any? = when (id) {
        0 -> MaggioStandaloneApp.applyMapper(function, value)
        else -> MaggioStandaloneAppPaywallArticleLoader.mapToSingleSource(function, value)
    }
}
