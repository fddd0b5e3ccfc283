package fi.selbenix.editions.internal.provider

import io.reactivex.Single

/**
 * A source of the list of editions that can be brought up to date.
 */
interface EditionsListProvider {
    /**
     * Updates the list; the single gives whether it succeeded.
     */
    fun update(): Single<Boolean>
}
