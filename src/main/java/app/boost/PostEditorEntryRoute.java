/*
 * Opens the post editor when user posting is allowed, and otherwise shows a forbidden toast. It
 * returns true in every case. For from=share_sj_post it parses the community and image parameters
 * as JSON lists and builds a PostShare with the title and content. It then hands a
 * SharePostLauncher to a login requirement with a PublishCheckCallback. Any other from value
 * starts the editor directly with the value 4.
 */
package app.boost;

import android.content.Context;
import android.net.Uri;

import app.handle.BaseSchemeHandler;
import com.netease.ps.framework.network.GsonHelper;
import app.image.AccountManager;
import app.image.PublishCheckCallback;
import app.settings.CommentSettings;
import com.netease.sj.R;
import com.netease.uu.activity.PostEditorActivity;
import com.netease.uu.activity.SharePostLauncher;
import com.netease.uu.model.response.ShareImageResponse;
import com.netease.uu.widget.UUToast;

import java.util.ArrayList;
import java.util.List;

public final class PostEditorEntryRoute extends BaseSchemeHandler {
  public PostEditorEntryRoute() {
    super("post_editor_entry");
  }

  @Override
  @SuppressWarnings("ConstantConditions")
  public boolean onHandle(final Context context, final Uri uri) {
    if (CommentSettings.isUserPostAllowed(true)) {
      // Any exception from parsing or launching, such as malformed JSON in community or image, is
      // printed and swallowed, so the link is still reported as handled.
      try {
        if ("share_sj_post".equals(uri.getQueryParameter("from"))) {
          final String title = uri.getQueryParameter("title");
          final String content = uri.getQueryParameter("content");
          final String image = uri.getQueryParameter("image");
          final String community = uri.getQueryParameter("community");
          GsonHelper converter = new GsonHelper();
          List<ShareImageResponse.Community> c = converter.fromJsonList(community, ShareImageResponse.Community.class);
          List<String> i = converter.fromJsonList(image, String.class);
          ShareImageResponse.PostShare s = new ShareImageResponse.PostShare();
          s.communities = c;
          s.title = title;
          s.content = content;
          PostEditorActivity.Launcher launcher = PostEditorActivity.Companion;
          // The image list is cast to ArrayList. If fromJsonList returned another List type, the
          // cast would throw and end in the catch below.
          SharePostLauncher l = new SharePostLauncher(s, context, (ArrayList<String>) i);
          AccountManager.getInstance().requireLogin(
              context, new PublishCheckCallback(context, "post", l));
        } else {
          PostEditorActivity.Launcher launcher = PostEditorActivity.Companion;
          launcher.start(context, 4);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      UUToast.display(R.string.comment_forbidden);
    }
    return true;
  }
}
