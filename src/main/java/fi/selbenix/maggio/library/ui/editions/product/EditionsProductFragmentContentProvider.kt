/*
 * Builds the content model for one product's editions. Each emission of the standalone instance's
 * updateFlow triggers a fetch of the editions for the product tags, and the result is published on
 * contentFlow. The first edition becomes the latest entry, and the rest are grouped into dated
 * sections by month or by year. A failed fetch or an empty list publishes null.
 */
package fi.selbenix.maggio.library.ui.editions.product

import fi.selbenix.editions.Edition
import fi.selbenix.editions.internal.util.LocaleContext
import fi.selbenix.maggio.library.editions.EditionsStandalone
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class EditionsProductFragmentContentProvider constructor(
    private val productTags : List<String>,
    private val editionsStandalone : EditionsStandalone,
    private val lifecycleScope : CoroutineScope,
    localeContext : LocaleContext,
) {
    private val dateFormatterMonths = SimpleDateFormat("LLLL yyyy", localeContext.locale)
    private val dateFormatterYears = SimpleDateFormat("yyyy", localeContext.locale)

    /**
     * Has no replay, so a model emitted while nothing collects contentFlow is lost.
     */
    private val contentMutableFlow = MutableSharedFlow<EditionsProductModel?>()
    val contentFlow : SharedFlow<EditionsProductModel?> = contentMutableFlow.asSharedFlow()

    init {
        // Content is loaded only in response to updateFlow emissions, and collection stops when
        // lifecycleScope is cancelled.
        editionsStandalone.updateFlow
            .onEach {
                updateContent()
            }
            .launchIn(lifecycleScope)
    }

    private fun updateContent() {
        editionsStandalone.editions.editionProvider.editions(productTags).next { result ->
            val editions = result.getOrNull()?.editions ?: run {
                // The callback is not a suspend context, so each emission is launched as a new
                // coroutine in lifecycleScope.
                lifecycleScope.launch {
                    contentMutableFlow.emit(null)
                }
                return@next
            }

            val model = createModel(editions)
            lifecycleScope.launch {
                contentMutableFlow.emit(model)
            }
        }
    }

    private fun createModel(editionsInternal : List<Edition>) : EditionsProductModel? {
        if (editionsInternal.isEmpty()) return null

        // Whatever edition comes first in the provider's list is shown as the latest, and it is
        // left out of the sections.
        val latestEdition = editionsInternal.first()
        val grouped = groupEditions(editionsInternal.drop(1))
        return EditionsProductModel(
            latestEdition = latestEdition,
            editionSections = grouped,
        )
    }

    // Groups by month when that gives more than two editions per section on average, otherwise by year
    private fun groupEditions(editions : List<Edition>) : List<EditionsSection> {
        val gridDescriptionElements = groupEditions(editions, dateFormatterMonths)
        // The division is on integers: 9 editions in 3 month sections gives 3 and keeps months,
        // while 8 in 3 gives 2 and falls back to years. An empty list yields no sections and is
        // returned directly, so the division never sees zero.
        return if (gridDescriptionElements.isEmpty() || editions.size / gridDescriptionElements.size > 2) {
            gridDescriptionElements
        } else {
            groupEditions(editions, dateFormatterYears)
        }
    }

    private fun groupEditions(editions : List<Edition>, formatter : SimpleDateFormat) : List<EditionsSection> {
        // Keyed by the formatted label, so editions that share a month or year land in one
        // section, in the order they are met.
        val editionsByDate = LinkedHashMap<String, MutableList<Edition>>()

        editions.forEach { edition ->
            val key = formatter.format(edition.date)
            val sectionList = editionsByDate.getOrPut(key) { mutableListOf() }
            sectionList.add(edition)
        }

        return editionsByDate.map { (key, value) ->
            val date = formatter.parse(key) ?: Date()
            EditionsSection(
                date = date,
                label = key,
                items = value,
            )
        }.sortedByDescending { it.date }
    }
}
