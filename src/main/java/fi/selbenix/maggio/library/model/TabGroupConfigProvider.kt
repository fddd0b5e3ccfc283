package fi.selbenix.maggio.library.model

/**
 * The configuration of the tab groups, as Provider holds it.
 */
interface TabGroupConfigProvider
