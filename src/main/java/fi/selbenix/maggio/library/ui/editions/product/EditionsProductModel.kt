package fi.selbenix.maggio.library.ui.editions.product

import fi.selbenix.editions.Edition

/**
 * A product's screen: its latest edition, and the older ones in sections.
 */
data class EditionsProductModel(
    val latestEdition: Edition,
    val editionSections: List<EditionsSection>,
)
