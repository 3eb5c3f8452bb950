/*
 * Loads, checks and cancels photos by pager position, reporting each load through a PhotoCallback.
 */
package app.photo;

import com.netease.ps.photoviewer.pager.Photo;

public interface PhotoLoader<T extends Photo> {
    void clear();

    boolean isLoaded(int position);

    void release();

    void cancel(int position);

    void load(int position, PhotoCallback callback);
}
