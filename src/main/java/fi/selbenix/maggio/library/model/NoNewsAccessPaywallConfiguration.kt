package fi.selbenix.maggio.library.model

import com.google.gson.annotations.SerializedName

/**
 * How the alert shown to a user with no access to news looks: its texts, where the app config
 * gives them.
 */
data class NoNewsAccessPaywallConfiguration(
    @SerializedName("title") val title: String?,
    @SerializedName("message") val message: String?,
)
