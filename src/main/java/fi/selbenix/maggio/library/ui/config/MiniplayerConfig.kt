package fi.selbenix.maggio.library.ui.config

/**
 * The top bar's miniplayer configuration from the app config.
 */
class MiniplayerConfig
