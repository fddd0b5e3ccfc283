/*
 * Binds the m_editions_section_header layout: a LinearLayout root holding an ImageView and a
 * TextView that bind locates by id. The inflate overloads funnel into bind, which looks up the two
 * children in order and returns a binding holding them, or throws naming the first id it could not
 * find.
 */
package fi.selbenix.maggio.library.standalone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fi.selbenix.maggio.library.standalone.R;

import androidx.viewbinding.ViewBindings;

public final class MEditionsSectionHeaderBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mSectionIndicator;

  @NonNull
  public final TextView mSectionTitle;

  private MEditionsSectionHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView mSectionIndicator, @NonNull TextView mSectionTitle) {
    this.rootView = rootView;
    this.mSectionIndicator = mSectionIndicator;
    this.mSectionTitle = mSectionTitle;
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
  public static MEditionsSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MEditionsSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; any attaching is done by addView below, which needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.m_editions_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MEditionsSectionHeaderBinding bind(@NonNull View rootView) {
    // id always holds the id of the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Checked first, so when both children are missing the message names m_section_indicator.
      id = R.id.m_section_indicator;
      ImageView mSectionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (mSectionIndicator == null) {
        break missingId;
      }

      id = R.id.m_section_title;
      TextView mSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (mSectionTitle == null) {
        break missingId;
      }

      // Because of this cast, a root of any other type throws ClassCastException even after both
      // children were found.
      return new MEditionsSectionHeaderBinding((LinearLayout) rootView, mSectionIndicator,
          mSectionTitle);
    }
    // id holds whichever lookup last returned null, e.g. m_section_title when only the title is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
