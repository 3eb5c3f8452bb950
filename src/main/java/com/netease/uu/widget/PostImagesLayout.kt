/*
 * Lays out a post's media in one horizontal row: a single image, up to three images, or a video
 * (or a placeholder image when the video's status is not 1). The add methods record either
 * `images` or `video`, clear the other, and add the child views; measuring then turns that state
 * into a target size. Each target size is written into the shared `viewSize` array, and every
 * child is measured to it. Spacing between children comes from a transparent divider whose width
 * also feeds the three-image size sum.
 */
package com.netease.uu.widget

import listener.ViewClickListener
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.image.getDimension as getDimension2
import app.image.getDimensionPixelSize as getDimensionPixelSize2
import com.netease.sj.R
import com.netease.uu.media.player.CommunityListVideoPlayerController
import com.netease.uu.media.player.widget.VideoPlayer
import com.netease.uu.model.ContentImages
import com.netease.uu.model.PostVideo
import com.netease.uu.model.ResourcesImage
import com.netease.uu.utils.setClickHandler

class PostImagesLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CustomClipLinearLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Height-to-width factor for landscape video, so a 320px-wide player gets 180px of height.
         */
        private const val VIDEO_LANDSCAPE_RATIO = 0.5625f
        /**
         * Height-to-width factor for portrait video: height is the width times 4/3.
         */
        private const val VIDEO_PORTRAIT_RATIO = 4f / 3f
    }

    /**
     * At most one of `images` and `video` is non-null after an add call, and that one decides how
     * children are measured.
     */
    private var images: ContentImages? = null

    private var video: PostVideo? = null

    /**
     * Scratch [width, height] written by the measure helpers and read right after in
     * measureChildWithMargins, so every child of one pass gets the same size.
     */
    private val viewSize = IntArray(2)

    /**
     * Stays 0 until the first measure pass fills it in, and is then cached for the life of the
     * view.
     */
    private var containerMaxWidth = 0
    private var itemSpaceSize = 0
    /**
     * A value above 0 forces the grid path and caps each cell's side.
     */
    private var fixedSize = 0

    init {
        orientation = HORIZONTAL
        itemSpaceSize = getDimensionPixelSize2(R.dimen.post_list_image_divider)
    }

    /**
     * Adds at most three children, and passes each its index plus the total `images.count` even
     * when more than three exist.
     */
    private fun addMostThreeImages(images: ContentImages, clickListener: (View, Int) -> Unit) {
        val count = Math.min(images.images.size, 3)
        for (i in 0 until count) {
            val imageLayout = LabelImageLayout(context)
            addView(imageLayout)
            // The listener receives the inner image view and the item index, not the wrapper
            // layout.
            imageLayout.setClickHandler { clickListener(imageLayout.image, i) }
            val image = images.images[i]
            imageLayout.displayPostImage(image.url, image.width, image.height, i, images.count)
        }
    }

    private fun addOnlyOneImage(image: ResourcesImage, clickListener: (View, Int) -> Unit) {
        val imageLayout = LabelImageLayout(context)
        addView(imageLayout)
        imageLayout.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                clickListener(imageLayout.image, 0)
            }
        })
        imageLayout.displayPostImage(image.url, image.width, image.height)
    }

    private fun measureMostThreeImagesSize() {
        images?.let { images ->
            if (fixedSize > 0 && images.images.size == 1) {
                viewSize[0] = Math.min(containerMaxWidth, fixedSize)
                viewSize[1] = viewSize[0]
            } else if (fixedSize > 0 && images.images.size > 1) {
                // Three cells share the width minus two gaps: a 330px container with 15px spacing
                // gives (330-30)/3 = 100px, then capped by fixedSize.
                val imageSize = (containerMaxWidth - itemSpaceSize * 2) / 3
                viewSize[0] = Math.min(imageSize, fixedSize)
                viewSize[1] = viewSize[0]
            } else {
                viewSize[0] = (containerMaxWidth - itemSpaceSize * 2) / 3
                viewSize[1] = viewSize[0]
            }
        }
    }

    /**
     * Scales the longer side to the smaller of the max dimension and the container width, keeping
     * the aspect ratio, with the shorter side floored at the min dimension. For example, 800x400
     * with realMaxSize 300 gives ratio 2.67 and a height of 150, raised to minSize if that is
     * larger.
     */
    private fun measureOnlyOneImageSize(width: Int, height: Int) {
        val maxSize = getDimensionPixelSize2(R.dimen.post_list_image_max_size)
        val minSize = getDimensionPixelSize2(R.dimen.post_list_image_min_size)
        val realMaxSize = Math.min(maxSize, containerMaxWidth)
        if (width > height) {
            val ratio = 1f * width / (1f * realMaxSize)
            val realHeight = Math.max(minSize, (1f * height / ratio).toInt())
            viewSize[0] = realMaxSize
            viewSize[1] = realHeight
        } else if (width < height) {
            val ratio = 1f * height / (1f * realMaxSize)
            val realWidth = Math.max(minSize, (1f * width / ratio).toInt())
            viewSize[0] = realWidth
            viewSize[1] = realMaxSize
        } else {
            val squareSize = getDimensionPixelSize2(R.dimen.post_list_image_square_size)
            LinearLayout.LayoutParams(squareSize, squareSize)
            viewSize[0] = squareSize
            viewSize[1] = squareSize
        }
    }

    private fun measureVideoLandscape() {
        // The width is capped by both the container and the media max width, and the height
        // follows VIDEO_LANDSCAPE_RATIO.
        viewSize[0] = Math.min(containerMaxWidth.toFloat(),
            getDimension2(R.dimen.post_list_media_max_width)).toInt()
        viewSize[1] = (viewSize[0] * VIDEO_LANDSCAPE_RATIO).toInt()
    }

    private fun measureVideoPortrait(width: Int) {
        val maxHeight = getDimension2(
            R.dimen.post_list_video_portrait_max_height).toInt()
        // The portrait max height dimension also caps the width. The height is the smaller of that
        // width and the video's own width, times 4/3, so a narrow source yields a shorter box.
        val maxWidth = Math.min(maxHeight, containerMaxWidth)
        viewSize[0] = maxWidth
        viewSize[1] = Math.min(maxWidth * VIDEO_PORTRAIT_RATIO,
            width * VIDEO_PORTRAIT_RATIO).toInt()
    }

    private fun measureVideoSize() {
        video?.let { video ->
            if (video.status != 1) {
                viewSize[0] = getDimensionPixelSize2(R.dimen.post_list_image_square_size)
                viewSize[1] = viewSize[0]
            } else {
                if (video.width >= video.height) {
                    measureVideoLandscape()
                } else {
                    measureVideoPortrait(video.width)
                }
            }
        }
    }

    /**
     * With fixedSize above 0 the grid path is always used, even for one image. Otherwise
     * `images.count == 1` selects the single scaled image.
     */
    fun addImages(
        images: ContentImages,
        itemSpace: Int,
        fixedSize: Int = 0,
        clickListener: (View, Int) -> Unit
    ) {
        video = null
        this.images = images
        this.fixedSize = fixedSize
        // Sets itemSpaceSize before any measure pass, which the grid width calculation depends on.
        setItemSpace(itemSpace)
        if (fixedSize > 0) {
            addMostThreeImages(images, clickListener)
        } else {
            if (images.count == 1) {
                addOnlyOneImage(images.images[0], clickListener)
            } else {
                addMostThreeImages(images, clickListener)
            }
        }
    }

    fun addVideos(video: PostVideo, clickListener: ViewClickListener) {
        images = null
        this.video = video
        // Only status 1 builds a looping VideoPlayer. The controller's label image shows the
        // thumbnail, and taps go to the outer listener.
        if (video.status != 1) {
            val imageLayout = LabelImageLayout(context)
            addView(imageLayout)
            imageLayout.displayPostImage(video.placeholderUrl)
        } else {
            val context = context
            val player = VideoPlayer(context, null)
            player.setLooping(true)
            player.tag = "video_tag"
            player.setPlayerBackgroundResource(android.R.color.black)
            addView(player)
            player.uri = Uri.parse(video.url)
            player.headers = null
            val controller = CommunityListVideoPlayerController(context)
            controller.setLength(video.time)
            val imageLayout = controller.labelImage()
            imageLayout.displayPostImage(video.thumbnail, showLabel = false)
            player.setController(controller)
            controller.setOuterClickListener(clickListener)
        }
    }

    override fun measureChildWithMargins(
        child: View?, parentWidthMeasureSpec: Int,
        widthUsed: Int, parentHeightMeasureSpec: Int, heightUsed: Int
    ) {
        // Computed once from the first parent width spec, capped by the media max width.
        if (containerMaxWidth == 0) {
            containerMaxWidth = Math.min(getDimension2(R.dimen.post_list_media_max_width),
                MeasureSpec.getSize(parentWidthMeasureSpec).toFloat()).toInt()
        }
        if (child != null) {
            images?.let { images ->
                if (fixedSize <= 0 && images.images.size == 1) {
                    measureOnlyOneImageSize(images.images[0].width, images.images[0].height)
                } else {
                    measureMostThreeImagesSize()
                }
            }
            video?.let {
                measureVideoSize()
            }
            // With neither images nor video set, the default LinearLayout measurement applies.
            if (images != null || video != null) {
                val lp = child.layoutParams as MarginLayoutParams
                // Passing viewSize as the child's own dimension asks getChildMeasureSpec for that
                // exact size, limited by the parent spec after padding, margins and used space.
                val childWidthMeasureSpec = getChildMeasureSpec(
                    parentWidthMeasureSpec,
                    paddingLeft + paddingRight + lp.leftMargin + lp.rightMargin + widthUsed,
                    viewSize[0])
                val childHeightMeasureSpec = getChildMeasureSpec(
                    parentHeightMeasureSpec,
                    paddingBottom + paddingTop + lp.topMargin + lp.bottomMargin + heightUsed,
                    viewSize[1])
                child.measure(childWidthMeasureSpec, childHeightMeasureSpec)
            } else {
                super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed,
                    parentHeightMeasureSpec, heightUsed)
            }
        } else {
            super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed,
                parentHeightMeasureSpec, heightUsed)
        }
    }

    // A transparent divider provides the spacing between items
    fun setItemSpace(itemSpace: Int) {
        this.itemSpaceSize = itemSpace
        val gradientDrawable = GradientDrawable()
        gradientDrawable.setSize(itemSpace, 0)
        // Color 0 is fully transparent, so only the divider's width shows, as the gap.
        gradientDrawable.setColor(0)
        dividerDrawable = gradientDrawable
        showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
    }

    /**
     * Reuses the current spacing, which starts as the post_list_image_divider dimension, and
     * leaves fixedSize at 0.
     */
    fun addImages(
        images: ContentImages,
        clickListener: (View, Int) -> Unit
    ) = addImages(images, itemSpaceSize, clickListener = clickListener)
}
