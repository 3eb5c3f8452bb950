/*
 * Wraps an optional value with an integer status, a message and two flags, built through static
 * factories that pair each status with a fixed message: 1 Loading, 2 Success, 3 Failed and 4
 * Error.
 */
package room;

import androidx.annotation.Nullable;

public final class Resource<T> {
    public final int status;
    public final boolean cached;
    public final String message;
    @Nullable
    public final T data;
    public final boolean stale;



    /**
     * True only for status 1; statuses 3 and 4 count as neither loading nor success.
     */
    public final boolean isLoading() {
        return (1 == status);
    }

    public final boolean isSuccess() {
        return (2 == status);
    }


    public Resource(int status, String message, boolean cached, boolean stale, @Nullable T data) {
        this.status = status;
        this.message = message;
        this.data = data;
        this.cached = cached;
        this.stale = stale;
    }

    /**
     * Leaves data null and both flags false, the form that loading, error and failed use.
     */
    public Resource(int status, String message) {
        this(status, message, false, false, null);
    }

    public static <T> Resource<T> loading() {
        return new Resource<>(1, "Loading");
    }

    public static <T> Resource<T> success(@Nullable T data) {
        return new Resource<>(2, "Success", false, false, data);
    }

    /**
     * Sets stale to true and leaves cached false; success(boolean, data) is the factory that sets
     * cached.
     */
    public static <T> Resource<T> successCached(@Nullable T data) {
        return new Resource<>(2, "Success", false, true, data);
    }

    public static <T> Resource<T> success(boolean cached, @Nullable T data) {
        return new Resource<>(2, "Success", cached, false, data);
    }

    public static <T> Resource<T> error() {
        return new Resource<>(4, "Error");
    }

    public static <T> Resource<T> failed() {
        return new Resource<>(3, "Failed");
    }
}
