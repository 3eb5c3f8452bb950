/*
 * Drives a phone-number change from start to finish, starting at the signed-in main screen. It
 * opens the profile, then the profile's phone screen, then the change screen, building each from
 * the intent the one before it started. enterCode taps send, waits until the server store holds a
 * code for the number under country code 86, types that code and submits it. pickCountry opens the
 * country picker for a result, searches, taps the single hit and delivers the picker's result
 * back. The profile's controller is kept so the profile can be paused and resumed at the end to
 * reload the masked number.
 */
package com.netease.uu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.netease.sj.R;
import com.netease.uu.SignedInApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class EditPhoneActivityTest {
    /** The phone screen's change row: a code proves the current number, another the new one (its country code picked by search); the account moves to it and the profile shows it masked. */
    @Test
    public void changesTheNumber() throws Exception {
        SignedInApp app = new SignedInApp("13900002006");
        EditProfileActivity.start(app.activity);
        // The controller is kept, not just its activity, because the last step pauses and resumes
        // the profile.
        ActivityController<EditProfileActivity> profile = Robolectric.buildActivity(EditProfileActivity.class, shadowOf(app.activity).getNextStartedActivity()).setup();
        profile.get().binding.phone.performClick();
        EditProfilePhoneActivity phone = Robolectric.buildActivity(EditProfilePhoneActivity.class, shadowOf(profile.get()).getNextStartedActivity()).setup().get();
        phone.findViewById(R.id.cl_edit_phone).performClick();
        EditPhoneActivity edit = Robolectric.buildActivity(EditPhoneActivity.class, shadowOf(phone).getNextStartedActivity()).setup().get();
        enterCode(app, edit, "13900002006");
        // The first code verifies the current number; isNewPhone turns true when the screen moves
        // on to the new-number step.
        SignedInApp.await(() -> edit.isNewPhone);
        // The prefix opens the country code picker: a code found by search comes back to the prefix.
        pickCountry(edit, "852");
        assertEquals("+852", edit.binding.phonePrefix.getText().toString());
        pickCountry(edit, "China");
        assertEquals("+86", edit.binding.phonePrefix.getText().toString());
        edit.binding.myPhoneNumber.setText("13900002007");
        // The prefix was set back to +86 just above, which matches the 86 that enterCode looks the
        // code up under.
        enterCode(app, edit, "13900002007");
        SignedInApp.await(edit::isFinishing);
        assertEquals("13900002007", app.callAsApp("GET", "/a/v1/account/info").getAsJsonObject("user_info").get("mobile").getAsString());
        // Pausing and resuming lets the profile read the account again, so its row shows the new
        // number.
        profile.pause().resume();
        assertEquals("139****2007", profile.get().binding.phoneValue.getText().toString());
    }

    private static void pickCountry(EditPhoneActivity edit, String query) throws Exception {
        edit.binding.phonePrefix.performClick();
        ShadowActivity.IntentForResult request = shadowOf(edit).getNextStartedActivityForResult();
        // 100 is the request code the change screen starts the picker with.
        assertEquals(100, request.requestCode);
        CountryCodeSelectActivity picker = Robolectric.buildActivity(CountryCodeSelectActivity.class, request.intent).setup().get();
        picker.binding.searchInput.setText(query);
        // The search's one result, under its count header.
        SignedInApp.await(() -> picker.adapter.getCount() == 2);
        android.widget.ListView list = picker.binding.countryList;
        // Position 1 skips the count header at 0; performItemClick needs a view, so one is made
        // from the adapter for that position.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertTrue(picker.isFinishing());
        // The picker's result code and intent are delivered to the change screen as Android would
        // deliver them on return, and this updates its prefix.
        shadowOf(edit).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static void enterCode(SignedInApp app, EditPhoneActivity edit, String mobile) throws Exception {
        edit.binding.sendBySms.performClick();
        // The code can only be read from the server's store once the SMS request has reached it.
        SignedInApp.await(() -> app.server.store.lastCode("86", mobile) != null);
        edit.binding.verifyEdit.setText(app.server.store.lastCode("86", mobile));
        edit.binding.changePhoneNumber.performClick();
    }
}
