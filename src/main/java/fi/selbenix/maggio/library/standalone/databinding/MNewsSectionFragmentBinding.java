/*
 * Wraps the m_news_section_fragment layout: a LinearLayout root holding a fragment container frame
 * and an included tab bar section. Both inflate overloads end in bind. bind finds the frame first,
 * then binds the tab bar through MButtonsTabbarContentBinding, and throws a NullPointerException
 * naming any missing ID.
 */
package fi.selbenix.maggio.library.standalone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fi.selbenix.maggio.library.standalone.R;

import androidx.viewbinding.ViewBindings;

public final class MNewsSectionFragmentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout mN3kFragmentContainer;

  /**
   * This nested binding is built from the view found under m_tabbar_content.
   */
  @NonNull
  public final MButtonsTabbarContentBinding mTabbarContent;

  private MNewsSectionFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout mN3kFragmentContainer,
      @NonNull MButtonsTabbarContentBinding mTabbarContent) {
    this.rootView = rootView;
    this.mN3kFragmentContainer = mN3kFragmentContainer;
    this.mTabbarContent = mTabbarContent;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MNewsSectionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MNewsSectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and only added to parent when requested. A null parent is
    // therefore acceptable only when attachToParent is false.
    View root = inflater.inflate(R.layout.m_news_section_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MNewsSectionFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A miss breaks out with id on the failed ID. For example, a missing m_tabbar_content produces
    // a message ending in package:id/m_tabbar_content.
    missingId: {
      id = R.id.m_n3k_fragment_container;
      FrameLayout mN3kFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mN3kFragmentContainer == null) {
        break missingId;
      }

      id = R.id.m_tabbar_content;
      View mTabbarContent = ViewBindings.findChildViewById(rootView, id);
      if (mTabbarContent == null) {
        break missingId;
      }
      // The tab bar's own bind runs only after both lookups succeed, and any exception it raises
      // passes straight to the caller.
      MButtonsTabbarContentBinding binding_mTabbarContent = MButtonsTabbarContentBinding.bind(mTabbarContent);

      return new MNewsSectionFragmentBinding((LinearLayout) rootView, mN3kFragmentContainer,
          binding_mTabbarContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
