/*
 * Binds the tab bar content layout. inflate builds R.layout.m_buttons_tabbar_content and hands the
 * root to bind, which resolves two logos, seven app bar image buttons, a title and a miniplayer
 * container by id. mTabbarContent is not looked up: it is the root cast to LinearLayout, so it and
 * rootView are the same object. Lookups run in a fixed order and stop at the first missing id,
 * which is named in the thrown NullPointerException, so a returned binding has every field set.
 */
package fi.selbenix.maggio.library.standalone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fi.selbenix.maggio.library.standalone.R;

import androidx.viewbinding.ViewBindings;

public final class MButtonsTabbarContentBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind requires both m_app_logo and m_centered_app_logo; neither logo is optional, and a layout
   * lacking either one cannot be bound.
   */
  @NonNull
  public final ImageView mAppLogo;

  @NonNull
  public final ImageButton mAppbarBackButton;

  @NonNull
  public final ImageButton mAppbarBookmarkButton;

  @NonNull
  public final ImageButton mAppbarDownloadsButton;

  @NonNull
  public final ImageButton mAppbarNotificationsButton;

  @NonNull
  public final ImageButton mAppbarSearchButton;

  @NonNull
  public final ImageButton mAppbarSettingsButton;

  @NonNull
  public final ImageButton mAppbarShareButton;

  @NonNull
  public final TextView mAppbarTitle;

  @NonNull
  public final ImageView mCenteredAppLogo;

  /**
   * Same object as rootView, assigned by cast in bind rather than found by id.
   */
  @NonNull
  public final LinearLayout mTabbarContent;

  @NonNull
  public final LinearLayout mTopBarMiniplayerContainer;

  private MButtonsTabbarContentBinding(@NonNull LinearLayout rootView, @NonNull ImageView mAppLogo,
      @NonNull ImageButton mAppbarBackButton, @NonNull ImageButton mAppbarBookmarkButton,
      @NonNull ImageButton mAppbarDownloadsButton,
      @NonNull ImageButton mAppbarNotificationsButton, @NonNull ImageButton mAppbarSearchButton,
      @NonNull ImageButton mAppbarSettingsButton, @NonNull ImageButton mAppbarShareButton,
      @NonNull TextView mAppbarTitle, @NonNull ImageView mCenteredAppLogo,
      @NonNull LinearLayout mTabbarContent, @NonNull LinearLayout mTopBarMiniplayerContainer) {
    this.rootView = rootView;
    this.mAppLogo = mAppLogo;
    this.mAppbarBackButton = mAppbarBackButton;
    this.mAppbarBookmarkButton = mAppbarBookmarkButton;
    this.mAppbarDownloadsButton = mAppbarDownloadsButton;
    this.mAppbarNotificationsButton = mAppbarNotificationsButton;
    this.mAppbarSearchButton = mAppbarSearchButton;
    this.mAppbarSettingsButton = mAppbarSettingsButton;
    this.mAppbarShareButton = mAppbarShareButton;
    this.mAppbarTitle = mAppbarTitle;
    this.mCenteredAppLogo = mCenteredAppLogo;
    this.mTabbarContent = mTabbarContent;
    this.mTopBarMiniplayerContainer = mTopBarMiniplayerContainer;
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
  public static MButtonsTabbarContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MButtonsTabbarContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled below with addView, so bind always receives the inflated root rather
    // than the parent.
    View root = inflater.inflate(R.layout.m_buttons_tabbar_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MButtonsTabbarContentBinding bind(@NonNull View rootView) {
    // Set before every lookup so that on break it names the failing view; for example, with all
    // seven buttons found but m_appbar_title absent, the message names m_appbar_title.
    int id;
    missingId: {
      id = R.id.m_app_logo;
      ImageView mAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (mAppLogo == null) {
        break missingId;
      }

      id = R.id.m_appbar_back_button;
      ImageButton mAppbarBackButton = ViewBindings.findChildViewById(rootView, id);
      if (mAppbarBackButton == null) {
        break missingId;
      }

      id = R.id.m_appbar_bookmark_button;
      ImageButton mAppbarBookmarkButton = ViewBindings.findChildViewById(rootView, id);
      if (mAppbarBookmarkButton == null) {
        break missingId;
      }

      id = R.id.m_appbar_downloads_button;
      ImageButton mAppbarDownloadsButton = ViewBindings.findChildViewById(rootView, id);
      if (mAppbarDownloadsButton == null) {
        break missingId;
      }

      id = R.id.m_appbar_notifications_button;
      ImageButton mAppbarNotificationsButton = ViewBindings.findChildViewById(rootView, id);
      if (mAppbarNotificationsButton == null) {
        break missingId;
      }

      id = R.id.m_appbar_search_button;
      ImageButton mAppbarSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (mAppbarSearchButton == null) {
        break missingId;
      }

      id = R.id.m_appbar_settings_button;
      ImageButton mAppbarSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (mAppbarSettingsButton == null) {
        break missingId;
      }

      id = R.id.m_appbar_share_button;
      ImageButton mAppbarShareButton = ViewBindings.findChildViewById(rootView, id);
      if (mAppbarShareButton == null) {
        break missingId;
      }

      id = R.id.m_appbar_title;
      TextView mAppbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (mAppbarTitle == null) {
        break missingId;
      }

      id = R.id.m_centered_app_logo;
      ImageView mCenteredAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (mCenteredAppLogo == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a LinearLayout throws
      // ClassCastException only after the first ten lookups succeed; if any of those fail, the
      // missing-id exception comes first.
      LinearLayout mTabbarContent = (LinearLayout) rootView;

      // The last lookup; a miss here still throws, even though the root cast above has already
      // succeeded.
      id = R.id.m_top_bar_miniplayer_container;
      LinearLayout mTopBarMiniplayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (mTopBarMiniplayerContainer == null) {
        break missingId;
      }

      // The root is passed both as rootView and as mTabbarContent.
      return new MButtonsTabbarContentBinding((LinearLayout) rootView, mAppLogo, mAppbarBackButton,
          mAppbarBookmarkButton, mAppbarDownloadsButton, mAppbarNotificationsButton,
          mAppbarSearchButton, mAppbarSettingsButton, mAppbarShareButton, mAppbarTitle,
          mCenteredAppLogo, mTabbarContent, mTopBarMiniplayerContainer);
    }
    // Reached only through a break, with id holding the resource that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
