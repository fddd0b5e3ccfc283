/*
 * Wraps the m_fragment_springboard_tabs view tree, exposing its LinearLayout root and the single
 * RecyclerView with id m_springboard_grid. The inflate methods build the tree and pass it to bind.
 * bind throws a NullPointerException naming the grid id when the grid is absent.
 */
package fi.selbenix.maggio.library.standalone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

import fi.selbenix.maggio.library.standalone.R;

import androidx.viewbinding.ViewBindings;

public final class MFragmentSpringboardTabsBinding {
    private final LinearLayout rootView;

    public final RecyclerView mSpringboardGrid;

    private MFragmentSpringboardTabsBinding(LinearLayout rootView,
            RecyclerView mSpringboardGrid) {
        this.rootView = rootView;
        this.mSpringboardGrid = mSpringboardGrid;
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
    public static MFragmentSpringboardTabsBinding bind(@NotNull View rootView) {
        int id;
        // With one required child, id can only hold R.id.m_springboard_grid when the throw below
        // is reached.
        missingId: {
            id = R.id.m_springboard_grid;
            RecyclerView mSpringboardGrid = ViewBindings.findChildViewById(rootView, id);
            if (mSpringboardGrid == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root is not a LinearLayout, even though
            // the grid was found.
            return new MFragmentSpringboardTabsBinding((LinearLayout) rootView, mSpringboardGrid);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NotNull
    public static MFragmentSpringboardTabsBinding inflate(@NotNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NotNull
    public static MFragmentSpringboardTabsBinding inflate(@NotNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflation is always detached; attaching happens through addView so the binding wraps the
        // inflated root rather than the parent.
        View root = inflater.inflate(R.layout.m_fragment_springboard_tabs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
