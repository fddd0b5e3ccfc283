/*
 * Wraps a view tree whose root is a RelativeLayout holding a close button, a count text view, a
 * Toolbar and a CustomViewPager, exposing each as a final field. Inflation, with or without a
 * parent, hands the new root to bind, which checks all four children before building the binding
 * through the private constructor. A binding therefore never holds a null view; a layout lacking
 * any of the four makes bind throw instead.
 */
package fi.selbenix.maggio.library.standalone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import fi.selbenix.maggio.library.standalone.R;
import fi.selbenix.maggio.library.ui.CustomViewPager;

import androidx.viewbinding.ViewBindings;

public final class MPhotoGalleryBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button mPhotoGalleryCloseButton;

    @NonNull
    public final TextView mPhotoGalleryCountIndicator;

    @NonNull
    public final Toolbar mPhotoGalleryToolbar;

    @NonNull
    public final CustomViewPager mPhotoGalleryViewPager;

    private MPhotoGalleryBinding(@NonNull RelativeLayout rootView,
            @NonNull Button mPhotoGalleryCloseButton, @NonNull TextView mPhotoGalleryCountIndicator,
            @NonNull Toolbar mPhotoGalleryToolbar,
            @NonNull CustomViewPager mPhotoGalleryViewPager) {
        this.rootView = rootView;
        this.mPhotoGalleryCloseButton = mPhotoGalleryCloseButton;
        this.mPhotoGalleryCountIndicator = mPhotoGalleryCountIndicator;
        this.mPhotoGalleryToolbar = mPhotoGalleryToolbar;
        this.mPhotoGalleryViewPager = mPhotoGalleryViewPager;
    }

    @NonNull
    public View getRoot() {
        return getRoot_2();
    }

    @NonNull
    public RelativeLayout getRoot_2() {
        return rootView;
    }

    @NonNull
    public static MPhotoGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root is built without parent layout params and is left detached, for
        // the caller to add getRoot to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MPhotoGalleryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.m_photo_gallery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MPhotoGalleryBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, used to report which view is missing.
        int id;
        // Lookups run in field order and the first null breaks out at once, so later ids are never
        // searched and only one missing view is reported per call.
        missingId: {
            Button mPhotoGalleryCloseButton = ViewBindings.findChildViewById(rootView, id = R.id.m_photo_gallery_close_button);
            if (mPhotoGalleryCloseButton == null) {
                break missingId;
            }

            TextView mPhotoGalleryCountIndicator = ViewBindings.findChildViewById(rootView, id = R.id.m_photo_gallery_count_indicator);
            if (mPhotoGalleryCountIndicator == null) {
                break missingId;
            }

            Toolbar mPhotoGalleryToolbar = ViewBindings.findChildViewById(rootView, id = R.id.m_photo_gallery_toolbar);
            if (mPhotoGalleryToolbar == null) {
                break missingId;
            }

            CustomViewPager mPhotoGalleryViewPager = ViewBindings.findChildViewById(rootView, id = R.id.m_photo_gallery_view_pager);
            if (mPhotoGalleryViewPager == null) {
                break missingId;
            }

            // The root is cast only here, after all four lookups succeed, so a missing child is
            // reported before a root of the wrong type would throw ClassCastException.
            return new MPhotoGalleryBinding((RelativeLayout) rootView, mPhotoGalleryCloseButton,
                    mPhotoGalleryCountIndicator, mPhotoGalleryToolbar, mPhotoGalleryViewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // With the toolbar missing, for example, id still holds R.id.m_photo_gallery_toolbar and
        // the message names that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
