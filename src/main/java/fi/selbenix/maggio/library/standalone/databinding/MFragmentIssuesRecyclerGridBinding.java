/*
 * Binds the m_fragment_issues_recycler_grid layout, which differs from the editions product
 * binding only in its RecyclerView id, m_recycler_grid. A FrameLayout root holds a TextView, a
 * SwipeRefreshLayout and a RecyclerView. bind finds them in that order and either returns a
 * binding or throws naming the first missing id. Both inflate overloads end in bind.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import fi.selbenix.maggio.library.standalone.R;

import androidx.viewbinding.ViewBindings;

public final class MFragmentIssuesRecyclerGridBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found under m_empty, an id from this library's R, unlike the platform empty id used by the
   * bookmarks layout.
   */
  @NonNull
  public final TextView mEmpty;

  @NonNull
  public final SwipeRefreshLayout mIssuesRefreshContainer;

  @NonNull
  public final RecyclerView mRecyclerGrid;

  private MFragmentIssuesRecyclerGridBinding(@NonNull FrameLayout rootView,
      @NonNull TextView mEmpty, @NonNull SwipeRefreshLayout mIssuesRefreshContainer,
      @NonNull RecyclerView mRecyclerGrid) {
    this.rootView = rootView;
    this.mEmpty = mEmpty;
    this.mIssuesRefreshContainer = mIssuesRefreshContainer;
    this.mRecyclerGrid = mRecyclerGrid;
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
  public static MFragmentIssuesRecyclerGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MFragmentIssuesRecyclerGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only, and must be non-null if attachToParent is true
    // because addView is called on it.
    View root = inflater.inflate(R.layout.m_fragment_issues_recycler_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static MFragmentIssuesRecyclerGridBinding bind(@NonNull View rootView) {
    // id always holds the id of the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.m_empty;
      TextView mEmpty = ViewBindings.findChildViewById(rootView, id);
      if (mEmpty == null) {
        break missingId;
      }

      id = R.id.m_issues_refresh_container;
      SwipeRefreshLayout mIssuesRefreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (mIssuesRefreshContainer == null) {
        break missingId;
      }

      // If this is the only missing child, the break leaves id set to m_recycler_grid, and that
      // name is reported.
      id = R.id.m_recycler_grid;
      RecyclerView mRecyclerGrid = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerGrid == null) {
        break missingId;
      }

      // A root that is not a FrameLayout passes all three lookups and then throws
      // ClassCastException here.
      return new MFragmentIssuesRecyclerGridBinding((FrameLayout) rootView, mEmpty,
          mIssuesRefreshContainer, mRecyclerGrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
