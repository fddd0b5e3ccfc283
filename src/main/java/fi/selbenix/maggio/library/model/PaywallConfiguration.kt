package fi.selbenix.maggio.library.model

/**
 * The paywall's part of the app config.
 */
data class PaywallConfiguration(
    val paywallDisplayConfiguration: PaywallDisplayConfiguration?,
)
