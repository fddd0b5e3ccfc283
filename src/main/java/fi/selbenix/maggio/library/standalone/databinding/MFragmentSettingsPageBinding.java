/*
 * Binds the m_fragment_settings_page view tree to a holder of typed references: a LinearLayout
 * root, a FrameLayout busy view, a close Button, a RecyclerView and a LinearLayout toolbar.
 * inflate produces the tree and delegates to bind. bind finds the four children in order and
 * throws a NullPointerException naming the first id it cannot find, so a returned holder is
 * complete.
 */
package fi.selbenix.maggio.library.standalone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

import fi.selbenix.maggio.library.standalone.R;

import androidx.viewbinding.ViewBindings;

public final class MFragmentSettingsPageBinding {
    private final LinearLayout rootView;

    public final FrameLayout settingsBusyView;

    public final Button settingsCloseButton;

    public final RecyclerView settingsRecyclerView;

    public final LinearLayout settingsToolbar;

    private MFragmentSettingsPageBinding(LinearLayout rootView, FrameLayout settingsBusyView,
            Button settingsCloseButton, RecyclerView settingsRecyclerView,
            LinearLayout settingsToolbar) {
        this.rootView = rootView;
        this.settingsBusyView = settingsBusyView;
        this.settingsCloseButton = settingsCloseButton;
        this.settingsRecyclerView = settingsRecyclerView;
        this.settingsToolbar = settingsToolbar;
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
    public static MFragmentSettingsPageBinding bind(@NotNull View rootView) {
        int id;
        // Every lookup assigns id before searching, so when a break exits this block, id
        // identifies exactly the view that was not found.
        missingId: {
            id = R.id.settings_busy_view;
            FrameLayout settingsBusyView = ViewBindings.findChildViewById(rootView, id);
            if (settingsBusyView == null) {
                break missingId;
            }

            id = R.id.settings_close_button;
            Button settingsCloseButton = ViewBindings.findChildViewById(rootView, id);
            if (settingsCloseButton == null) {
                break missingId;
            }

            id = R.id.settings_recycler_view;
            RecyclerView settingsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (settingsRecyclerView == null) {
                break missingId;
            }

            id = R.id.settings_toolbar;
            LinearLayout settingsToolbar = ViewBindings.findChildViewById(rootView, id);
            if (settingsToolbar == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed; the children are checked
            // first, so a wrong root type surfaces only after they are all found.
            return new MFragmentSettingsPageBinding((LinearLayout) rootView, settingsBusyView,
                    settingsCloseButton, settingsRecyclerView, settingsToolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NotNull
    public static MFragmentSettingsPageBinding inflate(@NotNull LayoutInflater inflater) {
        // A null parent means the root element's layout attributes have no container to be
        // resolved against, and the view is returned unattached.
        return inflate(inflater, null, false);
    }

    @NotNull
    public static MFragmentSettingsPageBinding inflate(@NotNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.m_fragment_settings_page, parent, false);
        // parent must be non-null here. Inflation uses it only for layout parameters, so the view
        // is added exactly once.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
