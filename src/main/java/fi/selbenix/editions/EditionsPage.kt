package fi.selbenix.editions

/**
 * One page of editions that a [Paginator] hands out.
 */
data class EditionsPage(
    val editions: List<Edition>,
)
