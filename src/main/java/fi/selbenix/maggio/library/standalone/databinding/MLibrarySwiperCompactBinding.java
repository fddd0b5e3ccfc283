/*
 * Wraps the m_library_swiper_compact layout, whose root is a MenuTabNavigator. It exposes the app
 * bar, the tab title image and text, the menu toolbar, the table-of-contents button and list, and
 * the view pager. Both inflate overloads build the tree and delegate to bind. bind looks up each
 * required child by ID and throws a NullPointerException naming the first one that is absent. The
 * root object appears twice: as the private rootView returned by getRoot, and as the public
 * mTabsMenuDrawer field.
 */
package fi.selbenix.maggio.library.standalone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import fi.selbenix.maggio.library.standalone.R;
import fi.selbenix.maggio.library.ui.CustomViewPager;
import fi.selbenix.maggio.library.ui.tabs.MenuTabNavigator;

import androidx.viewbinding.ViewBindings;

public final class MLibrarySwiperCompactBinding {
  @NonNull
  private final MenuTabNavigator rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView mTabTitleImageView;

  @NonNull
  public final TextView mTabTitleView;

  /**
   * This is the same object as rootView: bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final MenuTabNavigator mTabsMenuDrawer;

  @NonNull
  public final Toolbar mTabsMenuToolbar;

  @NonNull
  public final ImageButton mTabsTocButton;

  @NonNull
  public final RecyclerView mTabsTocListView;

  @NonNull
  public final CustomViewPager mViewpager;

  private MLibrarySwiperCompactBinding(@NonNull MenuTabNavigator rootView,
      @NonNull AppBarLayout appbar, @NonNull ImageView mTabTitleImageView,
      @NonNull TextView mTabTitleView, @NonNull MenuTabNavigator mTabsMenuDrawer,
      @NonNull Toolbar mTabsMenuToolbar, @NonNull ImageButton mTabsTocButton,
      @NonNull RecyclerView mTabsTocListView, @NonNull CustomViewPager mViewpager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.mTabTitleImageView = mTabTitleImageView;
    this.mTabTitleView = mTabTitleView;
    this.mTabsMenuDrawer = mTabsMenuDrawer;
    this.mTabsMenuToolbar = mTabsMenuToolbar;
    this.mTabsTocButton = mTabsTocButton;
    this.mTabsTocListView = mTabsTocListView;
    this.mViewpager = mViewpager;
  }

  @NonNull
  public MenuTabNavigator getRoot() {
    return rootView;
  }

  @NonNull
  public static MLibrarySwiperCompactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MLibrarySwiperCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, with the parent used only for layout parameters, and is then
    // added by hand. attachToParent set to true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.m_library_swiper_compact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MLibrarySwiperCompactBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Lookups run in order and stop at the first miss, leaving id on that ID. If both
    // m_tabs_toc_button and m_viewpager are absent, only m_tabs_toc_button is reported.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.m_tab_title_image_view;
      ImageView mTabTitleImageView = ViewBindings.findChildViewById(rootView, id);
      if (mTabTitleImageView == null) {
        break missingId;
      }

      id = R.id.m_tab_title_view;
      TextView mTabTitleView = ViewBindings.findChildViewById(rootView, id);
      if (mTabTitleView == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only the root's descendants, so a field that is
      // the root itself is taken by a cast. This cast runs after the three title lookups, so a
      // root of the wrong type fails only once those lookups have passed.
      MenuTabNavigator mTabsMenuDrawer = (MenuTabNavigator) rootView;

      id = R.id.m_tabs_menu_toolbar;
      Toolbar mTabsMenuToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mTabsMenuToolbar == null) {
        break missingId;
      }

      id = R.id.m_tabs_toc_button;
      ImageButton mTabsTocButton = ViewBindings.findChildViewById(rootView, id);
      if (mTabsTocButton == null) {
        break missingId;
      }

      id = R.id.m_tabs_toc_list_view;
      RecyclerView mTabsTocListView = ViewBindings.findChildViewById(rootView, id);
      if (mTabsTocListView == null) {
        break missingId;
      }

      id = R.id.m_viewpager;
      CustomViewPager mViewpager = ViewBindings.findChildViewById(rootView, id);
      if (mViewpager == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as mTabsMenuDrawer, so both fields
      // always hold the same object.
      return new MLibrarySwiperCompactBinding((MenuTabNavigator) rootView, appbar, mTabTitleImageView,
          mTabTitleView, mTabsMenuDrawer, mTabsMenuToolbar, mTabsTocButton, mTabsTocListView,
          mViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
