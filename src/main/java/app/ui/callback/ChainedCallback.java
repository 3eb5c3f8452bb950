/*
 * Volley string listener that handles a response itself and then passes it along an optional
 * singly linked chain of further callbacks. Errors are first turned into a NetworkError. When
 * Volley gives no error object, a localized unknown-error message is used.
 */
package app.ui.callback;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import network.NetworkError;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.sj.R;

import app.image.AppContextKt;

public abstract class ChainedCallback implements Response.Listener<String>, Response.ErrorListener {
    @Nullable
    public ChainedCallback next;
    @Override
    public final void onResponse(String response) {
        handleSuccess(response);
        // Each link runs its own handler before the next one, so handling follows chain order.
        if (next != null) {
            next.onResponse(response);
        }
    }

    @Override
    public final void onErrorResponse(@Nullable VolleyError error) {
        NetworkError error1 = error != null ? NetworkError.of(error) : new NetworkError(AppContextKt.getAppContext().getString(R.string.unknown_error));
        handleError(error1);
        if (next != null) {
            // NetworkError is a VolleyError, so the next link wraps it again through
            // NetworkError.of.
            next.onErrorResponse(error1);
        }
    }

    public abstract void handleSuccess(@NonNull String response);
    public abstract void handleError(@NonNull NetworkError error);
}
