package fi.selbenix.maggio.library.ui.editions.product

import android.content.Context
import fi.selbenix.editions.internal.util.LocaleContext
import fi.selbenix.maggio.library.editions.EditionsStandalone
import fi.selbenix.maggio.library.standalone.databinding.MFragmentEditionsProductBinding
import fi.selbenix.maggio.library.ui.config.EditionsDisplayConfig
import fi.selbenix.maggio.library.ui.config.UiConfiguration
import kotlinx.coroutines.CoroutineScope

/**
 * Shows a product's editions in the binding's list, refreshed by pulling, with the empty text
 * when there are none.
 */
@Suppress("LongParameterList")
class EditionsProductController(
    private val context: Context,
    private val editionsStandalone: EditionsStandalone,
    private val scope: CoroutineScope,
    private val productTags: List<String>,
    private val localeContext: LocaleContext,
    private val binding: MFragmentEditionsProductBinding,
    private val uiConfiguration: UiConfiguration,
    private val editionsDisplayConfig: EditionsDisplayConfig?,
) {
    init {
        throw UnsupportedOperationException("[start]")
    }

    fun scrollToId(uuid: String) {
        throw UnsupportedOperationException("[start]")
    }
}
