package fi.selbenix.maggio.library.ui.editions.product

import fi.selbenix.editions.Edition
import java.util.Date

/**
 * The editions of one month or one year, under its label.
 */
data class EditionsSection(
    val date: Date,
    val label: String,
    val items: List<Edition>,
)
