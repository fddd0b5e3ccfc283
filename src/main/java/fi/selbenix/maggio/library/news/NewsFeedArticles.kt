package fi.selbenix.maggio.library.news

import fi.selbenix.maggio.library.news.NewsArticleFragmentArticles.SwiperEntry

/**
 * The articles of [feed], section by section, for the swiper. The feed places no ads.
 */
class NewsFeedArticles(private val feed: NewsFeed) : NewsArticleFragmentArticles {
    private val entries: MutableList<SwiperEntry> = feed.sections.flatMap { section ->
        section.articles.map { SwiperEntry.Article(NewsArticleIdentification(it), section.name) }
    }.toMutableList()

    override val managesAds: Boolean = false

    override fun entries(): List<SwiperEntry> = entries

    override val sections: List<TocViewEntry>
        get() = feed.sections.map { TocViewEntry(it.name) }

    // Nothing follows from showing an entry: there are no ads to place after it.
    override fun didShowEntryAt(position: Int) {
    }

    override fun removeEntry(index: Int) {
        entries.removeAt(index)
    }

    override fun tabIdForArticle(article: NewsArticle): String? = null
}
