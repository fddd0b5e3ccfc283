package fi.selbenix.common.extensions

import android.content.SharedPreferences

/**
 * Runs [block] on a new editor and applies the changes asynchronously.
 */
fun SharedPreferences.editAndApply(block: SharedPreferences.Editor.() -> Unit) {
    edit().apply(block).apply()
}
