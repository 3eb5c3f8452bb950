/*
 * Holds share content parsed from JSON through the Gson field names and passed between components
 * as a Parcelable. isValid checks the fields each known share type requires, and logs and rejects
 * bad input. It then fills defaults and filters the platform and tool lists in place, so it both
 * checks and changes the object. toShareProContent copies the checked fields into a
 * ShareProContent and expects isValid to have passed first, since it calls type.equals.
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.netease.uu.model.share;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.image.AppContextKt;

import com.netease.sj.R;
import com.ps.share.model.ShareProContent;

import json.JsonConverter;
import com.netease.ps.framework.network.Validatable;

import app.eventlog.FeedbackLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.share2.ShareTargets;

import lib.core.base.common.util.ValidationHelper;

public class WebShareContent implements Parcelable, Validatable {

  @Expose @SerializedName("id")
  public String id;

  @Expose @SerializedName("type")
  public String type;

  @Expose @SerializedName("url")
  public String url;

  @Expose @SerializedName("title")
  public String title;

  @Expose @SerializedName("description")
  public String description;

  @Expose @SerializedName("share_icon")
  public String iconUrl;

  @Expose @SerializedName("qr_code")
  public String qrCode;

  @Expose @SerializedName("slogan")
  public String slogan;

  /**
   * After isValid this is never null and holds only names ShareTargets.isPlatform accepts; an
   * empty list makes isValid return false.
   */
  @Expose @SerializedName("share_platforms")
  public List<String> sharePlatforms;

  /**
   * After isValid this is never null and holds only names ShareTargets.isTool accepts; unlike
   * sharePlatforms, an empty list is allowed.
   */
  @Expose @SerializedName("other_functions")
  public List<String> functions;

  @Expose @SerializedName("source")
  public String source;

  @Expose @SerializedName("source_id")
  public String sourceId;

  @Expose @SerializedName("image")
  public String imageUrl;

  @Expose @SerializedName("direct")
  public boolean direct;

  /**
   * Set to "app" by isValid when missing.
   */
  @Expose @SerializedName("from")
  public String from;

  @Expose @SerializedName("post_image")
  public String postImageUrl;

  @Expose @SerializedName("community_title")
  public String communityName;

  @Expose @SerializedName("is_video")
  public boolean isVideo;

  /**
   * Compares all eighteen fields, with the lists compared through List.equals; it matches
   * hashCode, so equal objects hash the same.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof WebShareContent)) return false;
    WebShareContent that = (WebShareContent) o;
    return direct == that.direct
        && isVideo == that.isVideo
        && Objects.equals(id, that.id)
        && Objects.equals(type, that.type)
        && Objects.equals(url, that.url)
        && Objects.equals(title, that.title)
        && Objects.equals(description, that.description)
        && Objects.equals(iconUrl, that.iconUrl)
        && Objects.equals(qrCode, that.qrCode)
        && Objects.equals(slogan, that.slogan)
        && Objects.equals(sharePlatforms, that.sharePlatforms)
        && Objects.equals(functions, that.functions)
        && Objects.equals(source, that.source)
        && Objects.equals(sourceId, that.sourceId)
        && Objects.equals(imageUrl, that.imageUrl)
        && Objects.equals(from, that.from)
        && Objects.equals(postImageUrl, that.postImageUrl)
        && Objects.equals(communityName, that.communityName);
  }

  /**
   * Hashes the same eighteen fields that equals compares; isValid rewrites fields and lists in
   * place, so the hash can change across validation.
   */
  @Override
  public int hashCode() {
    return Objects.hash(
        id,
        type,
        url,
        title,
        description,
        iconUrl,
        qrCode,
        slogan,
        sharePlatforms,
        functions,
        source,
        sourceId,
        imageUrl,
        direct,
        from,
        postImageUrl,
        communityName,
        isVideo);
  }

  /**
   * Checks the fields the type requires; on any failure it logs the reason with the whole object
   * as JSON and returns false without changing fields. On success it fills empty qrCode, slogan,
   * title, description and url, drops unknown platform and tool names, and returns true only if id
   * is non-empty and at least one platform remains.
   */
  @Override
  public boolean isValid() {
    boolean result = true;
    String message = "";
    if ("single_platform_share_url".equals(type)
        || "multi_platform_share_url".equals(type)) {
      // Link shares need both the page url and an icon; when both are missing, message keeps only
      // the icon failure because each failure overwrites it.
      if (!ValidationHelper.isNotEmpty(url)) {
        message = "type/" + type + " url/" + url;
        result = false;
      }
      if (!ValidationHelper.isNotEmpty(iconUrl)) {
        message = "type/" + type + " iconUrl/" + iconUrl;
        result = false;
      }
    } else if ("single_platform_share_image_normal".equals(type)
        || "multi_platform_share_image_normal".equals(type)) {
      // Plain image shares need only the image.
      if (!ValidationHelper.isNotEmpty(imageUrl)) {
        message = "type/" + type + " imageUrl/" + imageUrl;
        result = false;
      }
    } else if ("multi_platform_share_image_url".equals(type)) {
      // Image-with-link shares need url and imageUrl together, and then an icon.
      if (!ValidationHelper.allNotEmpty(url, imageUrl)) {
        message = "type/" + type + " url/" + url + " imageUrl/" + imageUrl;
        result = false;
      }
      if (!ValidationHelper.isNotEmpty(iconUrl)) {
        message = "type/" + type + " iconUrl/" + iconUrl;
        result = false;
      }
    } else if ("multi_platform_share_image_screenshots".equals(type)) {
      // Screenshot shares need imageUrl, which toShareProContent later parses as a Uri.
      if (!ValidationHelper.isNotEmpty(imageUrl)) {
        message = "type/" + type + " imageUrl/" + imageUrl;
        result = false;
      }
    } else {
      // Any other type, including null, is rejected with an empty message, so only the JSON dump
      // explains it.
      result = false;
    }

    if (!result) {
      // Appends the full object as JSON to the logged message.
      message += " " + new JsonConverter().toJson(this);
      FeedbackLogger.InstanceHolder.INSTANCE
          .logError("DATA", "分享内容不合法: " + message);
      return false;
    }

    // Defaults are filled only after the type checks pass, so a rejected object keeps its fields
    // as they came in.
    if (!ValidationHelper.isNotEmpty(qrCode)) {
      qrCode = "https://download.example/d/g/app/c/gw";
    }

    if (!ValidationHelper.isNotEmpty(slogan)) {
      slogan = AppContextKt.getAppContext().getString(R.string.image_share_slogan);
    }

    if (!ValidationHelper.isNotEmpty(title)) {
      title = AppContextKt.getAppContext().getString(R.string.default_share_title);
    }

    if (!ValidationHelper.isNotEmpty(description)) {
      // description falls back to the same slogan string used for slogan, not to the title text.
      description = AppContextKt.getAppContext().getString(R.string.image_share_slogan);
    }

    // url can only be empty here for the image_normal and screenshots types, because every link
    // type already required it.
    if (!ValidationHelper.isNotEmpty(url)) {
      url = "https://home.example";
    }

    if (sharePlatforms != null) {
      // Removes names ShareTargets.isPlatform rejects through the iterator, so the list is edited
      // in place without a ConcurrentModificationException.
      Iterator<String> iter = sharePlatforms.iterator();
      while (iter.hasNext()) {
        String sp = iter.next();
        if (!ShareTargets.isPlatform(sp)) {
          iter.remove();
        }
      }
    } else {
      // A missing list becomes empty, which then fails the final check.
      sharePlatforms = new ArrayList<>();
    }

    if (functions == null) {
      functions = new ArrayList<>();
    } else {
      // Keeps only names ShareTargets.isTool accepts.
      Iterator<String> iter = functions.iterator();
      while (iter.hasNext()) {
        String f = iter.next();
        if (!ShareTargets.isTool(f)) {
          iter.remove();
        }
      }
    }

    if (from == null) {
      from = "app";
    }

    // result is always true by this point; the object still fails without an id or with no
    // platform left, even though the defaults were already written.
    return result && ValidationHelper.isNotEmpty(id) && !sharePlatforms.isEmpty();
  }

  /**
   * Call only after isValid has returned true, because a null type would throw at the equals
   * check. The two lists are passed by reference, so later edits on either side show on both.
   */
  public ShareProContent toShareProContent() {
    ShareProContent content = new ShareProContent();
    content.id = id;
    content.type = type;
    content.url = url;
    content.title = title;
    content.description = description;
    content.iconUrl = iconUrl;
    content.qrCode = qrCode;
    content.slogan = slogan;
    content.sharePlatforms = sharePlatforms;
    content.functions = functions;
    content.source = source;
    content.sourceId = sourceId;
    // Only screenshot shares get imageUri, parsed from imageUrl; every type still gets imageUrl as
    // a string.
    if (type.equals("multi_platform_share_image_screenshots")) {
      content.imageUri = Uri.parse(imageUrl);
    }
    content.imageUrl = imageUrl;
    // extras always starts as a new empty list.
    content.extras = new ArrayList<>();
    content.from = from;
    content.postImageUrl = postImageUrl;
    content.communityName = communityName;
    content.isVideo = isVideo;
    return content;
  }

  /**
   * Rebuilds instances through the Parcel constructor.
   */
  public static final Creator<WebShareContent> CREATOR =
      new Creator<WebShareContent>() {
        @Override
        public WebShareContent createFromParcel(Parcel in) {
          return new WebShareContent(in);
        }

        @Override
        public WebShareContent[] newArray(int size) {
          return new WebShareContent[size];
        }
      };

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * The write order must match the reads in WebShareContent(Parcel) field for field; each boolean
   * goes as one byte, 1 for true and 0 for false.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.id);
    dest.writeString(this.type);
    dest.writeString(this.url);
    dest.writeString(this.title);
    dest.writeString(this.description);
    dest.writeString(this.iconUrl);
    dest.writeString(this.qrCode);
    dest.writeString(this.slogan);
    dest.writeStringList(this.sharePlatforms);
    dest.writeStringList(this.functions);
    dest.writeString(this.source);
    dest.writeString(this.sourceId);
    dest.writeString(this.imageUrl);
    dest.writeByte((byte) (direct ? 1 : 0));
    dest.writeString(this.from);
    dest.writeString(this.postImageUrl);
    dest.writeString(this.communityName);
    dest.writeByte(this.isVideo ? (byte) 1 : (byte) 0);
  }

  public WebShareContent() {}

  /**
   * Reads in the exact order writeToParcel writes; createStringArrayList gives null for a list
   * written as null, so the lists may be null until isValid runs.
   */
  public WebShareContent(Parcel in) {
    this.id = in.readString();
    this.type = in.readString();
    this.url = in.readString();
    this.title = in.readString();
    this.description = in.readString();
    this.iconUrl = in.readString();
    this.qrCode = in.readString();
    this.slogan = in.readString();
    this.sharePlatforms = in.createStringArrayList();
    this.functions = in.createStringArrayList();
    this.source = in.readString();
    this.sourceId = in.readString();
    this.imageUrl = in.readString();
    // direct tests != 0 and isVideo tests == 1; both agree on the 0/1 bytes that writeToParcel
    // produces.
    this.direct = in.readByte() != 0;
    this.from = in.readString();
    this.postImageUrl = in.readString();
    this.communityName = in.readString();
    this.isVideo = in.readByte() == 1;
  }
}
