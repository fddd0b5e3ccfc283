/*
 * Holds typed references to the views of the fragment_latest_editions layout, whose root must be a
 * SwipeRefreshLayoutScrollViewWrapper. Callers either inflate the layout through one of the
 * inflate overloads or hand an already inflated root to bind. Both paths end in bind, which looks
 * up each required child by ID and throws as soon as one is absent. The private constructor is
 * called only from bind, so every public field is non-null once a binding exists. The root is
 * exposed both through getRoot and through mIssuesRefreshContainer.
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
import fi.selbenix.maggio.library.ui.editions.latesteditions.LatestEditionsView;
import fi.selbenix.maggio.library.ui.view.SwipeRefreshLayoutScrollViewWrapper;

import androidx.viewbinding.ViewBindings;

public final class FragmentLatestEditionsBinding {
  @NonNull
  private final SwipeRefreshLayoutScrollViewWrapper rootView;

  /**
   * Refers to the same object as rootView, because bind gets it by casting the root itself rather
   * than by a child lookup.
   */
  @NonNull
  public final SwipeRefreshLayoutScrollViewWrapper mIssuesRefreshContainer;

  @NonNull
  public final NestedScrollView mLatestIssuesScrollView;

  @NonNull
  public final FrameLayout mainIssuesCardView;

  @NonNull
  public final LatestEditionsView mainIssuesView;

  @NonNull
  public final FrameLayout secondaryDateIssuesCardView;

  @NonNull
  public final TextView secondaryDateIssuesTitle;

  @NonNull
  public final LatestEditionsView secondaryDateIssuesView;

  @NonNull
  public final FrameLayout secondaryIssuesCardView;

  @NonNull
  public final TextView secondaryIssuesTitle;

  @NonNull
  public final LatestEditionsView secondaryIssuesView;

  private FragmentLatestEditionsBinding(@NonNull SwipeRefreshLayoutScrollViewWrapper rootView,
      @NonNull SwipeRefreshLayoutScrollViewWrapper mIssuesRefreshContainer,
      @NonNull NestedScrollView mLatestIssuesScrollView, @NonNull FrameLayout mainIssuesCardView,
      @NonNull LatestEditionsView mainIssuesView,
      @NonNull FrameLayout secondaryDateIssuesCardView,
      @NonNull TextView secondaryDateIssuesTitle,
      @NonNull LatestEditionsView secondaryDateIssuesView,
      @NonNull FrameLayout secondaryIssuesCardView, @NonNull TextView secondaryIssuesTitle,
      @NonNull LatestEditionsView secondaryIssuesView) {
    this.rootView = rootView;
    this.mIssuesRefreshContainer = mIssuesRefreshContainer;
    this.mLatestIssuesScrollView = mLatestIssuesScrollView;
    this.mainIssuesCardView = mainIssuesCardView;
    this.mainIssuesView = mainIssuesView;
    this.secondaryDateIssuesCardView = secondaryDateIssuesCardView;
    this.secondaryDateIssuesTitle = secondaryDateIssuesTitle;
    this.secondaryDateIssuesView = secondaryDateIssuesView;
    this.secondaryIssuesCardView = secondaryIssuesCardView;
    this.secondaryIssuesTitle = secondaryIssuesTitle;
    this.secondaryIssuesView = secondaryIssuesView;
  }

  @NonNull
  public SwipeRefreshLayoutScrollViewWrapper getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLatestEditionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the root's XML layout parameters are not resolved against
    // any container, and the caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLatestEditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent. parent only supplies layout parameters, and addView does the attaching separately.
    // Passing attachToParent as true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_latest_editions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLatestEditionsBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of another type throws ClassCastException instead
    // of the missing-view error below.
    SwipeRefreshLayoutScrollViewWrapper mIssuesRefreshContainer = (SwipeRefreshLayoutScrollViewWrapper) rootView;

    int id;
    // Each step stores the resource ID in id before its lookup. On the first null result the break
    // leaves the block with id still naming that view, and the code after the block turns it into
    // the error message. Lookups run in field order, so only the first missing view is reported.
    missingId: {
      id = R.id.m_latest_issues_scroll_view;
      NestedScrollView mLatestIssuesScrollView =
          ViewBindings.findChildViewById(rootView, id);
      if (mLatestIssuesScrollView == null) {
        break missingId;
      }

      id = R.id.main_issues_card_view;
      FrameLayout mainIssuesCardView = ViewBindings.findChildViewById(rootView, id);
      if (mainIssuesCardView == null) {
        break missingId;
      }

      id = R.id.main_issues_view;
      LatestEditionsView mainIssuesView = ViewBindings.findChildViewById(rootView, id);
      if (mainIssuesView == null) {
        break missingId;
      }

      id = R.id.secondary_date_issues_card_view;
      FrameLayout secondaryDateIssuesCardView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryDateIssuesCardView == null) {
        break missingId;
      }

      id = R.id.secondary_date_issues_title;
      TextView secondaryDateIssuesTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondaryDateIssuesTitle == null) {
        break missingId;
      }

      id = R.id.secondary_date_issues_view;
      LatestEditionsView secondaryDateIssuesView =
          ViewBindings.findChildViewById(rootView, id);
      if (secondaryDateIssuesView == null) {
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

      id = R.id.secondary_issues_view;
      LatestEditionsView secondaryIssuesView =
          ViewBindings.findChildViewById(rootView, id);
      if (secondaryIssuesView == null) {
        break missingId;
      }

      // The root is passed twice: once as rootView and once as mIssuesRefreshContainer.
      return new FragmentLatestEditionsBinding((SwipeRefreshLayoutScrollViewWrapper) rootView,
          mIssuesRefreshContainer, mLatestIssuesScrollView, mainIssuesCardView, mainIssuesView,
          secondaryDateIssuesCardView, secondaryDateIssuesTitle, secondaryDateIssuesView,
          secondaryIssuesCardView, secondaryIssuesTitle, secondaryIssuesView);
    }
    // Reached only through a break. getResourceName gives the package:type/entry name of the
    // missing ID, and the NullPointerException carries it, so a mismatch between layout and
    // binding shows up at bind time rather than on first use of a field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
