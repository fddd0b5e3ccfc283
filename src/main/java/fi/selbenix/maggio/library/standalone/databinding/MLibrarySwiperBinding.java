/*
 * Holds typed references to the m_library_swiper view tree: a CoordinatorLayout root, an
 * AppBarLayout, a logo ImageView, a SlidingTabLayout and a CustomViewPager. The inflate methods
 * build the tree and hand it to bind. bind finds the four children in a fixed order and throws a
 * NullPointerException naming the first id it cannot find, so a returned holder has every field
 * set.
 */
package fi.selbenix.maggio.library.standalone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import org.jetbrains.annotations.NotNull;

import fi.selbenix.maggio.library.standalone.R;
import fi.selbenix.maggio.library.ui.CustomViewPager;
import fi.selbenix.maggio.library.ui.tabs.SlidingTabLayout;

import androidx.viewbinding.ViewBindings;

public final class MLibrarySwiperBinding {
    private final CoordinatorLayout rootView;

    public final AppBarLayout appbar;

    public final ImageView mAppLogo;

    public final SlidingTabLayout mSlidingTabs;

    public final CustomViewPager mViewpager;

    private MLibrarySwiperBinding(CoordinatorLayout rootView, AppBarLayout appbar,
            ImageView mAppLogo, SlidingTabLayout mSlidingTabs, CustomViewPager mViewpager) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.mAppLogo = mAppLogo;
        this.mSlidingTabs = mSlidingTabs;
        this.mViewpager = mViewpager;
    }

    @NotNull
    public View getRoot() {
        return getRootLayout();
    }

    @NotNull
    public CoordinatorLayout getRootLayout() {
        return rootView;
    }

    @NotNull
    public static MLibrarySwiperBinding bind(@NotNull View rootView) {
        int id;
        // id is reassigned before each search, so when a null result breaks out of this block, id
        // names exactly that view.
        missingId: {
            id = R.id.appbar;
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.m_app_logo;
            ImageView mAppLogo = ViewBindings.findChildViewById(rootView, id);
            if (mAppLogo == null) {
                break missingId;
            }

            id = R.id.m_sliding_tabs;
            SlidingTabLayout mSlidingTabs = ViewBindings.findChildViewById(rootView, id);
            if (mSlidingTabs == null) {
                break missingId;
            }

            id = R.id.m_viewpager;
            CustomViewPager mViewpager = ViewBindings.findChildViewById(rootView, id);
            if (mViewpager == null) {
                break missingId;
            }

            // The root must be a CoordinatorLayout. The cast runs after every child is found, so a
            // root of the wrong type raises ClassCastException only at this point.
            return new MLibrarySwiperBinding((CoordinatorLayout) rootView, appbar, mAppLogo,
                    mSlidingTabs, mViewpager);
        }
        // getResourceName maps the int id to its package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NotNull
    public static MLibrarySwiperBinding inflate(@NotNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NotNull
    public static MLibrarySwiperBinding inflate(@NotNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflation always passes attachToRoot false; the view is added to parent only when
        // attachToParent is set, and parent must then be non-null.
        View root = inflater.inflate(R.layout.m_library_swiper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
