/*
 * Holds typed references to the views of the m_delete_items_toolbar layout: a root LinearLayout,
 * four buttons and two nested LinearLayouts. Both inflate overloads end in bind, which searches
 * the root's descendants for each required id in a fixed order. It either builds the binding or
 * throws naming the first id it could not find. The root is cast rather than looked up, and that
 * one object fills both rootView and mDeleteItemsToolbar. Every field is final, so a binding stays
 * tied to the view tree it was built from.
 */
package fi.selbenix.maggio.library.standalone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fi.selbenix.maggio.library.standalone.R;

import androidx.viewbinding.ViewBindings;

public final class MDeleteItemsToolbarBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind casts the root into this field instead of looking it up by id.
   */
  @NonNull
  public final LinearLayout mDeleteItemsToolbar;

  @NonNull
  public final Button mToolbarDeleteItemsButton;

  @NonNull
  public final Button mToolbarDeleteItemsDeleteButton;

  @NonNull
  public final Button mToolbarDeleteItemsDoneButton;

  @NonNull
  public final LinearLayout mToolbarDeleteItemsEditActive;

  @NonNull
  public final LinearLayout mToolbarDeleteItemsEditInactive;

  @NonNull
  public final Button mToolbarDeleteItemsSelectAllButton;

  private MDeleteItemsToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mDeleteItemsToolbar, @NonNull Button mToolbarDeleteItemsButton,
      @NonNull Button mToolbarDeleteItemsDeleteButton, @NonNull Button mToolbarDeleteItemsDoneButton,
      @NonNull LinearLayout mToolbarDeleteItemsEditActive,
      @NonNull LinearLayout mToolbarDeleteItemsEditInactive,
      @NonNull Button mToolbarDeleteItemsSelectAllButton) {
    this.rootView = rootView;
    this.mDeleteItemsToolbar = mDeleteItemsToolbar;
    this.mToolbarDeleteItemsButton = mToolbarDeleteItemsButton;
    this.mToolbarDeleteItemsDeleteButton = mToolbarDeleteItemsDeleteButton;
    this.mToolbarDeleteItemsDoneButton = mToolbarDeleteItemsDoneButton;
    this.mToolbarDeleteItemsEditActive = mToolbarDeleteItemsEditActive;
    this.mToolbarDeleteItemsEditInactive = mToolbarDeleteItemsEditInactive;
    this.mToolbarDeleteItemsSelectAllButton = mToolbarDeleteItemsSelectAllButton;
  }

  /**
   * Returns the same object as getRootLayout, widened to View.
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
   * With no parent the inflater has no container to build layout params from, and the view is left
   * detached for the caller to add.
   */
  @NonNull
  public static MDeleteItemsToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MDeleteItemsToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only so the root gets layout params matching that container;
    // attaching is left to the step below.
    View root = inflater.inflate(R.layout.m_delete_items_toolbar, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child id is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static MDeleteItemsToolbarBinding bind(@NonNull View rootView) {
    // id always holds the id of the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // A root that is not a LinearLayout fails here with ClassCastException, before any id is
      // checked.
      LinearLayout mDeleteItemsToolbar = (LinearLayout) rootView;

      // Lookups stop at the first null and later ids are never checked. If this button is found
      // but m_toolbar_delete_items_delete_button is not, id still holds the delete-button id when
      // the block is left, and that is the name reported.
      id = R.id.m_toolbar_delete_items_button;
      Button mToolbarDeleteItemsButton = ViewBindings.findChildViewById(rootView, id);
      if (mToolbarDeleteItemsButton == null) {
        break missingId;
      }

      id = R.id.m_toolbar_delete_items_delete_button;
      Button mToolbarDeleteItemsDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (mToolbarDeleteItemsDeleteButton == null) {
        break missingId;
      }

      id = R.id.m_toolbar_delete_items_done_button;
      Button mToolbarDeleteItemsDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (mToolbarDeleteItemsDoneButton == null) {
        break missingId;
      }

      id = R.id.m_toolbar_delete_items_edit_active;
      LinearLayout mToolbarDeleteItemsEditActive = ViewBindings.findChildViewById(rootView, id);
      if (mToolbarDeleteItemsEditActive == null) {
        break missingId;
      }

      id = R.id.m_toolbar_delete_items_edit_inactive;
      LinearLayout mToolbarDeleteItemsEditInactive = ViewBindings.findChildViewById(rootView, id);
      if (mToolbarDeleteItemsEditInactive == null) {
        break missingId;
      }

      id = R.id.m_toolbar_delete_items_select_all_button;
      Button mToolbarDeleteItemsSelectAllButton = ViewBindings.findChildViewById(rootView, id);
      if (mToolbarDeleteItemsSelectAllButton == null) {
        break missingId;
      }

      // Reached only when all six children were found.
      return new MDeleteItemsToolbarBinding((LinearLayout) rootView, mDeleteItemsToolbar,
          mToolbarDeleteItemsButton, mToolbarDeleteItemsDeleteButton, mToolbarDeleteItemsDoneButton,
          mToolbarDeleteItemsEditActive, mToolbarDeleteItemsEditInactive,
          mToolbarDeleteItemsSelectAllButton);
    }
    // Only reachable through a break, so id is set; getResourceName gives the package:type/entry
    // form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
