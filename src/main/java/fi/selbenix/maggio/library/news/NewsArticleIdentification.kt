package fi.selbenix.maggio.library.news

/**
 * Names the article of a swiper entry.
 */
data class NewsArticleIdentification(val article: NewsArticle)
