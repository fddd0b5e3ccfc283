/*
 * Wraps the springboard_editorial_products_header layout, a FrameLayout root with a single title
 * text view exposed as a typed field. The inflate variants create the layout and pass its root to
 * bind. bind looks the title up by id and either wraps both views or throws a NullPointerException
 * that names the id.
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

import androidx.viewbinding.ViewBindings;

public final class SpringboardEditorialProductsHeaderBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView title;

  private SpringboardEditorialProductsHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpringboardEditorialProductsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpringboardEditorialProductsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the header root rather than parent, which bind then casts to
    // FrameLayout; parent is used only for layout params until addView.
    View root = inflater.inflate(R.layout.springboard_editorial_products_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpringboardEditorialProductsHeaderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.title;
      // The search runs below rootView, so a title view with this id has to be inside the header
      // layout for the lookup to find it.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SpringboardEditorialProductsHeaderBinding((FrameLayout) rootView, title);
    }
    // Reached only when the title lookup failed; id is then the title id, and its full resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
