package fi.selbenix.common.appconfig

import com.google.gson.annotations.SerializedName

/**
 * The alert block of the app config: a title and a message to show.
 */
data class AlertDescription(
    @SerializedName("title") val title: String?,
    @SerializedName("message") val message: String?
)
