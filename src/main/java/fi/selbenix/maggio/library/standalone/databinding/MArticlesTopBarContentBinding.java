/*
 * Binds the articles top bar layout. inflate builds R.layout.m_articles_top_bar_content, and bind
 * fetches three buttons and a title by id before passing them to the private constructor. The
 * container field is not looked up: it is the root view itself, cast to LinearLayout, so
 * mArticlesTopBarContainer and rootView refer to the same object. The first missing id stops
 * lookup and is reported in a NullPointerException.
 */
package fi.selbenix.maggio.library.standalone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fi.selbenix.maggio.library.standalone.R;

import androidx.viewbinding.ViewBindings;

public final class MArticlesTopBarContentBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind sets it from the root by cast, not by id.
   */
  @NonNull
  public final LinearLayout mArticlesTopBarContainer;

  @NonNull
  public final ImageButton mArticlesTopScrollBarBackButton;

  @NonNull
  public final Button mArticlesTopScrollBarCloseButton;

  @NonNull
  public final ImageButton mArticlesTopScrollBarShareArticleButton;

  @NonNull
  public final TextView mArticlesTopScrollBarTitle;

  private MArticlesTopBarContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mArticlesTopBarContainer,
      @NonNull ImageButton mArticlesTopScrollBarBackButton,
      @NonNull Button mArticlesTopScrollBarCloseButton,
      @NonNull ImageButton mArticlesTopScrollBarShareArticleButton,
      @NonNull TextView mArticlesTopScrollBarTitle) {
    this.rootView = rootView;
    this.mArticlesTopBarContainer = mArticlesTopBarContainer;
    this.mArticlesTopScrollBarBackButton = mArticlesTopScrollBarBackButton;
    this.mArticlesTopScrollBarCloseButton = mArticlesTopScrollBarCloseButton;
    this.mArticlesTopScrollBarShareArticleButton = mArticlesTopScrollBarShareArticleButton;
    this.mArticlesTopScrollBarTitle = mArticlesTopScrollBarTitle;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static MArticlesTopBarContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MArticlesTopBarContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done below with addView, so bind receives the new root and never the parent.
    View root = inflater.inflate(R.layout.m_articles_top_bar_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MArticlesTopBarContentBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so the message after a break names the one that failed;
    // for example, if the back button is found but the close button is not, the message names
    // m_articles_top_scroll_bar_close_button.
    int id;
    missingId: {
      // Taken from the root before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any missing-id check runs.
      LinearLayout mArticlesTopBarContainer = (LinearLayout) rootView;

      id = R.id.m_articles_top_scroll_bar_back_button;
      ImageButton mArticlesTopScrollBarBackButton = ViewBindings.findChildViewById(rootView, id);
      if (mArticlesTopScrollBarBackButton == null) {
        break missingId;
      }

      id = R.id.m_articles_top_scroll_bar_close_button;
      Button mArticlesTopScrollBarCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (mArticlesTopScrollBarCloseButton == null) {
        break missingId;
      }

      id = R.id.m_articles_top_scroll_bar_share_article_button;
      ImageButton mArticlesTopScrollBarShareArticleButton = ViewBindings.findChildViewById(rootView, id);
      if (mArticlesTopScrollBarShareArticleButton == null) {
        break missingId;
      }

      id = R.id.m_articles_top_scroll_bar_title;
      TextView mArticlesTopScrollBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (mArticlesTopScrollBarTitle == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as the container, both already known to
      // be a LinearLayout from the cast above.
      return new MArticlesTopBarContentBinding((LinearLayout) rootView, mArticlesTopBarContainer,
          mArticlesTopScrollBarBackButton, mArticlesTopScrollBarCloseButton,
          mArticlesTopScrollBarShareArticleButton, mArticlesTopScrollBarTitle);
    }
    // Reached only by a break out of the labeled block, never after the return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
