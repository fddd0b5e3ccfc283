/*
 * Binds the m_fragment_bookmarks layout: a FrameLayout root containing a TextView, a nested
 * FrameLayout and a RecyclerView. The inflate overloads end in bind, which looks up the three
 * children in order and builds the binding, or throws naming the first id it cannot find. The
 * TextView uses the platform id android.R.id.empty rather than an id from the library's own R.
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

import fi.selbenix.maggio.library.standalone.R;

import androidx.viewbinding.ViewBindings;

public final class MFragmentBookmarksBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound to android.R.id.empty, so the layout must give this TextView the platform id.
   */
  @NonNull
  public final TextView empty;

  @NonNull
  public final FrameLayout mCardViewWrapper;

  @NonNull
  public final RecyclerView mGrid;

  private MFragmentBookmarksBinding(@NonNull FrameLayout rootView, @NonNull TextView empty,
      @NonNull FrameLayout mCardViewWrapper, @NonNull RecyclerView mGrid) {
    this.rootView = rootView;
    this.empty = empty;
    this.mCardViewWrapper = mCardViewWrapper;
    this.mGrid = mGrid;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static MFragmentBookmarksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MFragmentBookmarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params; when attachToParent is true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.m_fragment_bookmarks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MFragmentBookmarksBinding bind(@NonNull View rootView) {
    // id always holds the id of the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // First lookup, so if every child is missing the message names this platform id, which
      // getResourceName reports under the android package.
      id = android.R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.m_card_view_wrapper;
      FrameLayout mCardViewWrapper = ViewBindings.findChildViewById(rootView, id);
      if (mCardViewWrapper == null) {
        break missingId;
      }

      // Lookups search the root's descendants, so m_grid is found whether or not it sits inside
      // m_card_view_wrapper.
      id = R.id.m_grid;
      RecyclerView mGrid = ViewBindings.findChildViewById(rootView, id);
      if (mGrid == null) {
        break missingId;
      }

      // Root must be a FrameLayout; any other class throws ClassCastException here.
      return new MFragmentBookmarksBinding((FrameLayout) rootView, empty, mCardViewWrapper, mGrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
