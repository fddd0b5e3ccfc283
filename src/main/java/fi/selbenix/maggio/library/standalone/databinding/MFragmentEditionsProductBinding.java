/*
 * Binds the m_fragment_editions_product layout: a FrameLayout root containing a TextView, a
 * SwipeRefreshLayout and a RecyclerView, each located by id. Both inflate overloads return through
 * bind. bind looks up the three children in a fixed order and returns a binding over them, or
 * throws naming the first id it could not find.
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

public final class MFragmentEditionsProductBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView mEmpty;

  /**
   * Typed as the androidx SwipeRefreshLayout; the view with this id must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SwipeRefreshLayout mIssuesRefreshContainer;

  @NonNull
  public final RecyclerView mRecyclerView;

  private MFragmentEditionsProductBinding(@NonNull FrameLayout rootView, @NonNull TextView mEmpty,
      @NonNull SwipeRefreshLayout mIssuesRefreshContainer, @NonNull RecyclerView mRecyclerView) {
    this.rootView = rootView;
    this.mEmpty = mEmpty;
    this.mIssuesRefreshContainer = mIssuesRefreshContainer;
    this.mRecyclerView = mRecyclerView;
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
  public static MFragmentEditionsProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MFragmentEditionsProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.m_fragment_editions_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MFragmentEditionsProductBinding bind(@NonNull View rootView) {
    // id always holds the id of the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Checked first, so if every child is missing the message names m_empty.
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

      // Lookups search all of the root's descendants, so this succeeds whether the RecyclerView is
      // nested in the refresh container or sits beside it.
      id = R.id.m_recycler_view;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new MFragmentEditionsProductBinding((FrameLayout) rootView, mEmpty,
          mIssuesRefreshContainer, mRecyclerView);
    }
    // id holds the failed lookup's id, e.g. m_recycler_view when the first two children were found
    // but it was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
