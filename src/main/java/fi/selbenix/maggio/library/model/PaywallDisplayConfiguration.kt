package fi.selbenix.maggio.library.model

/**
 * How the paywall's views are shown.
 */
data class PaywallDisplayConfiguration(
    val noNewsAccessPaywallConfiguration: NoNewsAccessPaywallConfiguration?,
)
