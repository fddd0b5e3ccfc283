package fi.selbenix.maggio.library.news

/**
 * The user's access to news.
 */
data class NewsAccess(
    val userHasAccessToFullArticles: Boolean,
)
