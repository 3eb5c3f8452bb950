/*
 * Holds one game-linked comment card that Gson fills from JSON through the @SerializedName keys.
 * It is checked with isValid before use and passed between Android components as a Parcelable.
 * isValid also rewrites userType, so it must run before any code reads that field. writeToParcel
 * and the private Parcel constructor must keep the same field order. equals and hashCode cover the
 * same eighteen fields, so a field added to one must be added to the other.
 */
package com.netease.uu.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lib.shared.base.common.model.DebugInfoSerializer;
import com.netease.ps.framework.network.Validatable;
import util.DensityUtils;
import lib.core.base.common.util.ValidationHelper;

import java.util.List;

public class HardCore implements Validatable, Parcelable {
    @SerializedName("img_url")
    @Expose
    public String imgUrl;
    @SerializedName("video_url")
    @Expose
    public String videoUrl;
    @SerializedName("video_thumbnail")
    @Expose
    public String videoThumbnail;
    /**
     * Never negative after isValid, and it travels through the parcel as a long.
     */
    @SerializedName("video_time")
    @Expose
    public long videoTime;
    @SerializedName("game")
    @Expose
    public Game game;
    @SerializedName("tags")
    @Expose
    public List<Label> tags;
    /**
     * isValid rejects negative counts; zero is allowed.
     */
    @SerializedName("player_count")
    @Expose
    public int playerCount;
    @SerializedName("avatar")
    @Expose
    public String avatar;
    /**
     * After isValid this is one of "normal", "official" or "kol"; any other value, including null,
     * becomes "normal".
     */
    @SerializedName("user_type")
    @Expose
    public String userType;
    @SerializedName("nickname")
    @Expose
    public String nickname;
    /**
     * Any non-zero value counts as VIP in isVip, so 1 and 2 behave the same.
     */
    @SerializedName("vip")
    @Expose
    public int vip;
    @SerializedName("user_title")
    @Expose
    public UserTitle userTitle;
    @SerializedName("comment")
    @Expose
    public String comment;
    @SerializedName("size")
    @Expose
    public String size;
    @SerializedName("comment_id")
    @Expose
    public String commentId;
    @SerializedName("uid")
    @Expose
    public String uid;
    /**
     * When this is valid text, isValid also demands a valid jumpUrl.
     */
    @SerializedName("post_content")
    @Expose
    public String postContent;
    @SerializedName("jump_url")
    @Expose
    public String jumpUrl;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof HardCore)) {
            return false;
        }

        HardCore hardCore = (HardCore) obj;
        return videoTime == hardCore.videoTime
                && playerCount == hardCore.playerCount
                && vip == hardCore.vip
                && DensityUtils.isEqual(imgUrl, hardCore.imgUrl)
                && DensityUtils.isEqual(videoUrl, hardCore.videoUrl)
                && DensityUtils.isEqual(videoThumbnail, hardCore.videoThumbnail)
                && DensityUtils.isEqual(game, hardCore.game)
                && DensityUtils.isEqual(tags, hardCore.tags)
                && DensityUtils.isEqual(avatar, hardCore.avatar)
                && DensityUtils.isEqual(userType, hardCore.userType)
                && DensityUtils.isEqual(userTitle, hardCore.userTitle)
                && DensityUtils.isEqual(nickname, hardCore.nickname)
                && DensityUtils.isEqual(comment, hardCore.comment)
                && DensityUtils.isEqual(size, hardCore.size)
                && DensityUtils.isEqual(commentId, hardCore.commentId)
                && DensityUtils.isEqual(postContent, hardCore.postContent)
                && DensityUtils.isEqual(jumpUrl, hardCore.jumpUrl)
                && DensityUtils.isEqual(uid, hardCore.uid);
    }

    @Override
    public int hashCode() {
        int result = imgUrl != null ? imgUrl.hashCode() : 0;
        result = 31 * result + (videoUrl != null ? videoUrl.hashCode() : 0);
        result = 31 * result + (videoThumbnail != null ? videoThumbnail.hashCode() : 0);
        result = 31 * result + (int) (videoTime ^ (videoTime >>> 32));
        result = 31 * result + (game != null ? game.hashCode() : 0);
        result = 31 * result + (tags != null ? tags.hashCode() : 0);
        result = 31 * result + playerCount;
        result = 31 * result + (avatar != null ? avatar.hashCode() : 0);
        result = 31 * result + (userType != null ? userType.hashCode() : 0);
        result = 31 * result + (nickname != null ? nickname.hashCode() : 0);
        result = 31 * result + (userTitle != null ? userTitle.hashCode() : 0);
        result = 31 * result + vip;
        result = 31 * result + (comment != null ? comment.hashCode() : 0);
        result = 31 * result + (size != null ? size.hashCode() : 0);
        result = 31 * result + (commentId != null ? commentId.hashCode() : 0);
        result = 31 * result + (uid != null ? uid.hashCode() : 0);
        result = 31 * result + (postContent != null ? postContent.hashCode() : 0);
        result = 31 * result + (jumpUrl != null ? jumpUrl.hashCode() : 0);
        return result;
    }

    @Override
    public boolean isValid() {
        // unknown user types fall back to "normal"
        if (!"normal".equals(userType) && !"official".equals(userType) && !"kol".equals(userType)) {
            userType = "normal";
        }
        // Each media URL may be null, but a non-null one must pass isValidText.
        if (imgUrl != null && !ValidationHelper.isValidText(imgUrl)) {
            return false;
        }
        if (videoUrl != null && !ValidationHelper.isValidText(videoUrl)) {
            return false;
        }
        if (videoThumbnail != null && !ValidationHelper.isValidText(videoThumbnail)) {
            return false;
        }
        // A card needs an image or a video, and a video needs a thumbnail. For example, videoUrl
        // set with videoThumbnail null fails at the next check even if imgUrl is present.
        if (imgUrl == null && videoUrl == null) {
            return false;
        }
        if (videoUrl != null && videoThumbnail == null) {
            return false;
        }
        // game and tags are handed to ValidationHelper with no null check here, unlike userTitle,
        // which is checked only when present.
        if (!ValidationHelper.isValidItem(game)) {
            return false;
        }
        if (!ValidationHelper.isValidList(tags)) {
            return false;
        }
        if (playerCount < 0 || videoTime < 0) {
            return false;
        }
        // A card needs comment text or post text. For example, an empty comment with postContent
        // "x" passes this check, then fails the next one unless jumpUrl is also valid text.
        if (!ValidationHelper.isValidText(comment) && !ValidationHelper.isValidText(postContent)) {
            return false;
        }
        if (ValidationHelper.isValidText(postContent) && !ValidationHelper.isValidText(jumpUrl)) {
            return false;
        }

        if (userTitle != null && !ValidationHelper.isValidItem(userTitle)) {
            return false;
        }

        // All three author fields must be filled for the card to count.
        if (!ValidationHelper.allNotEmpty(avatar, nickname, commentId)) {
            return false;
        }

        return true;
    }

    public boolean isVip() {
        return vip != 0;
    }

    @Override
    public String toString() {
        // Prefixes the default Object identity string to the serialized field dump.
        return super.toString() + new DebugInfoSerializer().serialize(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imgUrl);
        dest.writeString(this.videoUrl);
        dest.writeString(this.videoThumbnail);
        dest.writeLong(this.videoTime);
        // Written with writeParcelable and read back with Game's class loader; userTitle is
        // handled the same way with its own class loader.
        dest.writeParcelable(this.game, flags);
        // Paired with createTypedArrayList(Label.CREATOR) on the read side.
        dest.writeTypedList(this.tags);
        dest.writeInt(this.playerCount);
        dest.writeString(this.avatar);
        dest.writeString(this.userType);
        dest.writeString(this.nickname);
        dest.writeInt(this.vip);
        dest.writeParcelable(this.userTitle, flags);
        dest.writeString(this.comment);
        dest.writeString(this.size);
        dest.writeString(this.commentId);
        dest.writeString(this.uid);
        dest.writeString(this.postContent);
        dest.writeString(this.jumpUrl);
    }

    public HardCore() {
    }

    /**
     * Reads fields in the order writeToParcel wrote them; it is reached only through CREATOR.
     */
    private HardCore(Parcel in) {
        this.imgUrl = in.readString();
        this.videoUrl = in.readString();
        this.videoThumbnail = in.readString();
        this.videoTime = in.readLong();
        this.game = in.readParcelable(Game.class.getClassLoader());
        this.tags = in.createTypedArrayList(Label.CREATOR);
        this.playerCount = in.readInt();
        this.avatar = in.readString();
        this.userType = in.readString();
        this.nickname = in.readString();
        this.vip = in.readInt();
        this.userTitle = in.readParcelable(UserTitle.class.getClassLoader());
        this.comment = in.readString();
        this.size = in.readString();
        this.commentId = in.readString();
        this.uid = in.readString();
        this.postContent = in.readString();
        this.jumpUrl = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild HardCore objects and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<HardCore> CREATOR = new Parcelable.Creator<HardCore>() {
        @Override
        public HardCore createFromParcel(Parcel source) {
            return new HardCore(source);
        }

        @Override
        public HardCore[] newArray(int size) {
            return new HardCore[size];
        }
    };
}
