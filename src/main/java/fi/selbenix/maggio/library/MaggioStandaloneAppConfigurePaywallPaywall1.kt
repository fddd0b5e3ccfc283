package fi.selbenix.maggio.library

import fi.selbenix.maggio.library.news.NewsArticle
import fi.selbenix.maggio.library.news.NewsArticleFeedArticle
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

internal object `MaggioStandaloneApp$configurePaywall$paywall$1` : Function1<NewsArticle, Single<NewsArticleFeedArticle>> {
    @Suppress("UNCHECKED_CAST")
    public override fun invoke(article: NewsArticle): Single<NewsArticleFeedArticle> {
        val single = Provider.INSTANCE.newsNetworking.single
        // Id 1 routes the mapper through applyMapper below.
        val mapper = `MaggioStandaloneApp$$ExternalSyntheticLambda3`(`MaggioStandaloneApp$configurePaywall$paywall$1$1`(article), 1)
        return single.flatMap(mapper as Function<Any?, SingleSource<NewsArticleFeedArticle>>)
    }

    @JvmStatic
    public fun `$r8$lambda$Eqz92STd5kAWIIluOkp9yRBR0dc`(function: Function1<*, *>, value: Any?): SingleSource<*> =
            applyMapper(function, value)

    /**
     * This cast is unchecked. If the mapper returns something that is not a SingleSource, it
     * throws ClassCastException when the value arrives.
     */
    @Suppress("UNCHECKED_CAST")
    private fun applyMapper(function: Function1<*, *>, value: Any?): SingleSource<*> =
            (function as Function1<Any?, Any?>).invoke(value) as SingleSource<*>
}
