package fi.selbenix.maggio.library.ui.config

/**
 * How the library shows editions, from the app config.
 */
class EditionsDisplayConfig
