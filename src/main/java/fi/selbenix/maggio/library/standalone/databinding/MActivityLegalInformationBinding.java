/*
 * Binds the m_activity_legal_information layout, a LinearLayout root with one required TextView.
 * The binding is made either by inflating the layout or from an existing root view, and both paths
 * go through bind.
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

public final class MActivityLegalInformationBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView legalInformationTextView;

  private MActivityLegalInformationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView legalInformationTextView) {
    this.rootView = rootView;
    this.legalInformationTextView = legalInformationTextView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MActivityLegalInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MActivityLegalInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the result is its own root. parent, if given,
    // supplies layout parameters, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.m_activity_legal_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MActivityLegalInformationBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break means legalInformationTextView is absent, and id carries its
    // ID into the exception thrown after the block.
    missingId: {
      id = R.id.legalInformationTextView;
      TextView legalInformationTextView = ViewBindings.findChildViewById(rootView, id);
      if (legalInformationTextView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the child is found, so a wrong root type
      // throws ClassCastException here rather than the missing-view error.
      return new MActivityLegalInformationBinding((LinearLayout) rootView,
          legalInformationTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
