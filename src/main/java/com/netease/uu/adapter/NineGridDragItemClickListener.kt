/*
 * Handles taps and long presses on the nine-grid image editor. It uses the NineGridImageAdapter's
 * images list to tell image tiles from the trailing add tile. A tap on the add tile asks for
 * storage permission before picking, a tap on an image opens the media viewer, and a long press
 * starts a drag.
 */
package com.netease.uu.adapter

import android.Manifest
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.image.PermissionDialogs
import app.ui.adapter.ImagePickCallback
import com.netease.ps.framework.core.BaseActivity
import com.netease.sj.R
import com.netease.uu.activity.PostsMediaViewerActivity
import com.netease.uu.listener.RecyclerViewDragItemClickListener

class NineGridDragItemClickListener(
    private val recyclerView2: RecyclerView,
    private val adapter: NineGridImageAdapter
) :
    RecyclerViewDragItemClickListener(recyclerView2) {
    override fun onItemClick(holder: RecyclerView.ViewHolder?) {
        holder?.let {
            // The add tile sits at the index just past the last image, because the adapter's item
            // count adds it there.
            if (it.bindingAdapterPosition == adapter.images.size) {
                PermissionDialogs.showPermissionRationale(
                    adapter.activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    ImagePickCallback(adapter),
                    R.string.gallery_permission_request
                )
            } else {
                (adapter.activity as? BaseActivity)?.let { activity ->
                    if (adapter.images.isNotEmpty()) {
                        val ivHadChoseImage =
                            it.itemView.findViewById<View>(R.id.iv_had_chose_image)
                        val urls = adapter.images.map { it.url }
                        PostsMediaViewerActivity.startImageList(
                            ivHadChoseImage,
                            activity,
                            ArrayList(urls),
                            it.bindingAdapterPosition,
                            true
                        )
                        PostsMediaViewerActivity.setExitSharedElementCallback(
                            activity, recyclerView2,
                            it.bindingAdapterPosition, adapter.images.size - 1
                        )
                    }
                }
            }
        }
    }

    override fun onItemLongClick(holder: RecyclerView.ViewHolder?) {
        holder?.let {
            // The add tile and images marked disableEdit never start a drag, and nothing happens
            // while itemTouchHelper is null.
            if (it.bindingAdapterPosition != adapter.images.size) {
                if (!adapter.images[it.bindingAdapterPosition].disableEdit) {
                    adapter.itemTouchHelper?.startDrag(it)
                }
            }
        }
    }
}
