/*
 * Binds the m_editorial_picks_group layout, whose root must be an EditorialPicksGroupView holding
 * a single androidx GridLayout found by id. Inflating passes through bind, which returns a binding
 * over the root and the grid, or throws naming the grid id when it is absent.
 */
package fi.selbenix.maggio.library.standalone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.gridlayout.widget.GridLayout;

import fi.selbenix.maggio.library.standalone.R;
import fi.selbenix.maggio.library.ui.view.EditorialPicksGroupView;

import androidx.viewbinding.ViewBindings;

public final class MEditorialPicksGroupBinding {
  @NonNull
  private final EditorialPicksGroupView rootView;

  /**
   * Typed as the androidx GridLayout, so the view under this id must be that class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final GridLayout mEditorialPicksGroupGrid;

  private MEditorialPicksGroupBinding(@NonNull EditorialPicksGroupView rootView,
      @NonNull GridLayout mEditorialPicksGroupGrid) {
    this.rootView = rootView;
    this.mEditorialPicksGroupGrid = mEditorialPicksGroupGrid;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public EditorialPicksGroupView getRootLayout() {
    return rootView;
  }

  @NonNull
  public static MEditorialPicksGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MEditorialPicksGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater does not attach; parent, if given, only shapes the
    // layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.m_editorial_picks_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MEditorialPicksGroupBinding bind(@NonNull View rootView) {
    // id always holds the id of the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // This is the only lookup, so a failure always reports m_editorial_picks_group_grid.
      id = R.id.m_editorial_picks_group_grid;
      GridLayout mEditorialPicksGroupGrid = ViewBindings.findChildViewById(rootView, id);
      if (mEditorialPicksGroupGrid == null) {
        break missingId;
      }

      // Requires the root to be an EditorialPicksGroupView; another root class throws
      // ClassCastException here.
      return new MEditorialPicksGroupBinding((EditorialPicksGroupView) rootView, mEditorialPicksGroupGrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
