/*
 * Wraps the m_news_swiper layout under a FrameLayout root. The layout holds an app bar, a
 * link-loading indicator, the articles swiper container, a ToolbarScrollIndicator, and the overlay
 * and top bar frames. Both inflate overloads build the tree and call bind. bind looks up all six
 * children in declaration order and returns a fully populated instance, or throws a
 * NullPointerException naming the first absent ID.
 */
package fi.selbenix.maggio.library.standalone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.AppBarLayout;

import fi.selbenix.maggio.library.standalone.R;
import fi.selbenix.maggio.library.ui.view.ToolbarScrollIndicator;

import androidx.viewbinding.ViewBindings;

public final class MNewsSwiperBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * This field shares the loadContentFromLinkIndicator ID with MNewsArticleReaderBinding. Each
   * binding searches only inside its own root, so the two never resolve to each other's view.
   */
  @NonNull
  public final FrameLayout loadContentFromLinkIndicator;

  @NonNull
  public final FrameLayout mArticlesSwiperviewContainer;

  /**
   * This is the only field here of the ToolbarScrollIndicator type. A view under this ID that is
   * not that type cannot be assigned to it.
   */
  @NonNull
  public final ToolbarScrollIndicator mArticlesToolbarScrollindicator;

  @NonNull
  public final FrameLayout mOverlayContainer;

  @NonNull
  public final FrameLayout mTopBarContainer;

  private MNewsSwiperBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull FrameLayout loadContentFromLinkIndicator,
      @NonNull FrameLayout mArticlesSwiperviewContainer,
      @NonNull ToolbarScrollIndicator mArticlesToolbarScrollindicator,
      @NonNull FrameLayout mOverlayContainer, @NonNull FrameLayout mTopBarContainer) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.loadContentFromLinkIndicator = loadContentFromLinkIndicator;
    this.mArticlesSwiperviewContainer = mArticlesSwiperviewContainer;
    this.mArticlesToolbarScrollindicator = mArticlesToolbarScrollindicator;
    this.mOverlayContainer = mOverlayContainer;
    this.mTopBarContainer = mTopBarContainer;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MNewsSwiperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MNewsSwiperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while still letting the parent supply
    // layout parameters. The explicit addView then performs the attachment and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.m_news_swiper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MNewsSwiperBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Each lookup sets id before searching, so a break leaves the failed ID in id. For example,
    // with m_overlay_container missing, the lookups for the first four IDs succeed, the fifth
    // breaks, and the message names package:id/m_overlay_container.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.loadContentFromLinkIndicator;
      FrameLayout loadContentFromLinkIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadContentFromLinkIndicator == null) {
        break missingId;
      }

      id = R.id.m_articles_swiperview_container;
      FrameLayout mArticlesSwiperviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (mArticlesSwiperviewContainer == null) {
        break missingId;
      }

      id = R.id.m_articles_toolbar_scrollindicator;
      // This lookup, like the others, finds only descendants of the root, never the root itself.
      ToolbarScrollIndicator mArticlesToolbarScrollindicator = ViewBindings.findChildViewById(rootView,
          id);
      if (mArticlesToolbarScrollindicator == null) {
        break missingId;
      }

      id = R.id.m_overlay_container;
      FrameLayout mOverlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (mOverlayContainer == null) {
        break missingId;
      }

      id = R.id.m_top_bar_container;
      FrameLayout mTopBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (mTopBarContainer == null) {
        break missingId;
      }

      // The FrameLayout cast is the final step, so a root of another type fails only after all six
      // lookups have passed.
      return new MNewsSwiperBinding((FrameLayout) rootView, appbar, loadContentFromLinkIndicator,
          mArticlesSwiperviewContainer, mArticlesToolbarScrollindicator, mOverlayContainer,
          mTopBarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
