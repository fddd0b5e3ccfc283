/*
 * Turns a NewsArticle into a Single of its feed article. It waits for the news networking Single,
 * then flat-maps the emitted value into a MaggioStandaloneAppFeedArticleLoader for that article.
 * Mapper id 1 routes back to mapToSingleSource, which invokes the loader.
 */
package fi.selbenix.maggio.library

import fi.selbenix.maggio.library.news.NewsArticle
import fi.selbenix.maggio.library.news.NewsArticleFeedArticle
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

internal object MaggioStandaloneAppPaywallArticleLoader : Function1<NewsArticle, Single<NewsArticleFeedArticle>> {
    @Suppress("UNCHECKED_CAST")
    public override fun invoke(article: NewsArticle): Single<NewsArticleFeedArticle> {
        val mapper = MaggioStandaloneAppMapper(MaggioStandaloneAppFeedArticleLoader(article), 1)
        return Provider.INSTANCE.newsNetworking.single.flatMap(mapper as Function<Any?, SingleSource<NewsArticleFeedArticle>>)
    }

    @JvmStatic
    public fun mapToSingleSource(function: Function1<*, *>, value: Any?): SingleSource<*> =
            applyMapper(function, value)

    @Suppress("UNCHECKED_CAST")
    private fun applyMapper(function: Function1<*, *>, value: Any?): SingleSource<*> =
            (function as Function1<Any?, Any?>).invoke(value) as SingleSource<*>
}
