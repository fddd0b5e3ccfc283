package fi.selbenix.editions

/**
 * Editions of a query, handed out one page at a time.
 */
interface Paginator {
    /**
     * Calls [completion] with the next page, or with the failure that stopped it.
     */
    fun next(completion: (Result<EditionsPage>) -> Unit)
}
