/*
 * Binds the launch screen layout, whose root is a FrameLayout. inflate builds
 * R.layout.m_custom_activity_launch, and bind finds an error text, a progress bar and a logo image
 * by id. mSplashBackgroundView is not looked up: it is the root cast to FrameLayout, so it and
 * rootView are the same object. The first missing id ends lookup and is named in a
 * NullPointerException.
 */
package fi.selbenix.maggio.library.standalone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import fi.selbenix.maggio.library.standalone.R;

import androidx.viewbinding.ViewBindings;

public final class MCustomActivityLaunchBinding {
  /**
   * A FrameLayout, unlike the LinearLayout roots of the other bindings here; getRootLayout returns
   * this narrower type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView launchActivityConnectionError;

  @NonNull
  public final ProgressBar launchActivityProgressBar;

  @NonNull
  public final FrameLayout mSplashBackgroundView;

  @NonNull
  public final AppCompatImageView mSplashLogoImageView;

  private MCustomActivityLaunchBinding(@NonNull FrameLayout rootView,
      @NonNull TextView launchActivityConnectionError,
      @NonNull ProgressBar launchActivityProgressBar,
      @NonNull FrameLayout mSplashBackgroundView,
      @NonNull AppCompatImageView mSplashLogoImageView) {
    this.rootView = rootView;
    this.launchActivityConnectionError = launchActivityConnectionError;
    this.launchActivityProgressBar = launchActivityProgressBar;
    this.mSplashBackgroundView = mSplashBackgroundView;
    this.mSplashLogoImageView = mSplashLogoImageView;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static MCustomActivityLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MCustomActivityLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so bind receives the inflated root rather than the
    // parent.
    View root = inflater.inflate(R.layout.m_custom_activity_launch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MCustomActivityLaunchBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup; for example, if the error text is found but the progress
    // bar is not, the message names launch_activity_progress_bar.
    int id;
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

      // Cast after the two lookups above, so a root of another type throws ClassCastException only
      // once both of those views were found.
      FrameLayout mSplashBackgroundView = (FrameLayout) rootView;

      id = R.id.m_splash_logo_image_view;
      AppCompatImageView mSplashLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (mSplashLogoImageView == null) {
        break missingId;
      }

      // The root appears twice, as rootView and as mSplashBackgroundView.
      return new MCustomActivityLaunchBinding((FrameLayout) rootView,
          launchActivityConnectionError, launchActivityProgressBar, mSplashBackgroundView,
          mSplashLogoImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
