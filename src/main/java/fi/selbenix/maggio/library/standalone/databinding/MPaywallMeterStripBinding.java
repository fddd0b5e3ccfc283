/*
 * Wraps a view tree whose root is a LinearLayout holding a separator view, a button and a text
 * view, and exposes each as a final field. Both inflate overloads end in bind, the only caller of
 * the private constructor. bind looks up each child by id, then either returns a binding with
 * every field set or throws naming the first id it could not find. The root also serves as
 * mPaywallMeterStrip, so that field, getRoot and getRoot_2 all return one object.
 */
package fi.selbenix.maggio.library.standalone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fi.selbenix.maggio.library.standalone.R;

import androidx.viewbinding.ViewBindings;

public final class MPaywallMeterStripBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View mPaywallMeterSeparator;

    @NonNull
    public final LinearLayout mPaywallMeterStrip;

    @NonNull
    public final Button mPaywallMeterStripButton;

    @NonNull
    public final TextView mPaywallMeterStripText;

    private MPaywallMeterStripBinding(@NonNull LinearLayout rootView,
            @NonNull View mPaywallMeterSeparator, @NonNull LinearLayout mPaywallMeterStrip,
            @NonNull Button mPaywallMeterStripButton, @NonNull TextView mPaywallMeterStripText) {
        this.rootView = rootView;
        this.mPaywallMeterSeparator = mPaywallMeterSeparator;
        this.mPaywallMeterStrip = mPaywallMeterStrip;
        this.mPaywallMeterStripButton = mPaywallMeterStripButton;
        this.mPaywallMeterStripText = mPaywallMeterStripText;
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
    public static MPaywallMeterStripBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MPaywallMeterStripBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach off even when attachToParent is true, so the parent still supplies
        // the root's layout params while addView below does the attaching; attachToParent true
        // therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.m_paywall_meter_strip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MPaywallMeterStripBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, used to report which view is missing.
        int id;
        missingId: {
            View mPaywallMeterSeparator = ViewBindings.findChildViewById(rootView, id = R.id.m_paywall_meter_separator);
            if (mPaywallMeterSeparator == null) {
                break missingId;
            }

            // No lookup here: the strip is the root itself, so id is not updated, and a root that
            // is not a LinearLayout throws ClassCastException rather than the missing-view
            // exception.
            LinearLayout mPaywallMeterStrip = (LinearLayout) rootView;

            Button mPaywallMeterStripButton = ViewBindings.findChildViewById(rootView, id = R.id.m_paywall_meter_strip_button);
            if (mPaywallMeterStripButton == null) {
                break missingId;
            }

            TextView mPaywallMeterStripText = ViewBindings.findChildViewById(rootView, id = R.id.m_paywall_meter_strip_text);
            if (mPaywallMeterStripText == null) {
                break missingId;
            }

            return new MPaywallMeterStripBinding((LinearLayout) rootView, mPaywallMeterSeparator,
                    mPaywallMeterStrip, mPaywallMeterStripButton, mPaywallMeterStripText);
        }
        // Only reached by a break, so id is the failed lookup; with the button missing, the
        // message ends in the resource name for m_paywall_meter_strip_button, in
        // package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
