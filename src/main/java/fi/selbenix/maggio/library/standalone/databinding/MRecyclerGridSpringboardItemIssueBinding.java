/*
 * Wraps a view tree inflated from m_recycler_grid_springboard_item_issue: a FrameLayout root with
 * an image, an info area, a loading-progress frame, a name text, a ContentLoadingProgressBar, a
 * progress text and an overlay. It looks up the same ids into the same field types as
 * MRecyclerGridItemIssueBinding and differs only in the layout resource its inflate uses. bind
 * checks nothing about which layout produced the tree, only that the root is a FrameLayout and
 * that each id resolves to a view of the field's type.
 */
package fi.selbenix.maggio.library.standalone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;

import fi.selbenix.maggio.library.standalone.R;

import androidx.viewbinding.ViewBindings;

public final class MRecyclerGridSpringboardItemIssueBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout mCardViewWrapper;

    @NonNull
    public final ImageView mImage;

    @NonNull
    public final RelativeLayout mInfoArea;

    @NonNull
    public final FrameLayout mIssueLoadingProgress;

    @NonNull
    public final TextView mName;

    @NonNull
    public final ContentLoadingProgressBar mProgress;

    @NonNull
    public final TextView mProgressText;

    @NonNull
    public final LinearLayout mSelectedIssueOverlay;

    private MRecyclerGridSpringboardItemIssueBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout mCardViewWrapper, @NonNull ImageView mImage,
            @NonNull RelativeLayout mInfoArea, @NonNull FrameLayout mIssueLoadingProgress,
            @NonNull TextView mName, @NonNull ContentLoadingProgressBar mProgress,
            @NonNull TextView mProgressText, @NonNull LinearLayout mSelectedIssueOverlay) {
        this.rootView = rootView;
        this.mCardViewWrapper = mCardViewWrapper;
        this.mImage = mImage;
        this.mInfoArea = mInfoArea;
        this.mIssueLoadingProgress = mIssueLoadingProgress;
        this.mName = mName;
        this.mProgress = mProgress;
        this.mProgressText = mProgressText;
        this.mSelectedIssueOverlay = mSelectedIssueOverlay;
    }

    @NonNull
    public View getRoot() {
        return getRoot_2();
    }

    @NonNull
    public FrameLayout getRoot_2() {
        return rootView;
    }

    @NonNull
    public static MRecyclerGridSpringboardItemIssueBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent nothing is attached, and the root gets no parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MRecyclerGridSpringboardItemIssueBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here keeps the inflater's return value the new root; with attachToParent
        // true, parent must be non-null for the addView call.
        View root = inflater.inflate(R.layout.m_recycler_grid_springboard_item_issue, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MRecyclerGridSpringboardItemIssueBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, used to report which view is missing.
        int id;
        missingId: {
            // Cast before any lookup: a non-FrameLayout root fails with ClassCastException, not
            // the missing-view exception, and the wrapper field is the root itself.
            FrameLayout mCardViewWrapper = (FrameLayout) rootView;

            ImageView mImage = ViewBindings.findChildViewById(rootView, id = R.id.m_image);
            if (mImage == null) {
                break missingId;
            }

            RelativeLayout mInfoArea = ViewBindings.findChildViewById(rootView, id = R.id.m_info_area);
            if (mInfoArea == null) {
                break missingId;
            }

            FrameLayout mIssueLoadingProgress = ViewBindings.findChildViewById(rootView, id = R.id.m_issue_loading_progress);
            if (mIssueLoadingProgress == null) {
                break missingId;
            }

            TextView mName = ViewBindings.findChildViewById(rootView, id = R.id.m_name);
            if (mName == null) {
                break missingId;
            }

            // A view with id m_progress that is not a ContentLoadingProgressBar throws
            // ClassCastException at this assignment instead of breaking out.
            ContentLoadingProgressBar mProgress = ViewBindings.findChildViewById(rootView, id = R.id.m_progress);
            if (mProgress == null) {
                break missingId;
            }

            TextView mProgressText = ViewBindings.findChildViewById(rootView, id = R.id.m_progress_text);
            if (mProgressText == null) {
                break missingId;
            }

            LinearLayout mSelectedIssueOverlay = ViewBindings.findChildViewById(rootView, id = R.id.m_selected_issue_overlay);
            if (mSelectedIssueOverlay == null) {
                break missingId;
            }

            // Reached only when all seven views were found, so no field of the binding is null.
            return new MRecyclerGridSpringboardItemIssueBinding((FrameLayout) rootView,
                    mCardViewWrapper, mImage, mInfoArea, mIssueLoadingProgress, mName, mProgress,
                    mProgressText, mSelectedIssueOverlay);
        }
        // id is read only on the break path; with just the overlay missing it holds
        // R.id.m_selected_issue_overlay, the last id in the order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
