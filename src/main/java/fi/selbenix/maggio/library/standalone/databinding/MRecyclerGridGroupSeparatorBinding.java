/*
 * Wraps a view tree whose root is a LinearLayout holding one text view, reached through inflate or
 * bind. bind performs a single id lookup, so the labeled block has one exit to the exception and
 * one return.
 */
package fi.selbenix.maggio.library.standalone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fi.selbenix.maggio.library.standalone.R;

import androidx.viewbinding.ViewBindings;

public final class MRecyclerGridGroupSeparatorBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView mGroupSeparatorText;

    private MRecyclerGridGroupSeparatorBinding(@NonNull LinearLayout rootView,
            @NonNull TextView mGroupSeparatorText) {
        this.rootView = rootView;
        this.mGroupSeparatorText = mGroupSeparatorText;
    }

    @NonNull
    public View getRoot() {
        return getRoot_2();
    }

    @NonNull
    public LinearLayout getRoot_2() {
        return rootView;
    }

    @NonNull
    public static MRecyclerGridGroupSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MRecyclerGridGroupSeparatorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.m_recycler_grid_group_separator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MRecyclerGridGroupSeparatorBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, used to report which view is missing.
        int id;
        missingId: {
            // The only lookup, so a failure here always reports R.id.m_group_separator_text.
            TextView mGroupSeparatorText = ViewBindings.findChildViewById(rootView, id = R.id.m_group_separator_text);
            if (mGroupSeparatorText == null) {
                break missingId;
            }

            // The cast assumes the root is a LinearLayout; any other root type throws
            // ClassCastException after the text view was found.
            return new MRecyclerGridGroupSeparatorBinding((LinearLayout) rootView,
                    mGroupSeparatorText);
        }
        // getResourceName turns the numeric id into the package:type/entry form used in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
