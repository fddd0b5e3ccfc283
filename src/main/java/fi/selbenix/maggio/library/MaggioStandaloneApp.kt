package fi.selbenix.maggio.library

import android.app.Application
import android.os.Handler
import android.os.Looper
import fi.selbenix.billing.Billing
import fi.selbenix.common.utils.legacyPreferences
import fi.selbenix.maggio.library.news.NewsAccess
import fi.selbenix.maggio.library.paywall.NewsPaywall
import io.reactivex.SingleEmitter

/**
 * The library app running inside [application]. It holds what the launch needs and runs the
 * launch steps.
 */
class MaggioStandaloneApp(val application: Application) {
    /**
     * Told when a launch attempt fails.
     */
    var appLaunchListener: AppLaunchListener? = null

    /**
     * Runs the delayed launch retries on the main thread.
     */
    val assetPackDownloadRetryHandler: Handler = Handler(Looper.getMainLooper())

    val userProfile: UserProfile = checkNotNull(UserProfile.newInstance(application))

    /**
     * Builds the news paywall from the app config, with the user's access from billing and the
     * article loader that reaches NewsNetworking, and puts it into Provider.
     */
    fun configurePaywall() {
        val paywall = NewsPaywall(
            legacyPreferences(application),
            userProfile.appConfig?.paywallConfiguration?.newsAccessConfig,
            { NewsAccess(userHasAccessToFullArticles = Billing.isSubscribed) },
            `MaggioStandaloneApp$configurePaywall$paywall$1`,
        )
        Provider.INSTANCE.paywall.update(paywall)
    }

    /**
     * Runs the launch steps and waits for all of them.
     */
    fun continueLaunch() {
        throw UnsupportedOperationException("[start]")
    }

    companion object {
        @JvmStatic
        fun `$r8$lambda$T4afs5kQ9sN1nyO4e1hrIdyyhn4`(app: MaggioStandaloneApp, emitter: SingleEmitter<Any?>) {
            throw UnsupportedOperationException("[start]")
        }

        @JvmStatic
        fun `$r8$lambda$Awuz2k9KyVsCq4QG_eGIkr00T9s`(app: MaggioStandaloneApp, emitter: SingleEmitter<Any?>) {
            throw UnsupportedOperationException("[start]")
        }

        @JvmStatic
        fun `$r8$lambda$t3wDDQGCQtkJ0h0jL_kbiBHfKas`(app: MaggioStandaloneApp, emitter: SingleEmitter<Any?>) {
            throw UnsupportedOperationException("[start]")
        }

        @JvmStatic
        fun `$r8$lambda$_dvwJY7hdGPJIJr_RTdC2VgzP6E`(app: MaggioStandaloneApp, emitter: SingleEmitter<Any?>) {
            throw UnsupportedOperationException("[start]")
        }

        /**
         * The app's own mapper: applies [function] to [value].
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun `$r8$lambda$AB4aJXKeNh3ImU4qIOashnnHRks`(function: Function1<*, *>, value: Any?): Any? =
            (function as Function1<Any?, Any?>).invoke(value)

        @JvmStatic
        fun `$r8$lambda$IIWpD6_2eXyHXK7AFcuivqZ6sRk`(app: MaggioStandaloneApp) {
            throw UnsupportedOperationException("[start]")
        }
    }
}
