/*
 * Wraps a view tree whose root is a LinearLayout holding a description text view and a Switch.
 * bind locates both children by id, in that order, and builds the binding only when both exist.
 * Otherwise it throws with the resource name of the first missing one. The inflate overloads only
 * add the choice of parent and attachment in front of bind.
 */
package fi.selbenix.maggio.library.standalone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fi.selbenix.maggio.library.standalone.R;

import androidx.viewbinding.ViewBindings;

public final class MPushNotificationTopicSettingBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView pushNotificationTopicDescription;

    @NonNull
    public final Switch pushNotificationTopicSwitch;

    private MPushNotificationTopicSettingBinding(@NonNull LinearLayout rootView,
            @NonNull TextView pushNotificationTopicDescription,
            @NonNull Switch pushNotificationTopicSwitch) {
        this.rootView = rootView;
        this.pushNotificationTopicDescription = pushNotificationTopicDescription;
        this.pushNotificationTopicSwitch = pushNotificationTopicSwitch;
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
    public static MPushNotificationTopicSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MPushNotificationTopicSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by hand after inflation rather than passed to the inflater,
        // because an attaching inflate returns the parent and bind needs the inflated root itself;
        // with attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.m_push_notification_topic_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MPushNotificationTopicSettingBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, used to report which view is missing.
        int id;
        missingId: {
            TextView pushNotificationTopicDescription = ViewBindings.findChildViewById(rootView, id = R.id.push_notification_topic_description);
            if (pushNotificationTopicDescription == null) {
                break missingId;
            }

            // Only reached when the description was found; if the switch is absent, id has just
            // been set to its id, so the exception names the switch.
            Switch pushNotificationTopicSwitch = ViewBindings.findChildViewById(rootView, id = R.id.push_notification_topic_switch);
            if (pushNotificationTopicSwitch == null) {
                break missingId;
            }

            // The root cast comes after both lookups, so a tree rooted in another layout type
            // fails with ClassCastException only once both children exist.
            return new MPushNotificationTopicSettingBinding((LinearLayout) rootView,
                    pushNotificationTopicDescription, pushNotificationTopicSwitch);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
