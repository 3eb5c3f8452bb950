/*
 * Describes what the client may share for one item and turns it into the sharing library's content
 * objects. isValid must run first. It rejects replies without an id, with a type outside the Type
 * range, or missing a needed icon. It also fills blank texts from string resources and prunes the
 * platform and tool lists to entries ShareTargets accepts. toShareProContent then copies the
 * normalised fields and picks a share mode from the type, the platform count and which of url and
 * imageUrl are set, while toNormalImageContent copies only the four image-card fields.
 */
package com.netease.uu.model.response;

import android.text.TextUtils;

import com.netease.sj.R;
import com.ps.share.model.ShareProContent;

import app.image.AppContextKt;
import app.image.AppPrefs;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import imageshare.ShareImageSource;

import app.share2.ShareTargets;

import json.JsonConverter;
import com.netease.ps.framework.network.Validatable;

import static lib.core.base.common.util.ValidationHelper.allNotEmpty;
import static lib.core.base.common.util.ValidationHelper.filterValid;
import static lib.core.base.common.util.ValidationHelper.isNotEmpty;
import static lib.core.base.common.util.ValidationHelper.isValidItem;

public class ShareImageResponse extends UUNetworkResponse {
    
    /**
     * Values the type field may take; isValid checks type only against the lowest and highest of
     * them.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        
        int screenshots = 0;
        
        int game_detail = 1;
        
        int baike = 3;
        
        int notice = 4;
        
        int image_viewer = 5;
        
        int post_detail = 6;
        
        int boost_detail = 7;
    
        int post_image_viewer = 8;
    }
    
    @Expose @SerializedName("type")
    public int type;
    
    @Expose @SerializedName("id")
    public String id;
    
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
    
    @Expose @SerializedName("share_platforms")
    public List<String> sharePlatforms;
    
    @Expose @SerializedName("image")
    public String imageUrl;
    
    @Expose @SerializedName("other_functions")
    public List<String> functions;
    
    @Expose @SerializedName("source")
    public String source;
    
    @Expose @SerializedName("source_id")
    public String sourceId;
    
    @Expose @SerializedName("post_share")
    public PostShare postShare;
    
    @Expose @SerializedName("post_image")
    public String postImageUrl;
    
    @Expose @SerializedName("community_title")
    public String communityName;
    
    @Expose @SerializedName("is_video")
    public boolean isVideo;
    
    /**
     * Besides returning a verdict, this fills defaults and prunes lists in place, so the object is
     * changed even when it returns false partway.
     */
    @Override
    public boolean isValid() {
        if(!isNotEmpty(id)) {
            return false;
        }
        
        if(type < Type.screenshots || type > Type.post_image_viewer) {
            return false;
        }
        
        // Only these two types need an icon up front; other types may leave iconUrl empty.
        if((type == Type.game_detail || type == Type.image_viewer) && !isNotEmpty(iconUrl)) {
            return false;
        }
        
        // qrCode and url become empty strings rather than null. slogan, title and description get
        // text from app resources instead, and description reuses the slogan string.
        if(!isNotEmpty(qrCode)) {
            qrCode = "";
        }
        
        if(!isNotEmpty(slogan)) {
            slogan = AppContextKt.getAppContext().getString(R.string.image_share_slogan);
        }
        
        if(!isNotEmpty(title)) {
            title = AppContextKt.getAppContext().getString(R.string.default_share_title);
        }
        
        if(!isNotEmpty(description)) {
            description = AppContextKt.getAppContext().getString(R.string.image_share_slogan);
        }
        
        if(!isNotEmpty(url)) {
            url = "";
        }
        
        // Entries that ShareTargets.isPlatform rejects are removed through the iterator, which
        // avoids a ConcurrentModificationException. One further removal case depends on
        // AppPrefs.isImEnabled().
        if(sharePlatforms != null) {
            Iterator<String> iterator = sharePlatforms.iterator();
            while(iterator.hasNext()) {
                String item = iterator.next();
                if(!ShareTargets.isPlatform(item) || ("".equals(item) && !AppPrefs.isImEnabled())) {
                    iterator.remove();
                }
            }
        }
        
        if(imageUrl == null) {
            imageUrl = "";
        }
        
        // A missing tool list becomes empty, while an existing one keeps only entries that
        // ShareTargets.isTool accepts.
        if(functions == null) {
            functions = new ArrayList<>();
        } else {
            Iterator<String> iterator = functions.iterator();
            while(iterator.hasNext()) {
                if(!ShareTargets.isTool(iterator.next())) {
                    iterator.remove();
                }
            }
        }
        
        // The reply is usable only if at least one platform survives pruning; a null list also
        // fails here.
        return sharePlatforms != null && !sharePlatforms.isEmpty();
    }
    
    public ShareImageSource toNormalImageContent() {
        ShareImageSource normal = new ShareImageSource();
        normal.imageUrl = imageUrl;
        normal.iconUrl = iconUrl;
        normal.qrCode = qrCode;
        normal.slogan = slogan;
        
        return normal;
    }
    
    public ShareProContent toShareProContent() {
        ShareProContent content = new ShareProContent();
        content.id = id;
        content.url = url;
        content.title = title;
        content.description = description;
        content.iconUrl = iconUrl;
        content.qrCode = qrCode;
        content.slogan = slogan;
        content.sharePlatforms = sharePlatforms;
        content.functions = functions;
        content.imageUrl = imageUrl;
        content.source = source;
        content.sourceId = sourceId;
        content.extras = new ArrayList<>();
        // postShare is serialised with JsonConverter only when it passes validation; otherwise
        // postShareJson stays unset.
        if (isValidItem(postShare)) {
            content.postShareJson = new JsonConverter().toJson(postShare);
        }
        content.postImageUrl = postImageUrl;
        content.communityName = communityName;
        content.isVideo = isVideo;
    
        // These three types use the normal image mode whatever the platforms or url are.
        if(type == ShareImageResponse.Type.game_detail
            || type == ShareImageResponse.Type.image_viewer
            || type == ShareImageResponse.Type.post_image_viewer) { 
            content.shareMode = "multi_platform_share_image_normal";
        } else if(type == ShareImageResponse.Type.screenshots) {
            content.shareMode = "multi_platform_share_image_screenshots";
            // Screenshot shares fill blanks from the billboard of the stored setup reply. After
            // isValid, slogan is never blank, but qrCode is "" when absent. In that case the
            // billboard's QR code is used, and so is its icon if iconUrl is empty.
            if (isNotEmpty(id)) {
                SetupResponse setup = AppPrefs.getSetup();
                if (setup != null) {
                    SetupResponse.Billboard billboard = setup.shareInfo.billboard;
                    if (billboard != null) {
                        if (!isNotEmpty(content.slogan)) {
                            content.slogan = billboard.slogan;
                        }
                        if (!isNotEmpty(content.qrCode)) {
                            content.qrCode = billboard.qrCode;
                        }
                        if (!isNotEmpty(content.iconUrl)) {
                            content.iconUrl = billboard.shareIcon;
                        }
                    }
                }
            }
        } else {
            // With two or more platforms: url and imageUrl both set gives image_url, url alone
            // gives url, and the image alone gives image_normal. E.g. two platforms, url set and
            // imageUrl "" gives multi_platform_share_url. With neither set, shareMode is left
            // untouched.
            if(content.sharePlatforms != null && content.sharePlatforms.size() > 1) {
                if (!TextUtils.isEmpty(content.imageUrl) && !TextUtils.isEmpty(content.url)) {
                    content.shareMode = "multi_platform_share_image_url";
                } else if (!TextUtils.isEmpty(content.url)) {
                    content.shareMode = "multi_platform_share_url";
                } else if (!TextUtils.isEmpty(content.imageUrl)) {
                    content.shareMode = "multi_platform_share_image_normal";
                }
            } else {
                // With one platform, url takes priority over imageUrl even when both are set.
                if (!TextUtils.isEmpty(content.url)) {
                    content.shareMode = "single_platform_share_url";
                } else if (!TextUtils.isEmpty(content.imageUrl)) {
                    content.shareMode = "single_platform_share_image_normal";
                }
            }
        }
        return content;
    }
    
    public static class Community implements Validatable {
        
        @Expose @SerializedName("coid")
        public String coid;
        
        @Expose @SerializedName("name")
        public String name;
        
        /**
         * A community counts only when both coid and name are non-empty.
         */
        @Override
        public boolean isValid() {
            return allNotEmpty(coid, name);
        }
        
    }
    
    public static class PostShare implements Validatable {
    
        @Expose @SerializedName("community")
        public List<Community> communities;
        
        @Expose @SerializedName("title")
        public String title;
        
        @Expose @SerializedName("content")
        public String content;
    
        @Override
        public boolean isValid() {
            // After filtering, a post share is usable if any community remains or it has a title
            // or content; e.g. no communities but a title still passes.
            communities = filterValid(communities, "移除无效配置社区:");
            return !communities.isEmpty() || isNotEmpty(title) || isNotEmpty(content);
        }
    }
    
}
