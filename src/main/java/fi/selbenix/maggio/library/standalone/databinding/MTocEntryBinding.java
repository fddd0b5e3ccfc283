/*
 * Wraps the m_toc_entry layout, giving typed access to its page-number label and its title label.
 * The inflate variants create the layout and pass its root to bind. bind looks up each label by id
 * in turn and, at the first one that is missing, stops and throws a NullPointerException naming
 * that id. Only when both are found does it build the binding around the LinearLayout root.
 */
package fi.selbenix.maggio.library.standalone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fi.selbenix.maggio.library.standalone.R;

import androidx.viewbinding.ViewBindings;

public final class MTocEntryBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mTocEntryPageNumberLabel;

  @NonNull
  public final TextView mTocEntryTitleLabel;

  private MTocEntryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mTocEntryPageNumberLabel, @NonNull TextView mTocEntryTitleLabel) {
    this.rootView = rootView;
    this.mTocEntryPageNumberLabel = mTocEntryPageNumberLabel;
    this.mTocEntryTitleLabel = mTocEntryTitleLabel;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MTocEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MTocEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here makes inflate return the layout root rather than parent, which bind needs; parent
    // is used only for layout params until addView.
    View root = inflater.inflate(R.layout.m_toc_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MTocEntryBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.m_toc_entry_page_number_label;
      TextView mTocEntryPageNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (mTocEntryPageNumberLabel == null) {
        break missingId;
      }

      // Lookups run in field order, so when both labels are missing the error names the
      // page-number label. If only the title is missing, id has been reassigned on this line and
      // the message names the title label.
      id = R.id.m_toc_entry_title_label;
      TextView mTocEntryTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (mTocEntryTitleLabel == null) {
        break missingId;
      }

      return new MTocEntryBinding((LinearLayout) rootView, mTocEntryPageNumberLabel,
          mTocEntryTitleLabel);
    }
    // id still holds whichever lookup failed last, so the message always names the view that
    // stopped the binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
