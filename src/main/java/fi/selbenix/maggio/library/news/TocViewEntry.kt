package fi.selbenix.maggio.library.news

/**
 * A section in the articles' table of contents.
 */
data class TocViewEntry(val name: String)
