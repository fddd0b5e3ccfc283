/*
 * Shows fragments and plain views inside one container view through a fragment manager, with
 * main-thread assertions on most calls. Push and present record back-stack entries that
 * popFragment undoes; the modal variant records none. A back-stack listener registered at
 * construction tells visible TabVisibility fragments they are shown again. After invalidate every
 * fragment transaction method returns without effect.
 */
package fi.selbenix.maggio.library.ui

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import fi.selbenix.common.Assertions
import fi.selbenix.common.privacypolicy.CmpPresentationHelper
import fi.selbenix.common.ui.tabbar.TabVisibility
import fi.selbenix.maggio.library.standalone.R

class FragmentPresenter(
    private val containerViewId: Int,
    private val containerView: ViewGroup,
    fragmentManager: FragmentManager
) : CmpPresentationHelper {

    private var fragmentManager: FragmentManager? = fragmentManager

    // Uses the manager passed to the constructor, not the nullable property
    private val onBackStackChangedListener: () -> Unit = {
        if (fragmentManager.backStackEntryCount == 0) {
            fragmentManager.fragments
                .filter { fragment -> fragment.isVisible }
                .mapNotNull { fragment -> fragment as? TabVisibility }
                .forEach { tabVisibility ->
                    tabVisibility.onTabVisibilityChanged(true)
                }
        }
    }

    // Single wrapper instance so the same listener can be removed again
    private val backStackChangedListener = FragmentManager.OnBackStackChangedListener(onBackStackChangedListener)

    init {
        fragmentManager.addOnBackStackChangedListener(backStackChangedListener)
    }

    fun popFragment() {
        Assertions.assertMainThread()

        fragmentManager?.popBackStack()
    }

    fun invalidate() {
        // The listener must be removed before the reference is dropped, because afterwards there
        // is no manager left to remove it from.
        fragmentManager?.removeOnBackStackChangedListener(backStackChangedListener)
        fragmentManager = null
    }

    fun pushFragment(
        fragment: Fragment,
        tag: String
    ) {
        Assertions.assertMainThread()

        // A null manager means invalidate already ran, so the push is skipped silently.
        val manager = fragmentManager ?: return

        manager.beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .setCustomAnimations(
                R.anim.m_slide_fade_in_up,
                R.anim.m_fade_out,
                R.anim.m_fade_in,
                R.anim.m_slide_out_down
            )
            .add(containerViewId, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    fun presentModalFragment(
        fragment: Fragment,
        tag: String
    ) {
        Assertions.assertMainThread()

        val manager = fragmentManager ?: return

        manager.beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .replace(containerViewId, fragment, tag)
            .commit() // Not added to the back stack
    }

    fun presentFragment(
        fragment: Fragment,
        tag: String
    ) {
        Assertions.assertMainThread()

        val manager = fragmentManager ?: return

        manager.beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .replace(containerViewId, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    fun closeFragment(fragment: Fragment) {
        Assertions.assertMainThread()

        val manager = fragmentManager ?: return

        manager.beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
            .remove(fragment)
            .commitNow() // Forcing synchronous
        closeCallback?.invoke()
        // Cleared so each callback fires for one close only.
        closeCallback = null
    }

    override fun removeView(view: View) {
        Assertions.assertMainThread()

        if (view.parent != null) {
            containerView.removeView(view)
        }
    }

    override fun showView(view: View) {
        Assertions.assertMainThread()

        if (view.parent == null) {
            // Fresh params with MATCH_PARENT make the view fill the container whatever params it
            // had.
            view.layoutParams = ViewGroup.LayoutParams(0, 0)
            view.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            view.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            view.bringToFront()
            view.requestLayout()
            containerView.addView(view)
        }
    }

    /**
     * Counts every child, so views added by showView also make this true.
     */
    fun isPresentingFragment(): Boolean = containerView.childCount > 0

    /**
     * Set by callers and invoked by closeFragment after removal.
     */
    var closeCallback: (() -> Unit)? = null
}
