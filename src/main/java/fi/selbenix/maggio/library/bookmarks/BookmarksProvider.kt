package fi.selbenix.maggio.library.bookmarks

/**
 * The user's bookmarks, as Provider holds them.
 */
interface BookmarksProvider
