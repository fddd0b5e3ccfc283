package fi.selbenix.editions.internal.util

import android.content.Context
import android.content.res.Configuration
import androidx.annotation.StringRes
import java.util.Locale

/**
 * The language the app's texts are shown in, and the strings in it.
 */
class LocaleContext(context: Context, val locale: Locale) {
    private val localizedContext: Context = context.createConfigurationContext(
        Configuration(context.resources.configuration).apply { setLocale(locale) }
    )

    fun getString(@StringRes id: Int): String = localizedContext.getString(id)
}
