/*
 * Routes links whose scheme is "uu-mobile" or "uu-community" to app screens, web pages, the IM SDK
 * and external apps, choosing the action from the URI host. Every route ends in the static
 * handle(context, url, requestCode); the SchemeHandler overrides and the two-argument overload
 * only forward to it. Branches that need a login, a network reply or an activity to finish are
 * first relaunched inside UUSchemeActivity, and most branches finish that activity once they have
 * started their target. Known schemes with an unmatched host, and all other schemes, go to
 * handleByOtherClient. getUrlAndJump, jumpByUrl and the login callbacks feed a result URL back
 * into handle, so one link can chain into another.
 */
package com.netease.uu.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.handle.SchemeHandler;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.PatternsCompat;

import com.netease.nim.NimCache;
import com.netease.nim.model.ShareUrlItem;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.impl.cache.TeamDataCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.ps.broker.core.BrokerLauncher;
import com.netease.ps.framework.network.GsonHelper;
import com.netease.ps.framework.network.RequestManager;
import com.netease.ps.framework.utils.IntentUtils;
import com.netease.ps.framework.utils.ValidateUtils;
import com.netease.uu.activity.CollectionActivity;
import com.netease.uu.activity.CommunityActivity;
import com.netease.uu.activity.LoginActivity;
import com.netease.uu.activity.PostEditorActivity;
import com.netease.uu.activity.PostsCommentDetailActivity;
import com.netease.uu.activity.SharePostLauncher;
import com.netease.uu.activity.SettingActivity;
import com.netease.uu.activity.UUSchemeActivity;
import com.netease.uu.activity.WebViewActivity;
import com.netease.sj.R;
import com.netease.uu.community.model.response.BoostWebViewResponse;
import com.netease.uu.community.network.BoostWebViewRequest;
import com.netease.uu.community.utils.CommunityEntryChecker;
import com.netease.uu.core.ApiConfig;
import com.netease.uu.core.Conf;
import com.netease.uu.database.AppDatabase;
import com.netease.uu.listener.OnLoginListener;
import com.netease.uu.listener.UUNetworkListener;
import com.netease.uu.logger.EventLogger;
import com.netease.uu.logger.FeedbackLogger;
import com.netease.uu.manager.NetProxyManager;
import com.netease.uu.model.BaikeUrls;
import com.netease.uu.model.UserInfo;
import com.netease.uu.model.log.OpenPushLog;
import com.netease.uu.model.log.boost.BoostWebViewLog;
import com.netease.uu.model.log.community.CommunityEntryClickLog;
import com.netease.uu.model.log.community.InteractionMsgPushLog;
import com.netease.uu.model.response.CheckPubgChangeClothesEntryResponse;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.JumpResponse;
import com.netease.uu.model.response.SetupResponse;
import com.netease.uu.model.response.ShareImageResponse;
import com.netease.uu.network.JumpRequest;
import com.netease.uu.network.community.CheckPubgChangeClothesEntryRequest;
import com.netease.uu.web.PostDetailStarter;
import com.netease.uu.web.activity.X5WebViewActivity;
import com.netease.uu.web.observer.WebActivityLifeCycleObserver;
import com.netease.uu.widget.UUToast;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.image.AccountManager;
import app.image.PublishCheckCallback;
import app.core.scheme.support.JumpToClientTask;
import app.core.scheme.support.VersionCheckCallback;
import com.android.volley.VolleyError;

import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the app's link table: acceptsUri takes any Uri, matchesHost narrows the table's use
 * of this handler to TABLE_HOSTS, and handle forwards to the static dispatcher.
 */
public class UUSchemeHandler implements SchemeHandler {
    /**
     * Each host constant is matched exactly and case-sensitively against Uri.getHost() in the
     * String switch inside handle, so a link host must be spelled exactly like one of these
     * values.
     */
    private static final String HOST_BROWSER = "browser";
    private static final String HOST_WEBVIEW = "webview";
    private static final String HOST_INTENT = "intent";
    private static final String HOST_LOGIN = "login";
    private static final String HOST_JUMP = "jump";
    private static final String HOST_MY = "my";
    private static final String HOST_SETTING = "setting";
    private static final String HOST_USER_FEEDBACK = "user_feedback";
    private static final String HOST_USER_AGREEMENT = "user_agreement";
    private static final String HOST_BAIKE_DETAIL = "baike_detail";
    private static final String HOST_COMMUNITY = "community";
    private static final String HOST_BOOST_WEBVIEW = "boost_webview";
    private static final String HOST_FAVORITE_MESSAGE = "favorite_message";
    private static final String HOST_LIKE_MESSAGE = "like_message";
    private static final String HOST_IM_GROUP = "im_group";
    private static final String HOST_POST_DETAIL = "post_detail";
    private static final String HOST_JOIN_QQGROUP = "join_qqgroup";
    private static final String HOST_POST_COMMENT_DETAIL = "post_comment_detail";
    private static final String HOST_NOTICE_DETAIL = "notice_detail";
    private static final String HOST_IM_JOIN_TEAM = "im_join_team";
    private static final String HOST_NOTICE_LIST = "notice_list";
    private static final String HOST_MESSAGE_LIST = "message_list";
    private static final String HOST_ABOUT_US = "about_us";
    private static final String HOST_PUSH_SETTING = "push_setting";
    private static final String HOST_OPEN_COMMUNITY_TAB = "open_community_tab";
    private static final String HOST_OPEN_COMMUNITY_RECOMMEND_TAB = "open_community_recommend_tab";
    private static final String HOST_OPEN_WX_MINI_PROGRAM = "open_wx_mini_program";
    /**
     * Public, unlike most of these constants, so code outside this class can refer to the host
     * string.
     */
    public static final String HOST_IM_SHARE_URL = "im_share_url";
    private static final String HOST_GROWTH_CENTER = "open_growth_center";
    private static final String HOST_OPEN_MY_COLLECTION = "open_my_collection";
    private static final String HOST_POST_EDITOR_ENTRY = "post_editor_entry";
    public static final String HOST_OPEN_ALL_COMMUNITY = "open_all_community";
    private static final String HOST_GUIDE_RECOMMEND = "open_guide_recommend";
    public static final String HOST_PUBG_CHANGE_CLOTHES = "pubg_change_clothes";

    // The hosts this switch answers that the app's link table (SchemeRegistry) has no handler for.
    private static final List<String> TABLE_HOSTS = Arrays.asList(HOST_WEBVIEW, HOST_OPEN_MY_COLLECTION, HOST_BOOST_WEBVIEW);

    /**
     * Accepts every Uri without inspecting it; the host filtering for this handler lives only in
     * matchesHost.
     */
    @Override
    public boolean acceptsUri(Uri uri) {
        // Returning true here means acceptsUri itself never rejects a link.
        return true;
    }

    /**
     * Reports a single host even though matchesHost answers for all three entries of TABLE_HOSTS.
     */
    @Override
    public String getHost() {
        return HOST_WEBVIEW;
    }

    /**
     * Instance entry point used through the SchemeHandler interface.
     */
    @Override
    public boolean handle(Context context, Uri uri) {
        // Passes -1 as the request code, the same value the two-argument static handle uses.
        return handle(context, uri.toString(), -1);
    }

    /**
     * Exact List.contains lookup; a null or differently cased host gives false.
     */
    @Override
    public boolean matchesHost(String host) {
        return TABLE_HOSTS.contains(host);
    }

    /**
     * Only the community scheme is returned here, although isSchemeValid also accepts "uu-mobile".
     */
    @NonNull
    public static String getScheme() {
        return "uu-community";
    }

    @Nullable
    public static String getHostFromUUSchemeUrl(String url) {
        if (TextUtils.isEmpty(url)) return null;

        // Uri.parse does not throw on malformed text; missing parts show up as null scheme or
        // host.
        Uri uri = Uri.parse(url);
        // This null check must come first because isSchemeValid calls equals on getScheme() and
        // would throw on a scheme-less Uri.
        if (uri.getScheme() == null || uri.getHost() == null) return null;

        if (isSchemeValid(uri)) {
            return uri.getHost();
        } else {
            return null;
        }
    }

    /**
     * Convenience overload for callers that expect no result; the request code is -1.
     */
    public static boolean handle(Context context, String url) {
        return handle(context, url, -1);
    }

    /**
     * Fallback for links the switch in handle does not route, and for links whose scheme is not an
     * app scheme. The checks run in order: cross-client "uu-mobile" links, then community links
     * listed as iOS-only, then any other app-scheme link, which leads to a version check; anything
     * else is rejected.
     */
    public static boolean handleByOtherClient(Context context, Uri uri, int requestCode) {
        // Outside UUSchemeActivity the link is first relaunched there with the same request code;
        // the second pass reaches the else branch.
        if ("uu-mobile".equals(uri.getScheme())) {
            FeedbackLogger.getInstance().info("UI", "Scheme处理: 跨端 " + uri);
            if (!(context instanceof UUSchemeActivity)) {
                UUSchemeActivity.start(context, uri.toString(), requestCode);
            } else {
                UUToast.display(context.getString(R.string.enter_client_to_continue_visit), false);
                // JumpToClientTask runs 1000 ms after the toast is shown, on the main thread.
                MainThreadUtils.post(1000L, new JumpToClientTask(uri, context));
            }
            // Returns true although the actual jump happens later in the posted task.
            return true;
        }

        // The iOS-only test compares the full link text, so it is only reached for community links
        // and needs an exact string match with the setup list.
        if ("uu-community".equals(uri.getScheme()) && isiOSOnly(uri.toString())) {
            UUToast.display(R.string.link_only_for_iOS);
            return true;
        }

        // Only community links reach this point as valid, since every "uu-mobile" link already
        // returned above; inside the activity they lead to a new-version check.
        if (isSchemeValid(uri)) {
            if (!(context instanceof UUSchemeActivity)) {
                UUSchemeActivity.start(context, uri.toString(), requestCode);
            } else {
                displayVersionUpgradeByUri((UUSchemeActivity) context, uri);
            }
            return true;
        } else {
            // Rejected links close the scheme activity so it does not stay open with nothing to
            // show.
            if (context instanceof UUSchemeActivity) {
                ((UUSchemeActivity) context).finish();
            }
            return false;
        }
    }

    /**
     * Runs only inside UUSchemeActivity; for community links it asks VersionChecker for a newer
     * version, with a callback bound to this activity.
     */
    private static void displayVersionUpgradeByUri(final UUSchemeActivity activity, Uri uri) {
        if ("uu-community".equals(uri.getScheme())) {
            VersionChecker.checkNewVersion(activity, new VersionCheckCallback(activity));
        } else {
            UUToast.display(R.string.not_support_url);
            Exception e = new Exception("error handle url: " + uri);
            e.printStackTrace();
            SentryUtilsKt.uploadCatchedException(e);
            activity.finish();
        }
    }

    /**
     * Main dispatcher. Three early checks reject the link: an empty URL, a URL at the API host
     * with no path, and a URL missing a scheme or host. Each rejection finishes UUSchemeActivity
     * when that is the context and returns false. Valid app-scheme links then go through the host
     * switch; all others go to handleByOtherClient.
     */
    public static boolean handle(Context context, String url, int requestCode) {
        FeedbackLogger.getInstance().info("UI", "打开链接: " + url);
        if (TextUtils.isEmpty(url)) {
            if (context instanceof UUSchemeActivity) {
                ((UUSchemeActivity) context).finish();
            }
            return false;
        }
        Uri uri = Uri.parse(url);
        // A plain link to the API host root, with nothing after the host, is treated as having no
        // target and is dropped here.
        if (url.startsWith(ApiConfig.Url.getHost()) && TextUtils.isEmpty(uri.getPath())) {
            if (context instanceof UUSchemeActivity) {
                ((UUSchemeActivity) context).finish();
            }
            return false;
        }
        // Needed before isSchemeValid and the switch, which dereference the scheme and host and
        // would throw on null.
        if (uri.getScheme() == null || uri.getHost() == null) {
            if (context instanceof UUSchemeActivity) {
                ((UUSchemeActivity) context).finish();
            }
            return false;
        }

        // Only "uu-mobile" and "uu-community" links enter the switch; other schemes such as https
        // go to handleByOtherClient, which finishes the activity and returns false for them.
        if (isSchemeValid(uri)) {
            // 是否从推送打开
            boolean pushUrl = false;
            // Only the exact text "true" marks a push link; values like "1" or "TRUE" leave
            // pushUrl false, so no push log is written.
            String fromPush = uri.getQueryParameter("from_push");
            if (fromPush != null && fromPush.equals("true")) {
                pushUrl = true;
            }
            // Branches that return give their own result; the im_group, join_qqgroup and
            // pubg_change_clothes branches break and reach the final return true, even while their
            // login or request is still pending.
            switch (uri.getHost()) {
                // Opens the main screen on the "my" page. CLEAR_TOP with SINGLE_TOP asks Android
                // to reuse an existing main activity in the task, clearing activities above it,
                // instead of stacking a new one.
                case HOST_MY:
                    if (pushUrl) savePushLog(uri.toString());
                    boolean myResult = true;
                    // The action is the current time in milliseconds, so each launch carries a
                    // distinct action string. The non-short-circuit & always runs launch(), and
                    // the result equals the launch result.
                    myResult = myResult & BrokerLauncher.with(context)
                            .setPathWithGlobalScheme("main")
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .setAction(String.valueOf(System.currentTimeMillis()))
                            .putExtra("my", true)
                            .launch();
                    if (context instanceof UUSchemeActivity) {
                        ((UUSchemeActivity) context).finish();
                    }
                    return myResult;
                // Opens main with the "message" extra set to 2; the notice_detail branch uses the
                // same value.
                case HOST_NOTICE_LIST:
                    if (pushUrl) savePushLog(uri.toString());
                    boolean messageResult = true;
                    messageResult = messageResult & BrokerLauncher.with(context)
                            .setPathWithGlobalScheme("main")
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .setAction(String.valueOf(System.currentTimeMillis()))
                            .putExtra("message", 2)
                            .launch();

                    if (context instanceof UUSchemeActivity) {
                        ((UUSchemeActivity) context).finish();
                    }
                    return messageResult;
                // The settings screen is started only after the main screen launch succeeds, so it
                // opens on top of main.
                case HOST_SETTING:
                    if (pushUrl) savePushLog(uri.toString());
                    if (BrokerLauncher.with(context)
                            .setPathWithGlobalScheme("main")
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .setAction(String.valueOf(System.currentTimeMillis()))
                            .putExtra("my", true)
                            .launch()) {
                        // SettingActivity starts from the same context, after main has been
                        // brought forward.
                        SettingActivity.start(context);
                        if (context instanceof UUSchemeActivity) {
                            ((UUSchemeActivity) context).finish();
                        }
                        return true;
                    }
                    if (context instanceof UUSchemeActivity) {
                        ((UUSchemeActivity) context).finish();
                    }
                    // A failed main launch skips settings and reports false.
                    return false;
                // Returns the main launch result directly; this branch writes no push log and sets
                // no per-launch action.
                case HOST_PUSH_SETTING:
                    return BrokerLauncher.with(context)
                            .setPathWithGlobalScheme("main")
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .putExtra("push_setting", true)
                            .launch();
                // Picks the message tab value: a "tab" parameter of exactly "2" gives 3 and, for
                // push links, a reply push log; anything else gives 2 with no log. For example
                // ?tab=2&from_push=true sends 3 and logs, while ?tab=1&from_push=true sends 2 and
                // logs nothing.
                case HOST_MESSAGE_LIST:
                    int msgTab = 2;
                    if ("2".equals(uri.getQueryParameter("tab"))) {
                        msgTab = 3;
                        if (pushUrl) EventLogger.saveLog(OpenPushLog.Companion.fromReply(uri.toString()));
                    }
                    boolean messageListResult = true;
                    messageListResult = messageListResult & BrokerLauncher.with(context)
                            .setPathWithGlobalScheme("main")
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .setAction(String.valueOf(System.currentTimeMillis()))
                            .putExtra("message", msgTab)
                            .launch();
                    if (context instanceof UUSchemeActivity) {
                        ((UUSchemeActivity) context).finish();
                    }
                    return messageListResult;
                // Starts three screens in order: main on "my", settings, then the about_us route.
                // Only the last launch decides the return value; the first launch's result is
                // discarded.
                case HOST_ABOUT_US:
                    if (pushUrl) savePushLog(uri.toString());
                    BrokerLauncher.with(context)
                            .setPathWithGlobalScheme("main")
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .setAction(String.valueOf(System.currentTimeMillis()))
                            .putExtra("my", true)
                            .launch();

                    SettingActivity.start(context);

                    boolean aboutUsResult = BrokerLauncher.with(context)
                            .setPathWithGlobalScheme("about_us")
                            .launch();

                    if (context instanceof UUSchemeActivity) {
                        ((UUSchemeActivity) context).finish();
                    }

                    return aboutUsResult;
                case HOST_BROWSER:
                    String browserUrl = uri.getQueryParameter("url");
                    if (ValidateUtils.isValid(browserUrl) && PatternsCompat.WEB_URL.matcher(browserUrl).matches()) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(browserUrl));
                        // When no app can take the VIEW intent, only a toast is shown; the branch
                        // still returns true.
                        if (!IntentUtils.safeStartActivity(context, browserIntent)) {
                            UUToast.display(R.string.not_support_outer_browser);
                        }
                        if (pushUrl) savePushLog(uri.toString());
                        if (context instanceof UUSchemeActivity) {
                            ((UUSchemeActivity) context).finish();
                        }
                        return true;
                    } else {
                        if (context instanceof UUSchemeActivity) {
                            ((UUSchemeActivity) context).finish();
                        }
                        return false;
                    }
                // Returns the launch result directly; no push log is written for this host.
                case HOST_GROWTH_CENTER:
                    return BrokerLauncher.with(context)
                            .setPathWithGlobalScheme("main")
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .putExtra("growth_center", true)
                            .launch();
                // The "page" value is passed unchecked, so a missing parameter sends a null extra.
                case HOST_GUIDE_RECOMMEND:
                    String pageKey = uri.getQueryParameter("page");
                    return BrokerLauncher.with(context)
                            .setPathWithGlobalScheme("main")
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .putExtra("guide_recommend", pageKey)
                            .launch();
                // Posting is allowed only when CommunityEntryChecker enables user posts; otherwise
                // a toast is shown and the branch still returns true.
                case HOST_POST_EDITOR_ENTRY:
                    if (CommunityEntryChecker.INSTANCE.enableUserPost()) {
                        try {
                            // Links from "share_sj_post" carry the post as JSON in their query:
                            // "community" holds a list of Community objects and "image" a list of
                            // image strings.
                            if ("share_sj_post".equals(uri.getQueryParameter("from"))) {
                                String title = uri.getQueryParameter("title");
                                String content = uri.getQueryParameter("content");
                                String image = uri.getQueryParameter("image");
                                String community = uri.getQueryParameter("community");

                                // Both lists are parsed by GsonHelper; malformed JSON, or an image
                                // list that is not an ArrayList at the cast below, throws into the
                                // catch, which only prints the stack trace.
                                GsonHelper gsonHelper = new GsonHelper();
                                List<ShareImageResponse.Community> communities = gsonHelper.
                                        fromJsonList(community, ShareImageResponse.Community.class);
                                List<String> images = gsonHelper.
                                        fromJsonList(image, String.class);

                                ShareImageResponse.PostShare share = new ShareImageResponse.PostShare();
                                share.communities = communities;
                                share.title = title;
                                share.content = content;
                                // Login is required before publishing; PublishCheckCallback with
                                // type "post" wraps a SharePostLauncher that carries the prefilled
                                // share and images.
                                AccountManager.getInstance().requireLogin(context, new PublishCheckCallback(context, "post",
                                        new SharePostLauncher(share, context, (ArrayList<String>) images)));
                            } else {
                                // Non-share links open an empty editor; the argument 4 is passed
                                // as it stands.
                                PostEditorActivity.start(context, 4);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        UUToast.display(R.string.comment_forbidden);
                    }

                    if (context instanceof UUSchemeActivity) {
                        ((UUSchemeActivity) context).finish();
                    }
                    return true;
                // Needs a non-empty "tab" and a signed-in user, so the work runs inside
                // UUSchemeActivity.
                case HOST_OPEN_MY_COLLECTION:
                    String tab = uri.getQueryParameter("tab");
                    if (!ValidateUtils.isValid(tab)) {
                        if (context instanceof UUSchemeActivity) {
                            ((UUSchemeActivity) context).finish();
                        }
                        return false;
                    }

                    // The activity is finished only from the login callbacks, so it stays open
                    // while the login flow is shown.
                    if (context instanceof UUSchemeActivity) {
                        UserManager.getInstance().login(context, new OnLoginListener() {
                            @Override
                            public void onLoginSuccess(UserInfo userInfo) {
                                CollectionActivity.start(context, tab);
                                ((UUSchemeActivity) context).finish();
                            }

                            @Override
                            public void onCancel() {
                                ((UUSchemeActivity) context).finish();
                            }
                        });
                    } else {
                        // The relaunched activity calls handle again with the same URL and then
                        // takes the branch above.
                        UUSchemeActivity.start(context, url, requestCode);
                    }
                    return true;
                // Opens a web page in the post-detail container; "url" is required and "title"
                // defaults to an empty string.
                case HOST_WEBVIEW:
                    String url2 = uri.getQueryParameter("url");
                    String title2 = uri.getQueryParameter("title");
                    // getBooleanQueryParameter treats "false" or "0" (any case) as false and any
                    // other present value as true; a missing key gives the default false.
                    boolean clearCache2 = uri.getBooleanQueryParameter("clear_cache", false);
                    boolean forceTitle2 = uri.getBooleanQueryParameter("clear_cache", false);

                    if (!ValidateUtils.isValid(url2)) {
                        if (context instanceof UUSchemeActivity) {
                            ((UUSchemeActivity) context).finish();
                        }

                        return false;
                    }

                    if (!ValidateUtils.isValid(title2)) title2 = "";

                    // The page is opened with acceleration turned off.
                    PostDetailStarter.with(context)
                            .setTitle(title2)
                            .setUrl(url2)
                            .clearCache(clearCache2)
                            .forceTitle(forceTitle2)
                            .accelerate(false)
                            .start();
                    // For push links a post-type push log is saved after the page has been
                    // started.
                    if (pushUrl) EventLogger.saveLog(OpenPushLog.fromPost(uri.toString()));
                    if (context instanceof UUSchemeActivity) {
                        ((UUSchemeActivity) context).finish();
                    }
                    return true;
                // Needs a post id and a community id; "coid" wins and "gid" is only a fallback.
                // For example ?postid=5&gid=9 opens community 9, and ?postid=5&coid=3&gid=9 opens
                // community 3.
                case HOST_POST_DETAIL:
                    String postId = uri.getQueryParameter("postid");
                    String communityId = uri.getQueryParameter("coid");
                    if (!ValidateUtils.isValid(communityId)) {
                        communityId = uri.getQueryParameter("gid");
                    }

                    if (ValidateUtils.isValid(communityId) && ValidateUtils.isValid(postId)) {
                        PostDetailStarter.with(context)
                                .setCommunityId(communityId)
                                .setPostId(postId)
                                .start();

                        if (context instanceof UUSchemeActivity) {
                            ((UUSchemeActivity) context).finish();
                        }

                        return true;
                    } else {
                        if (context instanceof UUSchemeActivity) {
                            ((UUSchemeActivity) context).finish();
                        }

                        return false;
                    }
                // The "cid" value is the id handed to the comment detail screen; "postid" is only
                // logged and may be null. Community id follows the same coid-then-gid rule as
                // post_detail.
                case HOST_POST_COMMENT_DETAIL:
                    String postId2 = uri.getQueryParameter("cid");
                    String postIdExtra = uri.getQueryParameter("postid");
                    String communityId2 = uri.getQueryParameter("coid");
                    if (!ValidateUtils.isValid(communityId2)) {
                        communityId2 = uri.getQueryParameter("gid");
                    }

                    String readOnly = uri.getQueryParameter("readonly");
                    boolean writable = true;
                    // Only "1" makes the screen read-only; any other or missing value keeps it
                    // writable.
                    if ("1".equals(readOnly)) {
                        writable = false;
                    }

                    if (ValidateUtils.isValid(postId2) && ValidateUtils.isValid(communityId2)) {
                        // This interaction log is saved for every valid link, not only for push
                        // links.
                        EventLogger.getInstance().save(new InteractionMsgPushLog(postId2, communityId2, postIdExtra));
                        PostsCommentDetailActivity.launch(context, postId2, writable);

                        if (context instanceof UUSchemeActivity) {
                            ((UUSchemeActivity) context).finish();
                        }

                        return true;
                    } else {
                        if (context instanceof UUSchemeActivity) {
                            ((UUSchemeActivity) context).finish();
                        }

                        return false;
                    }
                // "coid" overrides "gid" when present; "cid" and "post_id" are passed through as
                // they are and may be null. For example ?gid=1&coid=2 opens community 2.
                case HOST_COMMUNITY:
                    String communityId3 = uri.getQueryParameter("gid");
                    String communityId4 = uri.getQueryParameter("coid");
                    String communityId5 = uri.getQueryParameter("cid");
                    String postId3 = uri.getQueryParameter("post_id");
                    if (ValidateUtils.isValid(communityId4)) {
                        communityId3 = communityId4;
                    }
                    if (ValidateUtils.isValid(communityId3)) {
                        CommunityActivity.start(context, communityId3, communityId5, postId3, null);
                        // A community entry click is logged for each successful open.
                        EventLogger.saveLog(CommunityEntryClickLog.uuMobile(communityId3));
                        if (context instanceof UUSchemeActivity) {
                            ((UUSchemeActivity) context).finish();
                        }

                        return true;
                    } else {
                        if (context instanceof UUSchemeActivity) {
                            ((UUSchemeActivity) context).finish();
                        }

                        return false;
                    }
                // Brings main forward on the message tab, then opens the like list; only the
                // second launch's result is returned.
                case HOST_LIKE_MESSAGE:
                    if (pushUrl) {
                        EventLogger.saveLog(OpenPushLog.fromLike(uri.toString()));
                    }
                    BrokerLauncher.with(context).setPathWithGlobalScheme("main")
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .setAction(String.valueOf(System.currentTimeMillis()))
                            .putExtra("message", true)
                            .launch();
                    return BrokerLauncher.with(context).setPathWithGlobalScheme("like_message")
                            .launch();
                // Same two-step launch as like_message, ending at the favorite list route.
                case HOST_FAVORITE_MESSAGE:
                    if (pushUrl) {
                        EventLogger.saveLog(OpenPushLog.fromFavorite(uri.toString()));
                    }
                    BrokerLauncher.with(context).setPathWithGlobalScheme("main")
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .setAction(String.valueOf(System.currentTimeMillis()))
                            .putExtra("message", true)
                            .launch();
                    return BrokerLauncher.with(context).setPathWithGlobalScheme("favorite_message")
                            .launch();
                // IM links are ignored while the IM tab is hidden by preference.
                case HOST_IM_GROUP:
                    if (!PrefUtils.showIMTab()) {
                        if (context instanceof UUSchemeActivity) {
                            ((UUSchemeActivity) context).finish();
                        }
                        return false;
                    }
                    final String id = uri.getQueryParameter("id");
                    if (!ValidateUtils.isValid(id)) {
                        if (context instanceof UUSchemeActivity) {
                            ((UUSchemeActivity) context).finish();
                        }
                        return false;
                    }
                    if (pushUrl) {
                        savePushLog(uri.toString());
                    }
                    // Login runs with whatever context was given; after success main opens on
                    // message value 1 with the group id. The branch returns true at once through
                    // the break.
                    UserManager.getInstance().login(context, new OnLoginListener() {
                        @Override
                        public void onLoginSuccess(UserInfo userInfo) {
                            BrokerLauncher.with(context).setPathWithGlobalScheme("main")
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                    .setAction(String.valueOf(System.currentTimeMillis()))
                                    .putExtra("message", 1)
                                    .putExtra("im_group_id", id)
                                    .launch();
                            if (context instanceof UUSchemeActivity) {
                                ((UUSchemeActivity) context).finish();
                            }
                        }

                        @Override
                        public void onCancel() {
                            if (context instanceof UUSchemeActivity) {
                                ((UUSchemeActivity) context).finish();
                            }
                        }
                    });
                    break;
                // Resolves a final URL from "platform" and "base" through the server, which needs
                // the activity to own the request.
                case HOST_JUMP:
                    String platform = uri.getQueryParameter("platform");
                    String base = uri.getQueryParameter("base");

                    // A missing parameter shows a parameter error toast and rejects the link.
                    if (!ValidateUtils.isValid(platform) || !ValidateUtils.isValid(base)) {
                        UUToast.display(R.string.param_error);
                        if (context instanceof UUSchemeActivity) {
                            ((UUSchemeActivity) context).finish();
                        }
                        return false;
                    }

                    if (context instanceof UUSchemeActivity) {
                        getUrlAndJump((UUSchemeActivity) context, platform, base);
                    } else {
                        // The relaunched activity re-enters handle and takes the getUrlAndJump
                        // path.
                        UUSchemeActivity.start(context, url, requestCode);
                    }

                    return true;

                // "callback" is optional; "force" defaults to true when absent. With force,
                // cancelling the login just closes the activity; with force=false, a cancelled
                // login still follows the callback.
                case HOST_LOGIN:
                    String callbackUrl = uri.getQueryParameter("callback");
                    boolean force = uri.getBooleanQueryParameter("force", true);

                    final String decodedCallbackUrl = UriUtils.decodeIfNeeded(callbackUrl);

                    if (context instanceof UUSchemeActivity) {
                        UserManager.getInstance().login(context, new OnLoginListener() {
                            @Override
                            public void onLoginSuccess(UserInfo userInfo) {
                                UUSchemeActivity activity = (UUSchemeActivity) context;
                                if (decodedCallbackUrl != null) {
                                    // App-scheme callbacks re-enter handle with this activity as
                                    // context, so the target branch finishes it; the two-argument
                                    // call uses request code -1, not the original code.
                                    if (support(decodedCallbackUrl)) {
                                        handle(context, decodedCallbackUrl);
                                    } else {
                                        // Any other callback opens in WebViewActivity with an
                                        // empty title.
                                        WebViewActivity.start(context, "", decodedCallbackUrl);
                                        activity.finish();
                                    }
                                } else {
                                    activity.finish();
                                }
                            }

                            @Override
                            public void onCancel() {
                                UUSchemeActivity activity = (UUSchemeActivity) context;
                                if (force || decodedCallbackUrl == null) {
                                    activity.finish();
                                } else {
                                    if (support(decodedCallbackUrl)) {
                                        handle(context, decodedCallbackUrl);
                                    } else {
                                        WebViewActivity.start(context, "", decodedCallbackUrl);
                                        activity.finish();
                                    }
                                }
                            }
                        });
                        // Logged only in the pass that runs inside the activity, so a relaunched
                        // link writes the push log once.
                        if (pushUrl) savePushLog(uri.toString());
                    } else {
                        UUSchemeActivity.start(context, url, requestCode);
                    }
                    return true;

                // Joins an IM team by "team_id" inside UUSchemeActivity, logging in first if
                // needed.
                case HOST_IM_JOIN_TEAM:
                    if (!PrefUtils.showIMTab()) {
                        return false;
                    }
                    if (context instanceof UUSchemeActivity) {
                        final String teamId = uri.getQueryParameter("team_id");
                        // A signed-in app user without an IM account gets an unknown-error toast
                        // and the activity closes.
                        if (UserManager.getInstance().getLoginUser() == null) {
                            UUToast.display(R.string.login_required);
                            UserManager.getInstance().login(context, new OnLoginListener() {
                                @Override
                                public void onLoginSuccess(UserInfo userInfo) {
                                    joinIMTeam(teamId, context);
                                }

                                @Override
                                public void onCancel() {
                                    ((UUSchemeActivity) context).finish();
                                }
                            });
                        } else if (TextUtils.isEmpty(NimCache.getAccount())) {
                            UUToast.display(R.string.unknown_error);
                            ((UUSchemeActivity) context).finish();
                        } else {
                            joinIMTeam(teamId, context);
                        }
                    } else {
                        UUSchemeActivity.start(context, url, requestCode);
                    }
                    return true;

                // Needs a notice id; brings main forward on message value 2, opens the notice
                // page, then records the notice as read.
                case HOST_NOTICE_DETAIL:
                    String noticeId = uri.getQueryParameter("id");
                    if (!ValidateUtils.isValid(noticeId)) {
                        if (context instanceof UUSchemeActivity) {
                            ((UUSchemeActivity) context).finish();
                        }
                        return false;
                    }

                    if (pushUrl) savePushLog(uri.toString());
                    boolean noticeDetailResult = true;
                    noticeDetailResult = noticeDetailResult & BrokerLauncher.with(context).setPathWithGlobalScheme("main")
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .setAction(String.valueOf(System.currentTimeMillis()))
                            .putExtra("message", 2)
                            .launch();

                    // The notice page URL is built from the id by ApiConfig and opened with an
                    // empty title.
                    String noticeUrl = ApiConfig.Url.getNoticeDetail(noticeId);
                    WebViewActivity.start(context, "", noticeUrl);

                    // The read mark, the reset fetch time and the viewed flag are written after
                    // both screens have been started.
                    AppDatabase.getInstance().noticeDao().markRead(noticeId);
                    PrefUtils.initLastNoticeFetchTime();
                    PrefUtils.setViewNoticeDetail(true);
                    if (context instanceof UUSchemeActivity) {
                        ((UUSchemeActivity) context).finish();
                    }
                    // Reflects only the main launch; the notice page start has no result here.
                    return noticeDetailResult;

                // Tries TencentUtils.openQQGroup with the "key" value first; when that returns
                // false, the "group_id" value is copied to the clipboard instead.
                case HOST_JOIN_QQGROUP:
                    String encodeKey = uri.getQueryParameter("key");

                    if (!TencentUtils.openQQGroup(encodeKey)) {
                        String groupId = uri.getQueryParameter("group_id");
                        if (ValidateUtils.isValid(groupId)) {
                            ClipboardManager clipboard =
                                    (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("groupId", groupId);
                            // The toast appears only when the clipboard service exists and the
                            // copy was made; the branch returns true in every case.
                            if (clipboard != null) {
                                clipboard.setPrimaryClip(clip);
                                UUToast.display(R.string.copy_qq_group_number_to_clipboard);
                            }
                        }
                    }

                    if (context instanceof UUSchemeActivity) {
                        ((UUSchemeActivity) context).finish();
                    }
                    break;

                // An "id" takes priority and builds a detail URL; otherwise a "category" is looked
                // up in cached BaikeUrls.
                case HOST_BAIKE_DETAIL:
                    String entryId = uri.getQueryParameter("id");
                    String category = uri.getQueryParameter("category");
                    String baikeUrl = null;

                    if (ValidateUtils.isValid(entryId)) {
                        baikeUrl = ApiConfig.Url.getBaikeDetail(entryId);
                    } else if (ValidateUtils.isValid(category)) {
                        BaikeUrls urls = PrefUtils.getBaikeUrls();
                        // Without cached BaikeUrls a category link cannot be resolved and is
                        // rejected.
                        if (!ValidateUtils.isValid(urls)) {
                            if (context instanceof UUSchemeActivity) {
                                ((UUSchemeActivity) context).finish();
                            }
                            return false;
                        }

                        // Only this category is mapped; any other category leaves baikeUrl null,
                        // so ?category=other returns false.
                        if ("can_not_get_sms_code".equals(category)) {
                            baikeUrl = urls.canNotGetSmsCode;
                        }
                    }

                    if (ValidateUtils.isValid(baikeUrl)) {
                        WebViewActivity.start(context, "", baikeUrl);
                        if (pushUrl) savePushLog(uri.toString());

                        if (context instanceof UUSchemeActivity) {
                            ((UUSchemeActivity) context).finish();
                        }

                        return true;
                    } else {
                        if (context instanceof UUSchemeActivity) {
                            ((UUSchemeActivity) context).finish();
                        }

                        return false;
                    }

                // Opens the fixed online feedback page with a localized title.
                case HOST_USER_FEEDBACK:
                    WebViewActivity.start(context, context.getString(R.string.help_and_feedback),
                            Conf.WebUrl.FEEDBACK_ONLINE);
                    if (pushUrl) savePushLog(uri.toString());

                    if (context instanceof UUSchemeActivity) {
                        ((UUSchemeActivity) context).finish();
                    }
                    return true;

                // The agreement URL is the API host followed by a path from string resources.
                case HOST_USER_AGREEMENT:
                    String hostUrl = ApiConfig.Url.getHost();
                    String url3 = hostUrl + context.getString(R.string.user_agreement_url);
                    Intent intent = new WebActivityLifeCycleObserver(
                            context.getString(R.string.user_agreement), url3, false, true)
                            .onBuildIntent(context);
                    // The start result is not checked; the branch returns true.
                    IntentUtils.safeStartActivity(context, intent);
                    if (pushUrl) savePushLog(uri.toString());
                    if (context instanceof UUSchemeActivity) {
                        ((UUSchemeActivity) context).finish();
                    }
                    return true;

                // "id" is required to fetch a boost configuration; "url" is optional and, when
                // valid, replaces the page URL from the response.
                case HOST_BOOST_WEBVIEW:
                    String id5 = uri.getQueryParameter("id");
                    String jumpUrl = uri.getQueryParameter("url");
                    if (!ValidateUtils.isValid(id5)) {
                        if (context instanceof UUSchemeActivity) {
                            ((UUSchemeActivity) context).finish();
                        }
                        return false;
                    }

                    // The network request is owned by UUSchemeActivity, so outside it the link is
                    // relaunched there first.
                    if (context instanceof UUSchemeActivity) {
                        getBoostWebViewInfo((UUSchemeActivity) context,
                                jumpUrl, id5);
                    } else {
                        UUSchemeActivity.start(context, url, requestCode);
                    }

                    return true;
                // Only values that start with "intent:" are parsed; anything else, including an
                // empty value, is rejected.
                case HOST_INTENT:
                    String uri5 = uri.getQueryParameter("uri");
                    if (!TextUtils.isEmpty(uri5) && uri5.startsWith("intent:")) {
                        boolean result = handleUriIntent(context, uri5);
                        if (context instanceof UUSchemeActivity) {
                            ((UUSchemeActivity) context).finish();
                        }
                        return result;
                    } else {
                        if (context instanceof UUSchemeActivity) {
                            ((UUSchemeActivity) context).finish();
                        }
                        return false;
                    }
                // The three community-tab hosts are gated by the same preference and differ only
                // in the extra sent to main.
                case HOST_OPEN_COMMUNITY_TAB:
                    boolean communityResult = true;
                    if (!PrefUtils.showCommunityTab()) {
                        if (context instanceof UUSchemeActivity) {
                            ((UUSchemeActivity) context).finish();
                        }
                        return false;
                    }
                    communityResult = communityResult & BrokerLauncher.with(context).setPathWithGlobalScheme("main")
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .setAction(String.valueOf(System.currentTimeMillis()))
                            .putExtra("community_recommend", false)
                            .launch();
                    if (context instanceof UUSchemeActivity) {
                        ((UUSchemeActivity) context).finish();
                    }
                    return communityResult;
                case HOST_OPEN_ALL_COMMUNITY:
                    boolean allCommunityResult = true;
                    if (!PrefUtils.showCommunityTab()) {
                        if (context instanceof UUSchemeActivity) {
                            ((UUSchemeActivity) context).finish();
                        }
                        return false;
                    }
                    // Unlike the other two community-tab branches, no per-launch action is set
                    // here.
                    allCommunityResult = allCommunityResult & BrokerLauncher.with(context).setPathWithGlobalScheme("main")
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .putExtra("all_community", true)
                            .launch();
                    if (context instanceof UUSchemeActivity) {
                        ((UUSchemeActivity) context).finish();
                    }
                    return allCommunityResult;
                case HOST_OPEN_COMMUNITY_RECOMMEND_TAB:
                    boolean communityRecommendResult = true;
                    if (!PrefUtils.showCommunityTab()) {
                        if (context instanceof UUSchemeActivity) {
                            ((UUSchemeActivity) context).finish();
                        }
                        return false;
                    }
                    communityRecommendResult = communityRecommendResult & BrokerLauncher.with(context).setPathWithGlobalScheme("main")
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .setAction(String.valueOf(System.currentTimeMillis()))
                            .putExtra("community_recommend", true)
                            .launch();

                    if (context instanceof UUSchemeActivity) {
                        ((UUSchemeActivity) context).finish();
                    }
                    return communityRecommendResult;

                // "id" is sent as the mini program's userName; "path" is optional and may be null.
                case HOST_OPEN_WX_MINI_PROGRAM:
                    String originId = uri.getQueryParameter("id");
                    if (!ValidateUtils.isValid(originId)) {
                        if (context instanceof UUSchemeActivity) {
                            ((UUSchemeActivity) context).finish();
                        }

                        return false;
                    }

                    String path = uri.getQueryParameter("path");

                    // The third createWXAPI argument turns on signature checking, here only in
                    // release builds.
                    IWXAPI wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", UUUtils.isRelease());
                    // Without the messaging app installed, the link is rejected after a toast.
                    if (!wxApi.isWXAppInstalled()) {
                        UUToast.display(R.string.pay_wechat_not_installed);
                        if (context instanceof UUSchemeActivity) {
                            ((UUSchemeActivity) context).finish();
                        }
                        return false;
                    }
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = originId;
                    req.path = path;
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;

                    // The activity is finished before the request is sent; the result is sendReq's
                    // return value.
                    if (context instanceof UUSchemeActivity) {
                        ((UUSchemeActivity) context).finish();
                    }
                    return wxApi.sendReq(req);
                // Shares a link to IM contacts; needs the IM tab, a signed-in user and an IM
                // account.
                case HOST_IM_SHARE_URL:
                    if (!PrefUtils.showIMTab()) {
                        if (context instanceof UUSchemeActivity) {
                            ((UUSchemeActivity) context).finish();
                        }

                        return false;
                    }
                    // A signed-out user is sent to the login screen, but the share is not retried
                    // after login.
                    if (UserManager.getInstance().getLoginUser() == null) {
                        UUToast.display(R.string.login_required);
                        LoginActivity.start(context, null, "others");
                        if (context instanceof UUSchemeActivity) {
                            ((UUSchemeActivity) context).finish();
                        }

                        return false;
                    }
                    if (TextUtils.isEmpty(NimCache.getAccount())) {
                        if (context instanceof UUSchemeActivity) {
                            ((UUSchemeActivity) context).finish();
                        }
                        return false;
                    } else {
                        String type = uri.getQueryParameter("type");
                        String imageUrl = uri.getQueryParameter("url");
                        String imageId = uri.getQueryParameter("icon");
                        String imageTitle = uri.getQueryParameter("title");
                        String imageContent = uri.getQueryParameter("content");

                        // Without a "url" nothing is shared, yet the branch still returns true.
                        if (!TextUtils.isEmpty(imageUrl)) {
                            ShareUrlItem item = new ShareUrlItem();
                            item.icon = imageId;
                            item.title = imageTitle;
                            item.content = imageContent;
                            item.url = imageUrl;
                            // Only these four type values mark the item as an image share; any
                            // other or missing type shares it as a plain link.
                            item.isImageShare = "single_platform_share_image_normal".equals(type) ||
                                    "multi_platform_share_image_normal".equals(type) ||
                                    "multi_platform_share_image_screenshots".equals(type) ||
                                    "multi_platform_share_image_url".equals(type);
                            InterfaceUtils.combineInterface.shareContacts(context, item);
                        }
                        if (context instanceof UUSchemeActivity) {
                            ((UUSchemeActivity) context).finish();
                        }
                        return true;
                    }

                // After login, asks the server whether the entry is enabled; every callback path
                // closes UUSchemeActivity, and the branch returns true before the reply arrives.
                case HOST_PUBG_CHANGE_CLOTHES:
                    String iuuid = uri.getQueryParameter("id");
                    UserManager.getInstance().login(context, new OnLoginListener() {
                        @Override
                        public void onLoginSuccess(UserInfo userInfo) {
                            RequestManager.getInstance(context).addRequest(
                                    new CheckPubgChangeClothesEntryRequest(new UUNetworkListener<CheckPubgChangeClothesEntryResponse>() {
                                        @Override
                                        public void onSuccess(@NonNull final CheckPubgChangeClothesEntryResponse response) {
                                            FeedbackLogger.getInstance().info("WEBVIEW",
                                                    "PUBG换装工具是否可用: " + response.getEnableEntry() + " 链接: " + response.getUrl());
                                            // The page opens only when the entry is enabled and a
                                            // URL was returned; the "id" value is passed along as
                                            // the third argument.
                                            if (response.getEnableEntry() && response.getUrl() != null) {
                                                X5WebViewActivity.checkX5CoreAndStart(context, response.getUrl(), iuuid);
                                            } else {
                                                if (ValidateUtils.isValid(response.message)) {
                                                    UUToast.display(response.message);
                                                }
                                            }
                                            if (context instanceof UUSchemeActivity) {
                                                ((UUSchemeActivity) context).finish();
                                            }
                                        }

                                        @Override
                                        public void onError(@NonNull VolleyError error) {
                                            if (context instanceof UUSchemeActivity) {
                                                ((UUSchemeActivity) context).finish();
                                            }
                                        }

                                        @Override
                                        public boolean onFailure(@NonNull FailureResponse<CheckPubgChangeClothesEntryResponse> failureResponse) {
                                            if (context instanceof UUSchemeActivity) {
                                                ((UUSchemeActivity) context).finish();
                                            }
                                            return false;
                                        }
                                    }));
                        }

                        @Override
                        public void onCancel() {
                            if (context instanceof UUSchemeActivity) {
                                ((UUSchemeActivity) context).finish();
                            }
                        }
                    });
                    break;
                // An app-scheme link with an unknown host: community links lead to the iOS-only
                // notice or the version check, "uu-mobile" links to the cross-client path.
                default:
                    return handleByOtherClient(context, uri, requestCode);
            }
            // Reached only by the branches that break, whose real work may still be pending.
            return true;
        } else {
            return handleByOtherClient(context, uri, requestCode);
        }
    }

    /**
     * Asks JumpRequest for the target of "platform" and the decoded "base"; on error or failure
     * the decoded base itself is used, so the link still goes somewhere.
     */
    private static void getUrlAndJump(final UUSchemeActivity activity, final String platform, final String base) {
        final String decodeBase = UriUtils.decodeIfNeeded(base);
        JumpRequest request = new JumpRequest(platform, decodeBase, new UUNetworkListener<JumpResponse>() {
            @Override
            public void onSuccess(@NonNull JumpResponse jumpResponse) {
                jumpByUrl(activity, jumpResponse.url);
            }

            @Override
            public void onError(@NonNull VolleyError error) {
                jumpByUrl(activity, decodeBase);
            }

            @Override
            public boolean onFailure(@NonNull FailureResponse<JumpResponse> response) {
                jumpByUrl(activity, decodeBase);
                return false;
            }
        });

        // The request is queued through the activity, which receives the callbacks.
        activity.addRequest(request);
    }

    /**
     * Shared end of the jump flow: app-scheme URLs re-enter handle with the activity as context,
     * and any other URL opens in WebViewActivity before the activity is finished.
     */
    private static void jumpByUrl(UUSchemeActivity activity, String url) {
        // If the activity is already finishing when the reply arrives, nothing is opened.
        if (activity.isFinishing()) {
            return;
        }

        if (support(url)) {
            handle(activity, url);
        } else {
            WebViewActivity.start(activity, "", url);
            activity.finish();
        }
    }

    /**
     * Fetches the boost configuration for boostId and opens the page with the returned host rules
     * applied for as long as that web activity lives.
     */
    private static void getBoostWebViewInfo(UUSchemeActivity activity, @Nullable String jumpUrl, @NonNull String boostId) {
        FeedbackLogger.getInstance().info("WEBVIEW", "获取WebView公网加速配置");
        BoostWebViewRequest request = new BoostWebViewRequest(boostId, new UUNetworkListener<BoostWebViewResponse>() {
            @Override
            public void onSuccess(@NonNull BoostWebViewResponse response) {
                if (activity.isFinishing()) {
                    return;
                }

                //如果有跳转的URL就使用跳转的URL，没有就是用接口获得的URL
                String url = ValidateUtils.isValid(jumpUrl) ? jumpUrl : response.getUrl();
                // A null or empty host list is logged with a count of 0.
                List<BoostWebViewResponse.BoostConfig> hosts = response.getHosts();
                if (hosts != null && !hosts.isEmpty()) {
                    EventLogger.saveLog(new BoostWebViewLog(boostId, url, response.status, hosts.size()));
                } else {
                    EventLogger.saveLog(new BoostWebViewLog(boostId, url, response.status, 0));
                }
                String ruleKey = url + SystemClock.elapsedRealtime();
                WebViewActivity.start(activity, new WebActivityLifeCycleObserver("", url) {

                    @Override
                    public void onCreate() {
                        super.onCreate();
                        // Rules are applied when the web activity is created and cleared by the
                        // same key when it is destroyed.
                        NetProxyManager.INSTANCE.applyWebViewBoostRule(ruleKey, hosts);
                    }

                    @Override
                    public void onDestroy() {
                        NetProxyManager.INSTANCE.clearWebViewBoostRule(ruleKey);
                    }
                });
                activity.finish();
            }

            @Override
            public void onError(@NonNull VolleyError error) {
                if (activity.isFinishing()) {
                    return;
                }

                // Network errors fall back to the link's own URL if any, else show a retry toast,
                // and log with status "net_error".
                FeedbackLogger.getInstance().info("WEBVIEW", "获取WebView公网加速配置失败");
                if (ValidateUtils.isValid(jumpUrl)) {
                    WebViewActivity.start(activity, "", jumpUrl);
                } else {
                    UUToast.display(R.string.network_error_retry);
                }

                EventLogger.saveLog(new BoostWebViewLog(boostId, "", "net_error", 0));
                activity.finish();

            }

            @Override
            public boolean onFailure(@NonNull FailureResponse<BoostWebViewResponse> failureResponse) {
                // Returns true without doing anything when the activity is already finishing; the
                // handled path below returns false.
                if (activity.isFinishing()) {
                    return true;
                }

                FeedbackLogger.getInstance().info("WEBVIEW", "获取WebView公网加速配置失败");
                if (ValidateUtils.isValid(jumpUrl)) {
                    WebViewActivity.start(activity, "", jumpUrl);
                } else {
                    UUToast.display(failureResponse.message);
                }

                EventLogger.saveLog(new BoostWebViewLog(boostId, "", failureResponse.status, 0));
                activity.finish();
                return false;
            }
        });

        activity.addRequest(request);
    }

    /**
     * Generic push log; the message_list, webview, like and favorite branches use the typed
     * OpenPushLog factories instead.
     */
    private static void savePushLog(String url) {
        EventLogger.getInstance().save(new OpenPushLog(url));
    }

    public static boolean support(@Nullable String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        Uri uri = Uri.parse(url);
        if (uri.getScheme() == null) {
            return false;
        }

        if (isSchemeValid(uri)) {
            return true;
        } else if (uri.getPath() != null) {
            return false;
        }
        return false;
    }

    /**
     * Exact, case-sensitive scheme comparison; the scheme must be non-null, which every caller
     * here checks first.
     */
    public static boolean isSchemeValid(Uri uri) {
        return uri.getScheme().equals("uu-mobile") || uri.getScheme().equals("uu-community");
    }

    /**
     * Exact full-string lookup in the setup's list, so a link with its query parameters in another
     * order does not match; without a stored setup the result is false.
     */
    public static boolean isiOSOnly(String url) {
        SetupResponse setupResponse = PrefUtils.getSetup();
        return (setupResponse != null && setupResponse.schemeiOSOnly.contains(url));
    }

    /**
     * Uses false for isNewTask, as the intent host in handle does.
     */
    public static boolean handleUriIntent(Context context, String uri) {
        return handleUriIntent(context, uri, false);
    }

    /**
     * Turns an "intent:" URI into an Intent and starts it through IntentUtils. Parse errors are
     * reported and give false, as do a null context or an empty string.
     */
    public static boolean handleUriIntent(Context context, String uri, Boolean isNewTask) {
        if (context != null && !TextUtils.isEmpty(uri)) {
            try {
                Intent intent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
                // With BROWSABLE added and the component and selector cleared, only activities
                // that declare the BROWSABLE category and match the intent's action and data can
                // receive it, not a component named in the URI.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                // Clears every URI permission grant flag the parsed text may carry, so the started
                // activity gets no URI access grants through these flags.
                intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                // isNewTask is a boxed Boolean; both calls in this class pass false.
                if (isNewTask) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                return IntentUtils.safeStartActivity(context, intent);
            } catch (URISyntaxException e) {
                e.printStackTrace();
                SentryUtilsKt.uploadCatchedException(e);
            }
        }
        return false;
    }

    /**
     * Needs a UUSchemeActivity context, since every path casts it to finish; both callers run
     * inside that instanceof check. An empty team id just closes the activity.
     */
    private static void joinIMTeam(final String teamId, final Context context) {
        if (!TextUtils.isEmpty(teamId)) {
            // Teams already in the local cache open their session directly, with no join request.
            if (TeamDataCache.getInstance().isMyTeam(teamId)) {
                NimUIKit.startTeamSession(context, teamId);
                ((UUSchemeActivity) context).finish();
            } else {
                // Otherwise a join request is sent to TeamService; each callback closes the
                // activity when done.
                NIMClient.getService(TeamService.class).applyJoinTeam(teamId, null)
                        .setCallback(new RequestCallback<Team>() {
                            @Override
                            public void onSuccess(Team team) {
                                NimUIKit.startTeamSession(context, teamId);
                                ((UUSchemeActivity) context).finish();
                            }

                            @Override
                            public void onFailed(int code) {
                                // 809: 已在群中, 808: 申请已发出, 806: 群人数已满
                                switch (code) {
                                    case 809:
                                        // Opens the session for this code, while the other codes
                                        // only show a toast.
                                        NimUIKit.startTeamSession(context, teamId);
                                        break;
                                    case 808:
                                        ToastHelper.showToast(context, R.string.team_apply_to_join_send_success);
                                        break;
                                    case 806:
                                        ToastHelper.showToast(context, R.string.team_num_limit);
                                        break;
                                    default:
                                        ToastHelper.showToast(context, "failed, error code =" + code);
                                        break;
                                }

                                ((UUSchemeActivity) context).finish();
                            }

                            @Override
                            public void onException(Throwable exception) {
                                // The toast text includes the exception message, which may read
                                // "null".
                                ToastHelper.showToast(context, "exception, " + exception.getMessage());
                                ((UUSchemeActivity) context).finish();
                            }
                        });
            }
        } else {
            ((UUSchemeActivity) context).finish();
        }
    }
}
