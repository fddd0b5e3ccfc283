package fi.selbenix.maggio.library.ui.config

/**
 * How the top bar chooses its title.
 */
class TitleConfig
