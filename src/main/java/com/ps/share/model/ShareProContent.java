/*
 * Carries every share field between screens as a Parcelable: writeToParcel writes the fields in
 * one fixed order and the Parcel constructor reads them back in exactly that order, so a field
 * added to one must be added to the other at the same position. withSheetNames copies the
 * responses' field names onto the names the sheet reads, filling only gaps, and returns the same
 * object for chaining.
 */
package com.ps.share.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * What the share sheet shares, passed to ShareProActivity as the "share_content" extra.
 * type picks the sheet (single or multi platform, link or image); platforms are the share
 * targets and tools the extra buttons (copy link, save picture...). summary gets suffix
 * appended on the platforms in suffixPlatforms. The server responses fill it through their
 * toShareProContent, some under their own field names (description, sharePlatforms,
 * functions, imageUri, shareMode).
 */
public class ShareProContent implements Parcelable {
    /**
     * Public mutable fields, set directly by whoever builds the content.
     */
    public String id;
    public String type;
    public String url;
    public String title;
    public String summary;
    public String description;
    public String suffix;
    public String imageUrl;
    public String imagePath;
    public String iconUrl;
    public String icon;
    public String qrCode;
    public String slogan;
    public String source;
    public String sourceId;
    public String extra;
    public String from;
    public String postImageUrl;
    public String postImage;
    public String communityName;
    public String postShareJson;
    public String editorJson;
    public String shareMode;
    public String category;
    public String label;
    public String content;
    public List<String> platforms;
    public List<String> tools;
    public List<String> suffixPlatforms;
    public List<String> sharePlatforms;
    public List<String> functions;
    public List<String> extras;
    public Uri screenshotUri;
    public Uri imageUri;
    public Uri cachedImageUri;
    public boolean isVideo;

    public ShareProContent() {
    }

    /**
     * The sheet reads type, platforms, tools and summary; where only the responses' names
     * (shareMode, sharePlatforms, functions, description) are set, those fill them.
     */
    public ShareProContent withSheetNames() {
        // Only null fields are filled, so a value already set wins; e.g. type "image" stays
        // "image" even when shareMode is "link".
        if (type == null) type = shareMode;
        if (platforms == null) platforms = sharePlatforms;
        if (tools == null) tools = functions;
        if (summary == null) summary = description;
        return this;
    }

    /**
     * Must mirror writeToParcel read for read; one read out of order shifts every value that
     * follows into the wrong field.
     */
    protected ShareProContent(Parcel in) {
        id = in.readString();
        type = in.readString();
        url = in.readString();
        title = in.readString();
        summary = in.readString();
        description = in.readString();
        suffix = in.readString();
        imageUrl = in.readString();
        imagePath = in.readString();
        iconUrl = in.readString();
        icon = in.readString();
        qrCode = in.readString();
        slogan = in.readString();
        source = in.readString();
        sourceId = in.readString();
        extra = in.readString();
        from = in.readString();
        postImageUrl = in.readString();
        postImage = in.readString();
        communityName = in.readString();
        postShareJson = in.readString();
        editorJson = in.readString();
        shareMode = in.readString();
        category = in.readString();
        label = in.readString();
        content = in.readString();
        // writeStringList records a null list specially and createStringArrayList returns null for
        // it, so null lists stay null rather than turning empty.
        platforms = in.createStringArrayList();
        tools = in.createStringArrayList();
        suffixPlatforms = in.createStringArrayList();
        sharePlatforms = in.createStringArrayList();
        functions = in.createStringArrayList();
        extras = in.createStringArrayList();
        // Uri's class loader is passed so the Parcelable Uri can be rebuilt; a null Uri that was
        // written comes back as null.
        screenshotUri = in.readParcelable(Uri.class.getClassLoader());
        imageUri = in.readParcelable(Uri.class.getClassLoader());
        cachedImageUri = in.readParcelable(Uri.class.getClassLoader());
        // The boolean travels as a byte: 1 for true, 0 for false.
        isVideo = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must stay the same as the read order in the Parcel constructor.
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(url);
        dest.writeString(title);
        dest.writeString(summary);
        dest.writeString(description);
        dest.writeString(suffix);
        dest.writeString(imageUrl);
        dest.writeString(imagePath);
        dest.writeString(iconUrl);
        dest.writeString(icon);
        dest.writeString(qrCode);
        dest.writeString(slogan);
        dest.writeString(source);
        dest.writeString(sourceId);
        dest.writeString(extra);
        dest.writeString(from);
        dest.writeString(postImageUrl);
        dest.writeString(postImage);
        dest.writeString(communityName);
        dest.writeString(postShareJson);
        dest.writeString(editorJson);
        dest.writeString(shareMode);
        dest.writeString(category);
        dest.writeString(label);
        dest.writeString(content);
        dest.writeStringList(platforms);
        dest.writeStringList(tools);
        dest.writeStringList(suffixPlatforms);
        dest.writeStringList(sharePlatforms);
        dest.writeStringList(functions);
        dest.writeStringList(extras);
        dest.writeParcelable(screenshotUri, flags);
        dest.writeParcelable(imageUri, flags);
        dest.writeParcelable(cachedImageUri, flags);
        // Written as a byte because the constructor reads it back with readByte.
        dest.writeByte((byte) (isVideo ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Nothing here holds a file descriptor, so no content flags are reported.
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR to rebuild the object, e.g. when the receiving
     * activity reads the extra.
     */
    public static final Creator<ShareProContent> CREATOR = new Creator<ShareProContent>() {
        @Override
        public ShareProContent createFromParcel(Parcel in) {
            return new ShareProContent(in);
        }

        @Override
        public ShareProContent[] newArray(int size) {
            // Lets a Parcel build typed arrays of this class.
            return new ShareProContent[size];
        }
    };
}
