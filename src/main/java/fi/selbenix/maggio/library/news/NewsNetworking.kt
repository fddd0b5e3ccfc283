package fi.selbenix.maggio.library.news

import com.google.gson.JsonParser
import fi.selbenix.common.rx.UiScheduler
import fi.selbenix.editions.EditionsSettings
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.net.URL

/**
 * Loads news from the news service at EditionsSettings.newsBaseUrl.
 */
class NewsNetworking {
    /**
     * The address of the page of [article]: its external URL when it has one.
     */
    fun articleUrl(article: NewsArticle): String =
        article.externalUrl ?: "${EditionsSettings.newsBaseUrl}/news/articles/${article.id}.html"

    /**
     * The feed article of [article], fetched off the main thread and given on it.
     */
    fun articleFeedArticle(article: NewsArticle): Single<NewsArticleFeedArticle> =
        Single.fromCallable {
            val url = "${EditionsSettings.newsBaseUrl}/news/articles/${article.id}.json"
            val json = JsonParser.parseString(URL(url).readText()).asJsonObject
            NewsArticleFeedArticle(json.get("publisher_id").asString, json.get("share_link_url")?.asString)
        }.subscribeOn(Schedulers.io()).observeOn(UiScheduler.scheduler)
}
