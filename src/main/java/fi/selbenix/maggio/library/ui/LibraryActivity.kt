/*
 * onCreate hands this activity's helpers to Provider's shared slots: the fragment presenter, the
 * article opener factory and the universal link opener. It then registers for sync broadcasts,
 * builds one bottom-navigation item per configured tab and finally starts an issue sync. Selecting
 * an item calls showTab, which keeps one fragment per tab and switches between them by hiding and
 * showing. The sync receiver registered in onCreate is unregistered in onDestroy.
 */
package fi.selbenix.maggio.library.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Menu
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import fi.selbenix.editions.internal.service.SyncBroadcaster
import fi.selbenix.maggio.library.Provider
import fi.selbenix.maggio.library.StandaloneApplication
import fi.selbenix.maggio.library.model.TabConfiguration
import fi.selbenix.maggio.library.news.NewsArticleOpenerFactory
import fi.selbenix.maggio.library.standalone.R
import fi.selbenix.maggio.library.standalone.databinding.MActivityLibraryBinding
import fi.selbenix.maggio.library.ui.editions.product.EditionsProductFragment
import fi.selbenix.maggio.library.util.UniversalLinkOpener

/**
 * The library: the tabs that the app config lists, on the bottom navigation, above the fragment
 * container that the app's FragmentPresenter shows fragments in.
 */
class LibraryActivity : AppCompatActivity() {
    private lateinit var binding: MActivityLibraryBinding
    private var tabs: List<TabConfiguration> = emptyList()

    /**
     * Shows the loading indicator while the issue list syncs.
     */
    private val syncReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Only the start action turns the indicator on; the end action turns it off.
            binding.mRemoteDataLoadingIndicator.isRefreshing = intent.action == SyncBroadcaster.ACTION_SYNC_STARTED
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MActivityLibraryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val app = (application as StandaloneApplication).app
        Provider.INSTANCE.fragmentPresenter.update(
            this, FragmentPresenter(R.id.m_library_fragment_container, binding.mLibraryFragmentContainer, supportFragmentManager),
        )
        val navigationCoordinator = NavigationCoordinator()
        app.editionsTokenProvider.configure(lifecycleScope, navigationCoordinator)
        Provider.INSTANCE.newsArticleOpenerFactory.update(this, NewsArticleOpenerFactory(this))
        Provider.INSTANCE.universalLinkOpener.update(this, UniversalLinkOpener(navigationCoordinator))

        // The indicator only shows the sync; pulling the screen does not start one.
        binding.mRemoteDataLoadingIndicator.isEnabled = false
        // Both actions are needed so the receiver hears both when a sync starts and when it ends.
        val filter = IntentFilter(SyncBroadcaster.ACTION_SYNC_STARTED).apply { addAction(SyncBroadcaster.ACTION_SYNC_ENDED) }
        // Not exported, so only broadcasts from within the app are delivered.
        ContextCompat.registerReceiver(this, syncReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)

        // Empty when there is no app config, in which case no items are added and no tab is shown.
        tabs = app.userProfile.appConfig?.tabs.orEmpty()
        val navigation = binding.mBottomNavigationBar
        // The item id and order are the tab's index, which is why showTab and the reselect
        // listener use itemId as an index into tabs.
        tabs.forEachIndexed { position, tab -> navigation.menu.add(Menu.NONE, position, position, tab.title) }
        navigation.setOnItemSelectedListener { item ->
            showTab(item.itemId)
            // Returning true lets the bar mark the item as selected.
            true
        }
        // Reselecting the current item resets its scroll when its fragment is a
        // ScrollableFragment; other fragments ignore it.
        navigation.setOnItemReselectedListener { item -> (tabFragment(tabs[item.itemId]) as? ScrollableFragment)?.resetScroll() }
        // Guarded because showTab indexes into tabs and would throw on an empty list.
        if (tabs.isNotEmpty()) showTab(navigation.selectedItemId)

        // The sync starts only after the receiver is registered, so its start broadcast can reach
        // the indicator.
        app.librarySync.syncIssues()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(syncReceiver)
    }

    /**
     * Returns the first fragment whose matches accepts the tab, or null when none has been added
     * for it yet.
     */
    private fun tabFragment(tab: TabConfiguration): Fragment? =
        supportFragmentManager.fragments.firstOrNull { (it as? TabConfigEquality)?.matches(tab) == true }

    /**
     * Shows the tab at [position], reusing the fragment that already shows its configuration, and
     * hides the other tabs' fragments.
     */
    private fun showTab(position: Int) {
        val tab = tabs[position]
        val shown = tabFragment(tab)
        val transaction = supportFragmentManager.beginTransaction()
        // Hides every tab fragment except the one to show, so earlier tabs stay alive and keep
        // their state; fragments that are not tabs are left alone.
        supportFragmentManager.fragments.filter { it is TabConfigEquality && it !== shown }.forEach { transaction.hide(it) }
        if (shown != null) {
            transaction.show(shown)
        } else {
            // A tab with a content URL gets a web fragment. Any other tab gets a product fragment
            // filtered by its product tags, with an empty array when it has none.
            val contentUrl = tab.contentUrl
            val fragment = if (contentUrl != null) {
                WebFragment.createWebFragment(contentUrl, position, null, null, tab.urlContentTokenFragmentKey)
            } else {
                EditionsProductFragment.newInstance(tab.productTags ?: emptyArray(), position)
            }
            transaction.add(R.id.m_library_fragment_container, fragment)
        }
        // A single commit applies the hides and the show or add together.
        transaction.commit()
    }
}
