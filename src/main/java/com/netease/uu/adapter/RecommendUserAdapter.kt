/*
 * Lists recommended users to follow, each row showing an avatar, nickname, optional level medal
 * and title, summary and check box. The constructor submits a copy of the given list. Both diff
 * callbacks use equals, so a user whose fields change counts as a different item and its row is
 * replaced rather than rebound. onCreateViewHolder checks each required child view, builds the
 * binding and gives the holder a CheckedUserChangedListener made from this adapter as its onAction
 * callback. Binding sets fresh click handlers, built from the holder and the user, on the avatar,
 * nickname, summary and check box.
 */
package com.netease.uu.adapter

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.netease.sj.R
import com.netease.uu.common.databinding.ItemUserFollowBinding
import com.netease.uu.model.RecommendFollowUser
import com.netease.uu.utils.setClickHandler
import com.netease.uu.widget.LevelMedalView
import com.netease.uu.widget.UserTitleView
import app.ui.adapter.CheckedUserChangedListener
import app.ui.adapter.LinkClickListener
import com.netease.uu.utils.FilePickerUtils
import com.bumptech.glide.request.RequestOptions

class RecommendUserAdapter(
    list: List<RecommendFollowUser>,
    @JvmField val onCheckedChange: (isFollowing: Boolean, hasChecked: Boolean) -> Unit
) : ListAdapter<RecommendFollowUser, RecyclerView.ViewHolder>(
    object : DiffUtil.ItemCallback<RecommendFollowUser>() {
        override fun areItemsTheSame(
            oldItem: RecommendFollowUser,
            newItem: RecommendFollowUser
        ): Boolean {
            // Identity here is full equality, so DiffUtil cannot tell an edited user from a new
            // one.
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: RecommendFollowUser,
            newItem: RecommendFollowUser
        ): Boolean {
            return newItem == oldItem
        }
    }
) {

    init {
        // Copies the caller's list so that later changes to that list do not change the adapter's
        // list.
        submitList(list.toMutableList())
    }

    class RecommendUserViewHolder(
        @JvmField val binding: ItemUserFollowBinding,
        @JvmField val onAction: (Int, Boolean) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val viewType = 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_user_follow, parent, false)
        // Id of the child view that is checked last; reported if it is missing.
        var missingId = R.id.avatar
        val avatar = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.avatar)
        if (avatar != null) {
            missingId = R.id.cb_check
            val cbCheck = ViewBindings.findChildViewById<AppCompatCheckBox>(view, R.id.cb_check)
            if (cbCheck != null) {
                missingId = R.id.level_medal
                val levelMedal = ViewBindings.findChildViewById<LevelMedalView>(view, R.id.level_medal)
                if (levelMedal != null) {
                    missingId = R.id.nickname
                    val nickname = ViewBindings.findChildViewById<TextView>(view, R.id.nickname)
                    if (nickname != null) {
                        missingId = R.id.summary
                        val summary = ViewBindings.findChildViewById<TextView>(view, R.id.summary)
                        if (summary != null) {
                            missingId = R.id.user_title
                            val userTitle = ViewBindings.findChildViewById<UserTitleView>(view, R.id.user_title)
                            if (userTitle != null) {
                                val layout = view as ConstraintLayout
                                val binding = ItemUserFollowBinding(
                                    layout, avatar, cbCheck, levelMedal, nickname, summary, userTitle
                                )
                                // Each holder gets its own callback object, and all of them are
                                // tied to this adapter.
                                val onAction = CheckedUserChangedListener(this)
                                return RecommendUserViewHolder(binding, onAction)
                            }
                        }
                    }
                }
            }
        }
        // missingId names the first view, in lookup order, that was not found.
        val message = "Missing required view with ID: " + view.resources.getResourceName(missingId)
        throw NullPointerException(message)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as RecommendUserViewHolder
        val user = getItem(position)
        onBindRecommendUserViewHolder(holder, user)
    }

    private fun onBindRecommendUserViewHolder(
        holder: RecommendUserViewHolder,
        user: RecommendFollowUser
    ) {
        Glide.with(holder.binding.avatar)
            .load(FilePickerUtils.toScaledUrl(user.avatar, false))
            .apply(RequestOptions.circleCropTransform())
            .dontAnimate()
            .placeholder(R.drawable.img_cover_user_default_light)
            .into(holder.binding.avatar)
        // Handlers are replaced on each bind so that a recycled row acts on the user now shown,
        // not on the one shown before.
        holder.binding.avatar.setClickHandler(RecommendUserAvatarClickListener(holder, user))

        holder.binding.nickname.setClickHandler(RecommendUserNameClickListener(holder, user))
        holder.binding.summary.setClickHandler(RecommendUserCardClickListener(holder, user))

        with(holder.binding) {
            nickname.text = user.nickname
            // Visibility follows whether each optional field is null, and it is set on every bind
            // so a recycled row does not keep a medal or title from another user.
            levelMedal.isVisible = user.levelInfo != null
            userTitle.isVisible = user.userTitle != null
        }

        user.levelInfo?.run {
            with(holder.binding.levelMedal) {
                // this@run is the user's levelInfo, so the medal shows that level.
                setLevel(this@run.level)
                setOnClickListener(LinkClickListener.INSTANCE)
            }
        }

        user.userTitle?.run {
            with(holder.binding) {
                // this@run is the user's title object; the title view uses the root's context.
                userTitle.setUserTitle(
                    root.context, this@run,
                    true, 0.5f, 8,
                    Rect(4, 0, 4, 0)
                )
            }
        }
        holder.binding.summary.text = user.summary
        // The check box state comes from user.checked on every bind, since a recycled check box
        // keeps its last state otherwise.
        holder.binding.cbCheck.isChecked = user.checked
        holder.binding.cbCheck.setClickHandler(
            RecommendUserCheckListener(
                user,
                holder
            )
        )
    }
}
