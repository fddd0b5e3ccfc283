package fi.selbenix.editions.internal.model

import android.content.SharedPreferences
import fi.selbenix.common.extensions.editAndApply

/**
 * Keeps the ETag of the latest issue list that was loaded, so an unchanged list is not fetched
 * again.
 */
class IssuesEtagStore(private val preferences: SharedPreferences) {
    val etag: String?
        get() = preferences.getString(KEY_ETAG, null)

    /**
     * Null removes the stored ETag.
     */
    fun setEtag(etag: String?) {
        preferences.editAndApply {
            if (etag == null) remove(KEY_ETAG) else putString(KEY_ETAG, etag)
        }
    }

    private companion object {
        const val KEY_ETAG = "IssuesEtagStore.etag"
    }
}
