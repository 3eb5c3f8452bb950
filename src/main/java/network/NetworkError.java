package network;

import androidx.annotation.NonNull;

import com.android.volley.VolleyError;

/**
 * The error a request's handler receives: any Volley error, kept as the cause, or a failure of the
 * app's own (message or exception).
 */
public class NetworkError extends VolleyError {
    public NetworkError(String message) {
        super(message);
    }

    public NetworkError(Throwable cause) {
        super(cause);
    }

    /** The error itself when it already is one; otherwise it wrapped, with its message. */
    @NonNull
    public static NetworkError of(@NonNull VolleyError error) {
        if (error instanceof NetworkError) {
            return (NetworkError) error;
        }
        NetworkError wrapped = new NetworkError(error.getMessage());
        wrapped.initCause(error);
        return wrapped;
    }
}
