package fi.selbenix.maggio.library.news

import io.reactivex.Single

/**
 * Loads news from the network.
 */
class NewsNetworking {
    /**
     * The feed article of [article].
     */
    fun articleFeedArticle(article: NewsArticle): Single<NewsArticleFeedArticle> =
        throw UnsupportedOperationException("[reader]")
}
