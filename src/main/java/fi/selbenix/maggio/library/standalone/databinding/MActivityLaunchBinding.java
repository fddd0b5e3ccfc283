/*
 * Binds the m_activity_launch layout, whose root must be a LinearLayout, to typed references for
 * its two required children. Both inflate overloads end in bind. bind checks the children in order
 * and throws a NullPointerException naming the first missing ID.
 */
package fi.selbenix.maggio.library.standalone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fi.selbenix.maggio.library.standalone.R;

import androidx.viewbinding.ViewBindings;

public final class MActivityLaunchBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView launchActivityConnectionError;

  @NonNull
  public final ProgressBar launchActivityProgressBar;

  private MActivityLaunchBinding(@NonNull LinearLayout rootView,
      @NonNull TextView launchActivityConnectionError,
      @NonNull ProgressBar launchActivityProgressBar) {
    this.rootView = rootView;
    this.launchActivityConnectionError = launchActivityConnectionError;
    this.launchActivityProgressBar = launchActivityProgressBar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MActivityLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MActivityLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the layout root. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.m_activity_launch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MActivityLaunchBinding bind(@NonNull View rootView) {
    int id;
    // On a null lookup the break keeps id at the failing view's ID for the message below. The
    // connection-error view is checked before the progress bar.
    missingId: {
      id = R.id.launch_activity_connection_error;
      TextView launchActivityConnectionError = ViewBindings.findChildViewById(rootView, id);
      if (launchActivityConnectionError == null) {
        break missingId;
      }

      id = R.id.launch_activity_progress_bar;
      ProgressBar launchActivityProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (launchActivityProgressBar == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after both children are found, so a root of the wrong
      // type that has both children throws ClassCastException here.
      return new MActivityLaunchBinding((LinearLayout) rootView, launchActivityConnectionError,
          launchActivityProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
