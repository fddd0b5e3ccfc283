/*
 * Holds the title and message text of a permission prompt, read by Gson.
 */
package fi.selbenix.common.notifications

import com.google.gson.annotations.SerializedName

data class PushNotificationsPermissionRequest(
    @SerializedName("title") val title: String,
    @SerializedName("message") val message: String
)
