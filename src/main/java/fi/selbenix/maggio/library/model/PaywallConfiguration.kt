package fi.selbenix.maggio.library.model

import com.google.gson.annotations.SerializedName
import fi.selbenix.maggio.library.news.NewsAccessConfig

/**
 * The paywall's part of the app config.
 */
data class PaywallConfiguration(
    @SerializedName("paywall_display_configuration") val paywallDisplayConfiguration: PaywallDisplayConfiguration?,
    @SerializedName("news_access_config") val newsAccessConfig: NewsAccessConfig?,
)
