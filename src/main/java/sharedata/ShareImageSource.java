package sharedata;

import com.ps.share.model.ShareProContent;

/** Where a share picture is made from: the content's image (a URL, a path or a picked Uri). */
public class ShareImageSource {
    public final ShareProContent content;

    public ShareImageSource(ShareProContent content) {
        this.content = content;
    }

    public static ShareImageSource from(ShareProContent content) {
        return new ShareImageSource(content);
    }
}
