package fi.selbenix.maggio.library.news

/**
 * A parsed news feed: its sections, each with its articles.
 */
class NewsFeed(val sections: List<Section> = emptyList()) {
    data class Section(val name: String, val articles: List<NewsArticle>)

    /**
     * The path of the file that holds the feed's contents.
     */
    var contentFilePath: String? = null

    /**
     * The URL the feed was loaded from.
     */
    var url: String? = null
}
