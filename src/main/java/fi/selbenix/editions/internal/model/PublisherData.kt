/*
 * Gson fills this nullable holder from the PublisherDisplayName JSON field.
 */
package fi.selbenix.editions.internal.model

import com.google.gson.annotations.SerializedName

internal data class PublisherData(
    @SerializedName("PublisherDisplayName")
    val publisherDisplayName: String?,
)
