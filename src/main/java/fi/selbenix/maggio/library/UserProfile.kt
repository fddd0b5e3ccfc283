package fi.selbenix.maggio.library

import android.content.Context
import android.content.SharedPreferences
import fi.selbenix.common.utils.legacyPreferences
import fi.selbenix.maggio.library.model.AppConfig
import fi.selbenix.maggio.library.ui.config.UiConfiguration

/**
 * The user's settings, kept in the legacy preferences, and the library's app config.
 */
class UserProfile private constructor(private val preferences: SharedPreferences) {
    /**
     * The reader's zoom factor, or 1.0 when none is saved.
     */
    val zoomFactor: Float
        get() = preferences.getFloat(KEY_ZOOM_FACTOR, 1.0f)

    val appConfig: AppConfig?
        get() = throw UnsupportedOperationException("[paywall]")

    val uiConfiguration: UiConfiguration?
        get() = throw UnsupportedOperationException("[start]")

    val isAuthenticated: Boolean
        get() = throw UnsupportedOperationException("[paywall]")

    val isUserLoginEnabled: Boolean
        get() = throw UnsupportedOperationException("[paywall]")

    companion object {
        private const val KEY_ZOOM_FACTOR = "fi.selbenix.maggio.library.UserProfile.ZOOM_FACTOR"

        fun newInstance(context: Context): UserProfile? = UserProfile(legacyPreferences(context))
    }
}
