/*
 * Models the body of a post as Gson parses it from the exposed JSON keys: text, images, a video, a
 * vote, a cover, a link, a line cap and a tag. isValid decides whether the content carries
 * anything showable, and hasCover and hasMultiMedia let callers pick a layout by asking each
 * nested part for its own validity. writeToParcel and the Parcel constructor move the same nine
 * fields in one fixed order, so an instance can pass between Android components; the two must
 * always change together.
 */
package com.netease.uu.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.Objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.netease.ps.framework.network.Validatable;

import lib.core.base.common.util.ValidationHelper;

public class PostContent implements Validatable, Parcelable {
    @Expose
    @SerializedName("title")
    @Nullable
    public String title;

    @Expose
    @SerializedName("desc")
    @Nullable
    public String desc;

    @Expose
    @SerializedName("images")
    @Nullable
    public ContentImages images;

    @Expose
    @SerializedName("video")
    @Nullable
    public PostVideo video;

    @Expose
    @SerializedName("vote")
    @Nullable
    public PostVote postVote;

    @Expose
    @SerializedName("cover")
    @Nullable
    public PostCover postCover;

    @Expose
    @SerializedName("link_pos")
    @Nullable
    public PostLink postLink;

    @Expose
    @SerializedName("content_max_line")
    @Nullable
    public int contentMaxLine = 5;

    @Expose
    @SerializedName("post_tag")
    public String postTag;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PostContent)) {
            return false;
        }
        PostContent that = (PostContent) o;
        // A negated chain of mismatches: the result is true only when all nine fields match, and
        // the first mismatch short-circuits to false. Nested parts compare through their own
        // equals.
        return !(!Objects.equals(title, that.title)
                || !Objects.equals(desc, that.desc)
                || !Objects.equals(postTag, that.postTag)
                || !Objects.equals(postCover, that.postCover)
                || !Objects.equals(postLink, that.postLink)
                || contentMaxLine != that.contentMaxLine
                || !Objects.equals(images, that.images)
                || !Objects.equals(video, that.video)
                || !Objects.equals(postVote, that.postVote));
    }


    @Override
    public int hashCode() {
        int result = (title != null ? title.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (images != null ? images.hashCode() : 0);
        result = 31 * result + (video != null ? video.hashCode() : 0);
        result = 31 * result + (postVote != null ? postVote.hashCode() : 0);
        result = 31 * result + (postCover != null ? postCover.hashCode() : 0);
        result = 31 * result + (postLink != null ? postLink.hashCode() : 0);
        result = 31 * result + (postTag != null ? postTag.hashCode() : 0);
        result = 31 * result + contentMaxLine;
        return result;
    }

    @Override
    public boolean isValid() {
        // Valid when at least one of title, desc, images, video or link is present; vote, cover,
        // tag and line cap are not consulted, so content holding only a vote is rejected.
        return ValidationHelper.isNotEmpty(title)
                || ValidationHelper.isNotEmpty(desc)
                || ValidationHelper.isValidItem(images)
                || ValidationHelper.isValidItem(video)
                || ValidationHelper.isValidItem(postLink);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean hasCover() {
        // Null-safe, and a cover object that fails its own isValid counts as no cover.
        return postCover != null && postCover.isValid();
    }

    public boolean hasMultiMedia() {
        // True when either media part exists and passes its own check; a video with zero width,
        // for example, does not count.
        return (images != null && images.isValid()) || (video != null && video.isValid());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the Parcel layout: two strings, five parcelables, an int, then a
        // string. The Parcel constructor must read the same sequence, or later fields receive
        // misaligned data.
        dest.writeString(this.title);
        dest.writeString(this.desc);
        dest.writeParcelable(this.images, flags);
        dest.writeParcelable(this.video, flags);
        dest.writeParcelable(this.postVote, flags);
        dest.writeParcelable(this.postCover, flags);
        dest.writeParcelable(this.postLink, flags);
        dest.writeInt(this.contentMaxLine);
        dest.writeString(this.postTag);
    }

    public PostContent() {
    }

    public PostContent(Parcel in) {
        this.title = in.readString();
        this.desc = in.readString();
        // Each nested type's class loader is passed so the framework can instantiate it; a null
        // written on the other side is read back as null.
        this.images = in.readParcelable(ContentImages.class.getClassLoader());
        this.video = in.readParcelable(PostVideo.class.getClassLoader());
        this.postVote = in.readParcelable(PostVote.class.getClassLoader());
        this.postCover = in.readParcelable(PostCover.class.getClassLoader());
        this.postLink = in.readParcelable(PostLink.class.getClassLoader());
        this.contentMaxLine = in.readInt();
        this.postTag = in.readString();
    }

    /**
     * The Android framework looks up this field by the name CREATOR to rebuild instances and
     * arrays from a Parcel.
     */
    public static final Parcelable.Creator<PostContent> CREATOR = new Parcelable.Creator<PostContent>() {
        @Override
        public PostContent createFromParcel(Parcel source) {
            return new PostContent(source);
        }

        @Override
        public PostContent[] newArray(int size) {
            return new PostContent[size];
        }
    };
}
