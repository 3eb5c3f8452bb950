/*
 * Builds a grid of up to nine image views for a list of images, with small text labels drawn over
 * some of them. displayImageList clears the layout and picks a row pattern from the image count.
 * When the count is not a multiple of three, a short first row of one or two images comes first,
 * followed by full rows of three. Each slot gets a fixed id, and later slots are positioned by
 * rules that point at the ids of earlier slots, so slots must be added in index order. After
 * layout, every image view gets a click listener that opens the media viewer at that image's
 * position.
 */
package com.netease.uu.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.annotation.IntRange
import androidx.core.content.ContextCompat
import app.image.ImageUrls
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.netease.ps.framework.core.BaseActivity
import com.netease.sj.R
import com.netease.uu.activity.PostsMediaViewerActivity
import com.netease.uu.model.comment.ExtraImage
import com.bumptech.glide.signature.ObjectKey as StringKey
import util.DensityUtils
import util.SdkVersion
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

/**
 * Children are added in slot order, and the positioning rules in addMarinStart and addMarinTop
 * depend on that order and on the ids from getImageViewId.
 */
class NineGridImageLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : HardCoreImageLayout(context, attrs, defStyle) {

    /**
     * The label is added only when the lowercased URL contains ".gif" anywhere, so an upper-case
     * extension also matches. The label is a TextView, so the click loop in displayImageList skips
     * it when counting image positions.
     */
    private fun addGifLabel(url: String, imageView: ImageView) {
        val imageUrl = url.lowercase(Locale.ROOT)
        if (imageUrl.contains(".gif")) {
            val gifIcon = TextView(context)
            gifIcon.setBackgroundResource(R.drawable.bg_long_picture)
            gifIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            gifIcon.setTextColor(Color.WHITE)
            gifIcon.setPadding(
                DensityUtils.dpToPx(gifIcon.context, 6f),
                DensityUtils.dpToPx(gifIcon.context, 2f),
                DensityUtils.dpToPx(gifIcon.context, 6f),
                DensityUtils.dpToPx(gifIcon.context, 2f))
            gifIcon.setText(R.string.gif_picture)
            // The label is anchored to the image's bottom and right edges by id, so the image view
            // must already carry its id before this call.
            val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            params.addRule(ALIGN_BOTTOM, imageView.id)
            params.addRule(ALIGN_RIGHT, imageView.id)
            params.rightMargin = DensityUtils.dpToPx(context, 5f)
            params.bottomMargin = DensityUtils.dpToPx(context, 5f)
            addView(gifIcon, params)
        }
    }

    private fun getDimension(@DimenRes resId: Int): Int {
        return resources.getDimensionPixelSize(resId)
    }

    /**
     * Width available to a row of n images is the screen width minus the start and end margins
     * minus the n-1 gaps between images; a 1080 px screen with 48 px margins and a 12 px gap gives
     * 1080 - 96 - 24 = 960 for three images.
     */
    private fun getContainWidth(@IntRange(from = 1, to = 3) oneLineImageSize: Int): Int {
        val dimen = getDimension(R.dimen.nine_grid_interval)
        return DensityUtils.getScreenWidth(context) - getDimension(R.dimen.nine_grid_margin_start) -
                getDimension(R.dimen.nine_grid_margin_end) - (oneLineImageSize - 1) * dimen
    }

    /**
     * Every image that is not first in its row gets a start gap and is placed after the previous
     * slot; images that start a row get no horizontal rule and sit at the start edge.
     */
    private fun addMarinStart(index: Int, size: Int, params: LayoutParams) {
        // The remainder gives the size of the first row: 0 means three, 1 means one, 2 means two,
        // and later rows always hold three. For size 5 the remainder is 2, so the rows are 0-1 and
        // 2-4, and only indices 1, 3 and 4 are placed after a neighbour.
        val cur = size % 3

        if (cur == 0 && (1 <= index && index < 3
                    || 4 <= index && index < 6
                    || 7 <= index && index < 9)
            || cur == 1 && (2 <= index && index < 4
                    || 5 <= index && index < 7)
            || cur == 2 && (index == 1
                    || 3 <= index && index < 5
                    || 6 <= index && index < 8)
        ) {
            params.marginStart = getDimension(R.dimen.nine_grid_interval)
            params.addRule(END_OF, getImageViewId(index - 1))
        }
    }

    /**
     * The second row goes below slot 0 and the third row below slot 3, which sits in the second
     * row in every layout of seven to nine images; for size 7 the rows are 0, 1-3 and 4-6. Counts
     * of one to three match no case and stay a single row.
     */
    private fun addMarinTop(index: Int, size: Int, params: LayoutParams) {
        if (size == 4 && index > 0
            || size == 5 && index > 1
            || size == 6 && index > 2
            || size == 7 && 1 <= index && index < 4
            || size == 8 && 2 <= index && index < 5
            || size == 9 && 3 <= index && index < 6
        ) {
            params.topMargin = getDimension(R.dimen.nine_grid_interval)
            params.addRule(BELOW, getImageViewId(0))
        } else if (size == 7 && 4 <= index && index < 7
            || size == 8 && 5 <= index && index < 8
            || size == 9 && 6 <= index && index < 9
        ) {
            params.topMargin = getDimension(R.dimen.nine_grid_interval)
            params.addRule(BELOW, getImageViewId(3))
        }
    }

    /**
     * Any index outside 0 to 7, including negative ones, maps to the id of the ninth slot.
     */
    private fun getImageViewId(index: Int): Int {
        return when (index) {
            0 -> R.id.nine_grid_image_index_0
            1 -> R.id.nine_grid_image_index_1
            2 -> R.id.nine_grid_image_index_2
            3 -> R.id.nine_grid_image_index_3
            4 -> R.id.nine_grid_image_index_4
            5 -> R.id.nine_grid_image_index_5
            6 -> R.id.nine_grid_image_index_6
            7 -> R.id.nine_grid_image_index_7
            else -> R.id.nine_grid_image_index_8
        }
    }

    private fun displayImage(
        index: Int,
        url: String,
        mImageView: ImageView,
        originWidth: Int,
        originHeight: Int
    ) {
        // Only the first slot passes false to toScaledUrl; every other slot passes true.
        val scaledUrl = with(ImageUrls) { url.toScaledUrl(index != 0) }

        // The signature is the whole number of days since the epoch, so it changes every
        // 86,400,000 ms and Glide then no longer matches entries cached under the previous day's
        // key. The override call decodes the image at the slot's pixel size.
        Glide.with(mImageView)
            .load(scaledUrl)
            .signature(StringKey(//按天生成签名,每天刷新1次缓存
                ((System.currentTimeMillis() / (24 * 60 * 60 * 1000).toLong())).toInt().toString()
            ))
            .placeholder(R.drawable.img_cover_default)
            .override(originWidth, originHeight)
            .into(mImageView)
    }


    /**
     * Creates the view for one slot, attaches it, sets its size and position rules, then adds an
     * optional GIF label and starts the load. The label is added after the image, so it is drawn
     * above it.
     */
    private fun insertImageView(
        extraImages: List<ExtraImage>,
        index: Int,
        width: Int,
        height: Int,
    ) {
        val mImageView = ShapeableImageView(context)
        mImageView.scaleType = ImageView.ScaleType.CENTER_CROP
        mImageView.id = getImageViewId(index)
        addView(mImageView)

        val params = LayoutParams(width, height)

        // Counts above nine are clamped here, so twelve images follow the nine-image rules; an
        // unclamped 12 would match no case in addMarinTop.
        addMarinStart(index, min(extraImages.size, 9), params)
        addMarinTop(index, min(extraImages.size, 9), params)

        // View foreground exists only from API 23, so older devices show the image without the
        // dark overlay.
        if (SdkVersion.isAtLeastApi23()) {
            mImageView.foreground = ContextCompat.getDrawable(context, R.drawable.item_bg_dark)
        }
        mImageView.layoutParams = params

        addGifLabel(extraImages[index].url, mImageView)
        displayImage(index, extraImages[index].url, mImageView, params.width, params.height)
    }

    //处理一行三张图片的情况,多行时会被多次调用
    private fun setOneLine3ImagesUI(
        extraImages: List<ExtraImage>,
        startIndex: Int
    ) {
        // Integer division drops any remainder pixels; 960 / 3 gives square tiles of 320 px.
        val itemWidth = getContainWidth(3) / 3
        for (index in startIndex..startIndex + 2) {
            insertImageView(extraImages, index, itemWidth, itemWidth)
        }
    }

    private fun setOneLine2ImagesUI(extraImages: List<ExtraImage>) {
        // Two square tiles share the row width minus one gap.
        val itemWidth = getContainWidth(2) / 2
        for (index in 0..1) {
            insertImageView(extraImages, index, itemWidth, itemWidth)
        }
    }

    private fun setOneLine1ImagesUI(extraImages: List<ExtraImage>) {
        val containerW = getContainWidth(1)
        // The single top image spans the full width at 49 percent of it in height, so a width of
        // 960 gives a height of 470.
        val itemHeight = (containerW * 0.49f).toInt()
        insertImageView(extraImages, 0, containerW, itemHeight)
    }

    /**
     * Sizes a lone image from its own width and height instead of the grid, bounded by the comment
     * reply image dimension resources.
     */
    private fun set1ImageUI(extraImages: List<ExtraImage>) {
        val containerW = getContainWidth(1)
        val mImageView = ShapeableImageView(context)
        mImageView.scaleType = ImageView.ScaleType.CENTER_CROP
        mImageView.id = R.id.nine_grid_image_index_0
        addView(mImageView)

        val extraImage = extraImages[0]
        val maxWidth = getDimension(R.dimen.comment_reply_img_horizontal_width)
        val maxHeight = getDimension(R.dimen.comment_reply_img_horizontal_height)

        // Base size is the smaller of the configured max width and the available row width.
        val itemWidth = min(maxWidth, containerW)

        val params: LayoutParams =
            if (extraImage.width > extraImage.height) {
                // Landscape: the width is the base size and the height keeps the aspect ratio,
                // capped at maxHeight; 1600x900 with a base of 600 gives 900 / (1600 / 600) = 337.
                val imageHeight = min(
                    maxHeight, (extraImage.height * 1.0f / (extraImage.width * 1.0f / itemWidth)).toInt()
                )
                LayoutParams(itemWidth, imageHeight)
            } else if (extraImage.width < extraImage.height) {
                // Portrait: the width is scaled against the base size used as the height, and the
                // result is never smaller than maxHeight; 900x1600 with a base of 600 gives 337
                // before that lower bound.
                val imageWidth = max(
                    maxHeight, (extraImage.width * 1.0f / (extraImage.height * 1.0f / itemWidth)).toInt()
                )

                //竖图宽高比近似于传统长图时显示长图标
                val url = extraImage.url.lowercase(Locale.ROOT)
                // Only non-gif URLs below this aspectRatio get the long-picture label; gifs get
                // the label from addGifLabel instead.
                if (!url.contains(".gif") && extraImage.aspectRatio < 0.42857143f) {
                    val gifIcon = TextView(context)
                    gifIcon.setBackgroundResource(R.drawable.bg_long_picture)
                    gifIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
                    gifIcon.setTextColor(Color.WHITE)
                    gifIcon.setPadding(
                        DensityUtils.dpToPx(context, 3f), DensityUtils.dpToPx(context, 2f), DensityUtils.dpToPx(
                            context, 3f
                        ), DensityUtils.dpToPx(context, 2f)
                    )
                    gifIcon.setText(R.string.long_picture)
                    val gifParams = LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
                    )
                    gifParams.addRule(ALIGN_BOTTOM, mImageView.id)
                    gifParams.addRule(ALIGN_RIGHT, mImageView.id)
                    gifParams.rightMargin = DensityUtils.dpToPx(context, 6f)
                    gifParams.bottomMargin = DensityUtils.dpToPx(context, 6f)
                    addView(gifIcon, gifParams)
                }
                // For portrait images the base size becomes the height.
                LayoutParams(imageWidth, itemWidth)
            } else {
                // Images with equal width and height, including ones that report 0 for both, use a
                // fixed square size.
                val size = getDimension(R.dimen.comment_reply_img_square_size)
                LayoutParams(size, size)
            }


        if (SdkVersion.isAtLeastApi23()) {
            mImageView.foreground = ContextCompat.getDrawable(context, R.drawable.item_bg_dark)
        }
        mImageView.layoutParams = params

        addGifLabel(extraImages[0].url, mImageView)
        displayImage(0, extraImages[0].url, mImageView, params.width, params.height)
    }

    fun displayImageList(
        images: List<ExtraImage>,
        activity: BaseActivity,
        sessionId: String?,
        threadId: String?
    ) {
        // Each slot reuses a fixed id, so old children must be removed before new ones are added,
        // or the rules would resolve against stale views.
        removeAllViews() // 先置空再添加图片

        // Any count not listed, including more than nine, uses three rows of three, so only the
        // first nine images get views.
        when (images.size) {
            1 -> set1ImageUI(images)
            2 -> setOneLine2ImagesUI(images)
            3 -> setOneLine3ImagesUI(images, 0)
            4 -> {
                setOneLine1ImagesUI(images)
                setOneLine3ImagesUI(images, 1)
            }
            5 -> {
                setOneLine2ImagesUI(images)
                setOneLine3ImagesUI(images, 2)
            }
            6 -> {
                setOneLine3ImagesUI(images, 0)
                setOneLine3ImagesUI(images, 3)
            }
            7 -> {
                setOneLine1ImagesUI(images)
                setOneLine3ImagesUI(images, 1)
                setOneLine3ImagesUI(images, 4)
            }
            8 -> {
                setOneLine2ImagesUI(images)
                setOneLine3ImagesUI(images, 2)
                setOneLine3ImagesUI(images, 5)
            }
            else -> {
                setOneLine3ImagesUI(images, 0)
                setOneLine3ImagesUI(images, 3)
                setOneLine3ImagesUI(images, 6)
            }
        }

        // The viewer receives every URL, including any beyond the ninth that have no view.
        val imageUrlList = ArrayList<String>()
        for (image in images) {
            imageUrlList.add(image.url)
        }

        // Only image views are counted, so GIF and long-picture labels do not shift positions.
        // This matches slot order because each image view is added before its label.
        var index = 0
        val size = childCount
        for (i in 0 until size) {
            val clickedView = getChildAt(i)

            if (clickedView !is ImageView) continue

            // Set click listener to open PostsMediaViewerActivity and provide potential shared element transition
            val position = index
            clickedView.setOnClickListener {
                PostsMediaViewerActivity.startSharedImages(
                    clickedView, activity, sessionId, threadId, imageUrlList, position
                )
                PostsMediaViewerActivity.setExitSharedElementCallback(
                    activity, this, position, images.size
                )
            }

            index++
        }
    }
}
