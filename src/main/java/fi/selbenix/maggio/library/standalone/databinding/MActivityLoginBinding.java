/*
 * Binds the login layout's views to typed final fields. inflate turns R.layout.m_activity_login
 * into a view tree and hands its root to bind, which looks up sixteen required children by id and
 * passes them, with the root, to the private constructor. Control runs inflate, then bind, then
 * the constructor, and bind can also be called alone on a tree inflated elsewhere. Lookup stops at
 * the first id that is not found and throws, so a returned binding has every field set. The
 * binding holds no state beyond these final references.
 */
package fi.selbenix.maggio.library.standalone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import fi.selbenix.maggio.library.standalone.R;

import androidx.viewbinding.ViewBindings;

public final class MActivityLoginBinding {
  /**
   * Root of the tree, kept private and exposed through getRootLayout and getRoot; bind casts the
   * view it receives to LinearLayout, so this is the same object that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mBottomButtons;

  @NonNull
  public final AppCompatEditText mEmail;

  @NonNull
  public final AppCompatEditText mField3;

  @NonNull
  public final AppCompatEditText mField4;

  @NonNull
  public final AppCompatEditText mField5;

  @NonNull
  public final AppCompatEditText mField6;

  @NonNull
  public final TextView mGenericInformation;

  @NonNull
  public final LinearLayout mGenericInformationContainer;

  @NonNull
  public final TextView mGenericInformationTitle;

  @NonNull
  public final Space mLoginButtonsPaddingView;

  @NonNull
  public final ScrollView mLoginForm;

  @NonNull
  public final LinearLayout mLoginProgress;

  @NonNull
  public final TextView mLoginProgressText;

  @NonNull
  public final AppCompatEditText mPassword;

  @NonNull
  public final TextView mTitle;

  @NonNull
  public final LinearLayout mTopButtons;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null; it
   * stores the references and does nothing else.
   */
  private MActivityLoginBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mBottomButtons, @NonNull AppCompatEditText mEmail,
      @NonNull AppCompatEditText mField3, @NonNull AppCompatEditText mField4,
      @NonNull AppCompatEditText mField5, @NonNull AppCompatEditText mField6,
      @NonNull TextView mGenericInformation, @NonNull LinearLayout mGenericInformationContainer,
      @NonNull TextView mGenericInformationTitle, @NonNull Space mLoginButtonsPaddingView,
      @NonNull ScrollView mLoginForm, @NonNull LinearLayout mLoginProgress,
      @NonNull TextView mLoginProgressText, @NonNull AppCompatEditText mPassword,
      @NonNull TextView mTitle, @NonNull LinearLayout mTopButtons) {
    this.rootView = rootView;
    this.mBottomButtons = mBottomButtons;
    this.mEmail = mEmail;
    this.mField3 = mField3;
    this.mField4 = mField4;
    this.mField5 = mField5;
    this.mField6 = mField6;
    this.mGenericInformation = mGenericInformation;
    this.mGenericInformationContainer = mGenericInformationContainer;
    this.mGenericInformationTitle = mGenericInformationTitle;
    this.mLoginButtonsPaddingView = mLoginButtonsPaddingView;
    this.mLoginForm = mLoginForm;
    this.mLoginProgress = mLoginProgress;
    this.mLoginProgressText = mLoginProgressText;
    this.mPassword = mPassword;
    this.mTitle = mTitle;
    this.mTopButtons = mTopButtons;
  }

  /**
   * Returns the same object as getRootLayout, typed as View for callers that need only a plain
   * view.
   */
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater builds no layout params for the root from a parent and
   * nothing is attached.
   */
  @NonNull
  public static MActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed so the inflater can build layout params for the root, but attachment is
    // always false here; attaching is done below with addView, because an attaching inflate
    // returns the parent and bind needs the new root.
    View root = inflater.inflate(R.layout.m_activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MActivityLoginBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Each step sets id first, then breaks out of the block on null; only falling through to the
    // end returns a binding. Example: if m_bottom_buttons is found but m_email is not, id equals
    // R.id.m_email at the break and the message names that id.
    missingId: {
      id = R.id.m_bottom_buttons;
      LinearLayout mBottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (mBottomButtons == null) {
        break missingId;
      }

      id = R.id.m_email;
      AppCompatEditText mEmail = ViewBindings.findChildViewById(rootView, id);
      if (mEmail == null) {
        break missingId;
      }

      id = R.id.m_field3;
      AppCompatEditText mField3 = ViewBindings.findChildViewById(rootView, id);
      if (mField3 == null) {
        break missingId;
      }

      id = R.id.m_field4;
      AppCompatEditText mField4 = ViewBindings.findChildViewById(rootView, id);
      if (mField4 == null) {
        break missingId;
      }

      id = R.id.m_field5;
      AppCompatEditText mField5 = ViewBindings.findChildViewById(rootView, id);
      if (mField5 == null) {
        break missingId;
      }

      id = R.id.m_field6;
      AppCompatEditText mField6 = ViewBindings.findChildViewById(rootView, id);
      if (mField6 == null) {
        break missingId;
      }

      id = R.id.m_generic_information;
      TextView mGenericInformation = ViewBindings.findChildViewById(rootView, id);
      if (mGenericInformation == null) {
        break missingId;
      }

      id = R.id.m_generic_information_container;
      LinearLayout mGenericInformationContainer = ViewBindings.findChildViewById(rootView, id);
      if (mGenericInformationContainer == null) {
        break missingId;
      }

      id = R.id.m_generic_information_title;
      TextView mGenericInformationTitle = ViewBindings.findChildViewById(rootView, id);
      if (mGenericInformationTitle == null) {
        break missingId;
      }

      id = R.id.m_login_buttons_padding_view;
      Space mLoginButtonsPaddingView = ViewBindings.findChildViewById(rootView, id);
      if (mLoginButtonsPaddingView == null) {
        break missingId;
      }

      id = R.id.m_login_form;
      ScrollView mLoginForm = ViewBindings.findChildViewById(rootView, id);
      if (mLoginForm == null) {
        break missingId;
      }

      id = R.id.m_login_progress;
      LinearLayout mLoginProgress = ViewBindings.findChildViewById(rootView, id);
      if (mLoginProgress == null) {
        break missingId;
      }

      id = R.id.m_login_progress_text;
      TextView mLoginProgressText = ViewBindings.findChildViewById(rootView, id);
      if (mLoginProgressText == null) {
        break missingId;
      }

      id = R.id.m_password;
      AppCompatEditText mPassword = ViewBindings.findChildViewById(rootView, id);
      if (mPassword == null) {
        break missingId;
      }

      id = R.id.m_title;
      TextView mTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTitle == null) {
        break missingId;
      }

      id = R.id.m_top_buttons;
      LinearLayout mTopButtons = ViewBindings.findChildViewById(rootView, id);
      if (mTopButtons == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a tree whose root is another type fails here with
      // ClassCastException even when every child was found.
      return new MActivityLoginBinding((LinearLayout) rootView, mBottomButtons, mEmail, mField3,
          mField4, mField5, mField6, mGenericInformation, mGenericInformationContainer,
          mGenericInformationTitle, mLoginButtonsPaddingView, mLoginForm, mLoginProgress,
          mLoginProgressText, mPassword, mTitle, mTopButtons);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
