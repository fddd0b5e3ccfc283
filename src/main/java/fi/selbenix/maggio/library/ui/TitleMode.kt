package fi.selbenix.maggio.library.ui

/**
 * What the top bar shows as its title.
 */
interface TitleMode
