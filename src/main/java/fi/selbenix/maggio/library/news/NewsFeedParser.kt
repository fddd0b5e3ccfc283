package fi.selbenix.maggio.library.news

import com.google.gson.JsonObject
import com.google.gson.JsonParser

object NewsFeedParser {
    /**
     * The feed in [contents], or null when there is none or it does not parse. An article has an
     * "id", a "title", an "external_url" when it is loaded from elsewhere, and "metered": true when
     * the paywall's meter counts it.
     */
    fun parseNewsFeed(contents: String?): NewsFeed? {
        if (contents.isNullOrBlank()) return null
        return try {
            val sections = JsonParser.parseString(contents).asJsonObject.getAsJsonArray("sections")
            NewsFeed(sections?.map { parseSection(it.asJsonObject) }.orEmpty())
        } catch (e: Exception) {
            null
        }
    }

    private fun parseSection(section: JsonObject) = NewsFeed.Section(
        section.get("name").asString,
        section.getAsJsonArray("articles").map { it.asJsonObject }.map { article ->
            NewsArticle(
                article.get("id").asString,
                article.get("title")?.asString,
                article.get("external_url")?.asString,
                if (article.get("metered")?.asBoolean == true) NewsArticle.MeteredPaywallAccess.METERED else NewsArticle.MeteredPaywallAccess.FREE,
            )
        },
    )
}
