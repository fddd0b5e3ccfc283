/*
 * Binds the m_activity_library layout, rooted in a CoordinatorLayout, to typed references for its
 * four required children, including a SwipeRefreshLayout and a BottomNavigationView. The inflate
 * overloads create the layout and hand its root to bind, and bind can also wrap a root that was
 * inflated elsewhere. If any child is missing, bind throws, so the binding's fields are never
 * null.
 */
package fi.selbenix.maggio.library.standalone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import fi.selbenix.maggio.library.standalone.R;

import androidx.viewbinding.ViewBindings;

public final class MActivityLibraryBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomNavigationView mBottomNavigationBar;

  @NonNull
  public final FrameLayout mLibraryContentView;

  @NonNull
  public final FrameLayout mLibraryFragmentContainer;

  @NonNull
  public final SwipeRefreshLayout mRemoteDataLoadingIndicator;

  private MActivityLibraryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomNavigationView mBottomNavigationBar,
      @NonNull FrameLayout mLibraryContentView, @NonNull FrameLayout mLibraryFragmentContainer,
      @NonNull SwipeRefreshLayout mRemoteDataLoadingIndicator) {
    this.rootView = rootView;
    this.mBottomNavigationBar = mBottomNavigationBar;
    this.mLibraryContentView = mLibraryContentView;
    this.mLibraryFragmentContainer = mLibraryFragmentContainer;
    this.mRemoteDataLoadingIndicator = mRemoteDataLoadingIndicator;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MActivityLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout parameters are not applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MActivityLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this call returns the layout root that bind needs. addView
    // performs the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.m_activity_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MActivityLibraryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from the navigation bar to the loading indicator. The first one that returns
    // null breaks out with id still set to its ID.
    missingId: {
      id = R.id.m_bottom_navigation_bar;
      BottomNavigationView mBottomNavigationBar =
          ViewBindings.findChildViewById(rootView, id);
      if (mBottomNavigationBar == null) {
        break missingId;
      }

      id = R.id.m_library_content_view;
      FrameLayout mLibraryContentView = ViewBindings.findChildViewById(rootView, id);
      if (mLibraryContentView == null) {
        break missingId;
      }

      id = R.id.m_library_fragment_container;
      FrameLayout mLibraryFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mLibraryFragmentContainer == null) {
        break missingId;
      }

      id = R.id.m_remote_data_loading_indicator;
      SwipeRefreshLayout mRemoteDataLoadingIndicator =
          ViewBindings.findChildViewById(rootView, id);
      if (mRemoteDataLoadingIndicator == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a root that is not a
      // CoordinatorLayout throws ClassCastException at this point.
      return new MActivityLibraryBinding((CoordinatorLayout) rootView, mBottomNavigationBar,
          mLibraryContentView, mLibraryFragmentContainer, mRemoteDataLoadingIndicator);
    }
    // getResourceName turns the numeric ID into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
