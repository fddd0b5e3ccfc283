/*
 * Wraps the m_news_article_reader layout under a RelativeLayout root. The layout holds a
 * link-loading indicator frame, the article, overlay and paymeter frames, and an included tab bar
 * section bound through MButtonsTabbarContentBinding. Both inflate overloads create the tree and
 * hand it to bind. bind checks the four frames before the tab bar and throws a
 * NullPointerException naming the first missing ID.
 */
package fi.selbenix.maggio.library.standalone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fi.selbenix.maggio.library.standalone.R;

import androidx.viewbinding.ViewBindings;

public final class MNewsArticleReaderBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout loadContentFromLinkIndicator;

  @NonNull
  public final FrameLayout mArticleContainer;

  @NonNull
  public final FrameLayout mOverlayContainer;

  @NonNull
  public final FrameLayout mPaymeterContainer;

  /**
   * This is a nested binding for the included tab bar, not a plain view, so its children are
   * reached through it.
   */
  @NonNull
  public final MButtonsTabbarContentBinding mTabbarContent;

  private MNewsArticleReaderBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout loadContentFromLinkIndicator,
      @NonNull FrameLayout mArticleContainer,
      @NonNull FrameLayout mOverlayContainer, @NonNull FrameLayout mPaymeterContainer,
      @NonNull MButtonsTabbarContentBinding mTabbarContent) {
    this.rootView = rootView;
    this.loadContentFromLinkIndicator = loadContentFromLinkIndicator;
    this.mArticleContainer = mArticleContainer;
    this.mOverlayContainer = mOverlayContainer;
    this.mPaymeterContainer = mPaymeterContainer;
    this.mTabbarContent = mTabbarContent;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MNewsArticleReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MNewsArticleReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only shapes layout parameters. The manual
    // addView then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.m_news_article_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MNewsArticleReaderBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Lookups stop at the first miss. If both m_overlay_container and m_paymeter_container are
    // absent, id ends on R.id.m_overlay_container and only that ID is reported.
    missingId: {
      id = R.id.loadContentFromLinkIndicator;
      FrameLayout loadContentFromLinkIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadContentFromLinkIndicator == null) {
        break missingId;
      }

      id = R.id.m_article_container;
      FrameLayout mArticleContainer = ViewBindings.findChildViewById(rootView, id);
      if (mArticleContainer == null) {
        break missingId;
      }

      id = R.id.m_overlay_container;
      FrameLayout mOverlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (mOverlayContainer == null) {
        break missingId;
      }

      id = R.id.m_paymeter_container;
      FrameLayout mPaymeterContainer = ViewBindings.findChildViewById(rootView, id);
      if (mPaymeterContainer == null) {
        break missingId;
      }

      id = R.id.m_tabbar_content;
      View mTabbarContent = ViewBindings.findChildViewById(rootView, id);
      if (mTabbarContent == null) {
        break missingId;
      }
      // The tab bar is bound last, so any exception from MButtonsTabbarContentBinding.bind appears
      // only after all four frames have been found.
      MButtonsTabbarContentBinding binding_mTabbarContent = MButtonsTabbarContentBinding.bind(mTabbarContent);

      // The RelativeLayout cast runs only after every lookup has succeeded.
      return new MNewsArticleReaderBinding((RelativeLayout) rootView, loadContentFromLinkIndicator,
          mArticleContainer, mOverlayContainer, mPaymeterContainer, binding_mTabbarContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
