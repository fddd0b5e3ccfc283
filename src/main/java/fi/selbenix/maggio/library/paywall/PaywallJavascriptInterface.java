/*
 * Receives JSON messages posted from web page script through a WebView JavaScript bridge and turns
 * them into sign-in, purchase or restore callbacks on a Listener. Parsing happens on the calling
 * thread, while each callback is posted to the main looper, so the listener runs on the UI thread.
 * Messages with an unrecognised name are logged as warnings and malformed ones as errors, and
 * neither produces a callback.
 */
package fi.selbenix.maggio.library.paywall;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import fi.selbenix.common.Log;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaywallJavascriptInterface {

    public interface Listener {
        void onSignIn(String email, String userId, String userToken);

        void onStartPurchase(String productIdentifier);

        void onRestorePurchases();
    }

    private final Handler handler;
    private final Listener listener;

    public PaywallJavascriptInterface(Listener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
        // Bound to the main looper because WebView invokes bridge methods off the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
    }

    @JavascriptInterface
    public final void postMessage(String json) {
        Intrinsics.checkNotNullParameter(json, "json");
        try {
            JSONObject jsonObj = new JSONObject(json);
            // get throws JSONException when name is absent, which lands in the catch; areEqual
            // compares without failing on null.
            Object name = jsonObj.get("name");
            if (Intrinsics.areEqual(name, "did_sign_in")) {
                // All three fields are read before posting, so a missing one aborts the message
                // with no callback at all.
                JSONObject payload = jsonObj.getJSONObject("payload");
                String email = payload.getString("email");
                String userId = payload.getString("userID");
                String userToken = payload.getString("userToken");

                handler.post(() -> {
                    Intrinsics.checkNotNullExpressionValue(email, "email");
                    Intrinsics.checkNotNullExpressionValue(userId, "userId");
                    Intrinsics.checkNotNullExpressionValue(userToken, "userToken");
                    listener.onSignIn(email, userId, userToken);
                });
            } else if (Intrinsics.areEqual(name, "purchase_iap")) {
                // Here payload is a plain string: {"name":"purchase_iap","payload":"sku1"} leads
                // to onStartPurchase("sku1").
                String productIdentifier = jsonObj.getString("payload");
                handler.post(() -> {
                    Intrinsics.checkNotNullExpressionValue(productIdentifier, "productIdentifier");
                    listener.onStartPurchase(productIdentifier);
                });
            } else if (Intrinsics.areEqual(name, "restore_purchases")) {
                handler.post(listener::onRestorePurchases);
            } else {
                Log.warn("Cannot handle JSON: " + json);
            }
        } catch (JSONException e) {
            Log.error(e);
        }
    }
}
