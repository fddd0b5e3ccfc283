package fi.selbenix.maggio.library

import android.content.Context
import android.content.SharedPreferences
import fi.selbenix.common.appconfig.AppconfigStore
import fi.selbenix.common.utils.legacyPreferences
import fi.selbenix.maggio.library.model.AppConfig
import fi.selbenix.maggio.library.ui.config.UiConfiguration

/**
 * The user's settings, kept in the legacy preferences, and the library's app config.
 */
class UserProfile private constructor(
    private val preferences: SharedPreferences,
    private val appconfigPreferences: SharedPreferences,
) {
    /**
     * The reader's zoom factor, or 1.0 when none is saved.
     */
    val zoomFactor: Float
        get() = preferences.getFloat(KEY_ZOOM_FACTOR, 1.0f)

    /**
     * The app config as last fetched, read anew on each call, or null while none is stored.
     */
    val appConfig: AppConfig?
        get() = AppconfigStore(AppConfig::class.java, appconfigPreferences).appconfig

    /**
     * The UI configuration, present while an app config is stored.
     */
    val uiConfiguration: UiConfiguration?
        get() = appConfig?.let { UiConfiguration() }

    /**
     * True when the sign-in holds a token for the user.
     */
    val isAuthenticated: Boolean
        get() = Provider.INSTANCE.loginStateProvider.get()?.getCurrentToken() != null

    /**
     * True when the app config enables signing in.
     */
    val isUserLoginEnabled: Boolean
        get() = appConfig?.userLoginEnabled == true

    companion object {
        private const val KEY_ZOOM_FACTOR = "fi.selbenix.maggio.library.UserProfile.ZOOM_FACTOR"

        /**
         * The preferences in which Editions keeps the app config it fetches for the app.
         */
        private const val APPCONFIG_PREFERENCES = "richie-editions-appconfig"

        fun newInstance(context: Context): UserProfile? = UserProfile(
            legacyPreferences(context),
            context.getSharedPreferences(APPCONFIG_PREFERENCES, Context.MODE_PRIVATE),
        )
    }
}
