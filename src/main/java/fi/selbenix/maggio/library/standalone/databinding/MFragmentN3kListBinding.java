/*
 * Wraps one inflated m_fragment_n3k_list view tree and keeps typed references to its FrameLayout
 * root and four child views, so callers skip repeated lookups. Both inflate methods build the tree
 * and pass it to bind. bind resolves each child id in a fixed order and calls the constructor only
 * once all four are found. The first absent id stops the lookup and is reported by resource name
 * in a NullPointerException, so a returned instance never holds a null field.
 */
package fi.selbenix.maggio.library.standalone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.jetbrains.annotations.NotNull;

import fi.selbenix.maggio.library.news.TouchInterceptorFrameLayout;
import fi.selbenix.maggio.library.standalone.R;

import androidx.viewbinding.ViewBindings;

public final class MFragmentN3kListBinding {
    private final FrameLayout rootView;

    public final TouchInterceptorFrameLayout mAlternateViewContainer;

    public final NestedScrollView mN3kContentScrollView;

    public final TouchInterceptorFrameLayout mN3kContentView;

    public final SwipeRefreshLayout mNewsListRefreshContainer;

    private MFragmentN3kListBinding(FrameLayout rootView,
            TouchInterceptorFrameLayout mAlternateViewContainer,
            NestedScrollView mN3kContentScrollView, TouchInterceptorFrameLayout mN3kContentView,
            SwipeRefreshLayout mNewsListRefreshContainer) {
        this.rootView = rootView;
        this.mAlternateViewContainer = mAlternateViewContainer;
        this.mN3kContentScrollView = mN3kContentScrollView;
        this.mN3kContentView = mN3kContentView;
        this.mNewsListRefreshContainer = mNewsListRefreshContainer;
    }

    /**
     * Returns the same object as getRootLayout, widened to View for callers that only need the
     * generic type.
     */
    @NotNull
    public View getRoot() {
        return getRootLayout();
    }

    @NotNull
    public FrameLayout getRootLayout() {
        return rootView;
    }

    @NotNull
    public static MFragmentN3kListBinding bind(@NotNull View rootView) {
        int id;
        // A null lookup breaks out of this labeled block, skipping the constructor call. At that
        // point id still holds the id that failed, which the code after the block reports.
        missingId: {
            id = R.id.m_alternate_view_container;
            TouchInterceptorFrameLayout mAlternateViewContainer =
                    ViewBindings.findChildViewById(rootView, id);
            if (mAlternateViewContainer == null) {
                break missingId;
            }

            id = R.id.m_n3k_content_scroll_view;
            NestedScrollView mN3kContentScrollView = ViewBindings.findChildViewById(rootView, id);
            if (mN3kContentScrollView == null) {
                break missingId;
            }

            id = R.id.m_n3k_content_view;
            TouchInterceptorFrameLayout mN3kContentView =
                    ViewBindings.findChildViewById(rootView, id);
            if (mN3kContentView == null) {
                break missingId;
            }

            id = R.id.m_news_list_refresh_container;
            SwipeRefreshLayout mNewsListRefreshContainer =
                    ViewBindings.findChildViewById(rootView, id);
            if (mNewsListRefreshContainer == null) {
                break missingId;
            }

            // The cast assumes the root is a FrameLayout. A root of another type throws
            // ClassCastException here, after all four children were already found.
            return new MFragmentN3kListBinding((FrameLayout) rootView, mAlternateViewContainer,
                    mN3kContentScrollView, mN3kContentView, mNewsListRefreshContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NotNull
    public static MFragmentN3kListBinding inflate(@NotNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NotNull
    public static MFragmentN3kListBinding inflate(@NotNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets parent supply layout parameters. The view
        // is attached separately so that root is the inflated view, not the parent that inflate
        // would otherwise return. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.m_fragment_n3k_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
