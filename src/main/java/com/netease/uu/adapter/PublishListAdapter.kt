/*
 * Shows a user's published collection listings, one row per listing, and diffs them by realId for
 * identity and by equality for contents. onCreateViewHolder inflates the row, checks each required
 * child view in turn and wraps them in ItemCollectionPublishBinding. Binding first clears the
 * post-specific views and then, if the listing has a collection, fills in the avatar, nickname and
 * time. For type 0 with post data, it also fills the type label, the quoted text, one media
 * thumbnail and a click listener. Because holders are recycled, the clearing step stops a previous
 * row's text, media or click action from showing on a row that does not set them. Binding also
 * rewrites the collection's content title and description in place.
 */
package com.netease.uu.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.netease.uu.utils.TimeUtils
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.netease.nim.uikit.business.team.activity.PostActionClickListener
import com.netease.sj.R
import com.netease.uu.common.databinding.ItemCollectionPublishBinding
import com.netease.uu.model.Collection
import com.netease.uu.model.CollectionListing
import app.image.EmojiManager2
import com.netease.uu.utils.FilePickerUtils
import lib.core.base.common.util.ValidationHelper as DataChecks

class PublishListAdapter :
    ListAdapter<CollectionListing, RecyclerView.ViewHolder>(diffUtil) {

    companion object {
        /**
         * areItemsTheSame matches rows by realId, so an edited listing keeps its row;
         * areContentsTheSame uses equals() to decide whether that row must be rebound.
         */
        private val diffUtil = object : DiffUtil.ItemCallback<CollectionListing>() {
            override fun areItemsTheSame(
                oldItem: CollectionListing,
                newItem: CollectionListing
            ): Boolean {
                return oldItem.realId == newItem.realId
            }

            override fun areContentsTheSame(
                oldItem: CollectionListing,
                newItem: CollectionListing
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    class PublishHolder(
        val binding: ItemCollectionPublishBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            /**
             * Matches the default view type 0 that RecyclerView.Adapter reports when
             * getItemViewType is not overridden.
             */
            const val viewType = 0
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_collection_publish, parent, false)
        // Id of the child view that is checked last; reported if it is missing.
        var missingId = R.id.cl_content
        // The content container only has to exist; it is not passed to the binding.
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_content) != null) {
            missingId = R.id.fl_media
            val flMedia = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_media)
            if (flMedia != null) {
                missingId = R.id.iv_video_play
                val ivVideoPlay = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_video_play)
                if (ivVideoPlay != null) {
                    missingId = R.id.riv_avatar
                    val rivAvatar = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.riv_avatar)
                    if (rivAvatar != null) {
                        missingId = R.id.riv_quota_mask
                        val rivQuotaMask =
                            ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.riv_quota_mask)
                        if (rivQuotaMask != null) {
                            missingId = R.id.riv_quota_pic
                            val rivQuotaPic =
                                ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.riv_quota_pic)
                            if (rivQuotaPic != null) {
                                missingId = R.id.tv_nickname
                                val tvNickname = ViewBindings.findChildViewById<TextView>(view, R.id.tv_nickname)
                                if (tvNickname != null) {
                                    missingId = R.id.tv_quota_content
                                    val tvQuotaContent =
                                        ViewBindings.findChildViewById<TextView>(view, R.id.tv_quota_content)
                                    if (tvQuotaContent != null) {
                                        missingId = R.id.tv_time
                                        val tvTime = ViewBindings.findChildViewById<TextView>(view, R.id.tv_time)
                                        if (tvTime != null) {
                                            missingId = R.id.tv_type
                                            val tvType = ViewBindings.findChildViewById<TextView>(view, R.id.tv_type)
                                            if (tvType != null) {
                                                // The root view must itself be a ConstraintLayout
                                                // for this cast to succeed.
                                                val binding = ItemCollectionPublishBinding(
                                                    view as ConstraintLayout,
                                                    flMedia, ivVideoPlay, rivAvatar, rivQuotaMask, rivQuotaPic,
                                                    tvNickname, tvQuotaContent, tvTime, tvType
                                                )
                                                return PublishHolder(binding)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the id of the first lookup that returned null, so the exception names
        // that view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as PublishHolder
        // A null entry binds nothing; a listing without a collection only clears the post views.
        val item = getItem(position) ?: return
        onBindPublishHolder(holder, item)
    }

    private fun onBindPublishHolder(holder: PublishHolder, listing: CollectionListing) {
        // Clearing runs before the null check on the collection, so a listing without a collection
        // still resets the recycled row.
        clearPostViews(holder)
        val collection = listing.collection ?: return
        bindPublishHolder(holder, collection)
    }

    private fun clearPostViews(holder: PublishHolder) {
        with(holder.binding) {
            tvType.text = ""
            tvQuotaContent.text = ""
            // Hiding flMedia hides all media; rivQuotaMask and ivVideoPlay keep their last
            // visibility, but both branches that show flMedia set them again.
            flMedia.visibility = View.GONE
            root.setOnClickListener(null)
            // setOnClickListener(null) does not reset the clickable flag that an earlier listener
            // switched on, so it is cleared separately.
            root.isClickable = false
        }
    }

    private fun bindPublishHolder(
        holder: PublishHolder,
        collection: Collection
    ) {
        val context = holder.binding.root.context

        // The emoji replacement is written back into the shared content object, so each later bind
        // of the same collection runs it again on the already replaced text.
        collection.content?.let {
            it.title = EmojiManager2.replaceEmojiTags(context, it.title)
            it.desc = EmojiManager2.replaceEmojiTags(context, it.desc)
        }

        // Avatar URLs are scaled with the second argument false, like video thumbnails; post
        // images use true.
        Glide.with(holder.binding.root.context)
            .load(FilePickerUtils.toScaledUrl(collection.userInfo.avatar, false))
            .placeholder(R.drawable.img_cover_user_default_light)
            .into(holder.binding.rivAvatar)
        holder.binding.tvNickname.text = collection.userInfo.nickname
        holder.binding.tvTime.text = TimeUtils.getFormatTime(false, collection.publishTime)

        // Only type 0 with postData fills tvType, the quote text, the media and the click
        // listener; for other types those views stay cleared.
        when (collection.type) {
            0 -> {
                collection.postData?.let { post ->
                    with(holder.binding) {
                        tvType.text =
                            root.resources.getString(R.string.publish_type_post_post)
                        // Picks the quote text: with title "Hi" and desc "Yo" it shows "Hi\nYo";
                        // with only one non-empty, it shows that one; with neither, it shows an
                        // empty string.
                        if (DataChecks.isNotEmpty(post.content.title)
                            && DataChecks.isNotEmpty(post.content.desc)
                        ) {
                            tvQuotaContent.text = "${post.content.title}\n${post.content.desc}"
                        } else if (DataChecks.isNotEmpty(post.content.title)) {
                            tvQuotaContent.text = post.content.title.toString()
                        } else if (DataChecks.isNotEmpty(post.content.desc)) {
                            tvQuotaContent.text = post.content.desc.toString()
                        } else {
                            tvQuotaContent.text = ""
                        }
                        // A valid video takes precedence over images, so a video with an empty
                        // thumbnail hides the media even when images are present.
                        if (DataChecks.isValid(post.content.video)) {
                            val url = post.content.video?.thumbnail
                            if (DataChecks.isNotEmpty(url)) {
                                flMedia.visibility = View.VISIBLE
                                // Video mode shows the mask and play icon over the thumbnail.
                                rivQuotaMask.visibility = View.VISIBLE
                                ivVideoPlay.visibility = View.VISIBLE
                                // Inside run, width and height are the thumbnail's layout params,
                                // so Glide sizes the request to the view's declared size.
                                rivQuotaPic.layoutParams.run {
                                    Glide.with(root.context)
                                        .load(url?.let { u ->
                                            FilePickerUtils.toScaledUrl(u, false)
                                        })
                                        .dontAnimate()
                                        .placeholder(R.drawable.img_cover_default)
                                        .override(width, height)
                                        .into(rivQuotaPic)
                                }
                            } else {
                                flMedia.visibility = View.GONE
                            }
                        } else if (DataChecks.isValid(post.content.images)) {
                            // Uses only the first image; an empty or missing list gives null,
                            // which hides the media below.
                            val url = post.content.images?.images?.getOrNull(0)?.url

                            if (DataChecks.isNotEmpty(url)) {
                                flMedia.visibility = View.VISIBLE
                                // Image mode hides the mask and play icon that a video row may
                                // have left visible.
                                rivQuotaMask.visibility = View.GONE
                                ivVideoPlay.visibility = View.GONE
                                rivQuotaPic.layoutParams.run {
                                    Glide.with(root.context)
                                        .load(url?.let { u ->
                                            FilePickerUtils.toScaledUrl(u, isPrivate = true)
                                        })
                                        .dontAnimate()
                                        .placeholder(R.drawable.img_cover_default)
                                        .override(width, height)
                                        .into(rivQuotaPic)
                                }
                            } else {
                                flMedia.visibility = View.GONE
                            }
                        } else {
                            flMedia.visibility = View.GONE
                        }
                        // Only type 0 rows with postData get a click listener; every other row
                        // stays unclickable because of clearPostViews.
                        root.setOnClickListener(
                            PostActionClickListener(
                                post,
                                2,
                            )
                        )
                    }
                }
            }
        }
    }
}
