/*
 * Base activity for screens that compose text with emoji and up to MAX_IMAGE_COUNT images or
 * compressed videos, then send them. Subclasses supply the views, the token request and the final
 * send through abstract members, and initViews wires listeners onto those views before ending with
 * onInputReady. The shared chosenImages list is filled by the picker result, setImages or the
 * preview screen, drawn by updateChosenImagesDisplay and read by the upload path. A send runs
 * onSendClicked, then either sendWithImages(null) for text alone or requestUpload. requestUpload
 * sizes every local item and starts processImage at index 0, which handles the items one index at
 * a time.
 */
package com.netease.uu.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.Rect
import android.text.Spanned
import android.text.style.MetricAffectingSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.netease.nim.uikit.business.team.activity.SettingsClickListener
import com.netease.sj.R
import com.netease.uu.adapter.NineGridDragAttachListener
import com.netease.uu.adapter.NineGridImageAdapter
import com.netease.uu.core.UUActivity
import com.netease.uu.kpswitch.widget.KPSwitchPanelRelativeLayout
import com.netease.uu.listener.RecyclerViewDragCallback
import com.netease.uu.model.log.permission.AuthorityLogFactory
import com.netease.uu.model.media.MultiMediaInfo
import com.netease.uu.model.response.FailureResponse
import com.netease.uu.model.response.FpTokenResponse
import com.netease.uu.model.response.UUNetworkResponse
import com.netease.uu.widget.UUToast
import app.api.FpTokenRequest
import app.chat.MultiCallback
import app.eventlog.EventLogger
import app.image.EmojiManager2
import com.netease.uu.utils.FilePickerUtils
import app.image.ImageLoader2
import app.image.ImageUrls
import app.image.ImageUrls.toScaledUrl
import app.image.ImageUtils
import app.image.PermissionDialogs
import app.image.appContext
import app.ui.adapter.DisableEditLambda
import app.ui.adapter.EmojiAdapter
import app.ui.callback.NetworkResponseHandler
import app.ui.handlers.CommonEditorDoneClickListener
import app.ui.handlers.EditorMediaClickListener
import app.ui.handlers.EditorTextWatcher
import app.ui.handlers.EditorTouchListener
import app.ui.handlers.EditorUploadCallbackWrapper
import app.ui.handlers.EmojiGroupClickListener
import app.ui.handlers.EmojiItemClickListener
import app.ui.handlers.ImageUploadCallback
import app.ui.handlers.MediaUploadCallback
import app.ui.handlers.NineGridCallback
import app.ui.handlers.VideoUploadCallback
import keyboard.KeyboardUtils
import keyboard.PanelModeChecker
import keyboard.PanelToggleListener
import keyboard.PanelTouchListener
import keyboard.SoftInputLayoutListener
import keyboard.StatusBarHelper
import network.NetworkError
import network.RequestDispatcher
import richtext.SpannableBuilder
import util.BitmapSampling
import util.DataChecks
import util.NetworkUtil
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream

abstract class CommonEditorActivity : UUActivity() {

    /**
     * Set by onActivityResult after an image pick to whether the returned list differs from the
     * current one, and it keeps that value until the next pick.
     */
    @JvmField var imagesChanged = false
    /**
     * Cleared by onSendClicked before each send and checked by processImage at the start of every
     * call, where a true value ends the walk with callback.onCancel.
     */
    @JvmField var uploadCancelled = false
    /**
     * Created on the first updateChosenImagesDisplay call that shows images and reused after that,
     * so later calls only swap its list.
     */
    var imageAdapter: NineGridImageAdapter? = null

    /**
     * The view getters return the subclass's views, and most nullable ones are used through safe
     * calls, so a null view just skips its wiring. getPanelLayout must return a real layout
     * because initViews hands it to the keyboard and panel listeners. The edit text must be
     * non-null whenever PanelModeChecker.needsTouchHandling is true.
     */
    abstract fun getSendButton(): View?

    abstract fun getEditText(): EditText?

    abstract fun getPanelLayout(): KPSwitchPanelRelativeLayout

    abstract fun getAttachButton(): View?

    abstract fun getImageRecyclerView(): RecyclerView?

    abstract fun getEditorTouchView(): View?

    abstract fun getEmojiGrid(): GridView?

    abstract fun getEmojiPackageContainer(): ViewGroup?

    abstract fun getStickerToggle(): ImageView?

    open fun getMaxInputLength() = 10000

    /**
     * Formats MAX_INPUT_CONTENT_LENGTH into the string resource, and subclasses can override it to
     * return their own message.
     */
    open fun getContentTooLongMessage(): String {
        return getString(R.string.content_exceed_max_length, MAX_INPUT_CONTENT_LENGTH)
    }

    /**
     * True only when the edit text exists and holds at least one character, so a null edit text
     * counts as empty. onActivityResult also uses it to enable the send button after a pick, so
     * chosen images alone do not enable the button there.
     */
    open fun hasContent(): Boolean {
        val editText = getEditText()
        return editText?.text?.isNotEmpty() ?: false
    }

    /**
     * Checked by onSendClicked only when it is called with canSendEmpty true. Returning true there
     * ends the send before uploadCancelled is reset or canSend is asked.
     */
    open fun shouldInterceptSend(): Boolean {
        return false
    }

    /**
     * Gate for onSendClicked: when it returns false, nothing is started and neither onSendStart
     * nor any upload runs.
     */
    abstract fun canSend(): Boolean

    /**
     * Decides between uploading first and sending text only; a null or empty chosenImages leads to
     * sendWithImages(null).
     */
    open fun hasChosenImages(): Boolean {
        return !chosenImages.isNullOrEmpty()
    }

    /**
     * Called at the end of initViews, after all listeners and the emoji panel are set up and just
     * before the edit text takes focus.
     */
    abstract fun onInputReady()

    open fun onSendStart() {

    }

    abstract fun sendWithImages(images: List<MultiMediaInfo>?)

    open fun onSendResult(errorClass: Int) {

    }

    /**
     * Called only after setImages stores a list following a permission grant; the direct path of
     * setImages does not call it.
     */
    open fun onImagesUpdated() {

    }

    /**
     * requestUpload calls this with fileType 1, retry false and reason "REQUEST_FAILED" when the
     * token request fails. The message is either "network error" or the toast text from the
     * failure response.
     */
    open fun onUploadFailed(fileType: Int, retry: Boolean, reason: String?, message: String) {

    }

    /**
     * Upload progress in percent of the chosen media's total size (EditorUploadCallback).
     */
    open fun onUploadProgress(progress: Int) {

    }

    /**
     * Shows the write-storage permission rationale first. Only after the grant does it focus the
     * edit text and open ChooseImageActivity with REQUEST_PICK_IMAGE, the MAX_IMAGE_COUNT limit,
     * the current chosenImages and whether this screen is a PostEditorActivity. The picker's
     * answer comes back through onActivityResult.
     */
    open fun pickImages() {
        PermissionDialogs.showPermissionRationale(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            object : PermissionDialogs.PermissionDialogListener {
                override fun onPermissionGranted() {
                    getEditText()?.requestFocus()
                    ChooseImageActivity.launch(
                        getActivity(),
                        REQUEST_PICK_IMAGE,
                        MAX_IMAGE_COUNT,
                        chosenImages,
                        this@CommonEditorActivity is PostEditorActivity
                    )
                }

                override fun onPermissionDenied() {

                }

                override fun onCancel() {

                }

                override fun onPermissionResult(result: Int) {
                    // The permission result code is logged under "image_pick", while denial and
                    // cancel take no further action.
                    EventLogger.logEvent(AuthorityLogFactory.newLog(result, "image_pick"))
                }
            }, R.string.gallery_permission_request
        )
    }

    /**
     * Shows only the non-video items, and nothing changes when chosenImages is null. Outside
     * PostEditorActivity, an empty image list hides the row and returns without storing the
     * filtered list. Otherwise the row is shown and chosenImages is replaced by the image-only
     * list, e.g. [image A, video V, image B] becomes [A, B].
     */
    open fun updateChosenImagesDisplay(imageRecyclerView: RecyclerView) {
        val synthesized = chosenImages?.filter { !it.isVideo() } as? ArrayList<MultiMediaInfo> ?: return
        val isPost = this is PostEditorActivity // won't show the image recycler view if empty except in posts
        if (!isPost && synthesized.isEmpty()) {
            setViewVisibilities(null, imageRecyclerView, View.GONE)
            return
        } else {
            setViewVisibilities(null, imageRecyclerView, View.VISIBLE)
        }
        chosenImages = synthesized
        // On the first display it builds the adapter, the one-row layout manager, drag-to-reorder
        // support and the thumbnail gap decoration, each once. Later displays take the else
        // branch.
        if (imageAdapter == null) {
            val list = chosenImages!!

            val adapter = NineGridImageAdapter(this, list)
            adapter.listener = NineGridCallback(this, imageRecyclerView)
            imageAdapter = adapter
            imageRecyclerView.layoutManager = SingleColumnLayoutManager()
            imageRecyclerView.adapter = adapter

            // The drag callback is given the adapter's images list, which the else branch later
            // replaces in both places so the two stay in step. DisableEditLambda(adapter) is
            // passed as its moveFilter.
            val dragCallback = RecyclerViewDragCallback(
                adapter, adapter.images, null, moveFilter = DisableEditLambda(adapter)
            )
            adapter.dragCallback = dragCallback

            // The touch helper is stored on the adapter as well as attached to the list, and
            // NineGridDragAttachListener receives both the list and the adapter.
            val dragHelper = ItemTouchHelper(dragCallback)
            adapter.itemTouchHelper = dragHelper
            dragHelper.attachToRecyclerView(imageRecyclerView)
            imageRecyclerView.addOnItemTouchListener(NineGridDragAttachListener(imageRecyclerView, adapter))

            // Each item gets only a left offset equal to the divider drawable's intrinsic width,
            // with all other sides zero. Thumbnails are therefore separated by that gap, and the
            // first one is inset by it. When getDrawable returns null no decoration is added.
            ContextCompat.getDrawable(this, R.drawable.divider_chose_image_thumb)?.let { drawable ->
                val itemDecoration = object : DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL) {
                    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                        outRect.set(0, 0, 0, 0)
                        outRect.left = drawable.intrinsicWidth
                    }
                }
                itemDecoration.setDrawable(drawable)
                imageRecyclerView.addItemDecoration(itemDecoration)
            }
        } else {
            // Both the adapter's images and the drag callback's data point at the new list before
            // submitList, so a drag right after the update moves items in the list being shown.
            // Item decorations are recomputed in the callback passed to submitList.
            val callback = Runnable { imageRecyclerView.invalidateItemDecorations() }
            imageAdapter!!.images = synthesized
            imageAdapter!!.dragCallback?.data = synthesized
            imageAdapter!!.submitList(synthesized, callback)
        }
    }

    open fun onChosenImagesChanged(chosen: List<MultiMediaInfo>?) {

    }

    /**
     * Order matters here. With no network a retry toast shows and the send stops, while any
     * connection other than Wi-Fi shows only a cellular tip and carries on. Next come the optional
     * intercept, the uploadCancelled reset and canSend. With chosen media requestUpload takes
     * over; otherwise sendWithImages(null) is called at once.
     */
    fun onSendClicked(canSendEmpty: Boolean) {
        if (!NetworkUtil.isNetworkConnected(getActivity())) {
            UUToast.display(R.string.network_error_retry)
            return
        }
        if (!NetworkUtil.isWifiConnected(getActivity()) && NetworkUtil.isNetworkConnected(getActivity())) {
            UUToast.display(R.string.cellular_tips)
        }
        if (canSendEmpty && shouldInterceptSend()) {
            return
        }
        uploadCancelled = false
        if (canSend()) {
            onSendStart()
            if (hasChosenImages()) {
                requestUpload()
            } else {
                sendWithImages(null)
            }
        }
    }

    /**
     * Fetches an upload URL and token through the subclass's createRequest. It then measures each
     * local item so progress can be expressed against a total, and starts processImage at index 0
     * with zero progress. Both failure paths show a toast and report onUploadFailed with reason
     * "REQUEST_FAILED".
     */
    open fun requestUpload() {
        RequestDispatcher.getInstance(getApplicationContext()).execute(createRequest(object : NetworkResponseHandler<FpTokenResponse>() {

            override fun onError(error: NetworkError) {
                error.printStackTrace()
                UUToast.display(R.string.network_error_retry)
                onUploadFailed(1, false, "REQUEST_FAILED", "network error")
            }

            override fun onFailureResponse(error: FailureResponse<FpTokenResponse>): Boolean {
                // Uses the server message when it is non-empty, and the generic unknown-error
                // string otherwise, for both the toast and onUploadFailed.
                val v = if (DataChecks.isNotEmpty(error.message)) error.message else
                    applicationContext.getString(R.string.unknown_error)
                UUToast.display(v)
                onUploadFailed(1, false, "REQUEST_FAILED", v)
                return false
            }

            override fun handleSuccess(response: FpTokenResponse) {
                val url: String = response.url
                val token: String = response.token
                val wrappedCallback = EditorUploadCallback(this@CommonEditorActivity)
                val chosen = chosenImages
                // An empty list here shows the decode-failed toast and uploads nothing.
                if (!chosen.isNullOrEmpty()) {
                    var totalSize = 0L
                    chosen.let { images ->
                        for (i in images.indices) {
                            when {
                                // Only local items count toward totalSize: still images by their
                                // estimated decoded size, compressed videos by file size. Remote
                                // items, and local items of any other kind, add nothing.
                                images[i].isLocalUri() && images[i].isImage() -> {
                                    val mInfo = images[i]
                                    if (!ImageUtils.isGifFile(File(mInfo.url))) {
                                        // Estimate the decoded ARGB size after the same down-sampling the upload uses
                                        val options = BitmapFactory.Options()
                                        options.inJustDecodeBounds = true
                                        var stream: InputStream? = null
                                        val estimatedSize: Int = try {
                                            stream = applicationContext.contentResolver.openInputStream(mInfo.getUri())
                                            BitmapFactory.decodeStream(stream, null, options)
                                            val outWidth = options.outWidth
                                            val outHeight = options.outHeight
                                            val byteCount = outWidth * outHeight * 4
                                            val sizeKb = byteCount / 1024
                                            val sampleSize: Int
                                            // The estimate applies the same sampling rule
                                            // processImage uses at 4 bytes per pixel. Example: a
                                            // 4000×3000 image gives 48,000,000 bytes, or 46,875
                                            // KB, which is above 4096. The target width is then
                                            // 4000/√(46875/4096) ≈ 1182 and the height
                                            // 3000×1182/4000 = 886. If calculateSampleSize picks
                                            // 4, the estimate is 48,000,000/16 = 3,000,000.
                                            if (sizeKb > 4096) {
                                                val targetWidth = (outWidth / Math.sqrt(sizeKb * 1.0 / 4096)).toInt()
                                                sampleSize = BitmapSampling.calculateSampleSize(
                                                    options, targetWidth,
                                                    outHeight * targetWidth / outWidth
                                                )
                                                options.inSampleSize = sampleSize
                                            } else {
                                                sampleSize = 1
                                            }
                                            byteCount / sampleSize / sampleSize
                                        } catch (e: FileNotFoundException) {
                                            e.printStackTrace()
                                            // A FileNotFoundException gives an estimate of 0,
                                            // which the check below replaces with the file length.
                                            0
                                        } finally {
                                            try {
                                                stream?.close()
                                            } catch (e: IOException) {
                                                e.printStackTrace()
                                            }
                                        }
                                        mInfo.size = estimatedSize.toLong()
                                    }
                                    // GIFs skip estimation and keep any size already set. A GIF
                                    // with size 0, like an image whose estimate came out 0, takes
                                    // the length of the file at mInfo.url.
                                    if (mInfo.size == 0L) {
                                        mInfo.size = File(mInfo.url).length()
                                    }
                                    totalSize += mInfo.size
                                }
                                images[i].isLocalUri() && images[i].isCompressVideo() -> {
                                    images[i].getCompressVideoUri()?.let {
                                        // Compressed videos take their size from the file
                                        // descriptor's statSize, which is also stored on the item.
                                        // A null URI or descriptor leaves the item out of the
                                        // total.
                                        applicationContext.contentResolver.openFileDescriptor(it, "r")?.let { fileDescriptor ->
                                            images[i].size = fileDescriptor.statSize
                                            totalSize += fileDescriptor.statSize
                                            fileDescriptor.close()
                                        }
                                    }
                                }
                            }
                        }
                        // Runs once, after all sizes are known, starting at index 0 with
                        // baseProgress 0.
                        processImage(url, token, 0, images, 0L, totalSize, wrappedCallback)
                    }
                } else {
                    UUToast.display(R.string.decode_image_failed)
                }
            }
        }))
    }

    abstract fun createRequest(listener: NetworkResponseHandler<FpTokenResponse>): FpTokenRequest

    /**
     * Handles one index per call. A non-local item is skipped by a direct recursive call with
     * unchanged progress. Each local still image, GIF or compressed video goes to ImageUrls.upload
     * with an item callback holding this index, the list, baseProgress and totalSize. That item
     * callback also wraps an EditorUploadCallbackWrapper built around the caller's callback. Past
     * the end, onImagesReady fires only when no item is local any more; otherwise the call returns
     * without effect.
     */
    fun processImage(
        url: String, token: String,
        index: Int, images: List<MultiMediaInfo>,
        baseProgress: Long, totalSize: Long,
        callback: UploadCallback2
    ) {
        // Checked on every call, so a cancel takes effect before the next item starts, not during
        // an upload already handed to ImageUrls.
        if (uploadCancelled) {
            callback.onCancel()
            return
        }
        if (index + 1 <= images.size) {
            if (!images[index].isLocalUri()) {
                processImage(url, token, index + 1, images, baseProgress, totalSize, callback)
            } else if (images[index].isImage()) {
                val nextIndex = index + 1
                // Tells the item callback whether any item follows this one, so it is false for
                // the last index.
                val imageUpload = (nextIndex < images.size)
                val wrappedCallback = EditorUploadCallbackWrapper(callback, index, this, url, token, images, baseProgress, totalSize)
                val filePath = images[index].url
                val context = appContext
                // GIFs are uploaded from their URI as they are, through VideoUploadCallback,
                // rather than being decoded to a bitmap.
                if (ImageUtils.isGifFile(File(filePath))) {
                    ImageUrls.upload(
                        context, url, token, images[index].getUri(),
                        VideoUploadCallback(this, index, images[index], imageUpload, wrappedCallback, images, baseProgress, totalSize)
                    )
                } else {
                    // Decode the image, down-sampled when its ARGB size exceeds 4096 KB
                    val appContext = applicationContext
                    val sourceUri = images[index].getUri()
                    val decodeOptions = BitmapFactory.Options()
                    decodeOptions.inJustDecodeBounds = true
                    var stream: InputStream? = null
                    val opts: Bitmap? = try {
                        stream = appContext.contentResolver.openInputStream(sourceUri)
                        // The first decode only reads bounds. That read consumes the stream, so it
                        // is closed and reopened, and the second decode applies the sample size.
                        // The sampling rule matches the size estimate in requestUpload.
                        BitmapFactory.decodeStream(stream, null, decodeOptions)
                        val outWidth = decodeOptions.outWidth
                        val outHeight = decodeOptions.outHeight
                        val sizeKb = outWidth * outHeight * 4 / 1024
                        if (sizeKb > 4096) {
                            val targetWidth = (outWidth / Math.sqrt(sizeKb * 1.0 / 4096)).toInt()
                            decodeOptions.inSampleSize = BitmapSampling.calculateSampleSize(
                                decodeOptions, targetWidth,
                                outHeight * targetWidth / outWidth
                            )
                        }
                        decodeOptions.inJustDecodeBounds = false
                        try { stream?.close() } catch (e: IOException) { e.printStackTrace() }
                        stream = appContext.contentResolver.openInputStream(sourceUri)
                        BitmapFactory.decodeStream(stream, null, decodeOptions)
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                        null
                    } finally {
                        try {
                            stream?.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                    // A failed decode reports onResult(false, images, 0, "image invalid",
                    // unknown-error text) through the wrapper and starts no later index from here.
                    if (opts == null) {
                        val errorMessage = getString(R.string.unknown_error)
                        wrappedCallback.onResult(false, images, 0, "image invalid", errorMessage)
                        return
                    }
                    // Maps the EXIF orientation to a rotation and an optional horizontal mirror.
                    // Any other value, no tag, or an IOException while reading leaves the image as
                    // decoded.
                    var angle = 0
                    var mirror = false
                    val uri = images[index].getUri()
                    val matrix = Matrix()
                    try {
                        contentResolver.openInputStream(uri).use { inputStream ->
                            val exif = ExifInterface(inputStream!!)
                            val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
                            when (orientation) {
                                ExifInterface.ORIENTATION_ROTATE_90 -> {
                                    angle = 90
                                }
                                ExifInterface.ORIENTATION_ROTATE_180 -> {
                                    angle = 180
                                }
                                ExifInterface.ORIENTATION_ROTATE_270 -> {
                                    angle = 270
                                }
                                ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> {
                                    mirror = true
                                }
                                ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
                                    angle = 180
                                    mirror = true
                                }
                                ExifInterface.ORIENTATION_TRANSPOSE -> {
                                    angle = 270
                                    mirror = true
                                }
                                ExifInterface.ORIENTATION_TRANSVERSE -> {
                                    angle = 90
                                    mirror = true
                                }
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    // The mirror is applied before the rotation, so FLIP_VERTICAL becomes mirror
                    // then 180°, TRANSPOSE mirror then 270° and TRANSVERSE mirror then 90°.
                    if (mirror) {
                        matrix.postScale(-1f, 1f)
                    }
                    if (angle != 0) {
                        matrix.postRotate(angle.toFloat())
                    }
                    // createBitmap can return the source bitmap itself when no transform is
                    // needed, so the decoded bitmap is recycled only when a new one was made.
                    val roted = Bitmap.createBitmap(opts, 0, 0, opts.width, opts.height, matrix, true)
                    if (roted != opts) {
                        opts.recycle()
                    }
                    ImageUrls.upload(
                        context, url, token, roted,
                        ImageUploadCallback(this, index, opts, imageUpload, wrappedCallback, images, images[index], baseProgress, totalSize)
                    )
                }
            } else if (images[index].isCompressVideo()) {
                // With no compressed-video URI nothing is uploaded and no callback is called for
                // this item. The same holds for a local item that is neither an image nor a
                // compressed video.
                images[index].getCompressVideoUri()?.let {
                    val imageUpload = (index + 1 < images.size)
                    val wrappedCallback = EditorUploadCallbackWrapper(
                        callback, index,
                        this,
                        url, token, images,
                        baseProgress, totalSize
                    )
                    val context = appContext
                    ImageUrls.upload(
                        context, url, token, it,
                        MediaUploadCallback(this, index, imageUpload, wrappedCallback, images, images[index], baseProgress, totalSize)
                    )
                }
            }
        } else if (images.none { it.isLocalUri() }) {
            callback.onImagesReady(images)
        }
    }

    /**
     * With denyPermission true, or when no item is local, the list is stored and shown directly.
     * The exception is an empty list without denyPermission, which leaves chosenImages untouched.
     * Otherwise the read-storage rationale is shown, and only a grant stores the list, refreshes
     * the display and calls onImagesUpdated.
     */
    fun setImages(images: List<MultiMediaInfo>, denyPermission: Boolean) {
        val localFiles = images.filter { it.isLocalUri() }
        if (denyPermission || localFiles.isEmpty()) {
            if (denyPermission || images.isNotEmpty()) {
                chosenImages = images.toMutableList() as ArrayList<MultiMediaInfo>
                getImageRecyclerView()?.let {
                    updateChosenImagesDisplay(it)
                }
            }
        } else {
            PermissionDialogs.showPermissionRationale(getActivity(), android.Manifest.permission.READ_EXTERNAL_STORAGE,
                object : PermissionDialogs.PermissionDialogListener {
                    override fun onPermissionGranted() {
                        // Keeps every remote item and only those local items for which
                        // isValidLocalFile is true.
                        chosenImages = images.filter { !(it.isLocalUri() && !it.isValidLocalFile()) }.toMutableList() as ArrayList<MultiMediaInfo>
                        getImageRecyclerView()?.let {
                            updateChosenImagesDisplay(it)
                        }
                        onImagesUpdated()
                    }

                    override fun onPermissionDenied() {

                    }

                    override fun onCancel() {

                    }

                    override fun onPermissionResult(result: Int) {
                        EventLogger.logEvent(AuthorityLogFactory.newLog(result, "image_pick"))
                    }
                }, R.string.gallery_permission_request)
        }
    }

    /**
     * Backspace logic for a collapsed cursor after position 0: if the last MetricAffectingSpan
     * returned for [0, cursor) ends exactly at the cursor, the whole span is deleted. For example,
     * a span over 2..9 with the cursor at 9 removes 2..9; otherwise one character before the
     * cursor goes. A selection is deleted whole. It returns false only when nothing was deleted:
     * cursor at 0 with no selection, or a null edit text.
     */
    fun deleteBeforeCursor(editText: EditText?): Boolean {
        if (editText != null) {
            val whereStart: Int = editText.selectionStart
            val whereEnd: Int = editText.selectionEnd
            if (whereStart == whereEnd && whereStart > 0) {
                val editBefore: Spanned = editText.text
                val spans = editBefore.getSpans(0, whereStart, MetricAffectingSpan::class.java)
                if (spans.isNotEmpty()) {
                    val lastSpan = spans[spans.size - 1]
                    val spanEnd = editBefore.getSpanEnd(lastSpan)
                    if (spanEnd == whereStart) {
                        val spanStart = editBefore.getSpanStart(lastSpan)
                        editText.text.delete(spanStart, spanEnd)
                        return true
                    }
                }
                editText.text.delete(whereStart - 1, whereStart)
                return true
            } else if (whereStart != whereEnd) {
                editText.text.delete(whereStart, whereEnd)
                return true
            }
        }
        return false
    }

    @JvmField var chosenImages: ArrayList<MultiMediaInfo>? = null

    /**
     * Reposts itself every 50 ms on the editor touch view while deletions succeed, and stops on
     * its own once nothing is left before the cursor. Stopping it earlier needs removeCallbacks on
     * that same view.
     */
    @JvmField val deleteSpanRunnable: Runnable = object : Runnable {
        override fun run() {
            if (deleteBeforeCursor(getEditText())) {
                getEditorTouchView()?.postDelayed(this, 50)
            }
        }
    }

    /**
     * Wires listeners onto the subclass's views and fills the emoji panel. It then attaches
     * keyboard and panel switching, and finally calls onInputReady and focuses the edit text.
     */
    fun initViews() {
        getAttachButton()?.setOnClickListener(CommonEditorDoneClickListener(this))

        getEmojiGrid()?.apply {
            onItemClickListener = EmojiItemClickListener(this@CommonEditorActivity)
        }

        getEditorTouchView()?.setOnClickListener(SettingsClickListener(this, 2))
        getEditorTouchView()?.setOnTouchListener(EditorTouchListener(this))

        getEditText()?.addTextChangedListener(EditorTextWatcher(this))

        getSendButton()?.setOnClickListener(EditorMediaClickListener(this@CommonEditorActivity))

        // With packages, the grid starts on package DEFAULT_INT and one icon per package is added
        // to the container in list order, each with its own click listener. The icon at
        // DEFAULT_INT is marked as chosen. With a null package list the sticker toggle is
        // disabled.
        val packages = EmojiManager2.getEmojiPackages()
        if (packages != null) {
            getEmojiGrid()?.apply {
                adapter = EmojiAdapter(packages[DEFAULT_INT].emojiList)
            }
            packages.forEach {
                ImageView(this@CommonEditorActivity).apply {
                    setBackgroundColor(Color.TRANSPARENT)
                    val iconWidth = this@CommonEditorActivity.resources.getDimensionPixelSize(R.dimen.emoji_package_icon_width)
                    val iconHeight = this@CommonEditorActivity.resources.getDimensionPixelSize(R.dimen.emoji_package_icon_height)
                    layoutParams = LinearLayout.LayoutParams(
                        iconWidth, iconHeight
                    ).apply {
                        gravity = Gravity.CENTER_VERTICAL
                        marginEnd = this@CommonEditorActivity.resources.getDimensionPixelSize(R.dimen.emoji_package_icon_margin_end)
                    }
                    val iconPadding = this@CommonEditorActivity.resources.getDimensionPixelSize(R.dimen.emoji_package_icon_padding)
                    setPadding(iconPadding, iconPadding, iconPadding, iconPadding)
                    ImageLoader2.loadImageWithOptions(
                        it.icon.toScaledUrl(false), this, 0, 0, 0,
                        52
                    )
                    getEmojiPackageContainer()?.addView(this)
                    setOnClickListener(EmojiGroupClickListener(this@CommonEditorActivity, it, this))
                }
            }
            if (packages.isNotEmpty()) {
                getEmojiPackageContainer()?.getChildAt(DEFAULT_INT)?.setBackgroundResource(R.drawable.bg_emoji_group_item_chose)
            }
        } else {
            getStickerToggle()?.isEnabled = false
        }

        // Follow soft keyboard changes through the content view's layout passes
        val activity = getActivity()
        val panelLayout = getPanelLayout()
        // Whenever the soft keyboard appears, the sticker toggle goes back to its unselected
        // sticker icon.
        val keyboardCallback = SoftInputLayoutListener.OnKeyboardShowingListener { isShowing -> if (isShowing) updateStickerToggle(false) }
        val contentView = activity.findViewById<ViewGroup>(android.R.id.content)!!
        // SoftInputLayoutListener receives the full-screen flag, translucent-status state,
        // fitsSystemWindows of the content root's first child and the display height. It also gets
        // the content view and panel, and watches every global layout pass of
        // android.R.id.content.
        val isFullScreen = (activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0
        val isTranslucentStatus = StatusBarHelper.isTranslucentStatus(activity)
        val isFitSystemWindows = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0).fitsSystemWindows
        val display = activity.windowManager.defaultDisplay
        val screenSize = Point()
        display.getSize(screenSize)
        val screenHeight = screenSize.y
        val layoutListener = SoftInputLayoutListener(
            isFullScreen, isTranslucentStatus, isFitSystemWindows,
            contentView, panelLayout, keyboardCallback, screenHeight
        )
        contentView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

        // Let the sticker toggle switch between the panel and the keyboard
        val panel: View = getPanelLayout()
        val stickerToggle: View? = getStickerToggle()
        val focusView: View? = getEditText()
        // Taps on the sticker toggle go through PanelToggleListener, whose callback sets the
        // toggle's icon from switchToPanel. The touch listener on the edit text is added only when
        // PanelModeChecker.needsTouchHandling returns true.
        val panelCallback = PanelToggleListener.SwitchCallback { _, switchToPanel -> updateStickerToggle(switchToPanel) }
        val panelActivity = panel.context as Activity
        if (stickerToggle != null) {
            stickerToggle.setOnClickListener(PanelToggleListener(panel, focusView, panelCallback))
        }
        if (PanelModeChecker.needsTouchHandling(panelActivity)) {
            focusView!!.setOnTouchListener(PanelTouchListener(panel))
        }

        onInputReady()

        getEditText()?.requestFocus()
    }

    /**
     * attachButton may be null, in which case only the image list's visibility changes.
     */
    fun setViewVisibilities(
        attachButton: View?,
        imageRecyclerView: RecyclerView,
        visible: Int
    ) {
        attachButton?.visibility = visible
        imageRecyclerView.visibility = visible
    }

    @Suppress("SameParameterValue")
    fun updateStickerToggle(show: Boolean) {
        getStickerToggle()?.isSelected = show
        getStickerToggle()?.setImageResource(
            if (show) R.drawable.selector_send_keyboard else R.drawable.selector_send_stickers
        )
    }

    /**
     * Final, so subclasses cannot change it, and any result other than RESULT_OK is ignored. The
     * returned list is read from the "chose_image_list" extra, and videos are first dropped from
     * the current list. A pick replaces chosenImages only when imagesChanged is true. A preview
     * return just passes the list, possibly null, to onChosenImagesChanged.
     */
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            var chose: ArrayList<MultiMediaInfo>? = null
            if (data != null) {
                chose = data.getParcelableArrayListExtra("chose_image_list")
            }
            chosenImages = chosenImages?.filter { !it.isVideo() } as ArrayList<MultiMediaInfo>?
            when (requestCode) {
                REQUEST_PICK_IMAGE -> {
                    val current = chosenImages
                    // != on lists compares elements, so imagesChanged is true only when the lists
                    // differ in size or in some element. Both null gives false, and [A,B] against
                    // [A,B] gives false. Null against [A] gives true, and [A,B] against [B,A]
                    // gives true.
                    imagesChanged = chosenImages != chose &&
                        !(current != null && chose != null && current.size == chose.size &&
                            current.indices.all { current[it] == chose[it] })
                    if (imagesChanged) {
                        chosenImages = chose
                        getImageRecyclerView()?.let {
                            updateChosenImagesDisplay(it)
                        }
                        // The send button state follows hasContent, which looks at the text only.
                        getSendButton()?.isEnabled = hasContent()
                    }
                }
                REQUEST_PREVIEW_IMAGE -> onChosenImagesChanged(chose)
            }
        }
    }

    /**
     * Contract for a media upload walk: onSizeKnown and onProgress report against totalSize, and
     * onResult reports success or failure with a what code and reason. onImagesReady hands over
     * the list once no local item remains, and onCancel ends a cancelled walk.
     */
    interface UploadCallback2 {

        fun onSizeKnown(totalSize: Long)

        fun onProgress(progress: Long, totalSize: Long)

        fun onResult(
            success: Boolean,
            images: List<MultiMediaInfo>,
            what: Int, reason: String,
            errorMessage: String
        )

        fun onImagesReady(chosenImages: List<MultiMediaInfo>?)

        fun onCancel()
    }

    /**
     * onSizeKnown is a final no-op here, so subclasses implement only the other four methods.
     */
    abstract class UploadCallbackAdapter : UploadCallback2 {
        final override fun onSizeKnown(totalSize: Long) {}
    }

    /**
     * One span laid out horizontally gives a single row of thumbnails that scrolls sideways, with
     * predictive item animations turned off.
     */
    class SingleColumnLayoutManager : StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL) {
        override fun supportsPredictiveItemAnimations(): Boolean {
            return false
        }
    }

    /**
     * Returns the first run of digits in response.status: "error 403: denied" gives 403, and a
     * status with no digits gives 0. A run too large for Int makes toInt throw
     * NumberFormatException.
     */
    fun parseErrorCode(response: UUNetworkResponse): Int {
        return "\\d+".toPattern().matcher(response.status).let {
            if (it.find()) {
                it.group().toInt()
            } else {
                0
            }
        }
    }

    /**
     * True when status contains the fixed phrase with one or more digits between its two parts,
     * anywhere in the text.
     */
    fun isContentTooLong(response: UUNetworkResponse): Boolean {
        return "最大长度为\\d+个字符".toPattern().matcher(response.status).find()
    }

    /**
     * Only exact, case-sensitive matches count, so a status with extra text around one of these
     * values is not treated as forbidden.
     */
    fun isForbiddenError(response: UUNetworkResponse): Boolean {
        return "user is forbidden" == response.status ||
            "ip error" == response.status ||
            "device error" == response.status
    }

    /**
     * The emoji size is twice the font's ascent in pixels, rounded up. An ascent of -28.3 gives
     * ceil(28.3) = 29, so emoji are drawn at 58×58.
     */
    fun renderEmojiText(editText: EditText, content: String) {
        editText.measure(0, 0)
        val fontMetrics = editText.paint.fontMetrics
        val size = Math.ceil(0.0 - fontMetrics.ascent).toInt() * 2
        EmojiManager2.setEmojiText(editText.context, SpannableBuilder(null), content, size, size,
            MultiCallback(editText))
    }

    /**
     * Removes only trailing characters at or below U+0020, such as spaces, tabs and newlines, and
     * keeps leading whitespace. "hi \n" gives "hi", all-whitespace text gives "", and a null edit
     * text gives "".
     */
    fun getTrimmedContent(): String {
        return getEditText()?.let {
            val content = it.text.toString()
            var len = content.length
            val chars = content.toCharArray()
            // Drop trailing whitespace and control characters
            while (len > 0) {
                if (chars[len - 1] <= ' ') {
                    --len
                } else {
                    break
                }
            }
            content.substring(0, len)
        } ?: ""
    }

    companion object {
        /**
         * Index of the emoji package shown first and of its highlighted icon in initViews.
         */
        const val DEFAULT_INT = 0

        /**
         * REQUEST_PICK_IMAGE is passed to ChooseImageActivity, and both request codes are matched
         * in onActivityResult. MAX_IMAGE_COUNT is the picker's limit, and MAX_INPUT_CONTENT_LENGTH
         * feeds the default too-long message.
         */
        const val REQUEST_PICK_IMAGE = 10001
        const val REQUEST_PREVIEW_IMAGE = 10002
        const val MAX_INPUT_CONTENT_LENGTH = 10000
        const val MAX_IMAGE_COUNT = 9
    }
}
