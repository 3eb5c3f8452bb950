/*
 * Lays out up to nine post images as a rounded, clipped grid on a six-span GridLayoutManager.
 * display turns the images into GridItem entries whose span width comes from getSpan, and passes
 * that same list to both NineGridSpanSizeLookup and NineGridAdapter, so adapter positions and span
 * sizes line up. NineGridItemDecoration splits the divider gap so every cell in a row gives up the
 * same width. When the count leaves a remainder of one over three, the adapter gives the lone
 * first item a wide NineGridFirstLineOnlyOneImage. Corner radii read in init become a clip path in
 * onSizeChanged, which onDraw applies.
 */
package com.netease.uu.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.ps.framework.core.BaseActivity
import com.netease.sj.R
import com.netease.uu.activity.PostsMediaViewerActivity
import com.netease.uu.model.comment.ExtraImage
import com.netease.uu.utils.setClickHandler
import java.util.Arrays
import kotlin.math.max
import kotlin.math.min
import app.image.getDimension as getDimension2

class NineGridRecyclerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attributeSet, defStyleAttr) {

    companion object {
        /**
         * Spans per grid row: six divides by both two and three, so rows of one, two or three
         * equal cells take 6, 3 and 2 spans each.
         */
        private const val SPAN_SIZE = 6
        /**
         * Cells in a full row, used to split the six spans and by the decoration to work out
         * columns.
         */
        private const val SPAN_COUNT = 3
    }

    private val spanSize = SPAN_SIZE
    /**
     * Default gap in pixels, used by display when the caller passes no dividerSize.
     */
    private var dividerSize = getDimension2(R.dimen.nine_grid_interval).toInt()
    private var itemDecoration: ItemDecoration? = null
    private var imageList: List<GridItem>? = null
    /**
     * Radii in the order top-left, top-right, bottom-right, bottom-left, which is the corner order
     * onSizeChanged hands to addRoundRect.
     */
    private val cornerRadii = floatArrayOf(0f, 0f, 0f, 0f)

    init {
        // 读取属性
        context.obtainStyledAttributes(attributeSet, R.styleable.NineGridRecyclerView, 0, 0)
            .also { a ->
                val radius = a.getDimensionPixelSize(
                    R.styleable.NineGridRecyclerView_nineGridRadius,
                    -1
                ).toFloat()
                // 未设置统一半径时分别读取四个角的半径
                if (radius == -1f) {
                    // The unified radius reads back as the -1 default when it is absent; each
                    // corner attribute then defaults to 0, which gives a square corner.
                    cornerRadii[0] =
                        a.getDimensionPixelSize(R.styleable.NineGridRecyclerView_nineGridRadiusTL, 0)
                            .toFloat()
                    cornerRadii[1] =
                        a.getDimensionPixelSize(R.styleable.NineGridRecyclerView_nineGridRadiusTR, 0)
                            .toFloat()
                    cornerRadii[2] =
                        a.getDimensionPixelSize(R.styleable.NineGridRecyclerView_nineGridRadiusBR, 0)
                            .toFloat()
                    cornerRadii[3] =
                        a.getDimensionPixelSize(R.styleable.NineGridRecyclerView_nineGridRadiusBL, 0)
                            .toFloat()
                } else {
                    // A unified radius, when set, overrides all four corners.
                    Arrays.fill(cornerRadii, radius)
                }
            }.recycle()
    }

    /**
     * Null until the first size change, so onDraw draws without clipping until then.
     */
    private var clipPath: Path? = null

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // 根据当前大小构造出裁切路径，之后直接裁切就好
        val path = Path()
        val rect = RectF(0f, 0f, w.toFloat(), h.toFloat())
        val radii = FloatArray(8)
        // 8个值，每个角依次为 x、y 半径，两两相同即为圆角
        radii[0] = cornerRadii[0]
        radii[1] = cornerRadii[0]
        radii[2] = cornerRadii[1]
        radii[3] = cornerRadii[1]
        radii[4] = cornerRadii[2]
        radii[5] = cornerRadii[2]
        radii[6] = cornerRadii[3]
        radii[7] = cornerRadii[3]
        path.addRoundRect(rect, radii, Path.Direction.CW)
        // Rebuilt on every size change so the clip always matches the current bounds.
        clipPath = path
    }

    /**
     * Returns spans out of six for the image at currentIndex. Examples: 2 images give 3+3; 3, 6 or
     * 9 give rows of 2+2+2; 7 give 6 for the first, then two rows of 2+2+2; 5 give 3+3, then
     * 2+2+2. Other counts, including more than nine, give each image a full row.
     */
    private fun getSpan(imageSize: Int, currentIndex: Int): Int {
        return when (imageSize) {
            1 -> spanSize
            2 -> spanSize / 2
            3, 6, 9 -> spanSize / SPAN_COUNT
            4, 7 -> if (currentIndex == 0) spanSize else spanSize / SPAN_COUNT
            5, 8 -> {
                if (currentIndex < 2) {
                    spanSize / 2
                } else {
                    spanSize / SPAN_COUNT
                }
            }

            else -> spanSize
        }
    }

    /**
     * Builds one GridItem per image, in list order, so index i here matches adapter position i.
     */
    private fun getGridItemList(list: List<ExtraImage>): List<GridItem> {
        val gridItemList = mutableListOf<GridItem>()
        list.forEachIndexed { index, image ->
            gridItemList.add(GridItem(image, getSpan(list.size, index)))
        }
        return gridItemList
    }

    /**
     * Binds each GridItem to a LabelImageLayout cell, and to the wider single-image view for a
     * first item that sits alone in its row.
     */
    internal class NineGridAdapter(
        val activity: BaseActivity,
        val list: List<GridItem>,
        val recyclerView: NineGridRecyclerView,
        val communityId: String?,
        val pid: String?
    ) :
        Adapter<NineGridAdapter.VH>() {

        inner class VH(itemView: View) : ViewHolder(itemView) {
            /**
             * Both view types are LabelImageLayout, so the safe cast matches either. A click opens
             * the media viewer with every image URL and this position, then registers the
             * shared-element exit callback against this grid.
             */
            fun bind(position: Int) {
                (itemView as? LabelImageLayout)?.run {
                    disPlayExtraImage(list[position].image, position)
                    setClickHandler {
                        PostsMediaViewerActivity.startSharedImages(
                            image, activity,
                            communityId, pid,
                            list.map { it.image.url },
                            position
                        )
                        PostsMediaViewerActivity.setExitSharedElementCallback(
                            activity,
                            recyclerView,
                            position,
                            list.size
                        )
                    }
                }
            }
        }

        /**
         * For example, 7 images: 7 % 3 == 1, so position 0 gets TYPE_SINGLE and positions 1–6 get
         * square cells.
         */
        override fun getItemViewType(position: Int): Int {
            // 数量除以3余1时首张图独占首行
            return if (list.size % SPAN_COUNT == 1 && position == 0) {
                TYPE_SINGLE
            } else {
                TYPE_SQUARE
            }
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            holder.bind(position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val view: View = when (viewType) {
                TYPE_SINGLE -> {
                    // The single view takes the first image's pixel size, using 0 for both when
                    // the list is empty; it uses the aspect-ratio layout only when this is the
                    // only image.
                    val image = list.getOrNull(0)?.image
                    NineGridFirstLineOnlyOneImage(
                        activity,
                        image?.width ?: 0,
                        image?.height ?: 0,
                        list.size == 1
                    )
                }

                else -> {
                    LabelImageLayout(activity, true)
                }
            }
            return VH(view)
        }

        override fun getItemCount(): Int = list.size

        companion object {
            private const val TYPE_SINGLE = 1
            private const val TYPE_SQUARE = 2
        }
    }

    /**
     * spanSize is how many of the six GridLayoutManager spans this image occupies.
     */
    data class GridItem(val image: ExtraImage, val spanSize: Int)

    internal inner class NineGridSpanSizeLookup(private val list: List<GridItem>) :
        GridLayoutManager.SpanSizeLookup() {
        /**
         * Indexes the same list the adapter holds, so a position out of that list's range would
         * throw.
         */
        override fun getSpanSize(position: Int): Int {
            return list[position].spanSize
        }
    }

    internal inner class NineGridItemDecoration(private val spanCount: Int, private val dividerSize: Int) :
        ItemDecoration() {

        /**
         * Rows for the standard layouts: 1–3 images fit one row, 4–6 fit two, and any larger count
         * is treated as three.
         */
        private fun getTotalRow(itemCount: Int): Int {
            return when (itemCount) {
                in 1..3 -> 1
                in 4..6 -> 2
                else -> 3
            }
        }

        /**
         * 索引从0开始
         */
        private fun getRowIndex(itemCount: Int, position: Int): Int {
            // Zero-based row after the first row's special cells. For example, with 7 images,
            // position 4 gives (4 − 1) / 3 + 1 = 2, the third row.
            return when (itemCount) {
                4, 7 -> {
                    if (position == 0) 0 else (position - 1) / spanCount + 1
                }

                5, 8 -> {
                    if (position < 2) {
                        0
                    } else {
                        (position - 2) / spanCount + 1
                    }
                }

                6, 9 -> {
                    position / spanCount
                }

                else -> 0
            }
        }

        /**
         * 索引从0开始
         */
        private fun getColumnIndex(itemCount: Int, position: Int): Int {
            // Zero-based column within the item's own row. For example, with 8 images, position 6
            // gives (6 − 2) % 3 = 1; positions 0 and 1 give columns 0 and 1 of the two-cell first
            // row.
            return when (itemCount) {
                4, 7 -> {
                    if (position == 0) 0 else (position - 1) % SPAN_COUNT
                }

                5, 8 -> {
                    if (position < 2) {
                        position % SPAN_COUNT
                    } else {
                        (position - 2) % spanCount
                    }
                }

                6, 9 -> {
                    position % SPAN_COUNT
                }

                else -> {
                    position % spanCount
                }
            }
        }

        /**
         * Cells in the row holding this position: 1 for a lone first item, 2 for the first two
         * items when the remainder is two, otherwise 3.
         */
        private fun getTotalColumn(itemCount: Int, position: Int): Int {
            return when {
                itemCount % spanCount == 1 -> {
                    if (position == 0) 1 else spanCount
                }

                itemCount % spanCount == 2 -> {
                    if (position <= 1) 2 else SPAN_COUNT
                }

                else -> spanCount
            }
        }

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
            super.getItemOffsets(outRect, view, parent, state)
            val parentAdapter = parent.adapter ?: return
            val itemCount = parentAdapter.getItemCount()
            if (itemCount != 0) {
                val position = parent.getChildAdapterPosition(view)
                val columnCount = getTotalColumn(itemCount, position)
                var left = 0
                var right = 0
                if (columnCount > 1) {// 单列和3x1模式不需要处理左右边距
                    val columnIndex = getColumnIndex(itemCount, position)
                    // Every cell loses itemWidth in total, so cell widths stay equal. For example,
                    // with dividerSize 9 and 3 columns, itemWidth is 6 and left is 3 × index,
                    // giving left/right 0/6, 3/3 and 6/0, so each gap between neighbours is 9.
                    val itemWidth = (columnCount - 1) * dividerSize / columnCount
                    left = (dividerSize - itemWidth) * columnIndex
                    // 每个子布局的左右边距之和都为 itemWidth，因此 right = itemWidth - left
                    right = itemWidth - left
                }
                val rowCount = getTotalRow(itemCount)
                var top = 0
                var bottom = 0
                if (rowCount > 1) {
                    val rowIndex = getRowIndex(itemCount, position)
                    // Same split vertically. For example, with 7 images, dividerSize 9 and 3 rows,
                    // itemHeight is 6; row 2 gets top 6 and bottom 0, and row 0 gets top 0 and
                    // bottom 6.
                    val itemHeight = (rowCount - 1) * dividerSize / rowCount
                    top = (dividerSize - itemHeight) * rowIndex
                    bottom = itemHeight - top
                }
                outRect.set(left, top, right, bottom)
            }
        }
    }

    /**
     * 独占首行的图片；只有一张图时按图片宽高比测量，否则铺满宽度
     */
    @SuppressLint("ViewConstructor")
    internal class NineGridFirstLineOnlyOneImage(
        context: Context,
        private val imageWidth: Int = 0,
        private val imageHeight: Int = 0,
        private val onlyOne: Boolean
    ) : LabelImageLayout(context) {

        /**
         * Starts at the square dimension and stays there when the image's width equals its height,
         * including the 0×0 default.
         */
        private var imageViewWidth =
            getDimension2(R.dimen.comment_reply_img_square_size).toInt()
        private var imageViewHeight =
            getDimension2(R.dimen.comment_reply_img_square_size).toInt()

        /**
         * Fits the single image inside the horizontal-width dimension, capped at the available
         * width.
         */
        private fun measureOnlyOne(widthSize: Int) {
            val width =
                getDimension2(R.dimen.comment_reply_img_horizontal_width).toInt()
            val height =
                getDimension2(R.dimen.comment_reply_img_horizontal_height).toInt()
            val measureWidth = min(width, widthSize)
            val imageWidth = imageWidth
            val imageHeight = imageHeight
            when {
                imageWidth > imageHeight -> {
                    //比较横向  按长度
                    // 图片宽度为控件宽度，获取对应图片高度
                    imageViewWidth = measureWidth
                    // Landscape: the width is measureWidth and the height keeps the aspect ratio,
                    // capped by the height dimension. For example, 1200×600 with measureWidth 600
                    // gives 600 / (1200 / 600) = 300.
                    imageViewHeight =
                        min(
                            height, (imageHeight * 1.0f / (imageWidth * 1.0f / measureWidth)).toInt()
                        )
                }

                imageWidth < imageHeight -> {
                    // 按图片比例获取对应宽度
                    imageViewWidth =
                        max(height, (imageWidth * 1.0f / (imageHeight * 1.0f / measureWidth)).toInt())
                    imageViewHeight = measureWidth
                }

                else -> {
                    // 宽高相等时保持当前尺寸
                }
            }
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            val widthSize = MeasureSpec.getSize(widthMeasureSpec)
            //1. 只有一张图的时候特殊处理 2. 3x1排列的时候特殊处理
            if (onlyOne) {
                measureOnlyOne(widthSize)
            } else {
                imageViewWidth = widthSize
                // A lone first row spans the full width at 0.49 of it; for example, 1000 px wide
                // gives 490 px high.
                imageViewHeight = (imageViewWidth * 0.49).toInt()
            }
            val widthSpec =
                MeasureSpec.makeMeasureSpec(imageViewWidth, MeasureSpec.EXACTLY)
            val heightSpec =
                MeasureSpec.makeMeasureSpec(imageViewHeight, MeasureSpec.EXACTLY)
            // EXACTLY specs force the parent layout to use the computed size rather than the
            // incoming constraints.
            super.onMeasure(widthSpec, heightSpec)
        }
    }

    /**
     *
     * @param list 图片资源集合
     * @param activity 用于打开预览新页面
     * @param dividerSize 图片间的分割线
     */
    @Suppress("LongParameterList")
    @JvmOverloads
    fun display(
        list: List<ExtraImage>,
        activity: BaseActivity,
        communityId: String?,
        pid: String?,
        dividerSize: Int = this.dividerSize
    ) {
        // The same list backs the span lookup and the adapter, keeping their indices aligned.
        val gridItemList = getGridItemList(list)
        //1. 分割线处理（行/列）
        itemDecoration?.let {
            // Removes the previous decoration first, so repeated display calls do not stack extra
            // gaps.
            removeItemDecoration(it)
        }
        //2. 绑定 decoration item适配布局
        layoutManager = GridLayoutManager(context, spanSize).apply {
            // A new six-span manager is created on each call, so the lookup always reads the
            // current list.
            spanSizeLookup = NineGridSpanSizeLookup(gridItemList)
        }
        //3. 设置分割线
        if (list.size > 1) {
            // A single image fills the row by itself, so it gets no divider offsets.
            NineGridItemDecoration(SPAN_COUNT, dividerSize).let { item ->
                itemDecoration = item
                addItemDecoration(item)
            }
        }
        //4. 设置数据
        adapter = NineGridAdapter(activity, gridItemList, this, communityId, pid)
        // Keeps the list currently on display.
        imageList = gridItemList
    }

    override fun onDraw(canvas: Canvas) {
        // Clips to the rounded path before the RecyclerView draws.
        clipPath?.let { canvas?.clipPath(it) }
        super.onDraw(canvas)
    }
}
