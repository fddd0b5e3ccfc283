/*
 * Wraps a view tree whose root is a RelativeLayout holding two plain views, an indicator and its
 * background. bind looks both up by id, then treats the root itself as mTopScrollBar, so that
 * field, getRoot and getRoot_2 share one object.
 */
package fi.selbenix.maggio.library.standalone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fi.selbenix.maggio.library.standalone.R;

import androidx.viewbinding.ViewBindings;

public final class MScrollIndicatorViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View mScrollIndicator;

    @NonNull
    public final View mScrollIndicatorBackground;

    @NonNull
    public final RelativeLayout mTopScrollBar;

    private MScrollIndicatorViewBinding(@NonNull RelativeLayout rootView,
            @NonNull View mScrollIndicator, @NonNull View mScrollIndicatorBackground,
            @NonNull RelativeLayout mTopScrollBar) {
        this.rootView = rootView;
        this.mScrollIndicator = mScrollIndicator;
        this.mScrollIndicatorBackground = mScrollIndicatorBackground;
        this.mTopScrollBar = mTopScrollBar;
    }

    @NonNull
    public View getRoot() {
        // Same object as getRoot_2, typed as View.
        return getRoot_2();
    }

    @NonNull
    public RelativeLayout getRoot_2() {
        return rootView;
    }

    @NonNull
    public static MScrollIndicatorViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MScrollIndicatorViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached so the inflater returns it, not the parent;
        // attachToParent true requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.m_scroll_indicator_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MScrollIndicatorViewBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, used to report which view is missing.
        int id;
        missingId: {
            // Both fields are typed View, so any view class carrying these ids is accepted; only a
            // missing id makes bind fail.
            View mScrollIndicator = ViewBindings.findChildViewById(rootView, id = R.id.m_scroll_indicator);
            if (mScrollIndicator == null) {
                break missingId;
            }

            View mScrollIndicatorBackground = ViewBindings.findChildViewById(rootView, id = R.id.m_scroll_indicator_background);
            if (mScrollIndicatorBackground == null) {
                break missingId;
            }

            // The root cast comes after both lookups, so missing children are reported first and a
            // non-RelativeLayout root then throws ClassCastException.
            RelativeLayout mTopScrollBar = (RelativeLayout) rootView;

            return new MScrollIndicatorViewBinding((RelativeLayout) rootView, mScrollIndicator,
                    mScrollIndicatorBackground, mTopScrollBar);
        }
        // For a tree missing only the background view, id is R.id.m_scroll_indicator_background
        // here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
