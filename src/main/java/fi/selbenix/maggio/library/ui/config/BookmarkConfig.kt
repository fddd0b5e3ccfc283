package fi.selbenix.maggio.library.ui.config

/**
 * The top bar's bookmark configuration.
 */
class BookmarkConfig
