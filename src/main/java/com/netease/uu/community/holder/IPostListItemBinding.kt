/*
 * Declares the views a post list item layout must hand out: author, title, content, media, vote,
 * comment and like views. Code that fills an item can then work on any layout that implements this
 * interface, without knowing its concrete view classes.
 */
package com.netease.uu.community.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.netease.uu.widget.LevelMedalView
import com.netease.uu.widget.PostImagesLayout
import com.netease.uu.widget.SuffixTextView
import com.netease.uu.widget.UserTitleView

interface IPostListItemBinding {
    /**
     * Nullable, like the vote layout, options, total, deadline and item click views, so an
     * implementer may lack them and callers must check for null.
     */
    fun rootView(): View?
    fun avatarView(): ImageView
    fun nicknameView(): TextView
    fun userTitleView(): UserTitleView
    fun levelMedalView(): LevelMedalView
    fun titleView(): TextView
    fun voteTitleView(): TextView
    fun voteLayoutView(): ConstraintLayout?
    fun voteOptionsView(): RecyclerView?
    fun voteTotalView(): TextView?
    fun voteDeadlineView(): TextView?
    fun contentView(): SuffixTextView
    fun mediaContainerView(): PostImagesLayout
    fun commentView(): TextView
    fun commentClickView(): View
    fun itemClickView(): View?
    fun likeView(): TextView
    fun likeClickView(): View
}
