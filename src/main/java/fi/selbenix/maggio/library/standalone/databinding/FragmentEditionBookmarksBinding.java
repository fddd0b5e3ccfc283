/*
 * View binding for the fragment_edition_bookmarks layout, whose FrameLayout root holds an
 * empty-state text view, a delete-items toolbar and a RecyclerView. inflate passes its root to
 * bind, which resolves the children in that order and wraps the toolbar in
 * MDeleteItemsToolbarBinding. bind throws NullPointerException naming the first child it cannot
 * find.
 */
package fi.selbenix.maggio.library.standalone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import fi.selbenix.maggio.library.standalone.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentEditionBookmarksBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView empty;

  /**
   * Holds the nested binding of the included toolbar, not the toolbar view itself; its root is the
   * view with id m_delete_items_toolbar.
   */
  @NonNull
  public final MDeleteItemsToolbarBinding mDeleteItemsToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentEditionBookmarksBinding(@NonNull FrameLayout rootView, @NonNull TextView empty,
      @NonNull MDeleteItemsToolbarBinding mDeleteItemsToolbar,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.empty = empty;
    this.mDeleteItemsToolbar = mDeleteItemsToolbar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditionBookmarksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditionBookmarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView with NullPointerException; the
    // single-argument inflate overload passes false.
    View root = inflater.inflate(R.layout.fragment_edition_bookmarks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditionBookmarksBinding bind(@NonNull View rootView) {
    // On the first missing required view, breaks out with its id.
    int id;
    missingId: {
      // Found by the framework id android.R.id.empty; a layout that gives this view an app id
      // would fail here.
      TextView empty = ViewBindings.findChildViewById(rootView, android.R.id.empty);
      if (empty == null) {
        id = android.R.id.empty;
        break missingId;
      }

      View mDeleteItemsToolbar = ViewBindings.findChildViewById(rootView, R.id.m_delete_items_toolbar);
      if (mDeleteItemsToolbar == null) {
        id = R.id.m_delete_items_toolbar;
        break missingId;
      }
      // The toolbar binding is created before the RecyclerView lookup, so it is built even on the
      // path that then throws for recycler_view.
      MDeleteItemsToolbarBinding binding_mDeleteItemsToolbar = MDeleteItemsToolbarBinding.bind(mDeleteItemsToolbar);

      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
      if (recyclerView == null) {
        id = R.id.recycler_view;
        break missingId;
      }

      return new FragmentEditionBookmarksBinding((FrameLayout) rootView, empty,
          binding_mDeleteItemsToolbar, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
