/*
 * Click action for the community publish button. It logs the tap, then shows a toast if user
 * posting is not allowed. Otherwise it reads the publish entries from the loaded setup. One entry
 * opens the post editor directly with that entry and its community info, and several entries open
 * a selector dialog. With a null or empty list, it opens the plain post editor when the host is a
 * BaseActivity.
 */
package app.main.listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.eventlog.EventLogger;
import app.image.AppPrefs;
import app.log.CommunityPostTabLog;
import app.settings.CommentSettings;

import com.netease.ps.framework.core.BaseActivity;
import com.netease.sj.R;
import com.netease.sj.fragment.MainFragment;
import com.netease.uu.activity.PostEditorActivity;
import com.netease.uu.dialog.PublishEntrySelectorDialog;
import com.netease.uu.model.PublishEntry;
import com.netease.uu.model.response.SetupResponse;
import com.netease.uu.widget.UUToast;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PublishClickHandler extends Lambda implements Function1 {
   public final MainFragment fragment;

   public PublishClickHandler(MainFragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object value) {
      View it = (View) value;
      EventLogger.InstanceHolder.instance.log(new CommunityPostTabLog());
      if (CommentSettings.isUserPostAllowed(true)) {
         // The read of AppPrefs.setup on the next line depends on this load; a null setup still
         // takes the same path as an empty entry list.
         AppPrefs.ensureSetupLoaded();
         SetupResponse setupResponse = AppPrefs.setup;
         List<PublishEntry> list;
         if (setupResponse == null) {
            list = null;
         } else {
            list = setupResponse.publishEntry;
         }

         if (list != null && !list.isEmpty()) {
            FragmentActivity activity = this.fragment.getActivity();
            // With entries but no attached activity, control falls through to the plain-editor
            // path, which reads the activity again and opens nothing without a BaseActivity.
            if (activity != null) {
               // Exactly one entry skips the selector. For a list holding only entry E, the editor
               // starts with E and the community info derived from E.
               if (list.size() == 1) {
                  PostEditorActivity.Launcher companion = PostEditorActivity.Companion;
                  Object first = list.get(0);
                  Intrinsics.checkNotNullExpressionValue(first, "list[0]");
                  PublishEntry entry = (PublishEntry) first;
                  Object again = list.get(0);
                  Intrinsics.checkNotNullExpressionValue(again, "list[0]");
                  companion.startWithPublishEntry(activity, entry, 6, MainFragment.getCommunityInfoForPublish(this.fragment, (PublishEntry) again));
               } else {
                  // With two or more entries the user picks one in the dialog, and the
                  // PublishEntryHandler built with this fragment and activity acts on the choice.
                  new PublishEntrySelectorDialog(activity, list, new PublishEntryHandler(this.fragment, activity)).show();
               }

               // Returning here keeps the entry paths from also opening the plain editor below.
               return Unit.INSTANCE;
            }
         }

         // No publish entries configured: open the plain post editor
         FragmentActivity current = this.fragment.getActivity();
         BaseActivity baseActivity;
         // The plain start call takes a BaseActivity, so any other activity type, or none, means
         // no editor opens.
         if (current instanceof BaseActivity) {
            baseActivity = (BaseActivity) current;
         } else {
            baseActivity = null;
         }

         if (baseActivity != null) {
            PostEditorActivity.Companion.start(baseActivity, 6, null, 2); // 12 was the defaults mask of start$default: info and from take their defaults
         }
      } else {
         UUToast.display(this.fragment.getString(R.string.disable_user_post));
      }

      return Unit.INSTANCE;
   }
}
