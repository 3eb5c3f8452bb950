package network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A name/value request parameter; numbers and booleans are sent as their String.valueOf text. A
 * null value is sent as the bare name.
 */
public class RequestParam {
    @NonNull
    public String name;
    @Nullable
    public String value;

    public RequestParam(@NonNull String name, @Nullable String value) {
        this.name = name;
        this.value = value;
    }

    public RequestParam(@NonNull String name, int value) {
        this(name, String.valueOf(value));
    }

    public RequestParam(@NonNull String name, long value) {
        this(name, String.valueOf(value));
    }

    public RequestParam(@NonNull String name, boolean value) {
        this(name, String.valueOf(value));
    }
}
