package share;

import java.io.Serializable;

/**
 * What is shared into an IM chat: a link card (url, title, content or description, icon, the
 * community it comes from, a post image, whether it is a video) or an image (isImage, with the
 * local imagePath or remote imageUrl). Travels as the "share_url_item" extra and is packed into
 * UrlItemShareAttachment messages.
 */
public class ShareContent implements Serializable {
    public String url;
    public String title;
    public String content;
    public String description;
    public String icon;
    public boolean isImage;
    public String imagePath;
    public String imageUrl;
    public String postImage;
    public String communityName;
    public boolean isVideo;
}
