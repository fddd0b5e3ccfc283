package fi.selbenix.maggio.library.paywall

/**
 * Whether an article opens under a version 1 access config.
 */
sealed class V1ArticleOpenAccess {
    object FullAccess : V1ArticleOpenAccess()

    object NoAccess : V1ArticleOpenAccess()

    object FreeArticle : V1ArticleOpenAccess()
}
