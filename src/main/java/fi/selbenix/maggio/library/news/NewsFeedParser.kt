package fi.selbenix.maggio.library.news

import com.google.gson.JsonParser

object NewsFeedParser {
    /**
     * The feed in [contents], or null when there is none or it does not parse.
     */
    fun parseNewsFeed(contents: String?): NewsFeed? {
        if (contents.isNullOrBlank()) return null
        return try {
            JsonParser.parseString(contents).asJsonObject
            NewsFeed()
        } catch (e: Exception) {
            null
        }
    }
}
