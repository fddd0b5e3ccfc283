package fi.selbenix.maggio.library.model

/**
 * How the alert shown to a user with no access to news looks.
 */
class NoNewsAccessPaywallConfiguration
