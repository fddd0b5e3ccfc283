package fi.selbenix.editions.internal.catalog

import android.content.Context
import com.google.gson.annotations.SerializedName
import fi.selbenix.common.Helpers
import fi.selbenix.common.Log
import fi.selbenix.common.StorageOption
import fi.selbenix.common.appconfig.GsonProvider
import fi.selbenix.editions.Edition
import fi.selbenix.editions.internal.util.DataStorage
import java.util.Date
import java.util.UUID

/**
 * The issues of the issue list that the distribution service sent, as saved on disk.
 */
class IssueCatalog(
    private val context: Context,
    private val storageLocationProvider: () -> StorageOption,
) {
    @Volatile
    private var issues: List<Edition> = emptyList()

    /**
     * The issues loaded so far.
     */
    fun allIssues(): Collection<Edition> = issues

    /**
     * Loads the saved issue list, then calls [callback] with whether it loaded. A missing or
     * unreadable list keeps the issues loaded before.
     */
    fun updateIssues(callback: (Boolean) -> Unit) {
        val loaded = DataStorage.issuesJsonFile(context, storageLocationProvider())
            ?.let { Helpers.loadStringFromDisk(it) }
            ?.let { parseIssues(it) }
        if (loaded != null) {
            issues = loaded
        }
        callback(loaded != null)
    }

    private fun parseIssues(json: String): List<Edition>? = try {
        GsonProvider.defaultGson.fromJson(json, IssueList::class.java).issues.map {
            Edition(id = UUID.fromString(it.id), title = it.title, productTag = it.productTag, date = it.date)
        }
    } catch (e: Exception) {
        Log.warn("Could not read the issue list", e)
        null
    }

    /**
     * The issue list as the distribution service sends it.
     */
    private class IssueList(
        @SerializedName("issues") val issues: List<IssueJson>,
    )

    private class IssueJson(
        @SerializedName("id") val id: String,
        @SerializedName("title") val title: String,
        @SerializedName("product_tag") val productTag: String,
        @SerializedName("date") val date: Date,
    )
}
