/*
 * Describes the list behind a news article swiper, which mixes articles with named ad slots,
 * reports changes through events and also supplies table-of-contents sections and a tab id per
 * article.
 */
package fi.selbenix.maggio.library.news

interface NewsArticleFragmentArticles {
    sealed class Event {
        object StateUpdated : Event()
        /**
         * Carries the range of entry positions that were added, so a listener can update just
         * those positions.
         */
        data class EntriesAdded(val indexes: IntRange) : Event()
        data class EntryRemoved(val index: Int) : Event()
    }

    val managesAds: Boolean

    sealed class SwiperEntry {
        data class Article(
            val article: NewsArticleIdentification,
            val topSectionName: String
        ) : SwiperEntry()
        
        data class SlotAd(val slotName: String) : SwiperEntry()
    }

    fun entries(): List<SwiperEntry>
    val sections: List<TocViewEntry>
    fun didShowEntryAt(position: Int)
    fun removeEntry(index: Int)
    fun tabIdForArticle(article: NewsArticle): String?
}
