/*
 * Inflates or wraps the m_library_swiper_buttons layout and holds typed references to its app bar,
 * sliding tabs, view pager and an included tab bar section. Both inflate overloads end in bind.
 * bind resolves every required view once and throws if any is absent, so a returned instance never
 * carries a null field. The CoordinatorLayout root is kept private and is reached through getRoot.
 */
package fi.selbenix.maggio.library.standalone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import fi.selbenix.maggio.library.standalone.R;
import fi.selbenix.maggio.library.ui.CustomViewPager;
import fi.selbenix.maggio.library.ui.tabs.SlidingTabLayout;

import androidx.viewbinding.ViewBindings;

public final class MLibrarySwiperButtonsBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final SlidingTabLayout mSlidingTabs;

  /**
   * Holds a nested binding rather than a view, so the tab bar's own children are reached through
   * it.
   */
  @NonNull
  public final MButtonsTabbarContentBinding mTabbarContent;

  @NonNull
  public final CustomViewPager mViewpager;

  private MLibrarySwiperButtonsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull SlidingTabLayout mSlidingTabs,
      @NonNull MButtonsTabbarContentBinding mTabbarContent, @NonNull CustomViewPager mViewpager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.mSlidingTabs = mSlidingTabs;
    this.mTabbarContent = mTabbarContent;
    this.mViewpager = mViewpager;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MLibrarySwiperButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MLibrarySwiperButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the parent only supplies layout parameters.
    // Attaching is left to the addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.m_library_swiper_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MLibrarySwiperButtonsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding the ID just tried. For
    // example, a missing m_sliding_tabs leaves id at R.id.m_sliding_tabs, and the message names it
    // as package:id/m_sliding_tabs.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.m_sliding_tabs;
      SlidingTabLayout mSlidingTabs = ViewBindings.findChildViewById(rootView, id);
      if (mSlidingTabs == null) {
        break missingId;
      }

      id = R.id.m_tabbar_content;
      View mTabbarContent = ViewBindings.findChildViewById(rootView, id);
      if (mTabbarContent == null) {
        break missingId;
      }
      // The tab bar view is bound by its own class before m_viewpager is looked up, so any
      // exception from that bind comes first.
      MButtonsTabbarContentBinding binding_mTabbarContent = MButtonsTabbarContentBinding.bind(mTabbarContent);

      id = R.id.m_viewpager;
      CustomViewPager mViewpager = ViewBindings.findChildViewById(rootView, id);
      if (mViewpager == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root, and it runs only after every lookup has
      // succeeded.
      return new MLibrarySwiperButtonsBinding((CoordinatorLayout) rootView, appbar, mSlidingTabs,
          binding_mTabbarContent, mViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
