package app.share.data;

/** What a share to the app's own IM carries: the link (or saved picture) and its card. */
public class ShareResult {
    public String type;
    public String url;
    public String icon;
    public String content;
    public String title;
    public String postImage;
    public String communityName;
    public boolean isVideo;
}
