/*
 * Binds the m_local_news_toolbar layout: a RelativeLayout root holding an edit button and a title
 * text. It can be inflated on its own, or an existing view can be passed to bind, as
 * MLocalN3kContainerBinding does with its included toolbar. The root is exposed twice, through
 * getRoot and as mArticlesTopBarContainer.
 */
package fi.selbenix.maggio.library.standalone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fi.selbenix.maggio.library.standalone.R;

import androidx.viewbinding.ViewBindings;

public final class MLocalNewsToolbarBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as the root view: bind fills it by a cast, not by a lookup.
   */
  @NonNull
  public final RelativeLayout mArticlesTopBarContainer;

  @NonNull
  public final Button mLocalNewsEditButton;

  @NonNull
  public final TextView mLocalNewsTitle;

  private MLocalNewsToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mArticlesTopBarContainer, @NonNull Button mLocalNewsEditButton,
      @NonNull TextView mLocalNewsTitle) {
    this.rootView = rootView;
    this.mArticlesTopBarContainer = mArticlesTopBarContainer;
    this.mLocalNewsEditButton = mLocalNewsEditButton;
    this.mLocalNewsTitle = mLocalNewsTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MLocalNewsToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MLocalNewsToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.m_local_news_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MLocalNewsToolbarBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches only beneath the root, so the root-level field is
      // taken by a cast. The cast runs before any lookup, so a root that is not a RelativeLayout
      // fails with a ClassCastException instead of the missing-view error.
      RelativeLayout mArticlesTopBarContainer = (RelativeLayout) rootView;

      // This is the first assignment of id, and it comes before the first break, so id is always
      // set when the code after the block reads it.
      id = R.id.m_local_news_edit_button;
      Button mLocalNewsEditButton = ViewBindings.findChildViewById(rootView, id);
      if (mLocalNewsEditButton == null) {
        break missingId;
      }

      id = R.id.m_local_news_title;
      TextView mLocalNewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (mLocalNewsTitle == null) {
        break missingId;
      }

      return new MLocalNewsToolbarBinding((RelativeLayout) rootView, mArticlesTopBarContainer,
          mLocalNewsEditButton, mLocalNewsTitle);
    }
    // If the title is missing, for example, id is R.id.m_local_news_title, and the message ends in
    // package:id/m_local_news_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
