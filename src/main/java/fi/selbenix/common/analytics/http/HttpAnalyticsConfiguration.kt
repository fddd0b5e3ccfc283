package fi.selbenix.common.analytics.http

import com.google.gson.annotations.SerializedName
import java.net.URL

/**
 * The analytics_configuration block: where HTTP analytics events go and the Mustache template of
 * their body.
 */
data class HttpAnalyticsConfiguration(
    @SerializedName("url") val url: URL?,
    @SerializedName("body_template") val bodyTemplate: String?
)
