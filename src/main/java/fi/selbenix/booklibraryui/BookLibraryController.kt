package fi.selbenix.booklibraryui

/**
 * The book library's controller, as Provider holds it.
 */
interface BookLibraryController
