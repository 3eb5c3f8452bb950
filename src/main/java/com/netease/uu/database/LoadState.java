/*
 * Wraps the outcome of a load as a status, a text message and optional data, created through the
 * static factories or the public data constructor.
 */
package com.netease.uu.database;

import androidx.annotation.Nullable;

public class LoadState<T> {

    public enum Status {
        LOADING,
        SUCCESS,
        FAILED,
        ERROR,
        EMPTY,
        CACHED,
        FINISHED
    }

    /** The states under the names the pages compare a loading state with (LoadState.LOADING...). */
    public static final Status LOADING = Status.LOADING;
    public static final Status SUCCESS = Status.SUCCESS;
    public static final Status FAILED = Status.FAILED;
    public static final Status EMPTY = Status.EMPTY;
    public static final Status CACHED = Status.CACHED;
    public static final Status FINISHED = Status.FINISHED;

    private final Status status;
    private final String msg;

    @Nullable
    private final T data;

    /**
     * Gives the same result as getSuccess(data): status SUCCESS with the message "Success".
     */
    public LoadState(T data) {
        this(Status.SUCCESS, "Success", data);
    }

    private LoadState(Status status, String msg) {
        this(status, msg, null);
    }

    private LoadState(Status status, String msg, @Nullable T data) {
        this.status = status;
        this.msg = msg;
        this.data = data;
    }

    /**
     * Reports FAILED, the same status getFailed uses. Only the message differs, so code that
     * checks the status treats both alike.
     */
    public static <T> LoadState<T> getError() {
        return new LoadState<>(Status.FAILED, "Error");
    }

    public static <T> LoadState<T> getFailed() {
        return new LoadState<>(Status.FAILED, "Failed");
    }

    public static <T> LoadState<T> getLoading() {
        return new LoadState<>(Status.LOADING, "Loading");
    }

    public static <T> LoadState<T> getSuccess(@Nullable T data) {
        return new LoadState<>(Status.SUCCESS, "Success", data);
    }

    /**
     * Null for loading and failure states, and for a success created with null data.
     */
    @Nullable
    public T getData() {
        return this.data;
    }

    public String getMsg() {
        return this.msg;
    }

    public Status getStatus() {
        return this.status;
    }
}
