/*
 * Wraps the settings_item_toggle layout: a FrameLayout root holding a description text view, a
 * title text view and a MultiToggle, each exposed as a typed field. The inflate variants create
 * the layout and hand its root to bind. bind resolves the three views in the order description,
 * title, toggle. It throws a NullPointerException naming the first id it cannot find, so a binding
 * object always carries all three views.
 */
package fi.selbenix.maggio.library.standalone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fi.selbenix.maggio.library.standalone.R;
import fi.selbenix.maggio.library.ui.view.MultiToggle;

import androidx.viewbinding.ViewBindings;

public final class SettingsItemToggleBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView settingsItemToggleDescription;

  @NonNull
  public final TextView settingsItemToggleTitle;

  @NonNull
  public final MultiToggle settingsItemToggleToggle;

  private SettingsItemToggleBinding(@NonNull FrameLayout rootView,
      @NonNull TextView settingsItemToggleDescription, @NonNull TextView settingsItemToggleTitle,
      @NonNull MultiToggle settingsItemToggleToggle) {
    this.rootView = rootView;
    this.settingsItemToggleDescription = settingsItemToggleDescription;
    this.settingsItemToggleTitle = settingsItemToggleTitle;
    this.settingsItemToggleToggle = settingsItemToggleToggle;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsItemToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsItemToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the item's own root, not parent; bind needs
    // that root, and attaching happens only through addView below.
    View root = inflater.inflate(R.layout.settings_item_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsItemToggleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // Because description is looked up first, a layout lacking both text views reports
      // settings_item_toggle_description.
      id = R.id.settings_item_toggle_description;
      TextView settingsItemToggleDescription = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemToggleDescription == null) {
        break missingId;
      }

      id = R.id.settings_item_toggle_title;
      TextView settingsItemToggleTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemToggleTitle == null) {
        break missingId;
      }

      id = R.id.settings_item_toggle_toggle;
      // findChildViewById is generic, so the result is cast to MultiToggle at this assignment; a
      // view of another type under this id would throw ClassCastException here rather than the
      // missing-view error.
      MultiToggle settingsItemToggleToggle = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemToggleToggle == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout, or this cast throws ClassCastException.
      return new SettingsItemToggleBinding((FrameLayout) rootView, settingsItemToggleDescription,
          settingsItemToggleTitle, settingsItemToggleToggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
