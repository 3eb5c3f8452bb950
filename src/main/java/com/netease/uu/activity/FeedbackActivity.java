/*
 * Runs the report screen for posts, comments, replies, users, and IM users or groups. Each static
 * start method packs the target's details and a feedback_category code into an Intent. onCreate
 * reads that code, maps the five radio buttons to ReportReason values in reasonMap, and sets the
 * title and the target card. It also closes the screen when required extras are empty, and
 * disables submit while a stored cooldown time lies in the future. The reason choice and the
 * submit click are passed to listener objects that receive this activity; onDestroy cancels any
 * running cooldown timer.
 */
package com.netease.uu.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.netease.sj.R;
import com.netease.sj.databinding.ActivityFeedbackBinding;
import com.netease.uu.core.UUActivity;

import app.image.AppPrefs;
import app.image.EmojiManager2;
import app.image.ImageUrls;
import app.image.ImageLoader2;

import app.ui.handlers.FeedbackCheckedListener;
import app.ui.handlers.FeedbackCountdownTimer;

import richtext.SpannableBuilder;
import spans.ColoredText;
import util.DataChecks;

import java.util.TreeMap;

public class FeedbackActivity extends UUActivity implements View.OnTouchListener, View.OnLayoutChangeListener {

    /**
     * Bound to the same inflated root that onCreate checks view by view, so its fields are those
     * same views.
     */
    public ActivityFeedbackBinding binding;

    /**
     * Radio button view id to the reason that button stands for; filled in onCreate before the
     * checked listener is attached, with the IM set for categories 6 and 7 and the user set
     * otherwise.
     */
    public TreeMap<Integer, ReportReason> reasonMap;
    /**
     * Non-null only while a cooldown started in onCreate is running; onDestroy cancels it and sets
     * it back to null.
     */
    public CountDownTimer countDownTimer;
    // 1 评论, 2 帖子, 3 回复, 4 用户, 6 IM 用户, 7 IM 群组
    public int feedbackCategory = 2;

    /**
     * Each constant carries the numeric code that FeedbackType checks; NONE (-1) matches no radio
     * button.
     */
    public enum ReportReason {
        NONE(-1),

        // 报错
        BOOST_EXCEPTION(1),     // 加速异常
        LACK_GAME(2),           // 缺少游戏
        OTHER_PROBLEM(4),       // 其他问题

        COMMENT_OR_REPLY(6),    // 评论回复
        GAME_DETAIL(7), // 游戏详情
        SUGGESTION(8), // 建议与意见
        ERROR_CODE(9), // 错误码

        USER_AD_OR_RUBBISH(52), // 广告或垃圾
        USER_INSULTS_VULGAR(53), // 辱骂脏话
        USER_POLITICALLY_S(54), // 政治敏感
        USER_VIOLATIONS(55), // 严重违规
        USER_MEANINGLESS(56),// 无意义
        GAME_INFO_ERROR(59), // 游戏信息有误
        GAME_VIOLATION(60),  // 游戏严重违规

        IM_USER_AD_OR_RUBBISH(80), // IM 广告或垃圾
        IM_USER_INSULTS_VULGAR(81), // IM 辱骂脏话
        IM_USER_POLITICALLY_S(82), // IM 政治敏感
        IM_USER_VIOLATIONS(83), // IM 严重违规
        IM_FRAUD_OR_ILLEGALITY(84), // IM 诈骗/违法
        ;
        /**
         * Codes are compared as plain ints, so USER_AD_OR_RUBBISH (52) acts as the boundary for
         * every reason declared after it.
         */
        public final int code;

        ReportReason(int code) {
            this.code = code;
        }

    }

    /**
     * Where a feedback of a type is sent (FeedbackLogger): reports of users, games and IM chats
     * (the reasons from USER_AD_OR_RUBBISH on) go to the auto endpoint; the help-and-feedback
     * topics before them, and unknown codes, to the manual one.
     */
    public static final class FeedbackType {
        private FeedbackType() {
        }

        /**
         * A linear search over all constants; the first reason whose code equals type decides the
         * result.
         */
        public static boolean isAutoFeedbackType(int type) {
            for (ReportReason reason : ReportReason.values()) {
                if (reason.code == type) {
                    // Example: 53 matches USER_INSULTS_VULGAR and 53 >= 52 gives true; 9 matches
                    // ERROR_CODE and gives false; 5 matches nothing and falls through to false.
                    return reason.code >= ReportReason.USER_AD_OR_RUBBISH.code;
                }
            }
            return false;
        }
    }

    public static final int NO_VALUE = 0;


    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View root = getLayoutInflater().inflate(R.layout.activity_feedback, null, false);
        // Every required child is looked up before binding, so a missing id fails with its
        // resource name; results kept only as a check are dropped.
        Button btnReportSubmit = requireView(root, R.id.btn_report_submit);
        ConstraintLayout clReportObject = requireView(root, R.id.cl_report_object);
        ConstraintLayout rootLayout = (ConstraintLayout) root;
        EditText etSpecificDescContent = requireView(root, R.id.et_specific_desc_content);
        RadioButton rbReportReason1 = requireView(root, R.id.rb_report_reason_1);
        RadioButton rbReportReason2 = requireView(root, R.id.rb_report_reason_2);
        RadioButton rbReportReason3 = requireView(root, R.id.rb_report_reason_3);
        RadioButton rbReportReason4 = requireView(root, R.id.rb_report_reason_4);
        RadioButton rbReportReason5 = requireView(root, R.id.rb_report_reason_5);
        RadioGroup rgReportReasonRect = requireView(root, R.id.rg_report_reason_rect);
        ShapeableImageView rivReportContentImg = requireView(root, R.id.riv_report_content_img);
        ScrollView svReportOuter = requireView(root, R.id.sv_report_outer);
        TextView tvReportContentDetail = requireView(root, R.id.tv_report_content_detail);
        TextView tvReportContentName = requireView(root, R.id.tv_report_content_name);
        requireView(root, R.id.tv_report_reason_title);
        requireView(root, R.id.tv_specific_desc_title);
        TextView tvTitle = requireView(root, R.id.tv_title);
        requireView(root, R.id.view_segment_reason);
        View viewSegmentTitle = requireView(root, R.id.view_segment_title);
        binding = ActivityFeedbackBinding.bind(root);
        setContentView(binding.getRoot());
        // Without the extra the screen behaves as a post report (2), matching the field's initial
        // value.
        feedbackCategory = getIntent().getIntExtra("feedback_category", 2);


        reasonMap = new TreeMap<>();
        // Categories 6 and 7 (IM user, IM group) use the IM reason codes 80-84; every other
        // category uses the codes 52-56.
        if (feedbackCategory == 6 || feedbackCategory == 7) {
            reasonMap.put(R.id.rb_report_reason_1, ReportReason.IM_USER_AD_OR_RUBBISH);
            reasonMap.put(R.id.rb_report_reason_2, ReportReason.IM_USER_INSULTS_VULGAR);
            reasonMap.put(R.id.rb_report_reason_3, ReportReason.IM_USER_POLITICALLY_S);
            reasonMap.put(R.id.rb_report_reason_4, ReportReason.IM_USER_VIOLATIONS);
            reasonMap.put(R.id.rb_report_reason_5, ReportReason.IM_FRAUD_OR_ILLEGALITY);
        } else {
            reasonMap.put(R.id.rb_report_reason_1, ReportReason.USER_AD_OR_RUBBISH);
            reasonMap.put(R.id.rb_report_reason_2, ReportReason.USER_INSULTS_VULGAR);
            reasonMap.put(R.id.rb_report_reason_3, ReportReason.USER_POLITICALLY_S);
            reasonMap.put(R.id.rb_report_reason_4, ReportReason.USER_VIOLATIONS);
            reasonMap.put(R.id.rb_report_reason_5, ReportReason.USER_MEANINGLESS);
        }


        Intent intent = getIntent();
        if (intent != null) {
            String name = intent.getStringExtra("name");
            // Categories 6 and 7 hide the title, the reported-object card and the divider and set
            // only the window title; any unlisted category, including 4, gets the generic
            // user-report title.
            switch (feedbackCategory) {
                case 2:
                    binding.tvTitle.setText(getString(R.string.report_posts_placeholder, name));
                    break;
                case 1:
                    binding.tvTitle.setText(getString(R.string.report_comment_placeholder, name));
                    break;
                case 3:
                    binding.tvTitle.setText(getString(R.string.report_reply_placeholder, name));
                    break;
                case 6:
                    binding.tvTitle.setVisibility(View.GONE);
                    binding.clReportObject.setVisibility(View.GONE);
                    binding.viewSegmentTitle.setVisibility(View.GONE);
                    setTitle(R.string.report_im_user);
                    break;
                case 7:
                    setTitle(R.string.report_im_group);
                    binding.tvTitle.setVisibility(View.GONE);
                    binding.clReportObject.setVisibility(View.GONE);
                    binding.viewSegmentTitle.setVisibility(View.GONE);
                    break;
                default:
                    binding.tvTitle.setText(getString(R.string.report_other_user));
                    break;
            }
        }
        ColorStateList colors = ContextCompat.getColorStateList(this, R.color.text_feedback_submit);
        binding.btnReportSubmit.setTextColor(colors);
        binding.btnReportSubmit.setBackgroundResource(R.drawable.bg_feedback_submit);


        // The listener is attached before clearCheck, so it is told about the reset only if a
        // button started out checked; after this no reason is selected.
        binding.rgReportReasonRect.setOnCheckedChangeListener(new FeedbackCheckedListener(this));
        binding.rgReportReasonRect.clearCheck();

        // 举报用户
        if (feedbackCategory == 4) {
            // With NO_VALUE (0) as the base style resource, the avatar's shape comes from
            // R.style.CircleCornerStyle.
            binding.rivReportContentImg.setShapeAppearanceModel(ShapeAppearanceModel.builder(this, NO_VALUE, R.style.CircleCornerStyle).build());
            binding.tvReportContentDetail.setVisibility(View.GONE);
            binding.tvReportContentName.setVisibility(View.VISIBLE);
            binding.rivReportContentImg.setVisibility(View.VISIBLE);
            String userProfileUrl = getIntent().getStringExtra("avatar");
            String userName = getIntent().getStringExtra("name");
            ImageLoader2.loadImage(ImageUrls.toDefaultScaledUrl(userProfileUrl), binding.rivReportContentImg);

            binding.tvReportContentName.setText(userName);
        } else {
            String name = getIntent().getStringExtra("name");
            String content = getIntent().getStringExtra("content");

            // Only the button labels change here; the codes behind them were already chosen in
            // reasonMap.
            if (feedbackCategory == 6 || feedbackCategory == 7) {
                binding.rbReportReason1.setText(R.string.im_ad_or_rubbish);
                binding.rbReportReason2.setText(R.string.im_insults_vulgarity_malicious);
                binding.rbReportReason3.setText(R.string.im_politically_sensitive);
                binding.rbReportReason4.setText(R.string.im_violations);
                binding.rbReportReason5.setText(R.string.im_fraud_or_illegality);
            }

            // finish() does not return, so the rest of onCreate still runs before the activity
            // closes.
            switch (feedbackCategory) {
                case 6:
                    if (!DataChecks.isNotEmpty(getIntent().getStringExtra("im_user_id"))) {
                        finish();
                    }
                    break;
                case 7:
                    if (!DataChecks.isNotEmpty(getIntent().getStringExtra("im_group_id"))) {
                        finish();
                    }
                    break;
                default:
                    // Comment, reply and post reports need a non-empty pid, name and content at
                    // once; if any one is empty, the screen closes.
                    if (!DataChecks.allNotEmpty(getIntent().getStringExtra("pid"), name, content)) {
                        finish();
                    }
                    break;
            }


            // The detail text is the gray name span followed by the content; name + "" turns a
            // missing name into the text "null".
            SpannableBuilder spannableBuilder = new SpannableBuilder(null);
            spannableBuilder.appendSpan(new ColoredText(name + "", ContextCompat.getColor(getActivity(), R.color.color_gray)));
            spannableBuilder.append(content);
            SpannableStringBuilder contentBuilder = spannableBuilder.build();
            binding.tvReportContentDetail.setText(contentBuilder);


            // Category 4 never reaches this branch, and other categories outside the list keep 0,
            // which never starts a cooldown.
            long nextAvaliableTime = 0;
            if (feedbackCategory == 1 || feedbackCategory == 3 || feedbackCategory == 7
                    || feedbackCategory == 6 || feedbackCategory == 2) {
                nextAvaliableTime = AppPrefs.getPrefs().getLong("feedback_next_avaliable_cd", 0);
            }

            // Example: a stored time 10,000 ms ahead of now disables submit and starts a timer of
            // about 10,000 ms; a stored 0 or a past time leaves the button enabled. The current
            // time is read twice, so the timer runs a few ms shorter than the checked gap.
            if ((nextAvaliableTime - System.currentTimeMillis()) > 0) {
                binding.btnReportSubmit.setEnabled(false);
                countDownTimer = new FeedbackCountdownTimer(this, nextAvaliableTime - System.currentTimeMillis());
                countDownTimer.start();
            }
        }

        binding.etSpecificDescContent.setOnTouchListener(this);

        // Listens on the root layout so that onLayoutChange can follow a shrinking layout.
        binding.clReportRoot.addOnLayoutChangeListener(this);
        binding.btnReportSubmit.setOnClickListener(new FeedbackSubmitClickListener(this));

    }

    // Finds a required child view or fails like a generated view binding does
    private static <T extends View> T requireView(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // getResourceName gives the full package:type/name form of the id for the exception
            // message.
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return view;
    }

    public static void startContentReportForComment(Context context, @Nullable String pid, @Nullable String cid, @NonNull String commentUid, @NonNull String name, @NonNull String content) {
        String contentFiltered = EmojiManager2.replaceEmojiTags(context, content);
        // Emoji tags are replaced before the length is counted, then only the first 100 characters
        // are kept; a null result is passed on unchanged.
        if (contentFiltered != null && contentFiltered.length() > 100) {
            contentFiltered = contentFiltered.substring(0, 100);
        }

        Intent intent = new Intent(context, FeedbackActivity.class);
        intent.putExtra("pid", pid);
        intent.putExtra("", cid);
        intent.putExtra("uid", commentUid);
        intent.putExtra("name", name);
        intent.putExtra("content", contentFiltered);
        // Category 1 takes the content branch of onCreate, which needs pid, name and the trimmed
        // content all non-empty.
        intent.putExtra("feedback_category", 1);
        context.startActivity(intent);
    }

    public static void startContentReportForReply(Context context, @Nullable String pid, @Nullable String rid, @NonNull String replyUid, @NonNull String name, @NonNull String content) {
        String contentFiltered = EmojiManager2.replaceEmojiTags(context, content);
        if (contentFiltered != null && contentFiltered.length() > 100) {
            contentFiltered = contentFiltered.substring(0, 100);
        }

        Intent intent = new Intent(context, FeedbackActivity.class);
        intent.putExtra("", rid);
        intent.putExtra("pid", pid);
        intent.putExtra("uid", replyUid);
        intent.putExtra("name", name);
        intent.putExtra("content", contentFiltered);
        // Category 3 takes the same content path as comments, only with the reply title.
        intent.putExtra("feedback_category", 3);
        context.startActivity(intent);
    }

    public static void startContentReportForPosts(Context context, @Nullable String postId, @Nullable String pid, @NonNull String authorUid, @NonNull String name, @NonNull String content) {
        String contentFiltered = EmojiManager2.replaceEmojiTags(context, content);
        if (contentFiltered != null && contentFiltered.length() > 100) {
            contentFiltered = contentFiltered.substring(0, 100);
        }

        Intent intent = new Intent(context, FeedbackActivity.class);
        intent.putExtra("", postId);
        intent.putExtra("pid", pid);
        intent.putExtra("uid", authorUid);
        intent.putExtra("name", name);
        intent.putExtra("content", contentFiltered);
        // Category 2 is also the default that onCreate assumes when the extra is missing.
        intent.putExtra("feedback_category", 2);
        context.startActivity(intent);
    }

    /**
     * Category 4 takes the user branch of onCreate, which shows the avatar and name and skips both
     * the empty-extra check and the cooldown.
     */
    public static void startUserReport(Context context, @NonNull String reportUid, @NonNull String profileUrl, String name) {

        Intent intent = new Intent(context, FeedbackActivity.class);
        intent.putExtra("uid", reportUid);
        intent.putExtra("avatar", profileUrl);
        intent.putExtra("name", name);
        intent.putExtra("feedback_category", 4);
        context.startActivity(intent);
    }


    /**
     * onCreate requires only im_user_id to be non-empty; with an empty id the screen closes right
     * after it is built.
     */
    public static void startIMUserReport(Context context, @NonNull String uid, @NonNull String title) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        intent.putExtra("im_user_id", uid);
        intent.putExtra("im_user_name", title);
        intent.putExtra("feedback_category", 6);
        context.startActivity(intent);
    }


    /**
     * Category 7 closes the screen unless im_group_id is non-empty.
     */
    public static void startIMGroupReport(Context context, @NonNull String id, @NonNull String title) {

        Intent intent = new Intent(context, FeedbackActivity.class);
        intent.putExtra("im_group_id", id);
        intent.putExtra("im_group_name", title);
        intent.putExtra("feedback_category", 7);
        context.startActivity(intent);
    }

    @Override
    public final void onDestroy() {
        // The timer was built with this activity, so it is cancelled and dropped before the
        // activity is torn down.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.et_specific_desc_content) {
            // The outer ScrollView is stopped from taking the gesture only while the description
            // box can scroll up or down; a box that fits its text leaves scrolling to the outer
            // view.
            if (binding.etSpecificDescContent.canScrollVertically(1) || binding.etSpecificDescContent.canScrollVertically(-1)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // The hold on the parent is released when the finger lifts, so the next gesture
                // outside the box scrolls the page again.
                if ((event.getAction() == MotionEvent.ACTION_UP)) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        // Returning false lets the EditText still handle the event itself, for focus, cursor
        // placement and its own scrolling.
        return false;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                               int oldTop, int oldRight, int oldBottom) {
        // Example: bottom 2000 shrinking to 1200 scrolls the outer view to its end so the lower
        // fields stay visible; a layout that grows or keeps its height does nothing.
        if (oldBottom > bottom) {
           binding.svReportOuter.fullScroll(View.FOCUS_DOWN);
        }
    }
}
