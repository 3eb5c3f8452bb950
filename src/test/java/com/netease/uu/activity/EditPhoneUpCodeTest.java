package com.netease.uu.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.netease.uu.SignedInApp;
import com.netease.uu.network.account.CodeRequest;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditPhoneUpCodeTest {
    /** When no code arrives, the up-code option opens the up-code screen for the step shown: verifying the current number, then changing to the new one. */
    @Test
    public void upCodeOptionAsksForTheStepsCode() throws Exception {
        SignedInApp app = new SignedInApp("13900002008");
        EditPhoneActivity edit = Robolectric.buildActivity(EditPhoneActivity.class).setup().get();
        assertEquals(CodeRequest.CodeFor.VERIFY_OLD_NUMBER, upCodeFor(edit));
        edit.binding.verifyEdit.setText(app.server.store.lastCode("86", "13900002008"));
        edit.binding.changePhoneNumber.performClick();
        SignedInApp.await(() -> edit.isNewPhone);
        edit.binding.myPhoneNumber.setText("13900002009");
        assertEquals(CodeRequest.CodeFor.CHANGE_NEW_NUMBER, upCodeFor(edit));
    }

    /** Sends a code, lets its lock period pass so the up-code option shows, taps it and gives the started screen's code type. */
    private static int upCodeFor(EditPhoneActivity edit) throws Exception {
        edit.binding.sendBySms.performClick();
        SignedInApp.await(() -> edit.countDownTimer != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(View.VISIBLE, edit.binding.upcodeVerify.getVisibility());
        edit.binding.upcodeVerify.performClick();
        return shadowOf(edit).getNextStartedActivity().getIntExtra("code_for", -1);
    }
}
