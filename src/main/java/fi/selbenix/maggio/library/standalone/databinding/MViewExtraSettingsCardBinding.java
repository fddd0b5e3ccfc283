/*
 * Wraps the m_view_extra_settings_card layout: a FrameLayout root holding a title text view and
 * two LinearLayout containers, each exposed as a typed field. The inflate variants build the
 * layout and pass its root to bind. bind resolves the three views in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. The containers are handed out as they
 * are, so callers can add child views to them directly.
 */
package fi.selbenix.maggio.library.standalone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fi.selbenix.maggio.library.standalone.R;

import androidx.viewbinding.ViewBindings;

public final class MViewExtraSettingsCardBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout extraSettingsButtonContainer;

  @NonNull
  public final TextView extraSettingsTitle;

  @NonNull
  public final LinearLayout mExtraSettingsCardViewContainer;

  private MViewExtraSettingsCardBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout extraSettingsButtonContainer, @NonNull TextView extraSettingsTitle,
      @NonNull LinearLayout mExtraSettingsCardViewContainer) {
    this.rootView = rootView;
    this.extraSettingsButtonContainer = extraSettingsButtonContainer;
    this.extraSettingsTitle = extraSettingsTitle;
    this.mExtraSettingsCardViewContainer = mExtraSettingsCardViewContainer;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MViewExtraSettingsCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MViewExtraSettingsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the card's own root, the view bind casts to
    // FrameLayout. parent only shapes the layout params until the explicit addView below.
    View root = inflater.inflate(R.layout.m_view_extra_settings_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MViewExtraSettingsCardBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // The order of these three lookups decides which id is reported: with the button container
      // and the title both absent, the message names the button container, because the first break
      // fires before id moves on.
      id = R.id.extra_settings_button_container;
      LinearLayout extraSettingsButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (extraSettingsButtonContainer == null) {
        break missingId;
      }

      id = R.id.extra_settings_title;
      TextView extraSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (extraSettingsTitle == null) {
        break missingId;
      }

      id = R.id.m_extra_settings_card_view_container;
      LinearLayout mExtraSettingsCardViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (mExtraSettingsCardViewContainer == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout; a layout variant with another root type would make
      // this cast throw ClassCastException.
      return new MViewExtraSettingsCardBinding((FrameLayout) rootView, extraSettingsButtonContainer,
          extraSettingsTitle, mExtraSettingsCardViewContainer);
    }
    // Only the break path reaches here, and id is the one assigned just before the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
