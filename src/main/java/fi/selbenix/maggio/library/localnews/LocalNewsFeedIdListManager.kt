package fi.selbenix.maggio.library.localnews

/**
 * The list of local news feed ids, as Provider holds it.
 */
interface LocalNewsFeedIdListManager
