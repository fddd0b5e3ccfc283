package fi.selbenix.maggio.library

import fi.selbenix.maggio.library.news.NewsArticle
import fi.selbenix.maggio.library.news.NewsArticleFeedArticle
import fi.selbenix.maggio.library.news.NewsNetworking
import io.reactivex.Single

/**
 * Loads the feed article of [article] with the networking it is handed.
 */
internal class MaggioStandaloneAppFeedArticleLoader(
        private val article: NewsArticle
) : Function1<NewsNetworking, Single<NewsArticleFeedArticle>> {
    public override fun invoke(networking: NewsNetworking): Single<NewsArticleFeedArticle> =
            networking.articleFeedArticle(article)
}
