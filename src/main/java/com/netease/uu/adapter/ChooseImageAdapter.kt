/*
 * Backs a media picker grid. buildItems wraps each MultiMediaInfo with whether and where it
 * appears in the selected list, and the result is submitted to the ListAdapter when the adapter is
 * built. When showCamera is true, a camera cell takes adapter position 0, so getItemCount,
 * getItemViewType and onBindViewHolder all shift image positions by one, and onCurrentListChanged
 * redraws every cell instead of using diff indices. onCreateViewHolder stores a quarter of the
 * screen width in columnWidth before it builds a holder, and both holder types read that value in
 * their init as the cell height. Taps go to listener objects built from this adapter and the
 * holder.
 */
package com.netease.uu.adapter

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.netease.sj.R
import com.netease.uu.common.databinding.ItemChooseCameraBinding
import com.netease.uu.common.databinding.ItemChooseImageBinding
import com.netease.uu.model.media.MultiMediaInfo
import app.ui.handlers.DispatchClickListener
import app.ui.adapter.ChooseImageClickListener
import app.image.AppPrefs
import app.image.ImageLoader2
import app.image.NumberFormatter

class ChooseImageAdapter(
    list: ArrayList<MultiMediaInfo>,
    selectedList: ArrayList<MultiMediaInfo>,
    hideCamera: Boolean,
    val maxSelectCount: Int
) : ListAdapter<ChooseImageAdapter.ChooseImageItem, RecyclerView.ViewHolder>(
    object : DiffUtil.ItemCallback<ChooseImageItem>() {
        /**
         * Identity follows the equals of the wrapped MultiMediaInfo, so the same media keeps its
         * cell while its selection state changes.
         */
        override fun areItemsTheSame(oldItem: ChooseImageItem, newItem: ChooseImageItem): Boolean {
            return oldItem.mediaInfo == newItem.mediaInfo
        }

        override fun areContentsTheSame(
            oldItem: ChooseImageItem,
            newItem: ChooseImageItem
        ): Boolean {
            // Uses ChooseImageItem.equals, which compares url, selected and selectedIndex, so a
            // renumbered selection re-binds the cell even when its selected flag stays the same.
            return oldItem == newItem
        }
    }
) {
    // Falls back to 20 when the setup, its imageConfig or the key is absent.
    val gifMaxSize = AppPrefs.getSetup()?.imageConfig?.get("gif_max_size")?.toInt() ?: 20
    // Because it is lateinit, reading it before assignment throws, so the host must set it before
    // any path that uses it runs.
    lateinit var onChooseListener: ChooseImageListener

    interface ChooseImageListener {
        fun onChosenImageRemoved(index: Int)
        fun onChosenImagesChanged(list: List<MultiMediaInfo>)
        fun onCameraClick()
    }

    // Built once from the constructor lists, and this same ArrayList instance is what submitList
    // receives in init.
    var items: ArrayList<ChooseImageItem> = buildItems(list, selectedList) as ArrayList<ChooseImageItem>
    // toMutableList makes a new list, so later edits to selectedMedia leave the caller's
    // selectedList alone. Its size is compared with maxSelectCount when a cell is bound.
    val selectedMedia = selectedList.toMutableList() as ArrayList<MultiMediaInfo>
    var showCamera = !hideCamera
    // Stays at zero until the first onCreateViewHolder call sets it.
    var columnWidth = 0

    init {
        submitList(items)
    }

    inner class ImageViewHolder(val binding: ItemChooseImageBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Runs during construction, so columnWidth must already hold its value, and
         * onCreateViewHolder assigns it just before it creates each holder. The cell fills its
         * span in width and is one column width tall.
         */
        init {
            binding.root.layoutParams =
                AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, columnWidth)
        }
    }

    inner class CameraViewHolder(val binding: ItemChooseCameraBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Uses the same sizing as ImageViewHolder, so the camera cell matches the image cells in
         * height.
         */
        init {
            binding.root.layoutParams =
                AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, columnWidth)
        }
    }

    // Spaces a four-column grid so that each column boundary gets an equal total gap.
    class ChooseImageDecoration(val spacing: Int) : RecyclerView.ItemDecoration() {
        val spanCount = 4
        val includeEdge = true

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            // The column comes from the adapter position alone, with the camera cell counted as
            // position 0.
            val column = position % spanCount

            if (includeEdge) {
                // Integer arithmetic with spacing 12 gives column 0 left 12 and right 3, column 1
                // left 9 and right 6, column 2 left 6 and right 9, and column 3 left 3 and right
                // 12. Each adjacent right and left pair adds to 12, the same as the outer edges.
                outRect.left = spacing - column * spacing / spanCount
                outRect.right = (column + 1) * spacing / spanCount

                // Only the first row gets a top gap. Later rows are separated by the bottom offset
                // of the row above.
                if (position < spanCount) {
                    outRect.top = spacing
                }
                outRect.bottom = spacing
            } else {
                outRect.left = column * spacing / spanCount
                outRect.right = spacing - (column + 1) * spacing / spanCount
                if (position >= spanCount) {
                    outRect.top = spacing
                }
            }
        }
    }

    // Wraps one media entry with its selection state. selectedIndex is -1 when the entry is not
    // selected; otherwise it is the entry's position in the selected list.
    class ChooseImageItem(
        val mediaInfo: MultiMediaInfo,
        var selected: Boolean,
        var selectedIndex: Int
    ) {

        /**
         * Compares by url rather than by the whole MultiMediaInfo, together with selected and
         * selectedIndex.
         */
        override fun equals(other: Any?): Boolean {
            return other is ChooseImageItem
                && other.mediaInfo.url == this.url2
                && other.selected == selected
                && other.selectedIndex == selectedIndex
        }

        val url2: String
            get() = mediaInfo.url

        override fun hashCode(): Int {
            var result = mediaInfo.hashCode()
            result = 31 * result + if (selected) 1231 else 1237
            result = 31 * result + selectedIndex
            return result
        }
    }

    // For each media entry it walks the whole selected list and matches by url. If a url appears
    // more than once in selectedList, the last match wins: matches at indices 1 and 3 give
    // selectedIndex 3. It returns an ArrayList, which the cast on the items field depends on.
    fun buildItems(
        list: ArrayList<MultiMediaInfo>,
        selectedList: ArrayList<MultiMediaInfo>
    ): List<ChooseImageItem> {
        val itemList = ArrayList<ChooseImageItem>()
        list.forEach {
            var isSelected = false
            var selectedIndex = -1
            selectedList.forEachIndexed { index, imageItem ->
                if (imageItem.url == it.url) {
                    isSelected = true
                    selectedIndex = index
                }
            }
            itemList.add(
                ChooseImageItem(it, isSelected, selectedIndex)
            )
        }
        return itemList
    }

    // Adds one slot for the camera cell, since ListAdapter's count covers only the submitted
    // items.
    override fun getItemCount(): Int {
        return if (showCamera) {
            super.getItemCount() + 1
        } else
            super.getItemCount()
    }

    override fun onCurrentListChanged(
        previousList: MutableList<ChooseImageItem>,
        currentList: MutableList<ChooseImageItem>
    ) {
        // The differ announces list indices, which the camera cell shifts by one, so every cell
        // is redrawn instead.
        if (showCamera) notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context = holder.itemView.context
        when (holder) {
            is ImageViewHolder -> {
                val list = currentList
                // With the camera shown, adapter position 3 maps to currentList[2]. The position
                // is read from bindingAdapterPosition rather than from the position parameter.
                val item: ChooseImageItem = if (showCamera) {
                    list[holder.bindingAdapterPosition - 1]
                } else {
                    list[holder.bindingAdapterPosition]
                }
                val url2 = item.url2
                val binding = holder.binding
                // Videos show their formatted duration, and the selection label and mask are
                // hidden.
                if (item.mediaInfo.isVideo()) {
                    binding.clChooseImageRect.visibility = View.GONE
                    binding.clVideoInfoRect.visibility = View.VISIBLE
                    binding.tvVideoTime.text = NumberFormatter.formatDuration(item.mediaInfo.time)
                } else {
                    binding.clVideoInfoRect.visibility = View.GONE
                    binding.clChooseImageRect.visibility = View.VISIBLE
                    val selected = item.selected
                    binding.tvChooseImageLabel.isActivated = selected
                    // Labels count from one, so selectedIndex 0 shows "1".
                    binding.tvChooseImageLabel.text = if (selected) {
                        (item.selectedIndex + 1).toString()
                    } else {
                        ""
                    }
                    // The mask covers selected cells and, once the selection is full, every
                    // unselected cell as well. It is enabled only on selected cells, which tells
                    // the two cases apart.
                    if (selected || selectedMedia.size == maxSelectCount) {
                        binding.viewMask.visibility = View.VISIBLE
                        binding.viewMask.isEnabled = selected
                    } else {
                        binding.viewMask.visibility = View.GONE
                    }
                }
                // The decode size comes from dimension resources, not from columnWidth.
                val width = context.resources.getDimensionPixelSize(R.dimen.choose_image_width)
                val height = context.resources.getDimensionPixelSize(R.dimen.choose_image_height)
                ImageLoader2.loadImageWithOptions(
                    url2,
                    binding.ivChooseImage,
                    R.drawable.img_app_placeholder_light,
                    width,
                    height,
                    8
                )
                // New listeners are attached on every bind, and each one is given this adapter and
                // the holder.
                binding.ivChooseImage.setOnClickListener(ChooseImageClickListener(this, holder))
                binding.clChooseImageRect.setOnClickListener(
                    ImageItemClickListener(holder, this)
                )
            }
            is CameraViewHolder -> {
                holder.binding.root.setOnClickListener(DispatchClickListener(this, 2))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        // Recomputed each time a holder is created. A 1080-pixel-wide display gives 270, which the
        // holder's init then uses as the height.
        columnWidth = parent.resources.displayMetrics.widthPixels / 4

        // Any view type other than 0 inflates an image cell.
        return if (viewType == 0) {
            val itemView = inflater.inflate(R.layout.item_choose_camera, parent, false)
            val binding = ItemChooseCameraBinding.bind(itemView)
            CameraViewHolder(binding)
        } else {
            val itemView = inflater.inflate(R.layout.item_choose_image, parent, false)
            val binding = ItemChooseImageBinding.bind(itemView)
            ImageViewHolder(binding)
        }
    }

    companion object {
        /** View types of getItemViewType. */
        const val TYPE_CAMERA = 0
        const val TYPE_IMAGE = 1
    }

    // 0: camera item, 1: image item
    override fun getItemViewType(position: Int): Int {
        // Only position 0 can be the camera cell, and only while showCamera is true.
        return if (showCamera) {
            if (position == 0)
                0
            else
                1
        } else
            1
    }
}
