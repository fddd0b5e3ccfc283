package fi.selbenix.maggio.library.ui

/**
 * The library screen's controller, as Provider holds it.
 */
interface LibraryViewController
