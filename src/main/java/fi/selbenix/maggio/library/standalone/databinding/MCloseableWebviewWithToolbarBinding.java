/*
 * Binds the closeable web view layout that has a toolbar. inflate builds
 * R.layout.m_closeable_webview_with_toolbar, and bind finds the close button and the Toolbar by id
 * before wrapping them with the root. The close button is looked up first, so if both views are
 * missing the exception names the button's id.
 */
package fi.selbenix.maggio.library.standalone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import fi.selbenix.maggio.library.standalone.R;

import androidx.viewbinding.ViewBindings;

public final class MCloseableWebviewWithToolbarBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button mCloseableWebviewCloseButton;

  /**
   * This is the androidx.appcompat Toolbar; the generic lookup casts to this type, so a view of
   * another class under that id fails at assignment with ClassCastException.
   */
  @NonNull
  public final Toolbar mCloseableWebviewToolbar;

  private MCloseableWebviewWithToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull Button mCloseableWebviewCloseButton,
      @NonNull Toolbar mCloseableWebviewToolbar) {
    this.rootView = rootView;
    this.mCloseableWebviewCloseButton = mCloseableWebviewCloseButton;
    this.mCloseableWebviewToolbar = mCloseableWebviewToolbar;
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
  public static MCloseableWebviewWithToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MCloseableWebviewWithToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is not done by the inflater but by addView below, so the value handed to bind is
    // the new root.
    View root = inflater.inflate(R.layout.m_closeable_webview_with_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MCloseableWebviewWithToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.m_closeable_webview_close_button;
      Button mCloseableWebviewCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (mCloseableWebviewCloseButton == null) {
        break missingId;
      }

      id = R.id.m_closeable_webview_toolbar;
      Toolbar mCloseableWebviewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mCloseableWebviewToolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed.
      return new MCloseableWebviewWithToolbarBinding((LinearLayout) rootView,
          mCloseableWebviewCloseButton, mCloseableWebviewToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
