/*
 * Binds the m_fragment_latest_issues layout, whose root must be a
 * SwipeRefreshLayoutScrollViewWrapper. It holds a NestedScrollView and two parallel groups, main
 * and secondary, each a FrameLayout with a LatestIssuesView; the secondary group also has a
 * TextView title. bind casts the root into both rootView and mIssuesRefreshContainer, then
 * searches its descendants for six ids in a fixed order. It returns the binding when all are found
 * and otherwise throws with the name of the first missing id. Both inflate overloads end in bind.
 */
package fi.selbenix.maggio.library.standalone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import fi.selbenix.maggio.library.standalone.R;
import fi.selbenix.maggio.library.ui.view.LatestIssuesView;
import fi.selbenix.maggio.library.ui.view.SwipeRefreshLayoutScrollViewWrapper;

import androidx.viewbinding.ViewBindings;

public final class MFragmentLatestIssuesBinding {
  @NonNull
  private final SwipeRefreshLayoutScrollViewWrapper rootView;

  /**
   * Same object as rootView; bind takes it from the cast root instead of a lookup.
   */
  @NonNull
  public final SwipeRefreshLayoutScrollViewWrapper mIssuesRefreshContainer;

  @NonNull
  public final NestedScrollView mLatestIssuesScrollView;

  @NonNull
  public final FrameLayout mainIssuesCardView;

  /**
   * The view under main_issues_view must be a LatestIssuesView or a subclass, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final LatestIssuesView mainIssuesView;

  @NonNull
  public final FrameLayout secondaryIssuesCardView;

  @NonNull
  public final TextView secondaryIssuesTitle;

  @NonNull
  public final LatestIssuesView secondaryIssuesView;

  private MFragmentLatestIssuesBinding(@NonNull SwipeRefreshLayoutScrollViewWrapper rootView,
      @NonNull SwipeRefreshLayoutScrollViewWrapper mIssuesRefreshContainer,
      @NonNull NestedScrollView mLatestIssuesScrollView, @NonNull FrameLayout mainIssuesCardView,
      @NonNull LatestIssuesView mainIssuesView, @NonNull FrameLayout secondaryIssuesCardView,
      @NonNull TextView secondaryIssuesTitle, @NonNull LatestIssuesView secondaryIssuesView) {
    this.rootView = rootView;
    this.mIssuesRefreshContainer = mIssuesRefreshContainer;
    this.mLatestIssuesScrollView = mLatestIssuesScrollView;
    this.mainIssuesCardView = mainIssuesCardView;
    this.mainIssuesView = mainIssuesView;
    this.secondaryIssuesCardView = secondaryIssuesCardView;
    this.secondaryIssuesTitle = secondaryIssuesTitle;
    this.secondaryIssuesView = secondaryIssuesView;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public SwipeRefreshLayoutScrollViewWrapper getRootLayout() {
    return rootView;
  }

  @NonNull
  public static MFragmentLatestIssuesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MFragmentLatestIssuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params; attaching is done below with addView and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.m_fragment_latest_issues, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MFragmentLatestIssuesBinding bind(@NonNull View rootView) {
    // id always holds the id of the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another class throws ClassCastException
      // without any id being checked.
      SwipeRefreshLayoutScrollViewWrapper mIssuesRefreshContainer = (SwipeRefreshLayoutScrollViewWrapper) rootView;

      id = R.id.m_latest_issues_scroll_view;
      NestedScrollView mLatestIssuesScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mLatestIssuesScrollView == null) {
        break missingId;
      }

      // The main card is checked before the main view, and both before the secondary group, so
      // when several are missing the message names the earliest in this order.
      id = R.id.main_issues_card_view;
      FrameLayout mainIssuesCardView = ViewBindings.findChildViewById(rootView, id);
      if (mainIssuesCardView == null) {
        break missingId;
      }

      id = R.id.main_issues_view;
      LatestIssuesView mainIssuesView = ViewBindings.findChildViewById(rootView, id);
      if (mainIssuesView == null) {
        break missingId;
      }

      id = R.id.secondary_issues_card_view;
      FrameLayout secondaryIssuesCardView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryIssuesCardView == null) {
        break missingId;
      }

      id = R.id.secondary_issues_title;
      TextView secondaryIssuesTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondaryIssuesTitle == null) {
        break missingId;
      }

      // Last lookup: if only this view is missing, id is secondary_issues_view when the block is
      // left, and that is the name reported.
      id = R.id.secondary_issues_view;
      LatestIssuesView secondaryIssuesView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryIssuesView == null) {
        break missingId;
      }

      // Reached only when all six children were found.
      return new MFragmentLatestIssuesBinding((SwipeRefreshLayoutScrollViewWrapper) rootView,
          mIssuesRefreshContainer, mLatestIssuesScrollView, mainIssuesCardView, mainIssuesView,
          secondaryIssuesCardView, secondaryIssuesTitle, secondaryIssuesView);
    }
    // getResourceName turns the failed id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
