/*
 * Backs a list adapter with an internal ArrayList and leaves row binding to BaseHolder subclasses.
 * getView calls generateHolder only when no view is recycled, otherwise recovers the holder from
 * the view's tag, then binds through onParseView. Every mutator edits the list and then calls
 * notifyDataSetChanged, and binding the last position notifies an optional load-more listener.
 */
package com.netease.ps.framework.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T, E extends BaseHolder<T>> extends android.widget.BaseAdapter {

    /**
     * setData copies elements in, so later edits to the caller's list are not seen.
     */
    @NonNull
    private ArrayList<T> mData = new ArrayList<>();

    @Nullable
    private OnLoadMoreListener mOnLoadMoreListener = null;

    public BaseAdapter(@Nullable List<T> data) {
        setData(data);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when items are inserted or removed.
        return position;
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    public abstract E generateHolder(LayoutInflater inflater, ViewGroup parent, int type);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        E holder;
        if (convertView == null) {
            int type = getItemViewType(position);
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            holder = generateHolder(inflater, parent, type);
        } else {
            // The tag is the holder its constructor stored on the root view, so generateHolder
            // must return a holder whose rootView is the row view.
            @SuppressWarnings("unchecked")
            BaseHolder<T> temp = (BaseHolder<T>) convertView.getTag();
            holder = (E) temp;
        }
        onParseView(holder, position);

        int count = getCount();
        // Fires every time the last row is bound, rebinds included, so the listener must tolerate
        // repeated calls.
        if (position == count - 1 && mOnLoadMoreListener != null) {
            mOnLoadMoreListener.onLoadMore();
        }

        return holder.rootView;
    }

    /**
     * Overrides must call super, since this is where parse runs.
     */
    @CallSuper
    public void onParseView(E holder, int position) {
        T item = getItem(position);
        holder.parse(item);
    }

    /**
     * The live list; direct edits skip notifyDataSetChanged.
     */
    @NonNull
    public ArrayList<T> getData() {
        return mData;
    }

    public void setData(@Nullable List<T> data) {
        if (data == null) {
            data = new ArrayList<>();
        }
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void append(T data) {
        mData.add(data);
        notifyDataSetChanged();
    }

    public void append(List<T> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void prepend(T data) {
        mData.add(0, data);
        notifyDataSetChanged();
    }

    public void prepend(List<T> data) {
        mData.addAll(0, data);
        notifyDataSetChanged();
    }

    /**
     * Removes the first equal element, and notifies even when none matched.
     */
    public void remove(T data) {
        mData.remove(data);
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(@Nullable OnLoadMoreListener onLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener;
    }

    public interface OnLoadMoreListener {

        void onLoadMore();

    }

}
