/*
 * Gives typed access to the m_fragment_search_news view tree: a LinearLayout root with a
 * NestedScrollView, a content view, a SwipeRefreshLayout, a close Button, a SearchView and a
 * LinearLayout toolbar. Callers get an instance from either inflate method, or by passing a root
 * that is already inflated to bind. bind searches the six ids in a fixed order and constructs the
 * holder only after all of them resolve. The first absent id ends the search and is named in a
 * NullPointerException.
 */
package fi.selbenix.maggio.library.standalone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.jetbrains.annotations.NotNull;

import fi.selbenix.maggio.library.news.TouchInterceptorFrameLayout;
import fi.selbenix.maggio.library.standalone.R;

import androidx.viewbinding.ViewBindings;

public final class MFragmentSearchNewsBinding {
    private final LinearLayout rootView;

    /**
     * The scroll view, content view and refresh container use the same ids as the matching fields
     * of MFragmentN3kListBinding, but here they sit under a LinearLayout root instead of a
     * FrameLayout.
     */
    public final NestedScrollView mN3kContentScrollView;

    public final TouchInterceptorFrameLayout mN3kContentView;

    public final SwipeRefreshLayout mNewsListRefreshContainer;

    public final Button mSearchCloseButton;

    public final SearchView mSearchNewsSearchView;

    public final LinearLayout mSearchToolbar;

    private MFragmentSearchNewsBinding(LinearLayout rootView,
            NestedScrollView mN3kContentScrollView, TouchInterceptorFrameLayout mN3kContentView,
            SwipeRefreshLayout mNewsListRefreshContainer, Button mSearchCloseButton,
            SearchView mSearchNewsSearchView, LinearLayout mSearchToolbar) {
        this.rootView = rootView;
        this.mN3kContentScrollView = mN3kContentScrollView;
        this.mN3kContentView = mN3kContentView;
        this.mNewsListRefreshContainer = mNewsListRefreshContainer;
        this.mSearchCloseButton = mSearchCloseButton;
        this.mSearchNewsSearchView = mSearchNewsSearchView;
        this.mSearchToolbar = mSearchToolbar;
    }

    @NotNull
    public View getRoot() {
        return getRootLayout();
    }

    @NotNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @NotNull
    public static MFragmentSearchNewsBinding bind(@NotNull View rootView) {
        int id;
        // Each null result jumps to the throw below with id holding the id that failed, so at most
        // one missing view is reported per call.
        missingId: {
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

            // Lookups run top to bottom. If both a content view and the close button are absent,
            // the exception names the content view, because it is checked first.
            id = R.id.m_search_close_button;
            Button mSearchCloseButton = ViewBindings.findChildViewById(rootView, id);
            if (mSearchCloseButton == null) {
                break missingId;
            }

            id = R.id.m_search_news_search_view;
            SearchView mSearchNewsSearchView = ViewBindings.findChildViewById(rootView, id);
            if (mSearchNewsSearchView == null) {
                break missingId;
            }

            id = R.id.m_search_toolbar;
            LinearLayout mSearchToolbar = ViewBindings.findChildViewById(rootView, id);
            if (mSearchToolbar == null) {
                break missingId;
            }

            // The cast requires the outermost element to be a LinearLayout; otherwise
            // ClassCastException is raised after all six lookups succeed.
            return new MFragmentSearchNewsBinding((LinearLayout) rootView, mN3kContentScrollView,
                    mN3kContentView, mNewsListRefreshContainer, mSearchCloseButton,
                    mSearchNewsSearchView, mSearchToolbar);
        }
        // getResourceName converts the failing int id into its resource name, so the message
        // identifies the view without a numeric lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NotNull
    public static MFragmentSearchNewsBinding inflate(@NotNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NotNull
    public static MFragmentSearchNewsBinding inflate(@NotNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The tree is inflated detached and added only when requested, so the returned binding
        // always wraps the inflated root. attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.m_fragment_search_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
