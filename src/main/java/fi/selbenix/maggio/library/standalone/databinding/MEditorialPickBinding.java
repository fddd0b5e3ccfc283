/*
 * Binds the m_editorial_pick layout: a LinearLayout root with an ImageView and a TextView found by
 * id. Both inflate overloads end in bind, which fails on the first missing child and otherwise
 * packages the root and both children into a holder with final fields.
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

public final class MEditorialPickBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mImage;

  @NonNull
  public final TextView mName;

  private MEditorialPickBinding(@NonNull LinearLayout rootView, @NonNull ImageView mImage,
      @NonNull TextView mName) {
    this.rootView = rootView;
    this.mImage = mImage;
    this.mName = mName;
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
  public static MEditorialPickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MEditorialPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params only; with attachToParent true, parent must be
    // non-null for the addView call.
    View root = inflater.inflate(R.layout.m_editorial_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MEditorialPickBinding bind(@NonNull View rootView) {
    // id always holds the id of the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // m_image is checked before m_name, so it is the one reported when both are missing.
      id = R.id.m_image;
      ImageView mImage = ViewBindings.findChildViewById(rootView, id);
      if (mImage == null) {
        break missingId;
      }

      id = R.id.m_name;
      TextView mName = ViewBindings.findChildViewById(rootView, id);
      if (mName == null) {
        break missingId;
      }

      // The root is cast only at this point, so a non-LinearLayout root passes both lookups and
      // then throws ClassCastException.
      return new MEditorialPickBinding((LinearLayout) rootView, mImage, mName);
    }
    // A break is the only way here, so id names the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
