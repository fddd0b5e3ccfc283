/*
 * Binds the views of the m_activity_details layout into typed fields, with the layout inflated
 * into a parent container. The inflated content is attached straight into the caller's parent, and
 * that parent becomes the root the binding searches and returns from getRoot. bind can also be
 * called directly on a view that already contains the thirteen required children. It looks each
 * one up by ID in a fixed order and throws on the first one absent, so all fields are non-null
 * after construction.
 */
package fi.selbenix.maggio.library.standalone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import fi.selbenix.maggio.library.standalone.R;

import androidx.viewbinding.ViewBindings;

public final class MActivityDetailsBinding {
  /**
   * Typed as plain View because bind accepts any container, including the caller's parent, without
   * casting.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ScrollView containerView;

  @NonNull
  public final ImageView mImage;

  @NonNull
  public final LinearLayout mIssueView;

  @NonNull
  public final TextView mName;

  @NonNull
  public final FrameLayout mViewDetailBusyView;

  @NonNull
  public final TextView mViewDetailDescriptionText;

  @NonNull
  public final TextView mViewDetailPurchasesDescriptionText;

  @NonNull
  public final FrameLayout purchasesCardView;

  @NonNull
  public final LinearLayout purchasesLayout;

  @NonNull
  public final TextView purchasesTitle;

  @NonNull
  public final Button signInButton;

  @NonNull
  public final FrameLayout signInCardView;

  @NonNull
  public final TextView signInTitle;

  private MActivityDetailsBinding(@NonNull View rootView, @NonNull ScrollView containerView,
      @NonNull ImageView mImage, @NonNull LinearLayout mIssueView, @NonNull TextView mName,
      @NonNull FrameLayout mViewDetailBusyView, @NonNull TextView mViewDetailDescriptionText,
      @NonNull TextView mViewDetailPurchasesDescriptionText,
      @NonNull FrameLayout purchasesCardView, @NonNull LinearLayout purchasesLayout,
      @NonNull TextView purchasesTitle, @NonNull Button signInButton,
      @NonNull FrameLayout signInCardView, @NonNull TextView signInTitle) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.mImage = mImage;
    this.mIssueView = mIssueView;
    this.mName = mName;
    this.mViewDetailBusyView = mViewDetailBusyView;
    this.mViewDetailDescriptionText = mViewDetailDescriptionText;
    this.mViewDetailPurchasesDescriptionText = mViewDetailPurchasesDescriptionText;
    this.purchasesCardView = purchasesCardView;
    this.purchasesLayout = purchasesLayout;
    this.purchasesTitle = purchasesTitle;
    this.signInButton = signInButton;
    this.signInCardView = signInCardView;
    this.signInTitle = signInTitle;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MActivityDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so a null parent is rejected here with a
    // NullPointerException naming the parameter, before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent and returns parent. There is
    // therefore no attachToParent choice and no overload without a parent.
    inflater.inflate(R.layout.m_activity_details, parent);
    // The binding's root is parent itself, so getRoot returns the caller's container, not a view
    // created by this inflation.
    return bind(parent);
  }

  @NonNull
  public static MActivityDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, when a lookup returns null and breaks out, id still
    // holds that view's ID. The checks stop at the first miss. For example, if m_name is missing,
    // the first three lookups succeed, the fourth breaks, and the message names m_name.
    missingId: {
      id = R.id.container_view;
      ScrollView containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.m_image;
      ImageView mImage = ViewBindings.findChildViewById(rootView, id);
      if (mImage == null) {
        break missingId;
      }

      id = R.id.m_issue_view;
      LinearLayout mIssueView = ViewBindings.findChildViewById(rootView, id);
      if (mIssueView == null) {
        break missingId;
      }

      id = R.id.m_name;
      TextView mName = ViewBindings.findChildViewById(rootView, id);
      if (mName == null) {
        break missingId;
      }

      id = R.id.m_view_detail_busy_view;
      FrameLayout mViewDetailBusyView = ViewBindings.findChildViewById(rootView, id);
      if (mViewDetailBusyView == null) {
        break missingId;
      }

      id = R.id.m_view_detail_description_text;
      TextView mViewDetailDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (mViewDetailDescriptionText == null) {
        break missingId;
      }

      id = R.id.m_view_detail_purchases_description_text;
      TextView mViewDetailPurchasesDescriptionText =
          ViewBindings.findChildViewById(rootView, id);
      if (mViewDetailPurchasesDescriptionText == null) {
        break missingId;
      }

      id = R.id.purchases_card_view;
      FrameLayout purchasesCardView = ViewBindings.findChildViewById(rootView, id);
      if (purchasesCardView == null) {
        break missingId;
      }

      id = R.id.purchases_layout;
      LinearLayout purchasesLayout = ViewBindings.findChildViewById(rootView, id);
      if (purchasesLayout == null) {
        break missingId;
      }

      id = R.id.purchases_title;
      TextView purchasesTitle = ViewBindings.findChildViewById(rootView, id);
      if (purchasesTitle == null) {
        break missingId;
      }

      id = R.id.sign_in_button;
      Button signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.sign_in_card_view;
      FrameLayout signInCardView = ViewBindings.findChildViewById(rootView, id);
      if (signInCardView == null) {
        break missingId;
      }

      id = R.id.sign_in_title;
      TextView signInTitle = ViewBindings.findChildViewById(rootView, id);
      if (signInTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded, and the root is passed through without a
      // cast.
      return new MActivityDetailsBinding(rootView, containerView, mImage, mIssueView, mName,
          mViewDetailBusyView, mViewDetailDescriptionText, mViewDetailPurchasesDescriptionText,
          purchasesCardView, purchasesLayout, purchasesTitle, signInButton, signInCardView,
          signInTitle);
    }
    // Turns the failing ID into its resource name, so the NullPointerException says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
