/*
 * Binds the web login layout, whose only required child is a WebView. inflate builds the tree from
 * R.layout.m_activity_web_login and passes its root to bind, which looks up the web view and wraps
 * it with the root. With a single lookup, bind needs no labeled block and throws straight away if
 * the view is missing.
 */
package fi.selbenix.maggio.library.standalone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fi.selbenix.maggio.library.standalone.R;

import androidx.viewbinding.ViewBindings;

public final class MActivityWebLoginBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView loginWebView;

  private MActivityWebLoginBinding(@NonNull LinearLayout rootView,
      @NonNull WebView loginWebView) {
    this.rootView = rootView;
    this.loginWebView = loginWebView;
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
  public static MActivityWebLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MActivityWebLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so inflate returns the new root rather than the parent.
    View root = inflater.inflate(R.layout.m_activity_web_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MActivityWebLoginBinding bind(@NonNull View rootView) {
    int id = R.id.login_web_view;
    WebView loginWebView = ViewBindings.findChildViewById(rootView, id);
    if (loginWebView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast to LinearLayout, so a root of another type fails with ClassCastException
    // after the web view was found.
    return new MActivityWebLoginBinding((LinearLayout) rootView, loginWebView);
  }
}
