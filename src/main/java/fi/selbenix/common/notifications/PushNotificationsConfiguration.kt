/*
 * Describes push notification setup that Gson parses from snake_case JSON keys: an app id, a
 * registration URL, topic texts and list, and an optional permission prompt. Only topicsTitle and
 * permissionRequest are declared nullable.
 */
package fi.selbenix.common.notifications

import com.google.gson.annotations.SerializedName
import java.net.URL

data class PushNotificationsConfiguration(@SerializedName("push_app_id") val appId: String,
                                          @SerializedName("registration_url") val registrationUrl: URL,
                                          @SerializedName("topics_description") val topicsDescription: String,
                                          @SerializedName("topics_title") val topicsTitle: String?,
                                          @SerializedName("topics") val topics: List<PushNotificationTopic>,
                                          @SerializedName("permission_request") val permissionRequest: PushNotificationsPermissionRequest?)
