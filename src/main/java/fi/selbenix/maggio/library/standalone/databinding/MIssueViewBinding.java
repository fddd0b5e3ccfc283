/*
 * Gives typed access to the m_issue_view view tree: an ImageView, a FrameLayout loading area, a
 * name and a progress TextView, a ContentLoadingProgressBar and an overlay LinearLayout under a
 * LinearLayout root. The inflate methods create the tree and pass it to bind. bind looks up all
 * six children in order and constructs the holder only when none is missing. Otherwise it reports
 * the first missing id by resource name in a NullPointerException.
 */
package fi.selbenix.maggio.library.standalone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import org.jetbrains.annotations.NotNull;

import fi.selbenix.maggio.library.standalone.R;

import androidx.viewbinding.ViewBindings;

public final class MIssueViewBinding {
    private final LinearLayout rootView;

    public final ImageView mImage;

    public final FrameLayout mIssueLoadingProgress;

    public final TextView mName;

    public final ContentLoadingProgressBar mProgress;

    public final TextView mProgressText;

    public final LinearLayout mSelectedIssueOverlay;

    private MIssueViewBinding(LinearLayout rootView, ImageView mImage,
            FrameLayout mIssueLoadingProgress, TextView mName,
            ContentLoadingProgressBar mProgress, TextView mProgressText,
            LinearLayout mSelectedIssueOverlay) {
        this.rootView = rootView;
        this.mImage = mImage;
        this.mIssueLoadingProgress = mIssueLoadingProgress;
        this.mName = mName;
        this.mProgress = mProgress;
        this.mProgressText = mProgressText;
        this.mSelectedIssueOverlay = mSelectedIssueOverlay;
    }

    @NotNull
    public View getRoot() {
        return getRootLayout();
    }

    @NotNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @NotNull
    public static MIssueViewBinding bind(@NotNull View rootView) {
        int id;
        // A failed lookup breaks out with id holding that lookup's id. For example, if only
        // m_progress_text is absent, the four earlier lookups succeed and the message names
        // m_progress_text.
        missingId: {
            id = R.id.m_image;
            ImageView mImage = ViewBindings.findChildViewById(rootView, id);
            if (mImage == null) {
                break missingId;
            }

            id = R.id.m_issue_loading_progress;
            FrameLayout mIssueLoadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (mIssueLoadingProgress == null) {
                break missingId;
            }

            id = R.id.m_name;
            TextView mName = ViewBindings.findChildViewById(rootView, id);
            if (mName == null) {
                break missingId;
            }

            // findChildViewById is generic, and its result is cast at this assignment. A view with
            // this id but of another class throws ClassCastException here instead of returning
            // null.
            id = R.id.m_progress;
            ContentLoadingProgressBar mProgress = ViewBindings.findChildViewById(rootView, id);
            if (mProgress == null) {
                break missingId;
            }

            id = R.id.m_progress_text;
            TextView mProgressText = ViewBindings.findChildViewById(rootView, id);
            if (mProgressText == null) {
                break missingId;
            }

            id = R.id.m_selected_issue_overlay;
            LinearLayout mSelectedIssueOverlay = ViewBindings.findChildViewById(rootView, id);
            if (mSelectedIssueOverlay == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all six children resolve. Any other root
            // type fails at this point.
            return new MIssueViewBinding((LinearLayout) rootView, mImage, mIssueLoadingProgress,
                    mName, mProgress, mProgressText, mSelectedIssueOverlay);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NotNull
    public static MIssueViewBinding inflate(@NotNull LayoutInflater inflater) {
        // With no parent, the root is inflated without container layout parameters and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NotNull
    public static MIssueViewBinding inflate(@NotNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent provides layout parameters during inflation; attaching separately keeps the
        // returned binding rooted at the inflated view. parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.m_issue_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
