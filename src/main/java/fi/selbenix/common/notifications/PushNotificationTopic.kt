package fi.selbenix.common.notifications

import com.google.gson.annotations.SerializedName

/**
 * One push notification topic the user can subscribe to.
 */
data class PushNotificationTopic(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String
)
