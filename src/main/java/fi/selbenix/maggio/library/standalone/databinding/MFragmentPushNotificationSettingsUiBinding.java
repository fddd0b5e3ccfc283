/*
 * Holds typed references to the m_fragment_push_notification_settings_ui views: a close Button, a
 * master Switch, a description TextView, a topics RecyclerView and the LinearLayout root. The
 * inflate methods build the tree and hand it to bind. bind looks each child up in order and
 * returns a holder only if every lookup succeeds; otherwise it throws a NullPointerException
 * naming the first missing id. The dark-background field is not looked up at all but reuses the
 * root, so it and getRootLayout refer to the same LinearLayout.
 */
package fi.selbenix.maggio.library.standalone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

import fi.selbenix.maggio.library.standalone.R;

import androidx.viewbinding.ViewBindings;

public final class MFragmentPushNotificationSettingsUiBinding {
    private final LinearLayout rootView;

    public final Button mPushNotificationSettingsCloseButton;

    /**
     * This is the same instance as rootView, so any change made through this field, such as
     * visibility or background, applies to the whole layout.
     */
    public final LinearLayout mPushNotificationSettingsUiDarkBackground;

    public final Switch pushNotificationsUiMasterSwitch;

    public final TextView pushNotificationsUiTopicsDescription;

    public final RecyclerView pushNotificationsUiTopicsList;

    private MFragmentPushNotificationSettingsUiBinding(LinearLayout rootView,
            Button mPushNotificationSettingsCloseButton,
            LinearLayout mPushNotificationSettingsUiDarkBackground,
            Switch pushNotificationsUiMasterSwitch, TextView pushNotificationsUiTopicsDescription,
            RecyclerView pushNotificationsUiTopicsList) {
        this.rootView = rootView;
        this.mPushNotificationSettingsCloseButton = mPushNotificationSettingsCloseButton;
        this.mPushNotificationSettingsUiDarkBackground = mPushNotificationSettingsUiDarkBackground;
        this.pushNotificationsUiMasterSwitch = pushNotificationsUiMasterSwitch;
        this.pushNotificationsUiTopicsDescription = pushNotificationsUiTopicsDescription;
        this.pushNotificationsUiTopicsList = pushNotificationsUiTopicsList;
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
    public static MFragmentPushNotificationSettingsUiBinding bind(@NotNull View rootView) {
        int id;
        // When a lookup returns null, break leaves this block with id still set to that lookup's
        // id. The code after the block turns it into a package:type/entry name for the message.
        missingId: {
            id = R.id.m_push_notification_settings_close_button;
            Button mPushNotificationSettingsCloseButton = ViewBindings.findChildViewById(rootView, id);
            if (mPushNotificationSettingsCloseButton == null) {
                break missingId;
            }

            // The root layout itself serves as the dark background
            LinearLayout mPushNotificationSettingsUiDarkBackground = (LinearLayout) rootView;

            // The background needs no lookup, so id is not reassigned for it. A failure message
            // can therefore only name one of the four ids that are actually searched.
            id = R.id.push_notifications_ui_master_switch;
            Switch pushNotificationsUiMasterSwitch = ViewBindings.findChildViewById(rootView, id);
            if (pushNotificationsUiMasterSwitch == null) {
                break missingId;
            }

            id = R.id.push_notifications_ui_topics_description;
            TextView pushNotificationsUiTopicsDescription = ViewBindings.findChildViewById(rootView, id);
            if (pushNotificationsUiTopicsDescription == null) {
                break missingId;
            }

            id = R.id.push_notifications_ui_topics_list;
            RecyclerView pushNotificationsUiTopicsList = ViewBindings.findChildViewById(rootView, id);
            if (pushNotificationsUiTopicsList == null) {
                break missingId;
            }

            // The root is cast twice, here and for the background, and both casts give one object.
            // A root that is not a LinearLayout throws ClassCastException at the earlier cast,
            // after the close button is found and before the master switch is searched.
            return new MFragmentPushNotificationSettingsUiBinding((LinearLayout) rootView,
                    mPushNotificationSettingsCloseButton, mPushNotificationSettingsUiDarkBackground,
                    pushNotificationsUiMasterSwitch, pushNotificationsUiTopicsDescription,
                    pushNotificationsUiTopicsList);
        }
        // This line is reached only through a break. getResources maps the int id back to its
        // resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NotNull
    public static MFragmentPushNotificationSettingsUiBinding inflate(
            @NotNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NotNull
    public static MFragmentPushNotificationSettingsUiBinding inflate(
            @NotNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is passed only so inflation can derive layout parameters from it. With
        // attachToParent false the root stays detached and the caller must add it.
        View root = inflater.inflate(R.layout.m_fragment_push_notification_settings_ui, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
