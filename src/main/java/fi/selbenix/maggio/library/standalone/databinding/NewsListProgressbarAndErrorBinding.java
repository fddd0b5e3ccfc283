/*
 * Wraps the news_list_progressbar_and_error layout: a RelativeLayout root holding a text view and
 * a ProgressBar, both exposed as typed fields. Inflating goes through bind, which looks up the
 * text view first and then the progress bar. bind throws a NullPointerException naming the first
 * id it cannot find. Callers get both views from one object and can switch between them without
 * further lookups.
 */
package fi.selbenix.maggio.library.standalone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fi.selbenix.maggio.library.standalone.R;

import androidx.viewbinding.ViewBindings;

public final class NewsListProgressbarAndErrorBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView mNewsLoadingFailed;

  @NonNull
  public final ProgressBar mNewsProgressbar;

  private NewsListProgressbarAndErrorBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView mNewsLoadingFailed, @NonNull ProgressBar mNewsProgressbar) {
    this.rootView = rootView;
    this.mNewsLoadingFailed = mNewsLoadingFailed;
    this.mNewsProgressbar = mNewsProgressbar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsListProgressbarAndErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListProgressbarAndErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the layout root rather than parent, so bind casts the right view;
    // attaching to parent is done by the following addView.
    View root = inflater.inflate(R.layout.news_list_progressbar_and_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListProgressbarAndErrorBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // Checked first, so if neither view exists the error names m_news_loading_failed, not the
      // progress bar.
      id = R.id.m_news_loading_failed;
      TextView mNewsLoadingFailed = ViewBindings.findChildViewById(rootView, id);
      if (mNewsLoadingFailed == null) {
        break missingId;
      }

      id = R.id.m_news_progressbar;
      ProgressBar mNewsProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (mNewsProgressbar == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws ClassCastException.
      return new NewsListProgressbarAndErrorBinding((RelativeLayout) rootView, mNewsLoadingFailed,
          mNewsProgressbar);
    }
    // id is the value set just before the lookup that failed; getResourceName expands it to the
    // resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
