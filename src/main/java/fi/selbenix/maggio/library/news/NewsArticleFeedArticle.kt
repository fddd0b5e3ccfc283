package fi.selbenix.maggio.library.news

/**
 * An article as the news feed gives it.
 *
 * @param publisherId the publisher's id of the article; saved articles are kept by it
 * @param shareLinkUrl the link to share the article with, when it has one
 */
data class NewsArticleFeedArticle(
    val publisherId: String,
    val shareLinkUrl: String?,
)
