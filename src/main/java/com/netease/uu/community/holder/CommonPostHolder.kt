/*
 * Binds a Post into a shared community list row: author avatar, name, title badge and level,
 * counts, tagged title, emoji description, cover, images or video, vote block, group link, source
 * community and an overflow menu. The integer listType changes several branches: collection lists
 * (5) hide the hashtag and cover, only some lists show the source community, and the menu logs a
 * different event per type. bind must run first, because the listeners, getCommunityId and
 * isCommunityAllowed read the stored post field, mostly through !!. The video methods find the
 * player by the "video_tag" tag inside the images layout.
 */
package com.netease.uu.community.holder

import android.annotation.SuppressLint
import android.graphics.Rect
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.netease.nim.uikit.business.team.activity.GroupSizeClickListener
import com.netease.nim.uikit.impl.cache.TeamDataCache
import com.netease.uu.activity.DebugActivity
import com.netease.uu.core.UUActivity
import com.netease.uu.media.player.widget.VideoPlayer
import com.netease.uu.model.CommunityCategory
import com.netease.uu.model.Post
import com.netease.uu.model.TextSpan
import com.netease.uu.model.VoteDisplayType
import com.netease.uu.model.VoteType
import com.netease.uu.model.growth.LevelInfo
import com.netease.uu.model.log.account.CollectionPostClickLog
import com.netease.uu.model.log.community.BoutiquePostClickLog
import com.netease.uu.model.log.community.CommunityPostClickLog
import com.netease.uu.utils.extractHighlightRanges
import com.netease.uu.utils.setClickHandler
import com.netease.uu.utils.setSpannableText
import com.netease.uu.widget.PostImagesLayout
import com.netease.sj.R

import app.image.AccountManager
import app.image.AppPrefs
import app.image.EmojiManager2
import com.netease.uu.utils.FilePickerUtils
import app.image.NumberFormatter
import app.image.TagSpan
import app.image.TypeSystemAdapter

import app.chat.FragmentClickListener
import app.community.log.PostItemClickLog
import app.eventlog.EventLogger
import share.CommentShareDialog
import listener.ViewClickListener as NoDoubleClickListener
import richtext.SpannableBuilder as RichTextConfig
import content.DescTextCallback
import postview.CoverClickListener
import postview.ImagesClickListener
import app.post.ui.OpenLinkAction
import app.post.ui.PostCommentClickListener
import app.post.ui.PostViewBindings
import postview.BoundCommunityClickListener
import app.post.ui.TeamEnterClickAction
import app.post.ui.VideoClickListener
import postview.VoteLayoutRunnable

import kotlin.jvm.internal.Ref
import kotlin.math.floor

import util.DataChecks
import util.DensityUtils

/**
 * List types used below: 2 community category, 3 boutique, 5 collection, 7 recommend,
 * 8 followed, 9 user posts, 10 moments, 11 search.
 */
abstract class CommonPostHolder(
  @JvmField val activity: UUActivity,
  @JvmField val binding: PostViewBindings,
  @JvmField val category: CommunityCategory?,
  @JvmField val listType: Int
) : RecyclerView.ViewHolder(binding.rootView()) {

  companion object {
    const val DEFAULT_TYPE = 0

    // Reporting is disabled in collection and followed lists for posts that belong to a community
    @JvmStatic
    fun isCommunityAllowed(holder: CommonPostHolder): Boolean {
      // Requires a bound post, since the !! throws otherwise. Example: listType 8 with communityId
      // "abc" returns false, while listType 7 with the same post returns true.
      val type = holder.listType
      if (type == 5 || type == 8) {
        if (DataChecks.isNotEmpty(holder.post!!.communityId)) {
          return false
        }
      }
      return true
    }
  }

  /**
   * Set only by bind. Until then it is null, and updateLike returns early while getCommunityId and
   * the menu listener throw.
   */
  @JvmField var post: Post? = null
  var toast: Toast? = null
  /**
   * Invoked by the menu listener before the share dialog is built, and only when the post has a
   * non-empty community id.
   */
  @JvmField var clickCallback: (() -> Unit)? = null
  /**
   * Both Lottie drawables are created once per holder and reused for every bound post; updateLike
   * hands both to animateLikeToggle together with the liked flag.
   */
  val likeAnimation = TypeSystemAdapter.createLottieDrawable(activity, "like_light.json")
  val dislikeAnimation = TypeSystemAdapter.createLottieDrawable(activity, "dislike_light.json")
  val imagesLayout: PostImagesLayout = binding.imagesLayout()
  /**
   * Created once per holder and attached again on each bind; they hold the holder, not a
   * particular post.
   */
  val avatarClickListener = FragmentClickListener(this, 3)
  val likeClickListener = GroupSizeClickListener(this, 2)
  val holderListener = PostHolderListener(this, 2)

  /**
   * Empty hook. The menu listener calls it instead of logging when listType is 9, so holders for
   * that list override it.
   */
  open fun onExtraAction() = Unit

  /**
   * Reads the bound post's communityId and throws if bind has not run yet.
   */
  fun getCommunityId(): String {
    return post!!.communityId
  }

  /**
   * Every view's visibility is set on both branches because the holder is recycled, so nothing
   * from the previous post stays visible.
   */
  @SuppressLint("SetTextI18n")
  open fun bind(post: Post) {
    // Stored first because getCommunityId, the listeners and updateLike read this field rather
    // than the parameter.
    this.post = post

    Glide.with(binding.mediaIconView())
      .load(FilePickerUtils.toScaledUrl(this.post!!.userInfo.avatar, false))
      .placeholder(R.drawable.img_cover_user_default_light)
      .error(R.drawable.img_cover_user_default_light)
      .into(binding.mediaIconView())

    binding.mediaIconView().setOnClickListener(avatarClickListener)

    binding.nicknameView().text = this.post!!.userInfo.nickname

    this.post?.let { post ->
      val userInfo = post.userInfo
      binding.userTitleView().visibility = if (userInfo.userTitle != null) View.VISIBLE else View.GONE
      userInfo.userTitle?.also { userTitle ->
        binding.userTitleView().setUserTitle(
          itemView.context, userTitle, true, 0.5f, 8, Rect(4, 0, 4, 0)
        )
      }

      binding.levelMedalView().visibility = View.VISIBLE
      // A missing levelInfo is filled in on the post's own userInfo, from the community setup in
      // prefs or a default LevelInfo, so the model is changed and later binds of the same post
      // skip this.
      if (userInfo.levelInfo == null) {
        userInfo.levelInfo = AppPrefs.getCommunitySetup()?.levelInfo ?: LevelInfo()
      }

      userInfo.levelInfo?.let { levelInfo ->
        binding.levelMedalView().apply {
          setLevel(levelInfo.level)
          // Each click builds a new OpenLinkAction with this holder.
          setClickHandler { OpenLinkAction(this@CommonPostHolder).invoke(it) }
        }
      }

    }

    this.post?.let {
      binding.commentCountView().text = NumberFormatter.format(it.commentCount, true)
      binding.footerContainerView().isEnabled = true
      binding.footerContainerView().setOnClickListener(PostCommentClickListener(this))
    }
    // Not animated, because this is a bind and not a user tap.
    updateLike(animated = false)

    this.post?.let { post ->
      val tags = arrayListOf<TextSpan>()

      // post hashtag
      if (listType != 5 && this@CommonPostHolder !is MomentPostHolder) {
        // Both spans cover 0 until the tag length, which is the tag at the start of the title
        // string built below. Example: tag "news" gives spans over 0 to 4, and the space appended
        // at index 4 lies outside them.
        if (!this.post!!.content.postTag.isNullOrBlank()) {
          // The 12dp size is converted to pixels with the content view's context.
          tags.add(
            TextSpan(
              AbsoluteSizeSpan(
                DensityUtils.dpToPx(
                  binding.contentView().context,
                  12f
                )
              ), 0, this.post!!.content.postTag!!.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
          )
          tags.add(
            TextSpan(
              TagSpan(binding.titleView().context),
              0, this.post!!.content.postTag!!.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
          )
        }
      }

      // title
      binding.titleView().setSpannableText(
        "" + (
            if (!this.post!!.content.postTag.isNullOrBlank() && listType != 5 && this@CommonPostHolder !is MomentPostHolder) "${this.post!!.content.postTag} "
            else ""
            ) +
            this.post!!.content.title, tags
      )
      // Visibility depends on the title alone, so a post with a hashtag but no title shows no
      // title line at all.
      binding.titleView().visibility =
        if (post.content.title.isNullOrEmpty()) View.GONE else View.VISIBLE

      binding.contentView().maxLines = post.getContentMaxLine()

      // desc
      val desc = post.content.desc
      // A blank description hides the view, and the emoji rendering below is skipped.
      binding.contentView().visibility =
        if (desc.isNullOrBlank()) View.GONE
        else View.VISIBLE
      if (!desc.isNullOrBlank()) {
        val contentView = binding.contentView()
        // emoji size follows the text's ascent
        val emojiSize = floor(0 - contentView.paint.fontMetrics.ascent).toInt()
        // The first element of the pair is the text given to the emoji renderer, and the whole
        // pair goes to DescTextCallback together with the view.
        val highlight = extractHighlightRanges(desc)
        EmojiManager2.setEmojiText(
          contentView.context,
          RichTextConfig(null),
          highlight.first,
          emojiSize,
          emojiSize,
          DescTextCallback(highlight, contentView)
        )
      }
    }

    // Some bindings have no cover view. Then the cover steps are skipped, and later checks of
    // coverView?.visibility see null, which never equals VISIBLE.
    val coverView = binding.coverView()
    coverView?.also {
      // In a collection list (5) the cover stays hidden, yet it is still loaded when present, and
      // the click handler is set either way.
      it.visibility = if (post.content.hasCover() && listType != 5) {
        View.VISIBLE
      } else View.GONE

      if (post.content.hasCover()) {
        val postCover = post.content.postCover!!
        Glide.with(it)
          .load(FilePickerUtils.toOriginalSizeUrl(postCover.imageUrl))
          .placeholder(R.drawable.img_cover_default)
          .error(R.drawable.img_cover_default)
          .into(it)
      }

      it.setClickHandler(CoverClickListener(this, it))
    }

    // Cleared on every bind so that media from the previous post does not pile up.
    binding.imagesLayout().removeAllViews()
    // Shown only when there is no vote, the post has multimedia and the cover is not visible.
    // Example: a collection post with cover and images has its cover hidden, so the images show.
    binding.imagesLayout().visibility = if (post.content.postVote != null) {
      View.GONE
    } else {
      if (post.content.hasMultiMedia() && binding.coverView()?.visibility != View.VISIBLE) {
        View.VISIBLE
      } else {
        View.GONE
      }
    }

    if (binding.imagesLayout().visibility == View.VISIBLE) {
      // A valid video takes precedence, and images are added only when there is none.
      if (post.content.video?.isValid() == true) {
        val communityId: String
        // In each branch the id given to the listener is the post's own communityId.
        if (listType == 5) {
          if (DataChecks.isNotEmpty(this.post!!.communityId)) {
            communityId = this.post!!.communityId
          } else {
            communityId = getCommunityId()
          }
        } else {
          communityId = getCommunityId()
        }

        post.content.video?.also { videos ->
          binding.imagesLayout().addVideos(videos, VideoClickListener(this, communityId, videos))
        }
      } else {
        // make sure video and images are mutually exclusive
        post.content.images?.takeIf { it.isValid() }?.also {
          if (post.content.images != null) {
            val communityId: String
            if (listType == 5) {
              if (DataChecks.isNotEmpty(this.post!!.communityId)) {
                communityId = this.post!!.communityId
              } else {
                communityId = getCommunityId()
              }
            } else {
              communityId = getCommunityId()
            }

            binding.imagesLayout().addImages(
              post.content.images!!,
              ImagesClickListener(this, communityId, post.content.images!!)
            )
          }
        }
      }
    }

    // Images were already hidden for any post with a vote, so a post with both a vote and a
    // visible cover shows neither block.
    binding.voteContainerView().visibility = if (post.content.postVote == null || binding.coverView()?.visibility == View.VISIBLE) {
      View.GONE
    } else {
      View.VISIBLE
    }

    if (binding.voteContainerView().visibility == View.VISIBLE) {
      post.content.postVote?.let { postVote ->
        val multipleString =
          if (postVote.multiple == VoteType.SINGLE.value)
            // The suffix is chosen by comparing postVote.multiple with VoteType.SINGLE.value; any
            // other value counts as multiple.
            binding.voteTitleView().context.getString(R.string.post_vote_single)
          else
            binding.voteTitleView().context.getString(R.string.post_vote_multiple)
        // The vote name and the suffix are joined without a separator.
        binding.voteTitleView().text = postVote.name + multipleString
        binding.voteTotalView().text = String.format(
          binding.voteTotalView().context.getString(
            R.string.post_vote_participate_total
          ),
          NumberFormatter.format(postVote.totalParticipate, true).toString()
        )
        binding.voteRemainTimeView().text = VoteDeadlineFormatter.format(postVote.remainTimeMicros)

        binding.recyclerView().apply {
          // Text votes list their options vertically and other display types horizontally, with a
          // new layout manager on each bind.
          layoutManager = if (postVote.type == VoteDisplayType.TEXT.value) {
            LinearLayoutManager(activity)
          } else {
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
          }
          // Option setup is queued on the RecyclerView's message queue instead of running inline.
          this.post(VoteLayoutRunnable(this, this@CommonPostHolder, postVote))
        }
      }
    }

    // The link block needs IM enabled in prefs and a valid postLink, and it is hidden otherwise.
    if (AppPrefs.isImEnabled() && DataChecks.isValid(post.content.postLink)) {
      post.content.postLink?.let { postLink ->
        Glide.with(binding.linkIconView())
          .load(FilePickerUtils.toScaledUrl(postLink.icon, false))
          .placeholder(R.drawable.img_cover_user_default_light)
          .error(R.drawable.img_cover_user_default_light)
          .into(binding.linkIconView())

        binding.linkTitleView().text = postLink.title

        binding.linkJoinView().also {
          // Counts as joined only when a user is logged in and the team is in the local team
          // cache; this picks the "enter" or "join" label.
          val isJoined = AccountManager.getInstance().userInfo != null &&
            TeamDataCache.getInstance().isMyTeam(postLink.teamId)
          it.text = it.context.getString(if (isJoined) R.string.enter else R.string.join)
          // The joined state is passed to the action in a mutable Ref.BooleanRef, starting from
          // isJoined.
          val enterAction = TeamEnterClickAction(Ref.BooleanRef().apply {
            element = isJoined
          }, postLink, it, this)
          it.setClickHandler { v -> enterAction.invoke(v) }
        }
      }

      (binding.linkIconView().parent as ViewGroup).visibility = View.VISIBLE
    } else {
      (binding.linkIconView().parent as ViewGroup).visibility = View.GONE
    }

    // The source community row appears only for lists 5, 7, 8, 10 and 11, and only when
    // boundCommunity is valid.
    if (listType == 5 || listType == 7 || listType == 10 ||
      listType == 8 || listType == 11
    ) {
      if (DataChecks.isValid(post.boundCommunity)) {
        binding.sourceView().text = post.boundCommunity?.name
        (binding.sourceView().parent as ViewGroup).setOnClickListener(BoundCommunityClickListener(this))
        (binding.sourceView().parent as ViewGroup).visibility = View.VISIBLE
      } else {
        (binding.sourceView().parent as ViewGroup).visibility = View.GONE
      }
    } else {
      (binding.sourceView().parent as ViewGroup).visibility = View.GONE
    }

    // A new listener is attached on each bind and reads the holder's post when clicked.
    binding.menuView().setOnClickListener(object : NoDoubleClickListener() {
      override fun onViewClick(v: View) {
        // For a post with no community id the menu does nothing, not even the callback.
        if (!DataChecks.isNotEmpty(getCommunityId())) {
          return
        }
        clickCallback?.invoke()
        val commentShareDialog = CommentShareDialog(v.context)
        commentShareDialog.url = this@CommonPostHolder.post!!.url
        commentShareDialog.setCommunityId(getCommunityId())
        commentShareDialog.setPostId(this@CommonPostHolder.post!!.postId)
        commentShareDialog.setCategory(category)

        commentShareDialog.setServerParams(this@CommonPostHolder.post!!.listServerParams)
        commentShareDialog.setEnableReport(isCommunityAllowed(this@CommonPostHolder))
        commentShareDialog.show()
        // Logging happens after show(). List 2 logs only when a category is set, list 5 passes 0,
        // list 9 calls onExtraAction, and types with no branch log nothing.
        if (this@CommonPostHolder.listType == 3) {
          EventLogger.logEvent(
            BoutiquePostClickLog(
              getCommunityId(),
              this@CommonPostHolder.post!!.postId
            )
          )
        } else if (this@CommonPostHolder.listType == 2 && category != null) {
          EventLogger.logEvent(
            CommunityPostClickLog(
              getCommunityId(),
              category.id,
              this@CommonPostHolder.post!!.postId,
              category.name,
              this@CommonPostHolder.post!!.listServerParams
            )
          )
        } else if (this@CommonPostHolder.listType == 5) {
          EventLogger.logEvent(
            CollectionPostClickLog(
              getCommunityId(),
              this@CommonPostHolder.post!!.postId,
              0
            )
          )
        } else if (this@CommonPostHolder.listType == 8) {
          EventLogger.logEvent(
            PostItemClickLog(
              "followed_tab",
              this@CommonPostHolder.post!!
            )
          )
        } else if (this@CommonPostHolder.listType == 7) {
          EventLogger.logEvent(
            PostItemClickLog(
              "recommend_tab",
              this@CommonPostHolder.post!!
            )
          )
        } else if (this@CommonPostHolder.listType == 9) {
          onExtraAction()
        } else if (this@CommonPostHolder.listType == 10) {
          EventLogger.logEvent(
            PostItemClickLog(
              "moment_tab",
              this@CommonPostHolder.post!!
            )
          )
        } else if (this@CommonPostHolder.listType == 11) {
          EventLogger.logEvent(
            PostItemClickLog(
              "search_tab",
              this@CommonPostHolder.post!!
            )
          )
        }
      }
    })

    // The algorithm tag shows only when the debug flag is on and the post's listServerParams are
    // valid.
    if (DebugActivity.DEBUG_LIST_ALGORITHM && this.post!!.listServerParams?.isValid() == true) {
      binding.tagView().visibility = View.VISIBLE
      binding.tagView().text = String.format(
        binding.rootView().context.getString(R.string.list_algorithm),
        this.post!!.listServerParams?.listAlgorithm
      )
    } else {
      binding.tagView().visibility = View.GONE
    }
  }

  /**
   * Re-enables or disables the like container from enableUserComment, then always refreshes the
   * count, the activated state and the left compound drawable from the post.
   */
  fun updateLike(animated: Boolean) {
    val post = this.post ?: return
    if (!post.enableUserComment()) {
      binding.likeContainerView().apply {
        isEnabled = false
        setOnClickListener(null)
      }
    } else {
      binding.likeContainerView().apply {
        isEnabled = true
        setOnClickListener(likeClickListener)
      }
    }
    binding.likeCountView().text = NumberFormatter.format(post.likeCount, true)
    binding.likeCountView().isActivated = post.liked
    TypeSystemAdapter.animateLikeToggle(likeAnimation, dislikeAnimation, post.liked, animated) {
      binding.likeCountView().setCompoundDrawablesWithIntrinsicBounds(it, null, null, null)
    }
  }

  /**
   * Posts a DeferredListTask onto the player's queue, and does nothing when the row has no
   * VideoPlayer.
   */
  fun playVideo() {
    (binding.imagesLayout().findViewWithTag<View>("video_tag") as? VideoPlayer)?.apply {
      post(DeferredListTask(this, 3))
    }
  }

  /**
   * A completed video is left alone. A playing or preparing video is paused, and any other video
   * is started.
   */
  fun toggleVideoPlayback() {
    (binding.imagesLayout().findViewWithTag<View>("video_tag") as? VideoPlayer)?.apply {
      if (isCompleted()) return
      if (isPlaying() || isPreparing()) {
        pause()
      } else {
        play()
      }
    }
  }

  /** Gives up this row's video player (the list releases it once the row scrolls away). */
  fun videoPlayRelease() {
    getVideoPlayer()?.release()
  }

  /**
   * Null when no child carries "video_tag" or when that child is not a VideoPlayer.
   */
  fun getVideoPlayer(): VideoPlayer? {
    return binding.imagesLayout().findViewWithTag<View>("video_tag") as? VideoPlayer
  }
}
