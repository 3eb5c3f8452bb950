/*
 * Handles "view_images" and "view_media_images" by parsing the request data with Gson into
 * ViewImages and opening PostsMediaViewerActivity. When the images allow deletion, the fragment
 * starts the viewer for a result, so the fragment's onActivityResult receives request code 23435.
 * Otherwise the viewer is started directly from the hosting activity.
 */
package com.netease.uu.web.jumper

import com.netease.ps.framework.core.BaseActivity
import com.netease.ps.framework.network.GsonHelper
import com.netease.uu.activity.PostsMediaViewerActivity
import com.netease.uu.fragment.WebViewFragment
import com.netease.uu.model.ViewImages

class ViewMediaImagesJumper : Jumper() {
    private val supportMethodList = arrayListOf(
        VIEW_IMAGES,
        VIEW_MEDIA_IMAGES
    )

    override fun doJump(fragment: WebViewFragment): Boolean {
        val imagesViewData =
                GsonHelper().loads(data, ViewImages::class.java)
        // Data that parses to null opens nothing, yet the request is still reported as handled.
        imagesViewData?.let {
            if (it.showDelete) {
                fragment.startActivityForResult(PostsMediaViewerActivity.buildImagesIntent(fragment.requireContext(),
                        it.communityId, null, it.pid, null, it.imageUrls, it.index, 0L, 0L, false, false, true, false,
                        true, 0, null), 23435)
            } else {
                PostsMediaViewerActivity.startFromViewImages(null, fragment.requireActivity() as BaseActivity, it)
            }
        }
        return true
    }

    override fun getSupportMethodList(): ArrayList<String> {
        return supportMethodList
    }

    companion object {
        private const val VIEW_IMAGES = "view_images"
        private const val VIEW_MEDIA_IMAGES = "view_media_images"
    }
}
