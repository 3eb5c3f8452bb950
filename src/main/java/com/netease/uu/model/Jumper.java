/*
 * Turns a JSON command, made of a method name and a free-form data element, into an action carried
 * out against a v1. isValid checks that the method is in the supported set and that data is
 * present. jump then switches on the method string and reads each parameter out of data through
 * the getParam helpers, which turn missing, null or mistyped values into null, false or -1. Each
 * branch acts on the device, shows a dialog or toast, or sends a request and reports its outcome
 * back through the fragment's S0 or T0. The reply goes under the "callback" parameter's name, or a
 * fixed default chosen by jsName, and most replies echo "callback_id". The helpers dereference the
 * data field without a null check, so isValid must accept the command before jump runs, and each
 * S0 or T0 reply is sent only while fragment.c0.c is non-null.
 */
package com.netease.uu.model;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import c.i.c.a;

import com.android.volley.VolleyError;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.netease.sj.R;
import com.netease.uu.database.AppDatabase;
import com.netease.uu.dialog.CenterImageDialog;
import com.netease.uu.dialog.GorgeousDialog;
import com.netease.uu.dialog.UUAlertDialog;
import com.netease.uu.dialog.UUBottomDialog;
import com.netease.uu.model.log.ComfirmOrderLog;
import com.netease.uu.model.log.PayOpenLog;
import com.netease.uu.model.log.vip.PayTryInVipCenterLog;
import com.netease.uu.model.log.vip.PayTrySuccessDialogCancelLog;
import com.netease.uu.model.log.vip.PayTrySuccessDialogGoBoostLog;
import com.netease.uu.model.log.vip.ShowPayTrySuccessDialogLog;
import com.netease.uu.model.log.vip.VipTrialSuccessLog;
import com.netease.uu.model.response.AccountInfoResponse;
import com.netease.uu.model.response.CouponsResponse;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.FeedbackConversationResponse;
import com.netease.uu.model.response.FeedbackListResponse;
import com.netease.uu.model.response.FeedbackResponse;
import com.netease.uu.model.response.LogoutResponse;
import com.netease.uu.model.response.PayVerifyResponse;
import com.netease.uu.model.response.SetupResponse;
import com.netease.uu.model.response.SimpleResponse;
import com.netease.uu.model.response.UserInfoResponse;
import com.netease.uu.model.response.VipResponse;
import com.netease.uu.utils.DeviceUtils;
import com.netease.uu.widget.UUToast;

import e.m.a.l_2;
import com.netease.ps.framework.network.GsonHelper;
import e.q.b.b.e.e_2;
import com.netease.ps.framework.network.Validatable;
import com.netease.ps.framework.utils.ValidateUtils;
import e.q.d.f.i_2;
import e.q.d.h.f0;
import e.q.d.j.v1;
import e.q.d.n.p;
import e.q.d.o.h_2;
import e.q.d.o.j_2;
import e.q.d.r.q;
import e.q.d.r.r;
import e.q.d.r.s;
import e.q.d.r.t;
import e.q.d.r.u;
import e.q.d.r.x;
import e.q.d.r.y;
import e.q.d.s.a0.m;
import e.q.d.s.f0.c_2;
import e.q.d.s.f0.d_2;
import e.q.d.s.v;
import e.q.d.s.w;
import e.q.d.s.z;
import e.q.d.x.a7;
import e.q.d.x.c5;
import e.q.d.x.d3;
import e.q.d.x.g7;
import e.q.d.x.j2;
import e.q.d.x.j3;
import e.q.d.x.k7;
import e.q.d.x.w1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.SneakyThrows;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A command is one JSON object, for example {"method":"show_message","data":{"msg":"hi"}}; the
 * Validatable contract is met by isValid below.
 */
public class Jumper implements Validatable {
    /**
     * String values matched exactly and case-sensitively by the switch in jump, so a caller must
     * send them byte for byte, including any spelling that looks odd.
     */
    public static class Method {
        public static final String OPEN_VIVO_I_MANAGER = "open_i_mananger";
        public static final String JOIN_QQGROUP = "join_qqgroup";
        /**
         * Still listed in SUPPORTED_METHOD and still handled in jump, so commands with this name
         * keep working despite the annotation.
         */
        @Deprecated
        public static final String DISPLAY_NOTICE_SHARE = "display_notice_share";
        @Deprecated
        public static final String DISPLAY_BAIKE_SHARE = "display_baike_share";
        /**
         * Only the constants below that are added to SUPPORTED_METHOD can pass isValid; a name
         * declared here but absent from that set is rejected before jump.
         */
        public static final String MULTIPLE_SHARE = "multiple_share";
        public static final String SCREEN_SHOT_LISTENER = "screen_shot_listener";
        public static final String API_BRIDGE_REQUEST = "api_bridge_request";
        public static final String OPEN_POWER_HIDE_MODE = "open_power_hide_mode";
        public static final String CHECK_APP_INSTALLED = "check_app_installed";
        public static final String BAIKE_ATTITUDE = "baike_attitude";
        public static final String FEEDBACK_ATTITUDE = "feedback_attitude";
        public static final String OPEN_VIVO_POWER_MANAGER = "open_vivo_power_manager";
        public static final String OPEN_HUAWEI_PERMISSION_MANAGER = "open_huawei_permission_manager";
        public static final String OPEN_DOWNLOAD_APP = "open_download_app";
        public static final String JUMP_TO_USER_TITLE_BAIKE = "jump_to_user_title_baike";
        public static final String CLICK_SCORING_LIKE = "click_scoring_like";

        /**
         * SHOW_SHARE_ENTRANCE and SHOW_MORE_ENTRANCE have branches in jump, and both are driven by
         * method names supplied inside data rather than by fixed code.
         */
        public static final String SHOW_SHARE_ENTRANCE = "show_share_entrance";
        public static final String HIDE_SHARE_ENTRANCE = "hide_share_entrance";
        public static final String SHOW_MORE_ENTRANCE = "show_more_entrance";
        public static final String HIDE_MORE_ENTRANCE = "hide_more_entrance";

        /**
         * Feedback commands; the network ones answer through the "callback" and "callback_id"
         * parameters read from data.
         */
        public static final String GET_FEEDBACK_LIST = "get_feedback_list";
        public static final String PICK_IMAGE_URL = "pick_image_url";
        public static final String NEW_FEEDBACK = "new_feedback";
        public static final String GET_FEEDBACK_CONVERSATION = "get_feedback_conversation";
        public static final String REPLY_FEEDBACK = "reply_feedback";
        public static final String FEEDBACK_FIVE_STAR = "feedback_five_star";
        public static final String VIEW_IMAGES = "view_images";
        public static final String VIEW_MEDIA_IMAGES = "view_media_images";
        public static final String SELECT_FEEDBACK_TYPE = "select_feedback_type";

        /**
         * Payment and membership commands; several pass log objects to h_2.b_2.a.k before or after
         * their request.
         */
        public static final String SHOW_MESSAGE = "show_message";
        public static final String GET_PRODUCT_LIST = "get_product_list";
        public static final String GET_COUPON_LIST = "get_coupon_list";
        public static final String SHOW_LOGIN = "show_login";
        public static final String CREATE_ORDER = "create_order";
        public static final String REDEEM = "redeem";
        public static final String SHOW_PAY_MESSAGE = "show_pay_message";
        public static final String GET_TRIAL = "get_trial";

        public static final String GET_APP_INFO = "get_app_info";
        public static final String GET_USER_INFO = "get_user_info";
        public static final String VIP_CENTER = "vip_center";
        public static final String CLOSE_WEBVIEW = "close_webview";
        public static final String GET_BOOSTED_GAMES = "get_boosted_games";
        public static final String LOGOUT = "logout";
        public static final String ACCOUNT_LOGOFF_SUCCESS = "account_logoff_success";

        /**
         * Most of these share one case in jump that hands the whole Jumper to fragment.W0, so
         * their parameters are read there and not in this class.
         */
        public static final String SHOW_POSTS_COMMENT_UI = "show_posts_comment_ui";
        public static final String OPEN_POSTS_COMMENT_DETAIL = "open_posts_comment_detail";
        public static final String LONG_CLICK_POSTS_COMMENT = "long_click_posts_comment";
        public static final String SHOW_REPLY_DIALOG = "show_reply_dialog";
        public static final String MORE_ACTION_DELETE_POST = "more_action_delete_post";
        public static final String MORE_ACTION_REPORT_POST = "more_action_report_post";
        public static final String MORE_ACTION_MODIFY_SCORING = "more_action_modify_scoring";
        public static final String MORE_ACTION_REPORT_SCORING = "more_action_report_scoring";
        public static final String MORE_ACTION_DELETE_SCORING = "more_action_delete_scoring";
        public static final String CLICK_POSTS_LIKE = "click_posts_like";
        public static final String REQUEST_POST_PERMISSION = "request_post_permission";
        public static final String REQUEST_EXTERNAL_ANDROID_DIR_PERMISSION = "request_external_android_dir_permission";
    }

    public static final int DEFAULT_VALUE = 0;

    /**
     * Allowlist consulted by isValid. It is built with an anonymous HashSet subclass whose
     * initializer block runs each add once when the class loads; the set is never modified
     * afterwards in the shown code.
     */
    private static final Set<String> SUPPORTED_METHOD = new HashSet<String>() {
        {
            add(Method.JOIN_QQGROUP);
            add(Method.OPEN_VIVO_I_MANAGER);
            add(Method.OPEN_DOWNLOAD_APP);
            add(Method.OPEN_POWER_HIDE_MODE);
            add(Method.OPEN_VIVO_POWER_MANAGER);
            add(Method.OPEN_HUAWEI_PERMISSION_MANAGER);
            add(Method.BAIKE_ATTITUDE);
            add(Method.DISPLAY_NOTICE_SHARE);
            add(Method.DISPLAY_BAIKE_SHARE);
            add(Method.GET_FEEDBACK_LIST);
            add(Method.PICK_IMAGE_URL);
            add(Method.NEW_FEEDBACK);
            add(Method.GET_FEEDBACK_CONVERSATION);
            add(Method.REPLY_FEEDBACK);
            add(Method.FEEDBACK_ATTITUDE);
            add(Method.FEEDBACK_FIVE_STAR);
            add(Method.VIEW_IMAGES);
            add(Method.VIEW_MEDIA_IMAGES);
            add(Method.SHOW_MESSAGE);
            add(Method.GET_PRODUCT_LIST);
            add(Method.GET_COUPON_LIST);
            add(Method.SHOW_LOGIN);
            add(Method.CREATE_ORDER);
            add(Method.REDEEM);
            add(Method.SHOW_PAY_MESSAGE);
            add(Method.GET_TRIAL);
            add(Method.API_BRIDGE_REQUEST);
            add(Method.GET_APP_INFO);
            add(Method.GET_USER_INFO);
            add(Method.VIP_CENTER);
            add(Method.CLOSE_WEBVIEW);
            add(Method.MULTIPLE_SHARE);
            add(Method.SCREEN_SHOT_LISTENER);
            add(Method.CHECK_APP_INSTALLED);
            add(Method.SHOW_POSTS_COMMENT_UI);
            add(Method.OPEN_POSTS_COMMENT_DETAIL);
            add(Method.LONG_CLICK_POSTS_COMMENT);
            add(Method.SHOW_REPLY_DIALOG);
            add(Method.HIDE_SHARE_ENTRANCE);
            add(Method.GET_BOOSTED_GAMES);
            add(Method.LOGOUT);
            add(Method.ACCOUNT_LOGOFF_SUCCESS);
            add(Method.SHOW_SHARE_ENTRANCE);
            add(Method.HIDE_MORE_ENTRANCE);
            add(Method.SHOW_MORE_ENTRANCE);
            add(Method.MORE_ACTION_DELETE_POST);
            add(Method.MORE_ACTION_REPORT_POST);
            add(Method.MORE_ACTION_DELETE_SCORING);
            add(Method.MORE_ACTION_MODIFY_SCORING);
            add(Method.MORE_ACTION_REPORT_SCORING);
            add(Method.CLICK_POSTS_LIKE);
            add(Method.REQUEST_POST_PERMISSION);
            add(Method.REQUEST_EXTERNAL_ANDROID_DIR_PERMISSION);
            add(Method.SELECT_FEEDBACK_TYPE);
            add(Method.CLICK_SCORING_LIKE);
            add(Method.JUMP_TO_USER_TITLE_BAIKE);
        }
    };

    @SerializedName("method")
    @Expose
    public String method;

    /**
     * Kept as a raw JsonElement so each branch can read its own keys lazily; nested payloads such
     * as "params" or "list" stay unparsed until a branch asks for them.
     */
    @SerializedName("data")
    @Expose
    public JsonElement data;

    /**
     * Builds a Jumper from a JSON string through GsonHelper.loads; the result is not checked here,
     * so callers still need isValid before jump.
     */
    public static Jumper from(String json) {
        return new GsonHelper().loads(json, Jumper.class);
    }

    /**
     * Decides whether API bridge parameters go in a request body or as key/value pairs; only PUT,
     * PATCH and POST count as having a body.
     */
    private boolean isRequestWithBody(String method) {
        // A method string that fails ValidateUtils.isValid, including null, is treated as GET, so
        // a bridge call without "method" sends flat key/value parameters.
        if (!ValidateUtils.isValid(method))
            method = "GET";
        // The match is case-sensitive: "POST" returns true but "post" matches no case and falls to
        // the final false, so it is sent like a GET.
        switch (method) {
            case "PUT":
            case "PATCH":
            case "POST":
                return true;
            case "DELETE":
            case "GET":
            case "HEAD":
                return false;
        }
        // Any other verb, for example "OPTIONS", also reports no body.
        return false;
    }

    /**
     * Returns name when it passes ValidateUtils.isValid, otherwise defaultName; for example
     * jsName(null, "return_logout") gives "return_logout", letting callers omit "callback".
     */
    public static String jsName(String name, String defaultName) {
        if (ValidateUtils.isValid(name)) {
            return name;
        } else {
            return defaultName;
        }
    }

    /**
     * Checks run cheapest first: method present, data present, method supported, and only then a
     * payload parse for notice sharing.
     */
    @Override
    public boolean isValid() {
        if (!ValidateUtils.isValid(method))
            return false;
        // Rejecting null and JSON-null data here is what lets the getParam helpers call
        // data.getAsJsonObject() without their own null check.
        if (data == null || data.isJsonNull() || !ValidateUtils.isValid(data.toString()))
            return false;
        if (!SUPPORTED_METHOD.contains(method))
            return false;
        // Only notice sharing gets payload validation at this stage; a baike share payload is
        // parsed and checked later inside jump.
        if (method.equals(Method.DISPLAY_NOTICE_SHARE)) {
            Notice notice = new GsonHelper().loads(data.toString(), Notice.class);
            return ValidateUtils.isValid(notice);
        }
        return true;
    }

    /**
     * These instance overloads read from the command's own data field; the two-argument forms
     * below also serve nested elements such as list items.
     */
    private JsonObject getParam(String key) {
        return getParam(data, key);
    }

    public boolean getParamBoolean(String key) {
        return getParamBoolean(data, key);
    }

    public int getParamInt(String key) {
        return getParamInt(data, key);
    }

    public String getParamString(String key) {
        return getParamString(data, key);
    }

    /**
     * Returns the nested object under key, or null when the key is missing or holds JSON null. If
     * data or the value is not an object, getAsJsonObject throws IllegalStateException, which is
     * caught and turns into null; for example {"params":"x"} yields null for "params".
     */
    private JsonObject getParam(JsonElement data, String key) {
        try {
            JsonElement element = data.getAsJsonObject().get(key);
            return (element == null || element.isJsonNull()) ? null : element.getAsJsonObject();
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
            j2.Y(ex);
            return null;
        }
    }

    /**
     * Unlike the other helpers this one has no JSON-null check, but for a JSON-null value
     * getAsJsonArray throws IllegalStateException, which is caught, so the result is still null.
     */
    public JsonArray getParamArray(JsonElement data, String key) {
        try {
            JsonElement element = data.getAsJsonObject().get(key);
            return (element == null) ? null : element.getAsJsonArray();
        } catch (IllegalStateException | UnsupportedOperationException ex) {
            ex.printStackTrace();
            j2.Y(ex);
            return null;
        }
    }

    /**
     * Missing or JSON-null values give false, so an absent flag and an explicit false look the
     * same. A non-primitive value throws in getAsBoolean and is caught, also giving false.
     */
    public boolean getParamBoolean(JsonElement data, String key) {
        try {
            JsonElement element = data.getAsJsonObject().get(key);
            return (element == null || element.isJsonNull()) ? false : element.getAsBoolean();
        } catch (IllegalStateException | UnsupportedOperationException ex) {
            ex.printStackTrace();
            j2.Y(ex);
            return false;
        }
    }

    /**
     * Missing, JSON-null or non-primitive values give -1, so callers cannot tell an absent number
     * from an explicit -1. Gson also accepts numeric strings, so "5" reads as 5.
     */
    public int getParamInt(JsonElement data, String key) {
        try {
            JsonElement element = data.getAsJsonObject().get(key);
            return (element == null || element.isJsonNull()) ? -1 : element.getAsInt();
        } catch (IllegalStateException | UnsupportedOperationException ex) {
            ex.printStackTrace();
            j2.Y(ex);
            return -1;
        }
    }

    /**
     * Primitives come back as text: a JSON number 42 gives "42" and true gives "true". Objects
     * throw UnsupportedOperationException in getAsString, which is caught and gives null.
     */
    public String getParamString(JsonElement data, String key) {
        try {
            JsonElement element = data.getAsJsonObject().get(key);
            return (element == null || element.isJsonNull()) ? null : element.getAsString();
        } catch (IllegalStateException | UnsupportedOperationException ex) {
            ex.printStackTrace();
            j2.Y(ex);
            return null;
        }
    }

    /**
     * Resolves a row text color for the more-actions dialog, starting from the value a.b returns
     * for R.color.webview_more_item_default.
     */
    private static int parseColor(Context context, String colorString) {
        int result = a.b(context, R.color.webview_more_item_default);
        // The keyword "negative" is checked before parsing and selects R.color.common_gray instead
        // of any parsed color.
        if ("negative".equals(colorString)) {
            result = a.b(context, R.color.common_gray);
        } else if (colorString != null) {
            try {
                result = Color.parseColor(colorString);
            } catch (IllegalArgumentException ex) {
                // keep the default color
            }
        }
        return result;
    }

    /**
     * Builds a bottom dialog from the "list" array, one row per item that has both "item_name" and
     * "click_method". Tapping a row sends that row's click_method name to fragment.S0 with no
     * arguments.
     */
    private void showCommonMoreDialog(final v1 fragment) {
        JsonArray list = getParamArray(data, "list");
        // An empty or missing list, or a null fragment.l(), shows param_error and builds no
        // dialog.
        if (list == null || list.size() == 0 || fragment.l() == null) {
            UUToast.display(R.string.param_error);
            return;
        }
        final UUBottomDialog dialog = new UUBottomDialog(fragment.l());
        // Stays true until at least one item is usable. With
        // [{"item_name":"Report","click_method":"onReport"},{"item_name":"x"}] one row is added
        // and the second item is skipped silently.
        boolean listError = true;
        for (JsonElement element : list) {
            final String itemName = getParamString(element, "item_name");
            final String clickMethod = getParamString(element, "click_method");
            final String textColor = getParamString(element, "text_color");
            // Both strings must pass ValidateUtils.isValid; "text_color" is optional and goes
            // through parseColor.
            if (ValidateUtils.isValid(itemName, clickMethod)) {
                listError = false;
                dialog.l(itemName, parseColor(fragment.l(), textColor), false, new e.q.b.b.g.a() {
                    @Override
                    public void onViewClick(View v) {
                        // Checked at click time, not at build time, because the dialog can outlive
                        // the state fragment.c0.c had when it opened.
                        if (fragment.c0.c != null) {
                            fragment.S0(clickMethod, null);
                        } else {
                            UUToast.display(R.string.param_error);
                        }
                    }
                }, true);
            }
        }
        // The dialog is shown only if some row was added; otherwise the user sees param_error
        // instead of an empty sheet.
        if (listError) {
            UUToast.display(R.string.param_error);
        } else {
            dialog.show();
        }
    }

    @SneakyThrows
    public void jump(final v1 fragment) {
        // Every branch needs fragment.l() for a context, dialog or intent, so nothing runs without
        // it.
        if (fragment.l() == null) return;
        switch (method) {
            case Method.JOIN_QQGROUP:
                // A labeled block: "break await" leaves the block early when a parameter check
                // fails, and execution then reaches the case's own break. No reply is sent on
                // those early exits.
                await:
                {
                    String key = getParamString("key");
                    // When j2.R(key) returns true, the branch stops before touching the clipboard.
                    if (j2.R(key))
                        break await;
                    String groupId = getParamString("group_id");
                    if (!ValidateUtils.isValid(groupId))
                        break await;

                    // Copies "group_id" into the clipboard under the label "groupId"; the
                    // confirmation toast appears only if the clipboard service was obtained.
                    ClipboardManager clipboard = (ClipboardManager) fragment.l().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("groupId", groupId);
                    if (clipboard != null) {
                        clipboard.setPrimaryClip(clip);
                        UUToast.display(R.string.copy_qq_group_number_to_clipboard);
                    }
                }
                break;
            case Method.OPEN_VIVO_I_MANAGER:
                {
                    Activity activity = fragment.l();
                    // getLaunchIntentForPackage returns null when no launchable package by that
                    // name is installed; that case falls back to a toast asking the user to open
                    // it manually.
                    Intent launchIntent = activity.getPackageManager()
                            .getLaunchIntentForPackage("com.iqoo.secure");
                    if (launchIntent != null) {
                        activity.startActivity(launchIntent);
                    } else {
                        UUToast.display(R.string.open_i_manager_manually);
                    }
                }
                break;
            case Method.OPEN_DOWNLOAD_APP:
                {
                    Context context = fragment.l();
                    Intent launchIntent = context.getPackageManager()
                            .getLaunchIntentForPackage("com.android.providers.downloads.ui");
                    // A toast is shown when the package has no launch intent or when l_2.n0
                    // returns false for the intent.
                    if (launchIntent == null || !l_2.n0(context, launchIntent)) {
                        UUToast.display("\u8bf7\u624b\u52a8\u6253\u5f00\u4e0b\u8f7d\u5e94\u7528");
                    }
                }
                break;
            case Method.OPEN_POWER_HIDE_MODE:
                {
                    FragmentActivity activity = fragment.l();
                    // The component is taken from j3.b; when l_2.n0 returns false a fixed toast is
                    // shown.
                    if (!l_2.n0(activity, new Intent().setComponent(j3.b))) {
                        UUToast.display("\u8bf7\u624b\u52a8\u8fdb\u5165\u795e\u9690\u6a21\u5f0f");
                    }
                }
                break;
            case Method.OPEN_VIVO_POWER_MANAGER:
                await:
                {
                    FragmentActivity activity = fragment.l();
                    Intent intent = new Intent();
                    // Tries the component in k7.a first and k7.b second; the first one for which
                    // l_2.n0 returns true ends the block, and the toast appears only when both
                    // fail.
                    intent.setComponent(k7.a);
                    if (l_2.n0(activity, intent))
                        break await;
                    intent.setComponent(k7.b);
                    if (l_2.n0(activity, intent))
                        break await;
                    UUToast.display(R.string.open_vivo_power_manager_manually);
                }
                break;
            case Method.OPEN_HUAWEI_PERMISSION_MANAGER:
                {
                    FragmentActivity activity = fragment.l();
                    if (!l_2.n0(activity, new Intent().setComponent(d3.a))) {
                        UUToast.display(R.string.open_huawei_permission_manager_manually);
                    }
                    // Runs whether or not the component opened, clearing the d and e_4 collections
                    // on the instance from w1.h().
                    w1 instance = w1.h();
                    instance.d.clear();
                    instance.e_4.clear();
                }
                break;
            case Method.DISPLAY_NOTICE_SHARE:
            case Method.DISPLAY_BAIKE_SHARE:
                await:
                {
                    // Both share types parse data into their own model and abort silently when
                    // ValidateUtils.isValid rejects it.
                    if (method.equals(Method.DISPLAY_NOTICE_SHARE)) {
                        Notice notice = new GsonHelper().loads(data.toString(), Notice.class);
                        if (!ValidateUtils.isValid(notice))
                            break await;
                        FragmentActivity activity = fragment.l();
                        e_2 queue = e_2.a(activity);
                        // The request is built from the notice id with 4 as its second argument
                        // and added to queue.b of the queue from e_2.a.
                        v request = new v(notice.id, 4, new e.q.d.x.l7.c_2(activity, x.a_4));
                        queue.b.add(request);
                    } else {
                        Baike baike = new GsonHelper().loads(data.toString(), Baike.class);
                        if (!ValidateUtils.isValid(baike))
                            break await;
                        FragmentActivity activity = fragment.l();
                        e_2 queue = e_2.a(activity);
                        // Same flow for a baike entry, with 3 as the second argument and
                        // e.q.d.r.v.a_4 in place of x.a_4.
                        v request = new v(baike.id, 3, new e.q.d.x.l7.c_2(activity, e.q.d.r.v.a_4));
                        queue.b.add(request);
                    }
                }
                break;
            case Method.BAIKE_ATTITUDE:
            case Method.FEEDBACK_ATTITUDE:
                await:
                {
                    String id = getParamString("id");
                    // "useful" is read straight from the data object, while "id" goes through
                    // getParamString and becomes null when missing.
                    boolean useful = data.getAsJsonObject().get("useful").getAsBoolean();

                    if (method.equals(Method.BAIKE_ATTITUDE)) {
                        // The outcome is not reported back: onSuccess is empty, onFailure returns
                        // false and onError only prints the error.
                        fragment.O0(new e.q.d.s.e_2(useful, id, new p<SimpleResponse>() {
                            @Override
                            public void onSuccess(SimpleResponse response) {

                            }

                            @Override
                            public boolean onFailure(FailureResponse<SimpleResponse> f) {
                                return false;
                            }

                            @Override
                            public void onError(VolleyError error) {
                                error.printStackTrace();
                            }
                        }));
                    } else {
                        if (!method.equals(Method.FEEDBACK_ATTITUDE))
                            break await;
                        fragment.O0(new e.q.d.s.f0.a(useful, id, new p<SimpleResponse>() {
                            @Override
                            public void onSuccess(SimpleResponse response) {

                            }

                            @Override
                            public boolean onFailure(FailureResponse<SimpleResponse> f) {
                                return false;
                            }

                            @Override
                            public void onError(VolleyError error) {
                                error.printStackTrace();
                            }
                        }));
                    }
                }
                break;
            case Method.GET_FEEDBACK_LIST:
                await:
                {
                    // Read before the request so the listener can capture them as finals for the
                    // asynchronous reply.
                    final String callbackId = getParamString("callback_id");
                    final String callback = getParamString("callback");
                    fragment.O0(new c_2(
                            new p<FeedbackListResponse>() {
                                @Override
                                public void onSuccess(FeedbackListResponse response) {
                                    // The callback id is written onto the response object itself,
                                    // so it appears inside the GsonHelper dump without extra
                                    // wrapping.
                                    response.callbackId = callbackId;
                                    if (fragment.c0.c != null) {
                                        String json = new GsonHelper().dump(response);
                                        fragment.S0(jsName(callback, "put_feedback_list"), json);
                                    }
                                }

                                @Override
                                public boolean onFailure(FailureResponse<FeedbackListResponse> f) {
                                    // The failure reply is built by string concatenation as
                                    // {"msg": "<text>"} and carries no callback_id, unlike the
                                    // success reply.
                                    if (fragment.c0.c != null)
                                        fragment.S0(jsName(callback, "put_feedback_list"),
                                                "{\"msg\": \"" + fragment.H(R.string.get_feedback_list_failed) + "\"}");
                                    return false;
                                }

                                @Override
                                public void onError(VolleyError error) {
                                    error.printStackTrace();
                                    if (fragment.c0.c != null)
                                        fragment.S0(jsName(callback, "put_feedback_list"),
                                                "{\"msg\": \"" + fragment.H(R.string.get_feedback_list_failed) + "\"}");
                                }
                            }));
                }
                break;
            case Method.NEW_FEEDBACK:
                await:
                {
                    // Maps the whole data element onto NewFeedback; a null result means nothing is
                    // sent and no reply follows.
                    NewFeedback newFeedback = new b_2().c(data, NewFeedback.class);
                    if (newFeedback == null)
                        break await;
                    final String callback = newFeedback.callback;
                    final String callbackId = newFeedback.callbackId;

                    // Adds the values from c5.p and c5.o, the j2.D value and the AppDatabase query
                    // result to the feedback before it is sent, so the caller does not have to
                    // supply them.
                    String lastGame = c5.p();
                    String lastAcc = c5.o();
                    newFeedback.lastGame = lastGame;
                    newFeedback.lastAcc = lastAcc;
                    newFeedback.networkType = j2.D();
                    newFeedback.googlePayHistory =
                            AppDatabase.r().u().a();

                    // Each outcome builds a JSON object with callback_id and success (plus msg on
                    // failure) and posts a runnable to fragment.c0.c that receives the fragment,
                    // callback name and result.
                    p<FeedbackResponse> listener = new p<FeedbackResponse>() {
                        @Override
                        public void onSuccess(FeedbackResponse response) {
                            if (fragment.c0.c != null) {
                                try {
                                    JSONObject result = new JSONObject();
                                    result.put("callback_id", callbackId);
                                    result.put("success", true);
                                    fragment.c0.c.post(new r(fragment, callback, result));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public boolean onFailure(FailureResponse<FeedbackResponse> f) {
                            if (fragment.c0.c != null) {
                                try {
                                    JSONObject result = new JSONObject();
                                    result.put("callback_id", callbackId);
                                    result.put("success", false);
                                    result.put("msg", fragment.H(R.string.new_feedback_failed));

                                    fragment.c0.c.post(new q(fragment, callback, result));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            return false;
                        }

                        @Override
                        public void onError(VolleyError error) {
                            error.printStackTrace();
                            if (fragment.c0.c != null) {
                                try {
                                    JSONObject result = new JSONObject();
                                    result.put("callback_id", callbackId);
                                    result.put("success", false);
                                    result.put("msg", fragment.c0.c.getResources().getString(R.string.new_feedback_failed));
                                    fragment.c0.c.post(new e.q.d.r.p(fragment, callback, result));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    };
                    // The sender is reached through the static field j_2.b_2.a, so d and e_4 must
                    // both be assigned immediately before e() for this feedback and this listener
                    // to be the ones used.
                    j_2 sender = j_2.b_2.a;
                    sender.d = newFeedback;
                    sender.e_4 = listener;
                    sender.e();
                }
                break;
            case Method.GET_FEEDBACK_CONVERSATION:
                await:
                {
                    final String callback = getParamString("callback");
                    final String callbackId = getParamString("callback_id");
                    String feedbackId = getParamString("feedback_id");
                    fragment.O0(new e.q.d.s.f0.b_2(feedbackId, new p<FeedbackConversationResponse>() {
                        // The failure text is fetched once when the listener is created, while the
                        // fragment is known to be attached, and reused by both failure paths.
                        private final String failText = fragment.H(R.string.get_feedback_conversation_failed);

                        @Override
                        public void onSuccess(FeedbackConversationResponse response) {
                            response.callbackId = callbackId;
                            if (fragment.c0.c != null) {
                                String json = new GsonHelper().dump(response);
                                fragment.S0(jsName(callback, "return_feedback_conversation"), json);
                            }
                        }

                        @Override
                        public boolean onFailure(FailureResponse<FeedbackConversationResponse> f) {
                            if (fragment.c0.c != null)
                                fragment.S0(jsName(callback, "return_feedback_conversation"),
                                        "{\"msg\": \"" + failText + "\"}");
                            return false;
                        }

                        @Override
                        public void onError(VolleyError error) {
                            error.printStackTrace();
                            if (fragment.c0.c != null)
                                fragment.S0(jsName(callback, "return_feedback_conversation"),
                                        "{\"msg\": \"" + failText + "\"}");
                        }
                    }));
                }
                break;
            case Method.FEEDBACK_FIVE_STAR:
                await:
                {
                    String feedbackId = getParamString("feedback_id");
                    // A missing "stars" value reaches the request as -1, the getParamInt default.
                    int stars = getParamInt("stars");
                    fragment.O0(new d_2(feedbackId, stars, new p<SimpleResponse>() {
                        @Override
                        public void onSuccess(SimpleResponse response) {

                        }

                        @Override
                        public boolean onFailure(FailureResponse<SimpleResponse> f) {
                            return false;
                        }

                        @Override
                        public void onError(VolleyError error) {
                            error.printStackTrace();
                        }
                    }));
                }
                break;
            case Method.REPLY_FEEDBACK:
                await:
                {
                    // Same flow as new feedback: map data onto FeedbackReply, fill in the locally
                    // known values, then send through j_2.b_2.a.
                    FeedbackReply reply = new b_2().c(data, FeedbackReply.class);
                    if (reply == null)
                        break await;

                    final String callback = reply.callback;
                    final String callbackId = reply.callbackId;

                    String lastGame = c5.p();
                    String lastAcc = c5.o();
                    reply.lastGame = lastGame;
                    reply.lastAcc = lastAcc;
                    reply.networkType = j2.D();
                    reply.googlePayHistory =
                            AppDatabase.r().u().a();

                    p<FeedbackResponse> listener = new p<FeedbackResponse>() {
                        @Override
                        public void onSuccess(FeedbackResponse response) {
                            if (fragment.c0.c != null) {
                                try {
                                    JSONObject result = new JSONObject();
                                    result.put("callback_id", callbackId);
                                    result.put("success", true);
                                    fragment.c0.c.post(new u(fragment, callback, result));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public boolean onFailure(FailureResponse<FeedbackResponse> f) {
                            if (fragment.c0.c != null) {
                                try {
                                    JSONObject result = new JSONObject();
                                    result.put("callback_id", callbackId);
                                    result.put("success", false);
                                    result.put("msg", fragment.H(R.string.reply_feedback_failed));
                                    fragment.c0.c.post(new t(fragment, callback, result));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            return false;
                        }

                        @Override
                        public void onError(VolleyError error) {
                            error.printStackTrace();
                            if (fragment.c0.c != null) {
                                try {
                                    JSONObject result = new JSONObject();
                                    result.put("callback_id", callbackId);
                                    result.put("success", false);
                                    result.put("msg", fragment.H(R.string.reply_feedback_failed));

                                    fragment.c0.c.post(new s(fragment, callback, result));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    };
                    j_2 sender = j_2.b_2.a;
                    sender.d = reply;
                    sender.e_4 = listener;
                    sender.e();
                }
                break;
            case Method.SHOW_MESSAGE:
                await:
                {
                    // Shows "msg" as a toast only when it passes ValidateUtils.isValid; there is
                    // no callback.
                    String msg = getParamString("msg");
                    if (!ValidateUtils.isValid(msg))
                        break await;
                    UUToast.display(msg);
                }
                break;
            case Method.GET_PRODUCT_LIST:
                await:
                {
                    // This local shadows the data field inside the block: it holds the nested
                    // "data" object, while getParamString still reads the command's own data. For
                    // {"data":{"tier":1},"callback":"cb"} the request gets {"tier":1}.
                    JsonObject data = getParam("data");
                    final String callback = getParamString("callback");
                    final String callbackId = getParamString("callback_id");
                    fragment.O0(new z(data, new p<VipResponse>() {
                        @Override
                        public void onSuccess(VipResponse response) {
                            // User info carried on the response goes to g7.a().f; when none is
                            // present g7.a().d() is called instead, before the list is returned.
                            if (response.userInfo != null) {
                                g7.a().f(response.userInfo);
                            } else {
                                g7.a().d();
                            }
                            returnProductList(response);
                        }

                        @Override
                        public boolean onFailure(FailureResponse<VipResponse> f) {
                            UUToast.display(f.message);
                            if (fragment.c0.c != null) {
                                try {
                                    JSONObject result = new JSONObject();
                                    result.put("callback_id", callbackId);
                                    result.put("result", new JSONObject(
                                            new GsonHelper().dump(f)));
                                    fragment.T0(jsName(callback, "return_product_list"), result);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            return false;
                        }

                        // A network error only shows a toast; no reply is sent, so a caller
                        // waiting on callback_id gets nothing.
                        @Override
                        public void onError(VolleyError error) {
                            error.printStackTrace();
                            UUToast.display(R.string.network_error_retry);
                        }

                        // Wraps the dumped response under "result" next to callback_id; a
                        // JSONException from re-parsing the dump is printed and the reply is
                        // dropped.
                        private void returnProductList(VipResponse response) {
                            if (fragment.c0.c != null) {
                                try {
                                    JSONObject result = new JSONObject();
                                    result.put("callback_id", callbackId);
                                    result.put("result", new JSONObject(
                                            new GsonHelper().dump(response)));
                                    fragment.T0(jsName(callback, "return_product_list"), result);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }));
                }
                break;
            case Method.GET_COUPON_LIST:
                await:
                {
                    final String callback = getParamString("callback");
                    final String callbackId = getParamString("callback_id");
                    String productId = getParamString("product_id");

                    // The ComfirmOrderLog is passed to h_2.b_2.a.k only when a product id is
                    // present, since TextUtils.isEmpty is true for both null and "".
                    if (!TextUtils.isEmpty(productId)) {
                        h_2.b_2.a.k(new ComfirmOrderLog());
                    }
                    String since = null;
                    // -1 marks "never fetched", giving since = null. A stored value such as
                    // 1700000000000 is sent as the string "1700000000000".
                    long fetchTime = c5.y().getLong("last_coupon_list_fetch", -1);
                    if (fetchTime != -1) {
                        since = String.valueOf(fetchTime);
                    }
                    fragment.O0(new e.q.d.s.h_2(since, productId, new p<CouponsResponse>() {
                        @Override
                        public void onSuccess(CouponsResponse response) {
                            if (fragment.c0.c != null) {
                                try {
                                    JSONObject result = new JSONObject();
                                    result.put("callback", callback);
                                    result.put("callback_id", callbackId);
                                    result.put("result", new JSONObject(
                                            new GsonHelper().dump(response)));
                                    fragment.T0(jsName(callback, "return_coupon_list"), result);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // The fetch time is updated after every success, even when no reply
                            // could be sent; failures and errors leave it unchanged so the next
                            // request reuses the older since.
                            c5.y().edit()
                                    .putLong("last_coupon_list_fetch", System.currentTimeMillis())
                                    .apply();
                        }

                        @Override
                        public boolean onFailure(FailureResponse<CouponsResponse> f) {
                            UUToast.display(f.message);
                            if (fragment.c0.c != null) {
                                try {
                                    JSONObject result = new JSONObject();
                                    result.put("callback", callback);
                                    result.put("callback_id", callbackId);
                                    result.put("result", new JSONObject(
                                            new GsonHelper().dump(f)));
                                    fragment.T0(jsName(callback, "return_coupon_list"), result);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            return false;
                        }

                        @Override
                        public void onError(VolleyError error) {
                            error.printStackTrace();
                            UUToast.display(R.string.network_error_retry);
                        }
                    }));
                }
                break;
            case Method.CREATE_ORDER:
                await:
                {
                    final String callback = getParamString("callback");
                    final String callbackId = getParamString("callback_id");
                    String couponId = getParamString("coupon_id");
                    // Read as ints, so a missing "product_id" or "pay_method" reaches the order
                    // request as -1.
                    int vipOption = getParamInt("product_id");
                    int payChannel = getParamInt("pay_method");
                    // The PayOpenLog goes to h_2.b_2.a.k before the order request is built,
                    // whatever its outcome.
                    h_2.b_2.a.k(new PayOpenLog());
                    FragmentActivity activity = fragment.l();
                    p<PayVerifyResponse> listener = new p<PayVerifyResponse>() {
                        @Override
                        public void onSuccess(PayVerifyResponse response) {
                            if (fragment.c0.c != null) {
                                try {
                                    JSONObject result = new JSONObject();
                                    result.put("callback", callback);
                                    result.put("callback_id", callbackId);
                                    result.put("msg", response.message);
                                    result.put("result", new JSONObject(
                                            new GsonHelper().dump(response)));
                                    fragment.T0(jsName(callback, "return_order_result"), result);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public boolean onFailure(FailureResponse<PayVerifyResponse> f) {
                            if (fragment.c0.c != null) {
                                try {
                                    JSONObject result = new JSONObject();
                                    result.put("callback", callback);
                                    result.put("callback_id", callbackId);
                                    result.put("result", new JSONObject(
                                            new GsonHelper().dump(f)));
                                    result.put("msg", f.message);
                                    fragment.T0(jsName(callback, "return_order_result"), result);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                UUToast.display(f.message);
                            }
                            return false;
                        }

                        @Override
                        public void onError(VolleyError error) {
                            error.printStackTrace();
                            UUToast.display(R.string.network_error_retry);
                        }
                    };

                    // The queue comes from e.q.d.d.b_2.B() rather than from the activity, and the
                    // listener is wrapped in e.q.d.t.b_2 together with the pay channel and
                    // activity.
                    e_2 requestQueue = e_2.a(e.q.d.d.b_2.B());
                    m req = new m(payChannel, vipOption, couponId,
                            new e.q.d.t.b_2(payChannel, activity, listener));
                    requestQueue.b.add(req);
                }
                break;
            case Method.REDEEM:
                await:
                {
                    String redeemCode = getParamString("code");
                    // Only a missing code is rejected locally; an empty string is still sent to
                    // the server.
                    if (redeemCode == null) {
                        UUToast.display(R.string.input_error);
                    } else {
                        fragment.O0(new e.q.d.s.a0.q(redeemCode, new p<UserInfoResponse>() {
                            @Override
                            public void onSuccess(UserInfoResponse response) {
                                g7.a().f(response.userInfo);
                                UUToast.display(R.string.redeem_success);
                            }

                            @Override
                            public boolean onFailure(FailureResponse<UserInfoResponse> f) {
                                UUToast.display(f.message);
                                return false;
                            }

                            @Override
                            public void onError(VolleyError error) {
                                error.printStackTrace();
                                UUToast.display(R.string.network_error_retry);
                            }
                        }));
                    }
                }
                break;
            case Method.SHOW_PAY_MESSAGE:
                await:
                {
                    String style = getParamString("style");
                    String msg = getParamString("message");
                    // The "toast" style needs no buttons: it shows the message if present and
                    // stops before the button check below.
                    if ("toast".equals(style)) {
                        if (msg != null) {
                            UUToast.display(msg);
                        }
                        break await;
                    }
                    // Every other style needs a style and a non-empty "buttons" array; otherwise
                    // nothing is shown.
                    JsonArray buttons = data.getAsJsonObject().getAsJsonArray("buttons");
                    if (style == null || buttons == null || buttons.size() == 0)
                        break await;
                    final String callback = getParamString("callback");
                    final String callbackId = getParamString("callback_id");
                    final String title = getParamString("title");
                    // One runnable per button, each reporting its own index. With buttons
                    // ["OK","Cancel"], tapping Cancel sends {"callback_id":...,"button_index":1}.
                    final Runnable[] runnables = new Runnable[buttons.size()];
                    for (int i = 0; i < buttons.size(); i++) {
                        final int index = i;
                        runnables[i] = () -> {
                            if (fragment.c0.c != null) {
                                try {
                                    JSONObject result = new JSONObject();
                                    result.put("callback_id", callbackId);
                                    result.put("button_index", index);
                                    fragment.T0(jsName(callback, "show_pay_message_callback"), result);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        };
                    }
                    switch (style) {
                        // This style uses only the first button; any further buttons are ignored.
                        case "customAlert": {
                            GorgeousDialog dialog = new GorgeousDialog(fragment.l());
                            // The view in dialog.d.e is set INVISIBLE, not GONE, so it keeps its
                            // layout space.
                            dialog.d.e.setVisibility(View.INVISIBLE);
                            if (title != null) {
                                dialog.setTitle(title);
                            }
                            if (msg != null) {
                                dialog.d.c.setText(msg);
                            }
                            String buttonText = buttons.get(0).getAsString();
                            y clickAction = new y(runnables);
                            dialog.d.d.setText(buttonText);
                            dialog.d.d.setOnClickListener(new f0(dialog, clickAction, true));
                            dialog.show();
                            break;
                        }
                        // Uses up to two buttons: the first goes to dialog.m and the second, when
                        // present, to dialog.s; further buttons are ignored.
                        case "systemAlert": {
                            UUAlertDialog dialog = new UUAlertDialog(fragment.l());
                            if (title != null) {
                                dialog.setTitle(title);
                            }
                            if (msg != null) {
                                dialog.j(msg);
                            }
                            dialog.m(buttons.get(0).getAsString(), new e.q.b.b.g.a() {
                                @Override
                                public void onViewClick(View v) {
                                    runnables[0].run();
                                }
                            });
                            // Guarded because a one-button array would otherwise fail on
                            // buttons.get(1).
                            if (buttons.size() > 1) {
                                dialog.s(buttons.get(1).getAsString(), new e.q.b.b.g.a() {
                                    @Override
                                    public void onViewClick(View v) {
                                        runnables[1].run();
                                    }
                                });
                            }
                            dialog.show();
                            break;
                        }
                        // Same two-button rule, with an image from R.drawable.img_modal_try_out;
                        // the view in d.i is made visible only when a title was given.
                        case "trialAlert": {
                            CenterImageDialog dialog = new CenterImageDialog(fragment.l(), 2);
                            if (title != null) {
                                dialog.d.i.setVisibility(View.VISIBLE);
                                dialog.d.i.setText(title);
                            }
                            if (msg != null) {
                                dialog.h(msg);
                            }
                            dialog.d(R.drawable.img_modal_try_out);

                            dialog.k(buttons.get(0).getAsString(), new e.q.b.b.g.a() {
                                @Override
                                public void onViewClick(View v) {
                                    runnables[0].run();
                                }
                            });
                            if (buttons.size() > 1) {
                                dialog.i(buttons.get(1).getAsString(), new e.q.b.b.g.a() {
                                    @Override
                                    public void onViewClick(View v) {
                                        runnables[1].run();
                                    }
                                });
                            }
                            dialog.show();
                            break;
                        }
                    }
                }
                break;
            case Method.GET_TRIAL:
                await:
                {
                    final String callback = getParamString("callback");
                    final String callbackId = getParamString("callback_id");
                    // The PayTryInVipCenterLog is passed to h_2.b_2.a.k before the request goes
                    // out.
                    h_2.b_2.a.k(new PayTryInVipCenterLog());
                    fragment.O0(new e.q.d.s.a0.r(new p<UserInfoResponse>() {
                        @Override
                        public void onSuccess(UserInfoResponse response) {
                            g7.a().f(response.userInfo);
                            h_2.b_2.a.k(new VipTrialSuccessLog());
                            // The reply and the follow-up dialog are both skipped when
                            // fragment.c0.c is null, although the user info and the success log
                            // are still recorded.
                            if (fragment.c0.c != null) {
                                try {
                                    JSONObject json = new JSONObject();
                                    json.put("callback_id", callbackId);
                                    json.put("result", new JSONObject(new GsonHelper().dump(response)));
                                    fragment.T0(jsName(callback, "return_trial_result"), json);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                UUAlertDialog dialog = new UUAlertDialog(fragment.l());
                                dialog.i(R.string.pay_try_success_go_experience);
                                dialog.r(R.string.go_now, new e.q.b.b.g.a() {
                                    @Override
                                    public void onViewClick(View v) {
                                        a7.e(v.getContext(), "uu-mobile://my_games");
                                        h_2.b_2.a.k(new PayTrySuccessDialogGoBoostLog());
                                    }
                                });
                                dialog.l(R.string.cancel, new e.q.b.b.g.a() {
                                    @Override
                                    public void onViewClick(View v) {
                                        h_2.b_2.a.k(new PayTrySuccessDialogCancelLog());
                                    }
                                });
                                dialog.show();
                                // The ShowPayTrySuccessDialogLog is recorded after show() is
                                // called.
                                h_2.b_2.a.k(new ShowPayTrySuccessDialogLog());
                            }
                        }

                        @Override
                        public boolean onFailure(FailureResponse<UserInfoResponse> f) {
                            UUToast.display(f.message);
                            if (fragment.c0.c != null) {
                                try {
                                    JSONObject json = new JSONObject();
                                    json.put("callback_id", callbackId);
                                    json.put("result", new JSONObject(new GsonHelper().dump(f)));
                                    fragment.T0(jsName(callback, "return_trial_result"), json);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            return false;
                        }

                        @Override
                        public void onError(VolleyError error) {
                            error.printStackTrace();
                            UUToast.display(R.string.network_error_retry);
                        }
                    }));
                }
                break;
            case Method.API_BRIDGE_REQUEST:
                await:
                {
                    // The page URL is read from fragment.c0.c, so when it is null the referer is
                    // null and the whitelist check below rejects the call.
                    String path = getParamString("path");
                    String referer = fragment.c0.c == null ? null : fragment.c0.c.getUrl();
                    // The whole whitelist check runs only when i_2.a() is true; otherwise the
                    // request goes straight to building and sending.
                    if (i_2.a()) {
                        // Check the page and the path against the web call whitelist
                        SetupResponse setupResponse = c5.B();
                        // A missing setup response or an empty whitelist rejects every call, as
                        // does a referer or path that fails ValidateUtils.isValid.
                        if (setupResponse == null
                                || setupResponse.webCallWhiteList == null || setupResponse.webCallWhiteList.isEmpty()
                                || !ValidateUtils.isValid(referer) || !ValidateUtils.isValid(path)) {
                            j_2.b_2.a.g("DATA", "通用接口参数不合法: referer = [" + referer + "]" + ", path = [" + path + "]");
                            break await;
                        }

                        // Map the host back to its domain before matching
                        Uri uri = Uri.parse(referer);
                        // getHost returns null for URLs without a host, in which case the referer
                        // is matched unchanged.
                        String host = uri.getHost();
                        String realDomain = null;
                        if (host != null) {
                            // Either of the two hosts from e.q.d.f.c_2 is normalised to the domain
                            // from c_2.c(); other hosts are looked up in the c5.l() domain/IP
                            // list, matching either side.
                            if (host.equalsIgnoreCase(e.q.d.f.c_2.g()) || host.equalsIgnoreCase(e.q.d.f.c_2.c())) {
                                realDomain = e.q.d.f.c_2.c();
                            } else {
                                for (DomainIPMap domainIp : c5.l()) {
                                    if (host.equalsIgnoreCase(domainIp.domain) || host.equalsIgnoreCase(domainIp.ip)) {
                                        realDomain = domainIp.domain;
                                        break;
                                    }
                                }
                            }
                        }
                        String checkedReferer = referer;
                        if (realDomain != null) {
                            // authority() replaces host and any port together, so a port in the
                            // original referer is dropped from the checked copy.
                            checkedReferer = uri.buildUpon().authority(realDomain).toString();
                        }

                        // Check referer and path
                        boolean allowed = false;
                        for (WebWhiteList item : setupResponse.webCallWhiteList) {
                            if (checkedReferer.matches(item.site)) {
                                // A site that matches but has no matching path pattern does not
                                // end the search; later entries are still tried.
                                for (String whiteList : item.whitelist) {
                                    if (path.matches(whiteList)) {
                                        allowed = true;
                                        break;
                                    }
                                }
                                if (allowed) {
                                    break;
                                }
                            }
                        }
                        // A rejected call passes the checked referer and path to j_2.b_2.a.g under
                        // "DATA" and sends no reply.
                        if (!allowed) {
                            j_2.b_2.a.g("DATA", "通用接口请求不合法: referer = [" + checkedReferer + "]" + ", path = [" + path + "]");
                            break await;
                        }
                    }
                    final String callback = getParamString("callback");
                    final String callbackId = getParamString("callback_id");
                    String httpMethod = getParamString("method");
                    JsonObject _data = getParam("params");
                    List<e.q.b.b.e.c_2> transformedData = new ArrayList<>();
                    String postData = null;
                    // For body methods the whole "params" object is sent as one JSON string;
                    // otherwise it is flattened into key/value pairs.
                    if (isRequestWithBody(httpMethod)) {
                        if (_data != null)
                            postData = _data.toString();
                    } else if (_data != null) {
                        // Flattening: {"page":2,"q":"x"} becomes ("page","2") and ("q","x").
                        // JSON-null values are skipped, and nested objects or arrays that
                        // getAsString cannot convert are passed to j_2.b_2.a.g and left out.
                        for (String key : _data.keySet()) {
                            try {
                                JsonElement el = _data.get(key);
                                if (el instanceof JsonNull)
                                    continue;
                                transformedData.add(new e.q.b.b.e.c_2(key, el.getAsString()));
                            } catch (IllegalStateException | UnsupportedOperationException ex) {
                                ex.printStackTrace();
                                j_2.b_2.a.g("DATA", "api_bridge_request参数错误：" + key + ", " + _data.toString());
                            }
                        }
                    }
                    // The request gets the original referer, the flattened pairs (empty for body
                    // methods) and the body (null for others).
                    fragment.O0(new e.q.d.s.d_2(httpMethod, path, referer,
                            transformedData.toArray(new e.q.b.b.e.c_2[0]),
                            postData,
                            new e.q.d.n.c_2() {
                                @Override
                                public void onSuccess(String response) {
                                    // The raw response text goes back unparsed under "response".
                                    if (fragment.c0.c != null) {
                                        try {
                                            JSONObject json = new JSONObject();
                                            json.put("callback_id", callbackId);
                                            json.put("response", response);
                                            fragment.T0(jsName(callback, "api_bridge_response"), json);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                @Override
                                public void onError(VolleyError error) {
                                    // Network errors produce a synthetic response object with
                                    // status "bad network" and the network_sucks text, so the
                                    // caller always gets the same "response" shape.
                                    if (fragment.c0.c != null) {
                                        try {
                                            JSONObject json = new JSONObject();
                                            json.put("callback_id", callbackId);
                                            JSONObject response = new JSONObject();
                                            response.put("status", "bad network");
                                            response.put("message", fragment.H(R.string.network_sucks));
                                            json.put("response", response);
                                            fragment.T0(jsName(callback, "api_bridge_response"), json);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                    ));
                }
                break;
            case Method.GET_APP_INFO:
                await:
                {
                    final String callback = getParamString("callback");
                    final String callbackId = getParamString("callback_id");
                    final FragmentActivity mActivity = fragment.l();

                    // Answers synchronously: the string map from w.a(mActivity, true) is copied
                    // key by key into "app_info".
                    if (fragment.c0.c != null) {
                        try {
                            JSONObject json = new JSONObject();
                            json.put("callback_id", callbackId);
                            JSONObject appInfo = new JSONObject();
                            Map<String, String> info = w.a(mActivity, true);
                            for (String k : info.keySet()) {
                                appInfo.put(k, info.get(k));
                            }
                            json.put("app_info", appInfo);
                            fragment.T0(jsName(callback, "return_app_info"), json);
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                break;
            case Method.GET_USER_INFO:
                await:
                {
                    // Only runs when g7.a().b() is non-null; with nothing there, no request and no
                    // reply are made.
                    if (g7.a().b() != null) {
                        fragment.O0(new e.q.d.s.a0.b_2(new p<AccountInfoResponse>() {
                            @Override
                            public void onSuccess(AccountInfoResponse response) {
                                UserInfo userInfo = response.userInfo;
                                // A success without user info calls g7.a().d(); otherwise the
                                // fresh info is stored through g7.a().f.
                                if (userInfo == null) {
                                    g7.a().d();
                                } else {
                                    g7.a().f(userInfo);
                                }
                                onResult(userInfo);
                            }

                            @Override
                            public boolean onFailure(FailureResponse<AccountInfoResponse> f) {
                                // On failure or error the reply falls back to whatever g7.a().b()
                                // holds, so the caller still receives a result.
                                onResult(g7.a().b());
                                return false;
                            }

                            @Override
                            public void onError(VolleyError error) {
                                onResult(g7.a().b());
                            }

                            // Reads callback and callback_id from the enclosing Jumper's data at
                            // reply time; "result" is omitted when userInfo is null.
                            private void onResult(UserInfo userInfo) {
                                String callback = getParamString("callback");
                                String callbackId = getParamString("callback_id");
                                try {
                                    JSONObject json = new JSONObject();
                                    json.put("callback_id", callbackId);
                                    if (userInfo != null) {
                                        json.put("result", new JSONObject(new GsonHelper().dump(userInfo)));
                                    }
                                    if (fragment.c0.c != null) {
                                        fragment.T0(jsName(callback, "return_user_info"), json);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }));
                    }
                }
                break;
            case Method.VIP_CENTER:
                e.q.d.d.b_2.Z(fragment.l(), null);
                break;
            case Method.CLOSE_WEBVIEW:
                // Finishes the activity returned by fragment.l().
                fragment.l().finish();
                break;
            case Method.SCREEN_SHOT_LISTENER:
                await:
                {
                    String switchStr = getParamString("switch");
                    // Only the string "true" triggers the call; a JSON boolean true also matches,
                    // because getAsString turns it into "true". Any other value does nothing.
                    if ("true".equals(switchStr)) {
                        e.r.a.a0.a.a();
                    }
                }
                break;
            case Method.CHECK_APP_INSTALLED:
                await:
                {
                    String callback = getParamString("callback");
                    String callbackId = getParamString("callback_id");
                    String pkg = getParamString("app");
                    // The single package name is wrapped in a one-element list for w1.h().j.
                    boolean installed = w1.h().j(Collections.singletonList(pkg));

                    JSONObject result = new JSONObject();
                    try {
                        // With org.json, a put with a null value removes the key, so a missing
                        // callback_id or app is simply absent from the reply.
                        result.put("callback_id", callbackId);
                        JSONObject jsonResult = new JSONObject();
                        jsonResult.put("app", pkg);
                        jsonResult.put("installed", installed);
                        result.put("result", jsonResult);

                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                    if (fragment.c0.c != null) {
                        fragment.T0(jsName(callback, "return_check_app_installed"), result);
                    }
                }
                break;
            case Method.SHOW_POSTS_COMMENT_UI:
            case Method.OPEN_POSTS_COMMENT_DETAIL:
            case Method.LONG_CLICK_POSTS_COMMENT:
            case Method.SHOW_REPLY_DIALOG:
            case Method.MORE_ACTION_DELETE_POST:
            case Method.MORE_ACTION_REPORT_POST:
            case Method.MORE_ACTION_DELETE_SCORING:
            case Method.MORE_ACTION_MODIFY_SCORING:
            case Method.MORE_ACTION_REPORT_SCORING:
            case Method.CLICK_POSTS_LIKE:
            case Method.CLICK_SCORING_LIKE:
                // These methods are all handed to fragment.W0 with the whole command, leaving
                // their parameters to be read there.
                fragment.W0(this);
                break;
            case Method.GET_BOOSTED_GAMES:
                await:
                {
                    String callback = getParamString("callback");
                    String callbackId = getParamString("callback_id");
                    JsonArray gids = new JsonArray();
                    // Collects the gid of each game returned by AppDatabase.r().q().q() into a
                    // JSON array, in the order the query returns them.
                    List<Game> games = AppDatabase.r().q().q();
                    for (Game g : games)
                        gids.add(g.gid);
                    JsonObject result = new JsonObject();
                    result.add("gids", gids);
                    result.addProperty("callback_id", callbackId);

                    if (fragment.c0.c != null) {
                        // The Gson JsonObject is serialized with toString and sent through S0,
                        // unlike most branches, which pass an org.json object to T0.
                        fragment.S0(jsName(callback, "return_boosted_games"), result.toString());
                    }
                }
                break;
            case Method.LOGOUT:
                await:
                {
                    String callback = getParamString("callback");
                    String callbackId = getParamString("callback_id");
                    Context appContext = e.q.d.d.b_2.B();
                    // One result object is shared by every outcome; callback_id is put first, so
                    // each logout reply carries it.
                    JSONObject result = new JSONObject();
                    try {
                        result.put("callback_id", callbackId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // When g7.a().b() is null the branch answers true at once, without a request.
                    if (g7.a().b() == null) {
                        try {
                            result.put("result", true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (fragment.c0.c != null) {
                            fragment.T0(jsName(callback, "return_logout"), result);
                        }
                        break await;
                    }
                    // The request uses DeviceUtils.c() and the queue from e.q.d.d.b_2.B(); only
                    // success calls g7.a().d(), while failure and error reply false.
                    e_2 queue = e_2.a(appContext);
                    e.q.d.s.a0.k_2 request = new e.q.d.s.a0.k_2(DeviceUtils.c(), new p<LogoutResponse>() {
                        @Override
                        public void onSuccess(LogoutResponse response) {
                            g7.a().d();
                            try {
                                result.put("result", true);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (fragment.c0.c != null) {
                                fragment.T0(jsName(callback, "return_logout"), result);
                            }
                        }

                        @Override
                        public boolean onFailure(FailureResponse<LogoutResponse> f) {
                            try {
                                result.put("result", false);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (fragment.c0.c != null) {
                                fragment.T0(jsName(callback, "return_logout"), result);
                            }
                            return false;
                        }

                        @Override
                        public void onError(VolleyError error) {
                            try {
                                result.put("result", false);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (fragment.c0.c != null) {
                                fragment.T0(jsName(callback, "return_logout"), result);
                            }
                        }
                    });
                    queue.b.add(request);
                }
                break;
            case Method.SHOW_SHARE_ENTRANCE: {
                // The callback name comes from "share_click_method" and is sent with no arguments;
                // an invalid name or null fragment.c0.c shows param_error instead.
                String callback = getParamString("share_click_method");
                if (fragment.c0.c != null && ValidateUtils.isValid(callback)) {
                    fragment.S0(callback, null);
                } else {
                    UUToast.display(R.string.param_error);
                }
                break;
            }
            case Method.SHOW_MORE_ENTRANCE: {
                // All validation and the dialog itself live in showCommonMoreDialog.
                showCommonMoreDialog(fragment);
                break;
            }
        }
    }

    /**
     * Prints Object's default form, the class name followed by @ and a hex hash, immediately
     * followed by the Gson dump of both fields, for example
     * Jumper@1b2c3d{"method":"logout","data":{...}}.
     */
    @Override
    public String toString() {
        return super.toString() + new GsonHelper().dump(this);
    }
}
