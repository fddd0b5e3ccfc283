/*
 * Shows the issues of one product, chosen by the tag array passed to newInstance, by handing the
 * inflated binding to an EditionsProductController once the editions standalone instance has been
 * resolved. onCreate reads the arguments and builds the user profile, and onCreateView inflates
 * the binding. onViewCreated needs both of these before it starts an asynchronous lookup that
 * creates the controller. Scroll requests from the host go to the controller or straight to the
 * recycler view. Both the binding and the controller are dropped when the view is destroyed.
 */
package fi.selbenix.maggio.library.ui.editions.product

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import fi.selbenix.common.rx.valueResult
import fi.selbenix.editions.internal.util.LocaleContext
import fi.selbenix.editions.internal.util.LocaleContextHolder
import fi.selbenix.maggio.library.Provider
import fi.selbenix.maggio.library.UserProfile
import fi.selbenix.maggio.library.model.TabConfiguration
import fi.selbenix.maggio.library.standalone.databinding.MFragmentEditionsProductBinding
import fi.selbenix.maggio.library.ui.IssueViewDisplayer
import fi.selbenix.maggio.library.ui.ScrollableFragment
import fi.selbenix.maggio.library.ui.TabConfigEquality
import fi.selbenix.maggio.library.ui.config.UiConfiguration
import fi.selbenix.maggio.library.util.UIUtils
import kotlinx.coroutines.launch

/**
 * View of a single product in Editions mode, showing a list of all the issues of that product.
 */

internal class EditionsProductFragment : Fragment(), TabConfigEquality, IssueViewDisplayer, ScrollableFragment {
    /**
     * Null until the coroutine in onViewCreated succeeds and again after onDestroyView, so calls
     * made through it are skipped during those periods.
     */
    private var controller : EditionsProductController? = null
    private var userProfile : UserProfile? = null
    private var productTags : List<String> = listOf()
    override var position = -1
        private set
    /**
     * Read once when the fragment object is constructed and passed unchanged to the controller.
     */
    private var localeContext : LocaleContext = LocaleContextHolder.localeContext

    private var binding : MFragmentEditionsProductBinding? = null

    /**
     * A tab configuration without product tags never matches. Otherwise its tags must equal this
     * fragment's tags element by element in the same order, so the same tags in a different order
     * do not match.
     */
    override fun matches(tabConfiguration: TabConfiguration): Boolean {
        val productTags = tabConfiguration.productTags ?: return false
        return this.productTags == productTags.toList()
    }

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)

        // Without a context the profile is never created, which makes onViewCreated return before
        // it creates a controller.
        val context : Context = this.context ?: return

        userProfile = UserProfile.newInstance(context)

        val tags = arguments?.getStringArray(KEY_PRODUCT_TAG)
        productTags = tags?.toList() ?: listOf()

        // The value stays -1 only when the fragment has no arguments at all, because Bundle.getInt
        // returns 0 for a missing key.
        position = arguments?.getInt(KEY_POSITION) ?: -1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = MFragmentEditionsProductBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        controller = null
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context : Context = this.context ?: return
        val binding = binding ?: return

        val actualUserProfile = userProfile ?: return
        val profileUiConfiguration : UiConfiguration = actualUserProfile.uiConfiguration ?: return
        // May be null and is forwarded to the controller as it is, unlike the UI configuration,
        // whose absence stops setup.
        val editionsDisplayConfig = userProfile?.appConfig?.libraryEditionsDisplayConfig

        // Tied to the view lifecycle, so the lookup is cancelled if the view is destroyed before
        // it completes.
        viewLifecycleOwner.lifecycleScope.launch {
            // A failed lookup or a missing value leaves the controller null, which turns
            // scrollToDisplayIssue into a no-op.
            Provider.INSTANCE.editionsStandalone.single.valueResult()
                .getOrNull()
                ?.value
                ?.let { editionsStandalone ->

                    controller = EditionsProductController(
                        context = context,
                        editionsStandalone = editionsStandalone,
                        scope = viewLifecycleOwner.lifecycleScope,
                        productTags = productTags,
                        localeContext = localeContext,
                        binding = binding,
                        uiConfiguration = profileUiConfiguration,
                        editionsDisplayConfig = editionsDisplayConfig,
                    )
                }
        }
    }

    override fun scrollToDisplayIssue(uuid : String) {
        controller?.scrollToId(uuid)
    }

    /**
     * View models created through the default factory receive no creation extras from this
     * fragment.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    companion object {
        private const val KEY_PRODUCT_TAG = "productTag"
        private const val KEY_POSITION = "position"

        /**
         * Stores the tags and position in the arguments bundle so that onCreate reads them back,
         * including when the system recreates the fragment.
         */
        fun newInstance(productTags : Array<String>, position : Int) : EditionsProductFragment {
            val args = Bundle()
            val fragment = EditionsProductFragment()

            args.putStringArray(KEY_PRODUCT_TAG, productTags)
            args.putInt(KEY_POSITION, position)

            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Passes null when no view exists, leaving that case to UIUtils.
     */
    override fun resetScroll() {
        UIUtils.scrollRecyclerViewToTopWithCollapsibleSections(binding?.mRecyclerView)
    }
}
