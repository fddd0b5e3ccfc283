package fi.selbenix.maggio.library.ui.config

/**
 * The UI configuration from the app config.
 */
class UiConfiguration
