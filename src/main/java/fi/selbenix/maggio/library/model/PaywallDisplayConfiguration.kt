package fi.selbenix.maggio.library.model

import com.google.gson.annotations.SerializedName

/**
 * How the paywall's views are shown.
 */
data class PaywallDisplayConfiguration(
    @SerializedName("no_news_access_paywall_configuration")
    val noNewsAccessPaywallConfiguration: NoNewsAccessPaywallConfiguration?,
)
