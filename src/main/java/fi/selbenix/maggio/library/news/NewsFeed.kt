package fi.selbenix.maggio.library.news

/**
 * A parsed news feed.
 */
class NewsFeed {
    /**
     * The path of the file that holds the feed's contents.
     */
    var contentFilePath: String? = null

    /**
     * The URL the feed was loaded from.
     */
    var url: String? = null
}
