/*
 * Shows one image in a constraint layout, loaded through Glide from a scaled URL, with an optional
 * GIF or long-picture label and an optional "+N" mask over it. Each display call first clears the
 * label and mask, then loads the image with a signature that changes once a day, then picks the
 * label from the URL and the image proportions. onMeasure records the first measured size in
 * viewWidth and viewHeight, and for square instances it forces the height to equal the width.
 */
package com.netease.uu.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.netease.sj.R
import com.netease.uu.common.databinding.LayoutLabelImageBinding
import com.netease.uu.model.comment.ExtraImage

import app.image.getString as getResString
import app.image.ImageUrls.toScaledUrl

import util.DataChecks
import util.SdkVersion

import java.util.Locale

@SuppressLint("ResourceType")
open class LabelImageLayout(
    context: Context,
    attributeSet: AttributeSet? = null
) :
    ConstraintLayout(context, attributeSet) {
    private var binding: LayoutLabelImageBinding
    enum class Label {
        LONG_PICTURE,
        GIF
    }

    /**
     * Only the two-argument constructor sets this, after init has run; when it is true, onMeasure
     * makes the view square.
     */
    private var isSquare = false
    var viewWidth = 0
    var viewHeight = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_label_image, this)
        binding = LayoutLabelImageBinding.bind(this)
        // Setting foreground on a view that is not a FrameLayout needs API 23, so older devices
        // show the image without the item_bg_dark overlay.
        if (SdkVersion.isAtLeastApi23()) {
            binding.image.foreground = ContextCompat.getDrawable(context, R.drawable.item_bg_dark)
        }
    }

    constructor(context: Context, isSquare: Boolean) : this(context) {
        this.isSquare = isSquare
    }

    companion object {
        // 2100/900 高宽比图片认定为长图
        private const val LONG_IMG_RATIO = 2.3333333f
    }

    private fun displayLabel(label: Label) {
        binding.label.visibility = View.VISIBLE
        when (label) {
            Label.LONG_PICTURE -> {
                binding.label.text = getResString(R.string.long_picture)
            }

            Label.GIF -> {
                binding.label.text = getResString(R.string.gif_picture)
            }
        }
    }

    /**
     * Null or empty text still shows the mask, only with nothing written on it.
     */
    private fun displayMask(text: String? = null) {
        binding.mask.visibility = View.VISIBLE
        if (DataChecks.isNotEmpty(text)) {
            binding.mask.text = text
        } else {
            binding.mask.text = ""
        }
    }

    private fun hideLabel() {
        binding.label.text = ""
        binding.label.visibility = View.GONE
    }

    private fun hideMask() {
        binding.mask.text = ""
        binding.mask.visibility = View.GONE
    }

    /**
     * Labels by aspectRatio rather than pixel sizes: any value below 3/7 (about 0.43) is labelled
     * long picture, unless the URL contains gif in any letter case, which takes precedence.
     */
    fun disPlayExtraImage(extraImage: ExtraImage, scaleFlag: Int) {
        hideLabel()
        hideMask()
        val url = extraImage.url
        val scaleUrl = url.toScaledUrl(scaleFlag != 0)
        // The signature is the count of whole days since the epoch, so Glide treats the same URL
        // as a new cache entry once per day.
        Glide.with(this)
            .load(scaleUrl)
            .signature(ObjectKey((System.currentTimeMillis() / DateUtils.DAY_IN_MILLIS).toInt().toString()))
            .placeholder(R.drawable.img_cover_default)
            .into(binding.image)
        if (url.lowercase(Locale.ROOT).contains("gif")) {
            displayLabel(Label.GIF)
        } else if (extraImage.aspectRatio < 3f / 7) {
            displayLabel(Label.LONG_PICTURE)
        }
    }


    fun displayPostImage(
        url: String?,
        width: Int = 0,
        height: Int = 0,
        scaleFlag: Int = 0,
        imageCount: Int = 0,
        dontAnimate: kotlin.Boolean = true,
        showLabel: kotlin.Boolean = true
    ) {
        // A null URL returns before anything is cleared, so the previous image, label and mask
        // stay as they were.
        if (url == null) {
            return
        }
        hideLabel()
        hideMask()
        val glide = Glide.with(this)
            .load(
                url.toScaledUrl(
                    scaleFlag != 0
                )
            )
            .signature(ObjectKey((System.currentTimeMillis() / DateUtils.DAY_IN_MILLIS).toInt().toString()))
            .placeholder(R.drawable.img_cover_default)
        if (dontAnimate) {
            glide.dontAnimate()
        }
        glide.into(binding.image)
        // A video cover (showLabel false) gets neither the GIF nor the long-picture label.
        if (showLabel && url.lowercase(Locale.ROOT).contains("gif")) {
            displayLabel(Label.GIF)
        } else if (showLabel && width != 0 && height != 0 && (height * 1.0f / width) > LONG_IMG_RATIO) {
            displayLabel(Label.LONG_PICTURE)
        }
        // Example: imageCount 5 with scaleFlag 2 shows "+2", that is imageCount minus 3.
        if (imageCount > 3 && scaleFlag == 2) {
            val text = String.format(Locale.getDefault(), "+%d", imageCount - 3)
            displayMask(text)
        }
        // With scaleFlag 0, the image above was loaded through toScaledUrl(false); for a .gif URL,
        // the toScaledUrl(true) variant is also fetched into Glide's cache ahead of use.
        if (scaleFlag == 0) {
            if (url.lowercase(Locale.ROOT).contains(".gif")) {
                Glide.with(this)
                    .download(url.toScaledUrl(true))
                    .preload()
            }
        }
    }

    /**
     * viewWidth and viewHeight are filled only while they are still 0, so they keep the first
     * non-zero measured sizes. In square mode, the width spec is passed for both dimensions and
     * viewHeight follows viewWidth on every pass.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val viewWidthMeasureSpec = MeasureSpec.getSize(widthMeasureSpec)
        if (viewWidth == 0) {
            viewWidth = viewWidthMeasureSpec
        }
        if (isSquare) {
            viewHeight = viewWidth
            super.onMeasure(widthMeasureSpec, widthMeasureSpec)
            return
        }
        val viewHeightMeasureSpec = MeasureSpec.getSize(heightMeasureSpec)
        if (viewHeight == 0) {
            viewHeight = viewHeightMeasureSpec
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    val image get() = binding.image
}
