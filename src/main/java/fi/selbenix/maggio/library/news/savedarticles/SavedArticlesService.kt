package fi.selbenix.maggio.library.news.savedarticles

import fi.selbenix.common.rx.CurrentValueObservable
import fi.selbenix.maggio.library.news.NewsArticleFeedArticle
import io.reactivex.subjects.BehaviorSubject

/**
 * The articles the user has saved.
 */
class SavedArticlesService {
    private val articlesSubject: BehaviorSubject<List<String>> = BehaviorSubject.create()

    /**
     * The publisher ids of the saved articles; emits again whenever they change.
     */
    val articles: CurrentValueObservable<List<String>> = CurrentValueObservable(articlesSubject)

    /**
     * Saves [article], or removes it when it is saved already.
     */
    fun toggleSaved(article: NewsArticleFeedArticle) {
        val saved = articlesSubject.value.orEmpty()
        articlesSubject.onNext(if (article.publisherId in saved) saved - article.publisherId else saved + article.publisherId)
    }
}
