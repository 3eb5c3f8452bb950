/*
 * Shares a link into IM from an im_share_url link. It needs IM enabled, a logged-in user and a
 * current IM account; a logged-out user gets a login prompt and the login screen instead. The
 * query parameters are copied into a ShareContent that is handed to the combine interface held by
 * AppUtils2.
 */
package app.boost;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.handle.BaseSchemeHandler;
import app.handle.SchemeHandler;
import app.image.AccountManager;
import app.image.AppPrefs;
import app.image.AppUtils2;
import app.im.AppState;
import app.ui.callback.SearchContract;
import com.netease.sj.R;
import com.netease.uu.activity.LoginActivity;
import com.netease.uu.widget.UUToast;
import kotlin.jvm.internal.Intrinsics;
import share.ShareContent;

public final class ImShareUrlHandler extends BaseSchemeHandler {
    public ImShareUrlHandler() {
        super("im_share_url");
    }

    @Override
    public boolean matchesHost(String host) {
        return AppPrefs.isImEnabled() && SchemeHandler.HostMatcher.matchHost(this, host);
    }

    @Override
    public boolean onHandle(Context context, Uri uri) {
        Intrinsics.checkNotNullParameter(context, "context");

        if (!AppPrefs.isImEnabled()) {
            return false;
        }

        if (AccountManager.getInstance().getUserInfo() != null) {
            if (TextUtils.isEmpty(AppState.currentAccount)) {
                // A logged-in user with no IM account fails quietly, without a toast.
                return false;
            }

            String type = uri.getQueryParameter("type");
            String url = uri.getQueryParameter("url");
            String icon = uri.getQueryParameter("icon");
            String title = uri.getQueryParameter("title");
            String content = uri.getQueryParameter("content");
            String communityName = uri.getQueryParameter("community_name");
            String postImage = uri.getQueryParameter("post_image");
            // is_video defaults to false when the parameter is missing.
            boolean isVideo = uri.getBooleanQueryParameter("is_video", false);

            // An empty or missing url skips sharing yet still returns true.
            if (!TextUtils.isEmpty(url)) {
                ShareContent shareContent = new ShareContent();
                shareContent.icon = icon;
                shareContent.title = title;
                shareContent.content = content;
                shareContent.url = url;
                // Only these four type strings mark an image share. Any other type, including a
                // missing one, leaves isImage false.
                shareContent.isImage = Intrinsics.areEqual("single_platform_share_image_normal", type)
                    || Intrinsics.areEqual("multi_platform_share_image_normal", type)
                    || Intrinsics.areEqual("multi_platform_share_image_screenshots", type)
                    || Intrinsics.areEqual("multi_platform_share_image_url", type);
                // An image share sends the image the link names as its file.
                if (shareContent.isImage) shareContent.imagePath = url;
                shareContent.communityName = communityName;
                shareContent.postImage = postImage;
                shareContent.isVideo = isVideo;

                SearchContract combineInterface = AppUtils2.combineInterface;
                // If the interface has not been set, the helper throws
                // UninitializedPropertyAccessException, so the throw null after it is never
                // reached.
                if (combineInterface == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("combineInterface");
                    throw null;
                }
                combineInterface.bindEmojiPackage(context, shareContent);
            }
        } else {
            UUToast.display(R.string.login_required);
            LoginActivity.launch(context, null);

            // Returns false after prompting for login; the share is not carried out after login.
            return false;
        }

        return true;
    }
}
