/*
 * Binds the m_fragment_downloaded_issues layout, which has the same shape as the bookmarks
 * binding. A FrameLayout root holds a TextView under the platform id android.R.id.empty, a
 * FrameLayout m_card_view_wrapper and a RecyclerView m_grid. bind checks the three ids in that
 * order and throws naming the first one missing; both inflate overloads return through bind.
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

public final class MFragmentDownloadedIssuesBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by the platform id android.R.id.empty, not by an id from this library's R.
   */
  @NonNull
  public final TextView empty;

  @NonNull
  public final FrameLayout mCardViewWrapper;

  @NonNull
  public final RecyclerView mGrid;

  private MFragmentDownloadedIssuesBinding(@NonNull FrameLayout rootView, @NonNull TextView empty,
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
  public static MFragmentDownloadedIssuesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MFragmentDownloadedIssuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflater from attaching; parent only determines the root's
    // layout params.
    View root = inflater.inflate(R.layout.m_fragment_downloaded_issues, parent, false);
    // Attaching needs a non-null parent; passing true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MFragmentDownloadedIssuesBinding bind(@NonNull View rootView) {
    // id always holds the id of the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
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

      // Reached only after empty and m_card_view_wrapper were found, so a failure here names
      // m_grid.
      id = R.id.m_grid;
      RecyclerView mGrid = ViewBindings.findChildViewById(rootView, id);
      if (mGrid == null) {
        break missingId;
      }

      // Because the root is cast last, a non-FrameLayout root that has all three children still
      // throws ClassCastException.
      return new MFragmentDownloadedIssuesBinding((FrameLayout) rootView, empty, mCardViewWrapper,
          mGrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
