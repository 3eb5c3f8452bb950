/*
 * Holds a game's detail-page data, which Gson parses from the JSON keys given in @SerializedName,
 * and passes it between Android components as a Parcelable. isValid both checks and normalizes the
 * parsed object. It fills in an empty image list and raises a negative post count to zero. It then
 * rejects the object when the nested game fails validation, or when a community object is present
 * and fails its own. writeToParcel and the private Parcel constructor must handle the same fields
 * in the same order, and CREATOR rebuilds instances from a Parcel.
 */
package com.netease.uu.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.netease.uu.community.model.GameCommunity;

import com.netease.ps.framework.network.Validatable;
import lib.core.base.common.util.ValidationHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class GameDetail implements Validatable, Parcelable {
    /**
     * Source-retained holder for the two orientation strings. It does not exist at runtime, so the
     * orientation field stays a plain String that is compared by value.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Orientation {
        String VERTICAL = "vertical";
        String HORIZONTAL = "horizontal";
    }

    @Expose
    @SerializedName("video_url")
    public String videoUrl;
    @Expose
    @SerializedName("video_width")
    public int videoWidth;
    @Expose
    @SerializedName("video_height")
    public int videoHeight;
    @Expose
    @SerializedName("video_time")
    public long videoTime;
    @Expose
    @SerializedName("video_thumbnail")
    public String videoThumbnail;
    @Expose
    @SerializedName("publisher")
    public String publisher;
    @Expose
    @SerializedName("size")
    public String size;
    @Expose
    @SerializedName("version")
    public String version;
    @Expose
    @SerializedName("follows")
    public long follows;
    @Expose
    @SerializedName("desc")
    public String desc;
    @Expose
    @SerializedName("changelog")
    public String changelog;
    @Expose
    @SerializedName("tags")
    public List<Label> labels;
    @Expose
    @SerializedName("image_urls")
    public List<String> imageUrls;
    @Expose
    @SerializedName("similars")
    public List<SimilarGame> similarGames;
    @Expose
    @SerializedName("game")
    public Game game;

    @Expose
    @SerializedName("followed")
    public boolean followed;

    @Expose
    @SerializedName("image_orientation")
    public String orientation;

    @Expose
    @SerializedName("enable_gift")
    public boolean enableGift;

    @Expose
    @SerializedName("post_count")
    public long postCount;

    @Expose
    @SerializedName("community_read_only")
    @Deprecated
    public boolean communityReadOnly;

    @Expose
    @SerializedName("game_tools")
    public List<GameTool> gameTools;

    @Expose
    @SerializedName("enable_user_post")
    public boolean enableUserPost;

    @Expose
    @SerializedName("community")
    public GameCommunity gameCommunity;

    @Expose
    @SerializedName("score_total")
    public float scoreTotal;

    @Expose
    @SerializedName("score_display_config")
    public int scoreDisplayConfig;

    @Expose
    @SerializedName("uzone")
    public UZoneForDetail uZoneForDetail;

    /**
     * Community features depend only on whether the server sent a community object. A present but
     * invalid one already makes isValid return false.
     */
    public boolean enableCommunity() {
        return gameCommunity != null;
    }

    /**
     * Compares primitives first, then objects through Objects.equals, which treats two nulls as
     * equal. enableUserPost, scoreTotal and scoreDisplayConfig are left out here and in hashCode,
     * so the two methods cover the same field set.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GameDetail that = (GameDetail) o;
        return videoWidth == that.videoWidth &&
                videoHeight == that.videoHeight &&
                videoTime == that.videoTime &&
                follows == that.follows &&
                followed == that.followed &&
                enableGift == that.enableGift &&
                postCount == that.postCount &&
                communityReadOnly == that.communityReadOnly &&
                Objects.equals(videoUrl, that.videoUrl) &&
                Objects.equals(videoThumbnail, that.videoThumbnail) &&
                Objects.equals(publisher, that.publisher) &&
                Objects.equals(size, that.size) &&
                Objects.equals(version, that.version) &&
                Objects.equals(desc, that.desc) &&
                Objects.equals(changelog, that.changelog) &&
                Objects.equals(labels, that.labels) &&
                Objects.equals(imageUrls, that.imageUrls) &&
                Objects.equals(similarGames, that.similarGames) &&
                Objects.equals(game, that.game) &&
                Objects.equals(orientation, that.orientation) &&
                Objects.equals(gameTools, that.gameTools) &&
                Objects.equals(gameCommunity, that.gameCommunity) &&
                Objects.equals(uZoneForDetail, that.uZoneForDetail);
    }

    @Override
    public int hashCode() {
        return Objects.hash(videoUrl, videoWidth, videoHeight, videoTime, videoThumbnail,
                publisher, size, version, follows, desc,
                changelog, labels, imageUrls, similarGames, game, followed,
                orientation, enableGift, postCount,
                communityReadOnly, gameTools, gameCommunity, uZoneForDetail);
    }

    /**
     * Changes the instance as it validates. For example, a response with no image_urls and
     * post_count -3 leaves imageUrls as an empty list and postCount as 0, and the game check then
     * decides the result.
     */
    @Override
    public boolean isValid() {
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
        }
        if (postCount < 0) {
            postCount = 0;
        }
        // The community is optional. Only a non-null one must pass its own validation; if it
        // fails, the whole detail is rejected.
        if (gameCommunity != null && !ValidationHelper.isValid(gameCommunity)) {
            return false;
        }
        // The final verdict comes from the nested game's validation alone.
        return ValidationHelper.isValid(game);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the Parcel format, and the Parcel constructor must read in exactly this
     * order. A new field therefore has to go in at the same position in both methods. Booleans are
     * written as one byte, 1 for true and 0 for false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.videoUrl);
        dest.writeInt(this.videoWidth);
        dest.writeInt(this.videoHeight);
        dest.writeLong(this.videoTime);
        dest.writeString(this.videoThumbnail);
        dest.writeString(this.publisher);
        dest.writeString(this.size);
        dest.writeString(this.version);
        dest.writeLong(this.follows);
        dest.writeString(this.desc);
        dest.writeString(this.changelog);
        dest.writeTypedList(this.labels);
        dest.writeStringList(this.imageUrls);
        dest.writeTypedList(this.similarGames);
        dest.writeParcelable(this.game, flags);
        dest.writeByte((byte) (this.followed ? 1 : 0));
        dest.writeString(orientation);
        dest.writeByte((byte) (this.enableGift ? 1 : 0));
        dest.writeLong(this.postCount);
        dest.writeByte((byte) (this.communityReadOnly ? 1 : 0));
        dest.writeTypedList(this.gameTools);
        dest.writeByte((byte) (this.enableUserPost ? 1 : 0));
        dest.writeParcelable(this.gameCommunity, flags);
        dest.writeFloat(this.scoreTotal);
        dest.writeInt(this.scoreDisplayConfig);
        // writeValue stores a type tag along with the object. That is why the reader uses
        // readValue with a class loader and then casts the result.
        dest.writeValue(this.uZoneForDetail);
    }

    public GameDetail() {
    }

    /**
     * Mirrors writeToParcel step by step. Nested Parcelables are read with their own class's
     * loader, and typed lists are built through each element type's CREATOR.
     */
    private GameDetail(Parcel in) {
        this.videoUrl = in.readString();
        this.videoWidth = in.readInt();
        this.videoHeight = in.readInt();
        this.videoTime = in.readLong();
        this.videoThumbnail = in.readString();
        this.publisher = in.readString();
        this.size = in.readString();
        this.version = in.readString();
        this.follows = in.readLong();
        this.desc = in.readString();
        this.changelog = in.readString();
        this.labels = in.createTypedArrayList(Label.CREATOR);
        this.imageUrls = in.createStringArrayList();
        this.similarGames = in.createTypedArrayList(SimilarGame.CREATOR);
        this.game = in.readParcelable(Game.class.getClassLoader());
        // Any non-zero byte reads back as true.
        this.followed = in.readByte() != 0;
        this.orientation = in.readString();
        this.enableGift = in.readByte() != 0;
        this.postCount = in.readLong();
        this.communityReadOnly = in.readByte() != 0;
        this.gameTools = in.createTypedArrayList(GameTool.CREATOR);
        this.enableUserPost = in.readByte() != 0;
        this.gameCommunity = in.readParcelable(GameCommunity.class.getClassLoader());
        this.scoreTotal = in.readFloat();
        this.scoreDisplayConfig = in.readInt();
        this.uZoneForDetail = (UZoneForDetail) in.readValue(UZoneForDetail.class.getClassLoader());
    }

    /**
     * Android uses this static CREATOR to rebuild GameDetail objects and arrays from a Parcel.
     */
    public static final Creator<GameDetail> CREATOR = new Creator<GameDetail>() {
        @Override
        public GameDetail createFromParcel(Parcel source) {
            return new GameDetail(source);
        }

        @Override
        public GameDetail[] newArray(int size) {
            return new GameDetail[size];
        }
    };
}
