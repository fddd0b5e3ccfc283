/*
 * Wraps the m_tab_entry layout and exposes its title label as a typed field. Both inflate variants
 * end in bind, which finds the label by id below the given root. If the label is absent, bind
 * throws a NullPointerException that names the id.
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

public final class MTabEntryBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mTabEntryTitleLabel;

  private MTabEntryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mTabEntryTitleLabel) {
    this.rootView = rootView;
    this.mTabEntryTitleLabel = mTabEntryTitleLabel;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MTabEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MTabEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, not parent; adding to parent is done
    // separately so bind still gets the right view.
    View root = inflater.inflate(R.layout.m_tab_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MTabEntryBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.m_tab_entry_title_label;
      TextView mTabEntryTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (mTabEntryTitleLabel == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new MTabEntryBinding((LinearLayout) rootView, mTabEntryTitleLabel);
    }
    // Reached only through the break, so id holds the title label id; getResourceName turns it
    // into the resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
