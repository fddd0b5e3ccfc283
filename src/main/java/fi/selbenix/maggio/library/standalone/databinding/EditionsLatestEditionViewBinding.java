/*
 * View binding for the editions_latest_edition_view layout, exposing its cover, title,
 * description, download/read button, loading indicator and an optional divider. inflate creates
 * the view and hands it to bind. bind looks up each child by id and throws NullPointerException
 * naming the first required one that is absent. The divider is the only child whose absence is
 * accepted, so callers must null-check it before use.
 */
package fi.selbenix.maggio.library.standalone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fi.selbenix.maggio.library.standalone.R;

import androidx.viewbinding.ViewBindings;

public final class EditionsLatestEditionViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Null when the inflated layout has no view with the divider id; bind does not check it.
   */
  @Nullable
  public final View divider;

  @NonNull
  public final FrameLayout issueLoadingProgress;

  @NonNull
  public final ImageView latestEditionCover;

  @NonNull
  public final TextView latestEditionDescription;

  @NonNull
  public final Button latestEditionDownloadReadButton;

  @NonNull
  public final TextView latestEditionTitle;

  private EditionsLatestEditionViewBinding(@NonNull LinearLayout rootView, @Nullable View divider,
      @NonNull FrameLayout issueLoadingProgress, @NonNull ImageView latestEditionCover,
      @NonNull TextView latestEditionDescription,
      @NonNull Button latestEditionDownloadReadButton, @NonNull TextView latestEditionTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.issueLoadingProgress = issueLoadingProgress;
    this.latestEditionCover = latestEditionCover;
    this.latestEditionDescription = latestEditionDescription;
    this.latestEditionDownloadReadButton = latestEditionDownloadReadButton;
    this.latestEditionTitle = latestEditionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditionsLatestEditionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditionsLatestEditionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout
    // parameters. The root is then added only when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.editions_latest_edition_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditionsLatestEditionViewBinding bind(@NonNull View rootView) {
    // On the first missing required view, breaks out with its id. The divider is optional.
    int id;
    missingId: {
      // Looked up without a check, so a missing divider yields a binding with divider null instead
      // of an exception.
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);

      FrameLayout issueLoadingProgress = ViewBindings.findChildViewById(rootView, R.id.issue_loading_progress);
      if (issueLoadingProgress == null) {
        // id is assigned only on the failing path, and every break is preceded by an assignment;
        // that is what lets the code after the block read id.
        id = R.id.issue_loading_progress;
        break missingId;
      }

      ImageView latestEditionCover = ViewBindings.findChildViewById(rootView, R.id.latest_edition_cover);
      if (latestEditionCover == null) {
        id = R.id.latest_edition_cover;
        break missingId;
      }

      TextView latestEditionDescription = ViewBindings.findChildViewById(rootView, R.id.latest_edition_description);
      if (latestEditionDescription == null) {
        id = R.id.latest_edition_description;
        break missingId;
      }

      Button latestEditionDownloadReadButton = ViewBindings.findChildViewById(rootView, R.id.latest_edition_download_read_button);
      if (latestEditionDownloadReadButton == null) {
        id = R.id.latest_edition_download_read_button;
        break missingId;
      }

      TextView latestEditionTitle = ViewBindings.findChildViewById(rootView, R.id.latest_edition_title);
      if (latestEditionTitle == null) {
        id = R.id.latest_edition_title;
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; another root type throws ClassCastException
      // here, after all child lookups have succeeded.
      return new EditionsLatestEditionViewBinding((LinearLayout) rootView, divider,
          issueLoadingProgress, latestEditionCover, latestEditionDescription,
          latestEditionDownloadReadButton, latestEditionTitle);
    }
    // Example: if latest_edition_cover is absent, the message ends with that id's full resource
    // name, and the later children are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
