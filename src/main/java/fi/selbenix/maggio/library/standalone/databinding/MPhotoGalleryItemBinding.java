/*
 * Wraps a view tree whose root is a RelativeLayout holding a PhotoView, a caption text view and a
 * FrameLayout caption container. inflate creates the tree from m_photo_gallery_item and passes it
 * to bind. bind finds the three children by id and builds the binding, or throws a
 * NullPointerException naming the first child it could not find.
 */
package fi.selbenix.maggio.library.standalone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fi.selbenix.maggio.library.standalone.R;

import androidx.viewbinding.ViewBindings;

import uk.co.senab.photoview.PhotoView;

public final class MPhotoGalleryItemBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final PhotoView mGalleryPhoto;

    @NonNull
    public final TextView mGalleryPhotoCaption;

    @NonNull
    public final FrameLayout mGalleryPhotoCaptionContainer;

    private MPhotoGalleryItemBinding(@NonNull RelativeLayout rootView,
            @NonNull PhotoView mGalleryPhoto, @NonNull TextView mGalleryPhotoCaption,
            @NonNull FrameLayout mGalleryPhotoCaptionContainer) {
        this.rootView = rootView;
        this.mGalleryPhoto = mGalleryPhoto;
        this.mGalleryPhotoCaption = mGalleryPhotoCaption;
        this.mGalleryPhotoCaptionContainer = mGalleryPhotoCaptionContainer;
    }

    @NonNull
    public View getRoot() {
        // Returns the same object as getRoot_2; only the static type differs, View here and
        // RelativeLayout there.
        return getRoot_2();
    }

    @NonNull
    public RelativeLayout getRoot_2() {
        return rootView;
    }

    @NonNull
    public static MPhotoGalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MPhotoGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.m_photo_gallery_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MPhotoGalleryItemBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, used to report which view is missing.
        int id;
        missingId: {
            // findChildViewById is generic, so its result is cast to the assigned type; a view
            // with this id but another class throws ClassCastException here instead of breaking
            // out.
            PhotoView mGalleryPhoto = ViewBindings.findChildViewById(rootView, id = R.id.m_gallery_photo);
            if (mGalleryPhoto == null) {
                break missingId;
            }

            TextView mGalleryPhotoCaption = ViewBindings.findChildViewById(rootView, id = R.id.m_gallery_photo_caption);
            if (mGalleryPhotoCaption == null) {
                break missingId;
            }

            FrameLayout mGalleryPhotoCaptionContainer = ViewBindings.findChildViewById(rootView, id = R.id.m_gallery_photo_caption_container);
            if (mGalleryPhotoCaptionContainer == null) {
                break missingId;
            }

            // Every lookup has passed, so all three children are non-null; the root cast still
            // throws if the tree is not rooted in a RelativeLayout.
            return new MPhotoGalleryItemBinding((RelativeLayout) rootView, mGalleryPhoto,
                    mGalleryPhotoCaption, mGalleryPhotoCaptionContainer);
        }
        // Here id holds whichever of the three lookups returned null, e.g.
        // R.id.m_gallery_photo_caption if only the caption is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
