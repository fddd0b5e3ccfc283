package fi.selbenix.maggio.library.news

object NewsFeedParser {
    /**
     * The feed in [contents], or null when there is none or it does not parse.
     */
    fun parseNewsFeed(contents: String?): NewsFeed? = throw UnsupportedOperationException("[services]")
}
