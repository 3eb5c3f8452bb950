/*
 * Shows a full-screen, transparent popup holding a list of image folders that slides down and
 * fades in when shown, and slides back up before it closes. Tapping a row marks it selected in the
 * adapter, reports the row to the OnFolderChoseListener and then closes the popup; tapping the
 * root around the list also closes it. The enter animation waits until the first global layout has
 * sized the list and the window has been shown, tracked by isViewTreeUpdated and isEnterAnimator.
 * dismiss holds off the real close until the exit animation ends, and an inner item decoration
 * clips the list to a rectangle with rounded bottom corners.
 */
package com.netease.uu.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.PopupWindow

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.netease.sj.R
import com.netease.uu.adapter.ChooseImageFolderAdapter
import com.netease.uu.common.databinding.LayoutPopImageFolderBinding
import com.netease.uu.model.media.ImageFolder

class ImageFolderPopUpWindow(val context: Context, folderList: List<ImageFolder>) : PopupWindow(context), View.OnClickListener {
    interface OnFolderChoseListener {
        fun onChose(position: Int, folder: ImageFolder)

        fun onHide()
    }

    /**
     * Set through setChoseFolderListener; while it is null, selections and hides are not reported
     * to anyone.
     */
    private var folderChoseListener: OnFolderChoseListener? = null

    private var binding: LayoutPopImageFolderBinding

    /**
     * Becomes true once the first global layout has capped the list height; enterAnimator does
     * nothing before that, because the slide distance is taken from the list's height.
     */
    private var isViewTreeUpdated: Boolean = false
    /**
     * True from the start of an enter animation until dismiss, so a later showAtLocation call
     * cannot start a second enter animation while the popup is still up.
     */
    private var isEnterAnimator: Boolean = false

    init {
        val contentView = LayoutInflater.from(context).inflate(R.layout.layout_pop_image_folder, null, false)
        binding = LayoutPopImageFolderBinding.bind(contentView)
        setContentView(binding.root)
        val folderAdapter = ChooseImageFolderAdapter(folderList)
        // The adapter's row clicks are routed here: the row's adapter position indexes folderList,
        // and the adapter is redrawn only when the selection really changes. onClick(view) then
        // closes the popup after the listener has been told.
        folderAdapter.clickListener = View.OnClickListener { view ->
            val position = binding.rvChooseImageFolder.getChildAdapterPosition(view)
            if (position < folderList.size) {
                if (folderAdapter.selectedPosition != position) {
                    folderAdapter.selectedPosition = position
                    folderAdapter.notifyDataSetChanged()
                }
                folderChoseListener?.onChose(position, folderList[position])
            }
            onClick(view)
        }
        binding.rvChooseImageFolder.adapter = folderAdapter
        // Taps on the root that the list does not consume close the popup.
        binding.root.setOnClickListener(this)
        // Zero turns off the window's own animation, so the list animators in enterAnimator and
        // exitAnimator are the only motion.
        animationStyle = 0
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT

        isFocusable = true

        //点击空白区域自动关闭
        isOutsideTouchable = true

        // ColorDrawable(0) is fully transparent; the window gets a non-null background without
        // covering what lies behind it.
        setBackgroundDrawable(ColorDrawable(0))

        // The listener removes itself first, so the height capping, enter animation and corner
        // decoration below happen only on the first layout pass.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Example: a root 1600 px high gives maxHeight 1000; a list measured at 1200 px is
                // cut to 1000, while one measured at 600 px keeps 600.
                val maxHeight = binding.root.height * 5 / 8 // 最大高度为根布局高度的 5/8
                val currentHeight = binding.rvChooseImageFolder.height
                val listParams = binding.rvChooseImageFolder.layoutParams
                listParams.height = if (currentHeight > maxHeight) maxHeight else currentHeight
                binding.rvChooseImageFolder.layoutParams = listParams
                val maskParams = binding.viewMarginTop.layoutParams
                maskParams.height = context.resources.getDimensionPixelSize(R.dimen.choose_image_title_bar_height)
                binding.viewMarginTop.layoutParams = maskParams
                // The flag is set before enterAnimator so that this call can pass its first guard;
                // if showAtLocation ran earlier and returned early, the enter animation starts
                // here.
                isViewTreeUpdated = true
                enterAnimator()
                // Radii (0, 0, corner, corner) round only the bottom-left and bottom-right
                // corners. The decoration builds its clip path on a later global layout, after
                // setCornerRadius has already stored these radii.
                binding.rvChooseImageFolder.addItemDecoration(
                    RvCornerDecoration(binding.rvChooseImageFolder).setCornerRadius(
                        0,
                        0,
                        binding.rvChooseImageFolder.resources
                            .getDimensionPixelSize(R.dimen.choose_image_folder_corner),
                        binding.rvChooseImageFolder.resources
                            .getDimensionPixelSize(R.dimen.choose_image_folder_corner)
                    )
                )
            }
        })

        // add decoration
        binding.rvChooseImageFolder.apply {
            // If the divider drawable cannot be loaded, DividerItemDecoration keeps its default
            // divider.
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                val drawable = ContextCompat.getDrawable(context, R.drawable.divider_image_folder_list)
                if (drawable != null) {
                    setDrawable(drawable)
                }
            })
        }
    }

    /**
     * Plays a 400 ms fade-in together with a slide from one list height above its place down to 0.
     * Both showAtLocation and the first global layout call it, and only a call made after both
     * events passes the two guards. Example: on the first show it is called before layout and
     * returns, so the layout listener starts it; on a later show the listener is gone, so
     * showAtLocation starts it.
     */
    private fun enterAnimator() {
        if (!isViewTreeUpdated) {
            return
        }
        // 防止出现 重复动画的问题，即当 PopUpWindow 没有调用 dismiss 的时候，不允许进入动画被调用两次
        if (isEnterAnimator) {
            return
        }
        val alphaAnimator = ObjectAnimator.ofFloat(binding.rvChooseImageFolder, "alpha", 0.0f, 1.0f)
        val translationYAnimator =
            ObjectAnimator.ofFloat(binding.rvChooseImageFolder, "translationY", -binding.rvChooseImageFolder.height.toFloat(), 0.0f)
        val outAnimatorSet = AnimatorSet()
        outAnimatorSet.duration = 400
        outAnimatorSet.playTogether(alphaAnimator, translationYAnimator)
        outAnimatorSet.interpolator = AccelerateDecelerateInterpolator()
        outAnimatorSet.start()
        isEnterAnimator = true
    }

    /**
     * Mirrors the enter animation over 300 ms; the real close runs only in onAnimationEnd, so the
     * window stays open while the list slides out.
     */
    private fun exitAnimator() {
        val alphaAnimator = ObjectAnimator.ofFloat(binding.rvChooseImageFolder, "alpha", 1.0f, 0.0f)
        val translationYAnimator =
            ObjectAnimator.ofFloat(binding.rvChooseImageFolder, "translationY", 0.0f, -binding.rvChooseImageFolder.height.toFloat())
        val outAnimatorSet = AnimatorSet()
        outAnimatorSet.duration = 300
        outAnimatorSet.playTogether(alphaAnimator, translationYAnimator)
        outAnimatorSet.interpolator = AccelerateDecelerateInterpolator()
        outAnimatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // super@ImageFolderPopUpWindow reaches PopupWindow.dismiss; calling the overridden
                // dismiss here would notify onHide again and restart the exit animation.
                super@ImageFolderPopUpWindow.dismiss()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        outAnimatorSet.start()
    }

    /**
     * Close requests, including taps outside the window and onClick, come through here: onHide is
     * sent first, then the list animates out. Clearing isEnterAnimator lets the next show animate
     * in again.
     */
    override fun dismiss() {
        folderChoseListener?.onHide()
        exitAnimator()
        isEnterAnimator = false
    }

    /**
     * Shows the window first, then tries the enter animation, which returns early if the first
     * layout has not happened yet.
     */
    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        enterAnimator()
    }

    override fun onClick(v: View?) {
        dismiss()
    }

    /**
     * Returns this so the listener can be set in a chain right after construction.
     */
    fun setChoseFolderListener(listener: OnFolderChoseListener): ImageFolderPopUpWindow {
        folderChoseListener = listener
        return this
    }

    /**
     * 只支持圆角矩形
     */
    inner class RvCornerDecoration(recyclerView: RecyclerView) : RecyclerView.ItemDecoration() {
        /**
         * rectF and path stay null until the first global layout after construction and are
         * assigned together there, so onDraw can rely on path being non-null whenever rectF is.
         */
        private var rectF: RectF? = null
        private var path: Path? = null

        /**
         * Radii are in pixels and default to 0, which gives square corners.
         */
        private var topLeftRadius: Int = 0
        private var topRightRadius: Int = 0

        private var bottomLeftRadius: Int = 0
        private var bottomRightRadius: Int = 0

        init {
            recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // Bounds come from the measured size at that layout; the listener has removed
                    // itself, so later size changes of the list do not rebuild them.
                    rectF = RectF(
                        0f,
                        0f,
                        recyclerView.measuredWidth.toFloat(),
                        recyclerView.measuredHeight.toFloat()
                    )
                    path = Path()
                    path?.reset()
                    val path = this@RvCornerDecoration.path
                    val rectF = this@RvCornerDecoration.rectF
                    if (path != null && rectF != null) {
                        // addRoundRect takes x/y radius pairs in the order top-left, top-right,
                        // bottom-right, bottom-left, so each radius appears twice.
                        path.addRoundRect(
                            rectF,
                            floatArrayOf(
                                topLeftRadius.toFloat(),
                                topLeftRadius.toFloat(),
                                topRightRadius.toFloat(),
                                topRightRadius.toFloat(),
                                bottomRightRadius.toFloat(),
                                bottomRightRadius.toFloat(),
                                bottomLeftRadius.toFloat(),
                                bottomLeftRadius.toFloat()
                            ),
                            Path.Direction.CW
                        )
                    }
                }
            })
        }

        /**
         * No save/restore surrounds the clip, so it also limits what is drawn later on this
         * canvas, including the item views. Before the path exists, nothing is clipped.
         */
        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            rectF?.let {
                c.clipRect(it)
                c.clipPath(path!!)
            }
        }

        /**
         * Applies one radius to all four corners; like the four-argument form, it changes the path
         * only if called before the decoration's first global layout.
         */
        fun setCornerRadius(radius: Int): RvCornerDecoration {
            topLeftRadius = radius
            topRightRadius = radius
            bottomLeftRadius = radius
            bottomRightRadius = radius
            return this
        }

        fun setCornerRadius(
            topLeftRadius: Int,
            topRightRadius: Int,
            bottomLeftRadius: Int,
            bottomRightRadius: Int
        ): RvCornerDecoration {
            this.topLeftRadius = topLeftRadius
            this.topRightRadius = topRightRadius
            this.bottomLeftRadius = bottomLeftRadius
            this.bottomRightRadius = bottomRightRadius
            return this
        }

    }

}
