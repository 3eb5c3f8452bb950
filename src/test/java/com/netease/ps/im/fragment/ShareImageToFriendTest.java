package com.netease.ps.im.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.LocalIm;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.ps.im.activity.ContactsActivity;
import com.netease.ps.im.dialog.ShareAlertDialog;
import com.netease.uu.SignedInApp;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.imgroup.AppLinkRouter;

@RunWith(RobolectricTestRunner.class)
public class ShareImageToFriendTest {
    /** An image shared to IM goes to the picked friend as an image message. */
    @Test
    public void sharedImageIsSentToThePickedFriend() throws Exception {
        SignedInApp app = new SignedInApp("13800002107");
        String me = ChatsPageSignInTest.imAccount();
        ChatsPageSignInTest.openChats(app);
        LocalIm.cloudFriendRequest(me, "pal21", "hi");
        assertTrue(LocalIm.cloudAcceptFriend("pal21", me));

        String image = "/sdcard/Pictures/shot21.png";
        assertTrue(AppLinkRouter.handleNullableUrl(app.activity, "uu-community://im_share_url?type=multi_platform_share_image_screenshots&url=" + Uri.encode(image)));
        ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        SignedInApp.await(() -> friends(contacts) != null && friends(contacts).friendAdapter.getItemCount() > 0);
        RecyclerView list = friends(contacts).binding.rvFriend;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(friends(contacts).friendAdapter.getItemCount() - 1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((ShareAlertDialog) ShadowDialog.getLatestDialog()).binding.btnConfirm.performClick();

        List<IMMessage> theirs = LocalIm.cloudHistory("pal21", me);
        assertEquals(image, ((ImageAttachment) theirs.get(theirs.size() - 1).getAttachment()).getPath());
    }

    private static ContactFriendFragment friends(ContactsActivity contacts) {
        for (Object f : contacts.getSupportFragmentManager().getFragments()) if (f instanceof ContactFriendFragment) return (ContactFriendFragment) f;
        return null;
    }
}
