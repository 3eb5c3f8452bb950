/*
 * Submits a report from FeedbackActivity when its submit view is clicked. It needs a network
 * connection and a checked radio button that maps to a reason other than NONE. Unless
 * feedbackCategory is 4, it builds a NewFeedback from intent extras, the typed description and the
 * account contact. It then hands the feedback to the shared FeedbackLogger with a new callback,
 * calls flush2, and stores in prefs a cooldown time 30 seconds ahead. Once the checks pass, the
 * activity finishes in every case, category 4 included.
 */
package com.netease.uu.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.RadioButton;

import com.netease.sj.R;
import com.netease.uu.model.FeedbackExtra;
import com.netease.uu.model.NewFeedback;
import com.netease.uu.model.UserInfo;
import com.netease.uu.widget.UUToast;

import app.image.AccountManager;
import app.image.AppPrefs;
import app.image.NetworkTypes;

import app.eventlog.FeedbackLogger;
import app.eventlog.FeedbackReportCallback;

import listener.ViewClickListener;

import util.DataChecks;
import util.NetworkUtil;

public final class FeedbackSubmitClickListener
        extends ViewClickListener {

    public final FeedbackActivity activity;

    public FeedbackSubmitClickListener(final FeedbackActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("MissingPermission")
    @Override
    public final void onViewClick(final View view) {
        // With no network the click only shows a toast and the screen stays open, so the user can
        // retry.
        if (!NetworkUtil.isNetworkConnected(view.getContext())) {
            UUToast.display(R.string.network_unavailable_check);
            return;
        }

        final int id = activity.binding.rgReportReasonRect.getCheckedRadioButtonId();
        final RadioButton radioButton = activity.findViewById(id);
        // getCheckedRadioButtonId returns View.NO_ID when nothing is checked, and findViewById
        // then yields null, so the click does nothing.
        if (radioButton == null) {
            return;
        }

        // An id missing from reasonMap falls back to NONE, which the next check rejects like a
        // null entry.
        final FeedbackActivity.ReportReason reason =
                activity.reasonMap.containsKey(id)
                        ? (FeedbackActivity.ReportReason) activity.reasonMap.get(id)
                        : FeedbackActivity.ReportReason.NONE;

        if (null == reason || reason == FeedbackActivity.ReportReason.NONE) {
            return;
        }

        if (activity.feedbackCategory == 4) {
            final String linkId = activity.getIntent().getStringExtra("uid");
        } else {
            final String community_id =
                    activity.getIntent().getStringExtra("");
            final String pid =
                    activity.getIntent().getStringExtra("pid");
            final String cid = activity.getIntent().getStringExtra("");
            final String rid = activity.getIntent().getStringExtra("");
            final String uid = activity.getIntent().getStringExtra("uid");
            String name = activity.getIntent().getStringExtra("name");
            // Categories 6 and 7 take the text the user typed into the description field; the
            // other categories take the "content" extra.
            String content = activity.feedbackCategory == 6
                    || activity.feedbackCategory == 7
                    ? activity.binding.etSpecificDescContent.getText().toString().trim()
                    : activity.getIntent().getStringExtra("content");
            final String im_user_id = activity.getIntent().getStringExtra("im_user_id");
            final String im_user_name = activity.getIntent().getStringExtra("im_user_name");
            final String im_group_id = activity.getIntent().getStringExtra("im_group_id");
            final String im_group_name = activity.getIntent().getStringExtra("im_group_name");

            final FeedbackLogger feedbackLogger = FeedbackLogger.Holder.INSTANCE;
            final int code = reason.code;
            final String feedbackType;
            // Category 1 maps to "comment", 3 to "reply", 6 to "im_user" and 7 to "im_group". Any
            // other category reaching this point, such as 2 or 5, becomes "posts".
            if (activity.feedbackCategory == 1) {
                feedbackType = "comment";
            } else if (activity.feedbackCategory == 3) {
                feedbackType = "reply";
            } else if (activity.feedbackCategory == 6) {
                feedbackType = "im_user";
            } else if (activity.feedbackCategory == 7) {
                feedbackType = "im_group";
            } else {
                feedbackType = "posts";
            }

            final NewFeedback feedback = new NewFeedback();
            feedback.type = String.valueOf(code);
            feedback.extra = new FeedbackExtra();
            // Only non-empty extras are copied, so absent ones leave the FeedbackExtra fields at
            // their defaults. uid below is assigned even when it is null.
            if (DataChecks.isNotEmpty(community_id)) {
                if (feedbackType.equals("scoring")) {
                    feedback.extra.gid = community_id;
                } else {
                    feedback.extra.communityId = community_id;
                }
            }
            if (DataChecks.isNotEmpty(pid)) {
                feedback.extra.pid = pid;
            }
            if (DataChecks.isNotEmpty(cid)) {
                feedback.extra.cid = cid;
            }
            if (DataChecks.isNotEmpty(rid)) {
                feedback.extra.rid = rid;
            }
            if (DataChecks.isNotEmpty(im_user_id)) {
                feedback.extra.imUserId = im_user_id;
            }
            if (DataChecks.isNotEmpty(im_group_id)) {
                feedback.extra.imGroupId = im_group_id;
            }
            feedback.extra.uid = uid;
            // Null or empty content and name become "", so the concatenations below never contain
            // the text "null".
            if (!DataChecks.isNotEmpty(content)) {
                content = "";
            }
            if (!DataChecks.isNotEmpty(name)) {
                name = "";
            }
            // Every feedbackType the chain above can produce has a case here. The IM kinds insert
            // the group or user name between name and content when that name is present; the other
            // kinds join only name and content.
            switch (feedbackType) {
                case "im_group":
                    feedback.content = name + ""
                            + (!DataChecks.isNotEmpty(im_group_name) ? "" : im_group_name)
                            + "" + content;
                    break;
                case "posts":
                case "reply":
                case "comment":
                    feedback.content = name + "" + content;
                    break;
                case "im_user":
                    feedback.content = name + ""
                            + (!DataChecks.isNotEmpty(im_user_name) ? "" : im_user_name)
                            + "" + content;
                    break;
            }
            feedback.networkType = NetworkTypes.getNetworkType();

            // Contact prefers the mobile number, then the account id. It falls back to "not login"
            // when there is no user or both values are empty.
            final UserInfo userInfo = AccountManager.getInstance().getUserInfo();
            final String contact;
            if (userInfo != null) {
                if (DataChecks.isNotEmpty(userInfo.mobile)) {
                    contact = userInfo.mobile;
                } else if (DataChecks.isNotEmpty(userInfo.id)) {
                    contact = userInfo.id;
                } else {
                    contact = "not login";
                }
            } else {
                contact = "not login";
            }
            feedback.contact = contact;

            final FeedbackReportCallback callback = new FeedbackReportCallback();
            // These are fields on the shared singleton, so each submission replaces the payload
            // and callback stored by the previous one.
            feedbackLogger.feedbackReply = feedback;
            feedbackLogger.callback = callback;
            feedbackLogger.flush2();

            // Stores an absolute time, the current millis plus 30000 ms. For example, submitting
            // at 1,000,000 ms stores 1,030,000 under this key, spelled as it stands.
            AppPrefs.getPrefs().edit().putLong("feedback_next_avaliable_cd",
                    System.currentTimeMillis()
                            + 30000L)
                    .apply();
        }

        // Reached for category 4 and after a submission. The earlier returns leave the activity
        // open.
        activity.finish();
    }
}
