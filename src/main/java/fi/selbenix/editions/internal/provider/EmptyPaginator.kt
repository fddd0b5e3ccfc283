package fi.selbenix.editions.internal.provider

import fi.selbenix.editions.EditionsPage
import fi.selbenix.editions.Paginator

/**
 * A paginator with no editions, for when the catalog is not open.
 */
internal class EmptyPaginator : Paginator {
    override fun next(completion: (Result<EditionsPage>) -> Unit) {
        completion(Result.success(EditionsPage(emptyList())))
    }
}
