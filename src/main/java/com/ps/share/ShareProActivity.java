/*
 * Runs a share sheet and hands share content to QQ, WeChat and Weibo. start2 puts a
 * ShareProContent in the intent and appends the caller's listeners to four static queues; instance
 * code reads their tails and onDestroy removes their heads. onCreate registers
 * shareResultReceiver, validates and filters the content, then either builds the sheet through
 * initView and addShareButtons or, for single-platform types, calls shareToQQ2, shareToWeChat or
 * shareToWeibo directly. The share methods build payloads in AsyncTasks and report outcomes as
 * ShareProResultReceiver broadcasts, which the receiver turns into the result fields before
 * notifying the last ErrorListener and closing; an accepted WeChat request leaves that to
 * onResume.
 */
package com.ps.share;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.com.chinatelecom.account.api.e.m_2;

import com.google.android.material.animation.ArgbEvaluatorCompat;
import com.netease.sj.R;
import com.ps.share.model.ShareProContent;
import com.ps.share.utils.permission.PermissionConfirmListener;
import com.netease.uu.activity.RequestPermissionActivity;
import com.ps.share.view.ShareLoadingDialog;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.MediaObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.open.TDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import qqapi.TencentInstance;
import qqapi.TencentUiError;
import qqapi.UiListener;
import qqauth.QQAuthInfo;
import qqcommon.ShareFileConstants;
import qqcommon.UiListenerManager;
import qqlog.AppLogger;
import qqreport.ReportManager;
import qqreport.StatManager;
import qqshare.ImageLoadTask;
import qqshare.QQShareHelper;
import qqshare.ScaleHandler;
import qqshare.ScaleRunnable;
import qqshare.ScaleTask;
import qqutil.AppInstallUtils;
import qqutil.ExternalDirUtils;
import qqutil.ImageDownloader;
import qqutil.ShareUtils;
import qqutil.UrlParamUtils;

import app.share.ui.ContextClickListener;
import app.share.ui.CopyLinkClickListener;
import app.share.ui.FooterClickListener;
import app.share.ui.ImShareClickListener;
import app.share.ui.ImageCancelClickListener;
import app.share.ui.ImageShareClickListener;
import app.share.ui.ImageStartClickListener;
import shareaction.PermissionCheckTask;
import app.share.ui.PlatformSaveClickListener;
import app.share.ui.PlatformShareAltClickListener;
import app.share.ui.PlatformShareClickListener;
import app.share.ui.PostEditorClickListener;
import app.share.ui.RefreshClickListener;
import app.share.ui.SaveImageAltClickListener;
import app.share.ui.SaveImageClickListener;
import shareaction.SavePermissionAction;
import app.share.ui.ShareAndFinishAltClickListener;
import app.share.ui.ShareAndFinishClickListener;
import app.share.ui.ShareCallback;
import app.share.ui.ShareConfig;
import app.share.ui.ThemeColorAnimator;
import app.share.ui.ThemeColorListener;
import app.im.listener.ErrorListener;
import app.im.listener.ResultListener;
import app.share.widget.DebouncedClickListener;
import shareimage.ShareImage;
import com.ps.share.utils.permission.PermissionCallback;
import com.ps.share.utils.permission.PermissionCancelListener;
import sharelistener.TencentShareListener;
import sharedata.ShareError;
import util.DensityUtils;
import app.share2.ImageLoadUtils;
import app.share2.ShareImageUtils;
import app.share2.ShareTargets;

public class ShareProActivity extends AppCompatActivity {
    static {
        // Runs once when the class is loaded, before any instance inflates its layout, so
        // AppCompat can load vector drawables referenced from resources on older platform
        // versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Static queues shared by every instance. start2 appends exactly one entry to each of the four
     * per launch, null included, the last* helpers read the tail, and onDestroy removes the head,
     * so the newest launch's listeners are the ones used while several are queued.
     */
    public static final LinkedList<ErrorListener> callbackQueue = new LinkedList<>();
    /**
     * ResultListeners handed to start2; notifyQqCallback reaches the newest one through
     * lastQqCallback.
     */
    public static final LinkedList<ResultListener> qqCallbackQueue = new LinkedList<>();
    /**
     * Image providers handed to start2; lastOverseaSharer reads the newest, and a null entry makes
     * image shares fall back to the screenshot URI or fail.
     */
    public static final LinkedList<ShareImage<?>> listenerQueue = new LinkedList<>();
    /**
     * Read only through lastTencentListener, which exitWithAnimation uses when relaunching the
     * sheet.
     */
    public static final LinkedList<TencentShareListener> tencentListenerQueue = new LinkedList<>();
    /**
     * Only shareToWeChat submits work here; its single thread runs WeChat payload builds one at a
     * time, apart from the AsyncTask serial executor that the QQ, Weibo and sheet-image tasks
     * share.
     */
    public static final ExecutorService shareExecutor = Executors.newSingleThreadExecutor();

    /**
     * Copied from each result broadcast; both the receiver and onResume call the ErrorListener
     * only while it is true.
     */
    public boolean shouldNotifyResult;
    public View rootView;
    public View bottomContainer;
    public LinearLayout topIconRow;
    public LinearLayout bottomIconRow;
    public TextView cancelText;
    public View closeButton;
    public View savePicView;
    public ImageView shareImageView;
    public View imageContainer;
    public View fgGradientView;
    public View line1View;
    public View line2View;
    public View imageTopView;
    public View imageBottomView;
    @Nullable
    public IWBAPI weiboApi;
    /**
     * Parcelable read from the share_content extra in onCreate, which then edits its platform,
     * tool and suffix lists in place.
     */
    public ShareProContent shareContent;
    public ShareLoadingDialog loadingDialog;
    /**
     * Created reflectively in onCreate and left null when that fails; null hides the TWITTER and
     * FACEBOOK items, and onActivityResult calls prepare on it only when neither the Weibo nor the
     * Tencent branch takes the result.
     */
    public ShareCallback overseaSharer;
    /**
     * Replaced with a fresh ShareError on every broadcast and later passed to the ErrorListener,
     * possibly from onResume.
     */
    public ShareError shareResultData;
    /**
     * Outcome code given to ErrorListener.onError: 0 success, 2 cancel, 3 a failure whose
     * broadcast cleared its finish flag, 1 any other failure.
     */
    public int resultCode;
    public String resultMessage;
    /**
     * Selects the image branches of the three share methods and the dark sheet background;
     * onCreate sets it for single_platform_share_image_normal and initView sets it once the sheet
     * image has loaded.
     */
    public boolean isImageShare = false;
    /**
     * Checked when the exit animation ends; when true the sheet is started again with the current
     * content and the newest queued listeners.
     */
    public boolean relaunchPending = false;
    @Nullable
    public UiListener tencentListener = null;
    /**
     * Chooses how the screen closes after a result: a plain finish when true, otherwise
     * onBackPressed and its exit animation.
     */
    public boolean finishOnBack = false;
    // 0: 无待处理结果, 1: 分享成功, 2: 分享失败
    public int pendingResultState = 0;

    /**
     * Receives the broadcasts sent through ShareProResultReceiver.sendResult, by this activity
     * among others, stores the outcome in the result fields and, unless a WeChat result is
     * pending, notifies the caller and closes the sheet.
     */
    public final ShareProResultReceiver shareResultReceiver = new ShareProResultReceiver() {
        @Override
        public final void onResult(boolean success, boolean isCancel, boolean finishActivity, @NonNull String type, @Nullable String errorMessage, boolean shouldNotifyResult) {
            ShareProActivity.this.resultMessage = errorMessage;
            ShareProActivity.this.shouldNotifyResult = shouldNotifyResult;
            // resultCode starts at 1 and the first matching flag overrides it: success gives 0,
            // cancel gives 2, and a failure that should not finish gives 3. For example success
            // false, cancel false, finishActivity false yields 3, while the same with
            // finishActivity true stays 1.
            ShareProActivity.this.resultCode = 1;
            if (success) {
                ShareProActivity.this.resultCode = 0;
            } else if (isCancel) {
                ShareProActivity.this.resultCode = 2;
            } else if (!finishActivity) {
                ShareProActivity.this.resultCode = 3;
            }

            // A null message is replaced by the default success or failure text; an empty string
            // is not null, so it is kept and passed on as is.
            if (errorMessage == null) {
                if (success) {
                    ShareProActivity.this.resultMessage = ShareProActivity.this.getResources().getString(R.string.share_library_share_success);
                } else {
                    ShareProActivity.this.resultMessage = ShareProActivity.this.getResources().getString(R.string.share_library_share_failed);
                }
            }
            // When shareContent is null the ShareError from obtain is passed on without its id,
            // platform, category or label being filled here.
            ShareProActivity.this.shareResultData = ShareError.obtain();
            ShareProContent shareContent = ShareProActivity.this.shareContent;
            if (shareContent != null) {
                ShareProActivity.this.shareResultData.id = shareContent.id;
                ShareProActivity.this.shareResultData.platform = type;
                ShareProActivity.this.shareResultData.category = shareContent.category;
                ShareProActivity.this.shareResultData.label = shareContent.label;
            }

            // 微信的成功/失败结果在 onResume 中回调
            if (shouldNotifyResult && ShareProActivity.this.lastCallback() != null && (ShareProActivity.this.resultCode == 3 || ShareProActivity.this.pendingResultState == 0 || (!type.equals("WECHAT_FRIENDS") && !type.equals("WECHAT_TIMELINE")))) {
                ShareProActivity.this.lastCallback().onError(ShareProActivity.this.resultCode, ShareProActivity.this.shareResultData, ShareProActivity.this.resultMessage);
            }
            // Closing is likewise left to onResume while pendingResultState is non-zero; otherwise
            // finishOnBack picks an immediate finish or the animated exit through onBackPressed.
            if (ShareProActivity.this.pendingResultState == 0) {
                if (ShareProActivity.this.finishOnBack) {
                    ShareProActivity.this.finish();
                } else {
                    ShareProActivity.this.onBackPressed();
                }
            }
        }
    };

    /**
     * Starts the sheet from any context. The listeners, each possibly null, are appended to the
     * static queues before startActivity; when the context is an Activity its transition is
     * suppressed so only the sheet's own enter animation shows.
     */
    public static void start2(@NonNull Context context, @NonNull ShareProContent shareContent, @Nullable ShareImage<?> sharer, @Nullable ErrorListener callback, @Nullable ResultListener qqCallback, @Nullable TencentShareListener tencentShareListener, boolean useImmersiveStatusBar) {
        Intent intent = new Intent(context, ShareProActivity.class);
        // NEW_TASK lets a non-activity context start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // CLEAR_TOP clears any activities above an existing instance of this screen in the task
        // before it is delivered the new intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The content goes through withSheetNames before being parcelled, and share_fullscreen is
        // later read by initView, applyFullscreenFlags and the relaunch in exitWithAnimation.
        intent.putExtra("share_content", shareContent.withSheetNames());
        intent.putExtra("share_fullscreen", useImmersiveStatusBar);

        listenerQueue.add(sharer);
        callbackQueue.add(callback);
        qqCallbackQueue.add(qqCallback);
        tencentListenerQueue.add(tencentShareListener);

        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    /**
     * Asks for WRITE_EXTERNAL_STORAGE before a save. When it is already granted,
     * PermissionCheckTask runs on the AsyncTask serial executor; otherwise either a rationale
     * dialog or RequestPermissionActivity is shown, both continuing through a PermissionCallback
     * that wraps a SavePermissionAction.
     */
    public static void shareWithStoragePermission(ShareProActivity activity, Context context) {
        String packageName = activity.getPackageName();
        int checkPermission = activity.getPackageManager().checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", packageName);
        if (checkPermission != PackageManager.PERMISSION_GRANTED) {
            SavePermissionAction action = new SavePermissionAction(activity, context);
            String appName;
            // The app label is cached in the static ImageLoadUtils.appName after the first lookup,
            // so later calls skip the PackageManager query; a failed lookup falls back to a fixed
            // name and is not cached.
            if (!TextUtils.isEmpty(ImageLoadUtils.appName)) {
                appName = ImageLoadUtils.appName;
            } else {
                PackageManager packageManager = activity.getPackageManager();
                try {
                    int labelRes = packageManager.getPackageInfo(activity.getPackageName(), 0).applicationInfo.labelRes;
                    appName = activity.getResources().getString(labelRes);
                    ImageLoadUtils.appName = appName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    appName = "greatApp";
                }
            }
            String message = activity.getString(R.string.share_library_external_storage_permission_request, appName);
            String carryOn = activity.getString(R.string.share_library_carry_on);
            String cancel = activity.getString(R.string.share_library_cancel);
            String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
            PermissionCallback callback = new PermissionCallback(action);
            // 未授权且未曾询问过时先弹出说明对话框, 否则直接请求权限
            boolean dialogShown = false;
            // The dialog is shown only for a denied permission whose flag in the permission_prefs
            // preferences is still false, and the loop stops at the first such one; with the
            // single permission here it runs once. onPermissionResult(0, null) is called before
            // the dialog appears.
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_DENIED
                        && !activity.getSharedPreferences("permission_prefs", Context.MODE_PRIVATE).getBoolean(permission, false)) {
                    callback.onPermissionResult(0, null);
                    AlertDialog dialog = new AlertDialog.Builder(activity).setMessage(message)
                            .setPositiveButton(carryOn, new PermissionConfirmListener(callback, activity, permissions))
                            .setNegativeButton(cancel, new PermissionCancelListener(callback)).setCancelable(false).show();
                    // Both buttons exist only after show().
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(activity, R.color.share_library_black));
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(activity, R.color.share_library_black));
                    dialogShown = true;
                    break;
                }
            }
            // Without the dialog the request goes straight to RequestPermissionActivity, and the
            // callback is handed over through its static pendingCallback field rather than through
            // the intent.
            if (!dialogShown) {
                Intent intent = new Intent(activity, RequestPermissionActivity.class);
                intent.putExtra("permissions", permissions);
                activity.startActivity(intent);
                RequestPermissionActivity.pendingCallback = callback;
            }
            return;
        }
        // Reached only when the PackageManager check reports the permission as granted.
        new PermissionCheckTask(activity, context).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
    }

    /**
     * The activity argument is not consulted; the newest listener in the static queue is returned,
     * or null when the queue is empty.
     */
    public static TencentShareListener lastTencentListener(ShareProActivity activity) {
        return tencentListenerQueue.peekLast();
    }

    /**
     * Builds a fresh ShareError from the content's id, category, label and extra plus the given
     * platform and passes it to the newest ResultListener, doing nothing when that is null.
     */
    public static void notifyQqCallback(ShareProActivity activity, ShareProContent content, String platform) {
        if (activity.lastQqCallback() != null) {
            activity.lastQqCallback().onResult(new ShareError(content.id, platform, content.category, content.label, content.extra));
        }
    }

    /**
     * Tags content.url in place with the target platform. For QQ_ZONE, a url ending in /p becomes
     * /p?from_share_platform=QQ_ZONE, /p?a=1 becomes /p?a=1&from_share_platform=QQ_ZONE, and
     * /p?a=1&from_share_platform=WECHAT has its value replaced, each occurrence up to the next &
     * being rewritten. A null or empty url is left alone.
     */
    public static void appendPlatformParam(ShareProActivity activity, ShareProContent content, String platform) {
        if (!TextUtils.isEmpty(content.url)) {
            if (content.url.contains("?") && content.url.contains("from_share_platform=")) {
                content.url = content.url.replaceAll("(from_share_platform=[^&]*)", "from_share_platform=" + platform);
            } else if (content.url.contains("?")) {
                content.url = content.url + "&from_share_platform=" + platform;
            } else {
                content.url = content.url + "?from_share_platform=" + platform;
            }
        }
    }

    /**
     * True when the path is null, does not exist, or names something other than a regular file,
     * such as a directory.
     */
    public static boolean isFileMissing(ShareProActivity activity, String path) {
        if (path != null) {
            File file = new File(path);
            return !(file.exists() && file.isFile());
        }
        return true;
    }

    /**
     * Returns the newest ShareImage queued by start2 as a raw type, or null when the queue is
     * empty or that launch passed no sharer; the activity argument is not consulted.
     */
    public static ShareImage lastOverseaSharer(ShareProActivity activity) {
        return listenerQueue.peekLast();
    }

    @SuppressLint("StaticFieldLeak")
    public final void shareToQQ2(@NonNull final ShareProContent content, @NonNull final String type) {
        String appId = ShareConfig.sceneId;
        Context applicationContext = getApplicationContext();
        String authorities = getPackageName() + ".share.provider";
        final TencentInstance tencent;

        // The instance is created and given its FileProvider authority, the package name plus
        // .share.provider, inside one lock on TencentInstance.class; shareToWeChat builds its
        // content URIs with the same authority.
        synchronized (TencentInstance.class) {
            tencent = TencentInstance.createInstance(appId, applicationContext);
            AppLogger.info("openSDK_LOG.Tencent", "createInstance()  -- start, appId = " + appId + ", authorities=" + authorities);
            TencentInstance.reportEvent("createInstance_authority", "appid", appId, "authorities", authorities);
            if (tencent != null) {
                tencent.authorities = authorities;
            } else {
                AppLogger.info("openSDK_LOG.Tencent", "null == tencent set mAuthorities fail");
            }
        }

        boolean isQQInstalled = AppInstallUtils.isQQInstalled(this);
        AppLogger.info("openSDK_LOG.Tencent", "isQQInstalled() installed=" + isQQInstalled);
        Boolean installed = isQQInstalled;
        StatManager.getInstance().report("isQQInstalled", "", installed);

        // This not-installed broadcast passes false as its third flag, unlike the failure
        // broadcasts that follow.
        if (!isQQInstalled) {
            ShareProResultReceiver.sendResult(this, false, false, false, type, getString(R.string.share_library_qq_not_installed));
            return;
        }

        // Maps QQ's callbacks to broadcasts for the same platform type; errors are flattened into
        // the errorCode(...), (errorDetail...), (errorMessage...) text that the validation
        // failures below also use.
        this.tencentListener = new UiListener() {
            @Override
            public final void onError(TencentUiError tencentUiError) {
                ShareProResultReceiver.sendResult(ShareProActivity.this, false, false, true, type, "errorCode(" + tencentUiError.errorCode + "), (errorDetail" + tencentUiError.errorDetail + "), (errorMessage" + tencentUiError.errorMessage + ")");
            }

            @Override
            public final void onComplete(Object obj) {
                ShareProResultReceiver.sendResult(ShareProActivity.this, true, false, true, type, null);
            }

            @Override
            public final void onCancel() {
                ShareProResultReceiver.sendResult(ShareProActivity.this, false, true, true, type, null);
            }
        };

        AsyncTask<Void, Void, Bundle> task = new AsyncTask<Void, Void, Bundle>() {
            @Override
            public final Bundle doInBackground(Void[] voidArr) {
                Bundle bundle = new Bundle();
                // Image share, req_type 5. The picture is the newest sharer's bitmap for this
                // platform saved to cache, unless the content is a screenshot share with no sharer
                // queued, in which case screenshotUri is copied to cache; a missing sharer, a null
                // bitmap or no file on disk makes the task return null.
                if (ShareProActivity.this.isImageShare) {
                    bundle.putInt("req_type", 5);
                    String imagePath;

                    if (!content.type.equals("multi_platform_share_image_screenshots") || lastOverseaSharer(ShareProActivity.this) != null) {
                        // Reached with a null sharer only for non-screenshot types, which have no
                        // other image source.
                        if (lastOverseaSharer(ShareProActivity.this) == null) {
                            return null;
                        }

                        Bitmap bmp = lastOverseaSharer(ShareProActivity.this).getBitmap(type);

                        if (bmp == null) {
                            return null;
                        }

                        ShareProActivity activity = ShareProActivity.this;
                        lastOverseaSharer(ShareProActivity.this).clearCache();
                        imagePath = ShareImageUtils.saveBitmapToCache(activity, bmp, true);
                    } else {
                        ShareProActivity activity = ShareProActivity.this;
                        imagePath = ShareImageUtils.saveUriToCache(activity, content.screenshotUri);
                    }
                    if (isFileMissing(ShareProActivity.this, imagePath)) {
                        return null;
                    }
                    bundle.putString("imageLocalUrl", imagePath);
                } else {
                    // Link share, req_type 1. The suffix is appended only for platforms listed in
                    // suffixPlatforms, so summary Hi with suffix " #tag" gives "Hi #tag" for a
                    // listed platform and "Hi" otherwise.
                    bundle.putInt("req_type", 1);
                    bundle.putString("title", content.title);
                    if (content.suffixPlatforms.contains(type)) {
                        bundle.putString("summary", content.summary + content.suffix);
                    } else {
                        bundle.putString("summary", content.summary);
                    }
                    bundle.putString("targetUrl", content.url);
                    bundle.putString("imageUrl", content.imageUrl);
                }
                // cflag is 2 for QQ_FRIENDS and 1 for QQ_ZONE; other types leave it out of the
                // bundle.
                if ("QQ_FRIENDS".equals(type)) {
                    bundle.putInt("cflag", 2);
                } else if ("QQ_ZONE".equals(type)) {
                    bundle.putInt("cflag", 1);
                }
                return bundle;
            }

            @Override
            public final void onPostExecute(Bundle bundle) {
                super.onPostExecute(bundle);
                // Each validation failure below sends a failure broadcast and breaks out of this
                // block, so dismissLoading after it still runs.
                share:
                {
                    if (bundle != null) {
                        TencentInstance tencentInstance = tencent;
                        ShareProActivity activity = ShareProActivity.this;
                        UiListener tencentListener = ShareProActivity.this.tencentListener;
                        AppLogger.info("openSDK_LOG.Tencent", "shareToQQ()");
                        TencentInstance.reportEvent("shareToQQ");
                        QQAuthInfo qqAuthInfo = tencentInstance.auth.authInfo;
                        QQShareHelper qqShare = new QQShareHelper(qqAuthInfo);
                        AppLogger.info("openSDK_LOG.QQShare", "shareToQQ() -- start.");
                        String imageUrl = bundle.getString("imageUrl");
                        String title = bundle.getString("title");
                        String summary = bundle.getString("summary");
                        String targetUrl = bundle.getString("targetUrl");
                        String imageLocalUrl = bundle.getString("imageLocalUrl");
                        String miniProgramAppId = bundle.getString("mini_program_appid");
                        String miniProgramPath = bundle.getString("mini_program_path");
                        // The bundles built in doInBackground carry req_type 1 or 5, which set
                        // shareType to 1 or 2; the 2 and 7 branches map other request kinds, and
                        // any other value leaves shareType as it was.
                        int reqType = bundle.getInt("req_type", 1);
                        AppLogger.info("openSDK_LOG.QQShare", "shareToQQ -- type: " + reqType);
                        if (reqType != 1) {
                            if (reqType == 2) {
                                qqShare.shareType = "3";
                            } else if (reqType == 5) {
                                qqShare.shareType = "2";
                            } else if (reqType == 7) {
                                qqShare.shareType = "9";
                            }
                        } else {
                            qqShare.shareType = "1";
                        }

                        // Fails only when both hold: no SD card and a QQ client older than 4.5.0.
                        if (!ShareUtils.isSdCardAvailable() && ShareUtils.isQQVersionBelow(activity, "4.5.0")) {
                            ShareProResultReceiver.sendResult(activity, false, false, true, type,
                                    "errorCode(-6), (errorDetailnull), (errorMessage\u5206\u4eab\u56fe\u7247\u5931\u8d25\uff0c\u68c0\u6d4b\u4e0d\u5230SD\u5361!)");
                            AppLogger.error("openSDK_LOG.QQShare", "shareToQQ sdcard is null--end");
                            ReportManager.getInstance().report(1, qqShare.authInfo.appId, String.valueOf(0), SystemClock.elapsedRealtime(), "shareToQQ sdcard is null");
                        } else {
                            // Image shares additionally need QQ 4.3.0 or newer and an
                            // imageLocalUrl that is non-null and accepted by m_2.b.
                            if (reqType == 5) {
                                if (ShareUtils.isQQVersionBelow(activity, "4.3.0")) {
                                    ShareProResultReceiver.sendResult(activity, false, false, true, type,
                                            "errorCode(-6), (errorDetailnull), (errorMessage\u4f4e\u7248\u672c\u624bQ\u4e0d\u652f\u6301\u8be5\u9879\u529f\u80fd!)");
                                    AppLogger.error("openSDK_LOG.QQShare", "shareToQQ, version below 4.3 is not support.");
                                    ReportManager.getInstance().report(1, qqShare.authInfo.appId, String.valueOf(0), SystemClock.elapsedRealtime(), "shareToQQ, version below 4.3 is not support.");
                                    break share;
                                }

                                if (imageLocalUrl == null || !m_2.b(imageLocalUrl)) {
                                    ShareProResultReceiver.sendResult(activity, false, false, true, type,
                                            "errorCode(-6), (errorDetailnull), (errorMessage\u975e\u6cd5\u7684\u56fe\u7247\u5730\u5740!)");
                                    AppLogger.error("openSDK_LOG.QQShare", "shareToQQ -- error: \u975e\u6cd5\u7684\u56fe\u7247\u5730\u5740!");
                                    ReportManager.getInstance().report(1, qqShare.authInfo.appId, String.valueOf(0), SystemClock.elapsedRealtime(), "\u975e\u6cd5\u7684\u56fe\u7247\u5730\u5740!");
                                    break share;
                                }
                            }
                            if (reqType != 5 && reqType != 7) {
                                if (TextUtils.isEmpty(targetUrl) || !targetUrl.startsWith("http://") && !targetUrl.startsWith("https://")) {
                                    ShareProResultReceiver.sendResult(activity, false, false, true, type,
                                            "errorCode(-6), (errorDetailnull), (errorMessage\u4f20\u5165\u53c2\u6570\u6709\u8bef!)");
                                    AppLogger.error("openSDK_LOG.QQShare", "shareToQQ, targetUrl is empty or illegal..");
                                    ReportManager.getInstance().report(1, qqShare.authInfo.appId, String.valueOf(0), SystemClock.elapsedRealtime(), "shareToQQ, targetUrl is empty or illegal..");
                                    break share;
                                }
                                if (TextUtils.isEmpty(title)) {
                                    ShareProResultReceiver.sendResult(activity, false, false, true, type,
                                            "errorCode(-6), (errorDetailnull), (errorMessagetitle\u4e0d\u80fd\u4e3a\u7a7a!)");
                                    AppLogger.error("openSDK_LOG.QQShare", "shareToQQ, title is empty.");
                                    ReportManager.getInstance().report(1, qqShare.authInfo.appId, String.valueOf(0), SystemClock.elapsedRealtime(), "shareToQQ, title is empty.");
                                    break share;
                                }
                            }
                            // req_type 7 needs the mini program id and path, a url and an app id,
                            // a title and summary, and a recent enough client; the version check
                            // fails only when QQ is below 8.0.8, TIM below 3.1 and qqlite absent,
                            // all at once.
                            if (reqType == 7) {
                                if (TextUtils.isEmpty(miniProgramAppId) || TextUtils.isEmpty(miniProgramPath) || TextUtils.isEmpty(targetUrl) || TextUtils.isEmpty(qqShare.authInfo.appId)) {
                                    ShareProResultReceiver.sendResult(activity, false, false, true, type,
                                            "errorCode(-5), (errorDetailappid || path || url empty.), (errorMessage\u4f20\u5165\u53c2\u6570\u6709\u8bef!)");
                                    break share;
                                }
                                if (AppInstallUtils.compareQQVersion(activity, "8.0.8") < 0
                                        && AppInstallUtils.compareVersions(AppInstallUtils.getAppVersion(activity, "com.tencent.tim"), "3.1") < 0
                                        && AppInstallUtils.getAppVersion(activity, "com.tencent.qqlite") == null) {
                                    ShareProResultReceiver.sendResult(activity, false, false, true, type,
                                            "errorCode(-5), (errorDetail\u7248\u672c\u8fc7\u4f4e\uff0c\u4e0d\u652f\u6301\u5206\u4eab\u5c0f\u7a0b\u5e8f), (errorMessage\u4f4e\u7248\u672c\u624bQ\u4e0d\u652f\u6301\u8be5\u9879\u529f\u80fd!)");
                                    break share;
                                }
                                if (TextUtils.isEmpty(title) || TextUtils.isEmpty(summary)) {
                                    ShareProResultReceiver.sendResult(activity, false, false, true, type,
                                            "errorCode(-5), (errorDetailtitle || summary empty.), (errorMessage\u4f20\u5165\u53c2\u6570\u6709\u8bef!)");
                                    break share;
                                }
                            }
                            if (!TextUtils.isEmpty(imageUrl) && !imageUrl.startsWith("http://") && !imageUrl.startsWith("https://") && !m_2.b(imageUrl)) {
                                ShareProResultReceiver.sendResult(activity, false, false, true, type,
                                        "errorCode(-6), (errorDetailnull), (errorMessage\u975e\u6cd5\u7684\u56fe\u7247\u5730\u5740!)");
                                AppLogger.error("openSDK_LOG.QQShare", "shareToQQ, image url is emprty or illegal.");
                                ReportManager.getInstance().report(1, qqShare.authInfo.appId, String.valueOf(0), SystemClock.elapsedRealtime(), "shareToQQ, image url is emprty or illegal.");
                            } else {
                                String shareDir = null;
                                // 截断过长的标题和摘要
                                if (!TextUtils.isEmpty(title) && title.length() > 128) {
                                    // Titles over 128 characters and summaries over 512 are cut by
                                    // ShareUtils.truncate and written back to the bundle, so the
                                    // later reads of title and summary from the bundle see the
                                    // shortened text.
                                    bundle.putString("title", ShareUtils.truncate(title, 128));
                                }
                                if (!TextUtils.isEmpty(summary) && summary.length() > 512) {
                                    bundle.putString("summary", ShareUtils.truncate(summary, 512));
                                }
                                bundle.getInt("cflag", 0);

                                // && binds tighter, so this reads: tablet with the HD client
                                // installed, or QQ 4.1 or newer, or TIM installed, or qqlite
                                // installed; otherwise a download dialog is shown instead of
                                // sharing.
                                boolean supportShare = ShareUtils.isTablet(activity) && AppInstallUtils.getAppVersion(activity, "com.tencent.minihd.qq") != null
                                        || AppInstallUtils.compareQQVersion(activity, "4.1") >= 0
                                        || AppInstallUtils.getAppVersion(activity, "com.tencent.tim") != null
                                        || AppInstallUtils.getAppVersion(activity, "com.tencent.qqlite") != null;
                                if (supportShare) {
                                    AppLogger.info("openSDK_LOG.QQShare", "shareToQQ, support share");
                                    AppLogger.info("openSDK_LOG.QQShare", "shareToMobileQQ() -- start.");
                                    String mobileImageUrl = bundle.getString("imageUrl");
                                    String mobileTitle = bundle.getString("title");
                                    String mobileSummary = bundle.getString("summary");
                                    AppLogger.debug("openSDK_LOG.QQShare", "shareToMobileQQ -- imageUrl: " + mobileImageUrl);
                                    // Breaking out of this block skips the rest of the image
                                    // handling and goes straight to the end-of-share log.
                                    mobileShare:
                                    {
                                        // Three cases follow: a non-empty imageUrl, a local image
                                        // share with req_type 5, and a link without an image,
                                        // which is shared as is.
                                        if (!TextUtils.isEmpty(mobileImageUrl)) {
                                            // A network image is passed by URL to QQ 4.3.0 or
                                            // newer; older clients get it downloaded first, and
                                            // ImageLoadTask continues the share once the download
                                            // reports back through onSaved.
                                            if (mobileImageUrl != null && (mobileImageUrl.startsWith("http://") || mobileImageUrl.startsWith("https://"))) {
                                                if (!ShareUtils.isQQVersionBelow(activity, "4.3.0")) {
                                                    qqShare.startShare(activity, bundle, tencentListener);
                                                } else {
                                                    // 低版本手Q需要先把网络图片下载到本地
                                                    ImageDownloader downloader = new ImageDownloader(activity);
                                                    ImageLoadTask loadTask = new ImageLoadTask(qqShare, bundle, mobileTitle, mobileSummary, tencentListener, activity);
                                                    AppLogger.debug("AsynLoadImg", "--save---");
                                                    if (mobileImageUrl != null && !mobileImageUrl.equals("")) {
                                                        if (!ShareUtils.isSdCardAvailable()) {
                                                            // onSaved(2, null) is used when storage is
                                                            // unavailable and onSaved(1, null) when the URL is
                                                            // empty; ImageLoadTask decides what happens for each
                                                            // code.
                                                            loadTask.onSaved(2, null);
                                                        } else {
                                                            // Picks the download folder kept in the static
                                                            // ImageDownloader.tempDir: the first external Images
                                                            // dir when the app targets and runs on Android 10 or
                                                            // later without legacy storage, else the external
                                                            // storage root, either with /tmp/ appended. When the
                                                            // activity reference is gone the previous tempDir
                                                            // value is kept.
                                                            if (downloader.activityRef.get() != null) {
                                                                Context context = (Activity) downloader.activityRef.get();
                                                                File[] externalFilesDirs;
                                                                File imagesDir;
                                                                if (context != null
                                                                        && (externalFilesDirs = context.getExternalFilesDirs("Images")) != null
                                                                        && externalFilesDirs.length > 0) {
                                                                    imagesDir = externalFilesDirs[0];
                                                                } else {
                                                                    imagesDir = null;
                                                                }
                                                                File externalStorageDirectory = Environment.getExternalStorageDirectory();
                                                                if (imagesDir == null) {
                                                                    AppLogger.error("AsynLoadImg", "externalImageFile is null");
                                                                    loadTask.onSaved(2, null);
                                                                    break mobileShare;
                                                                }
                                                                boolean useAppSpecificDir;
                                                                if (context != null
                                                                        && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q
                                                                        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                                                    // isExternalStorageLegacy is looked up by
                                                                    // reflection; any failure leaves legacyStorage
                                                                    // false, which selects the app-specific folder.
                                                                    boolean legacyStorage = false;
                                                                    try {
                                                                        legacyStorage = (Boolean) Environment.class
                                                                                .getMethod("isExternalStorageLegacy")
                                                                                .invoke(Environment.class);
                                                                    } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                                                                    }
                                                                    useAppSpecificDir = !legacyStorage;
                                                                } else {
                                                                    useAppSpecificDir = false;
                                                                }
                                                                ImageDownloader.tempDir = (useAppSpecificDir ? imagesDir.getAbsolutePath()
                                                                        : externalStorageDirectory.getAbsolutePath()) + "/tmp/";
                                                            }
                                                            // The downloader's fields are filled before its task
                                                            // is started on a new thread, so the task sees the
                                                            // URL and callback.
                                                            downloader.startTime = System.currentTimeMillis();
                                                            downloader.url = mobileImageUrl;
                                                            downloader.callback = loadTask;
                                                            ImageDownloader.DownloadTask downloadTask = downloader.downloadTask;
                                                            new Thread(downloadTask).start();
                                                        }
                                                    } else {
                                                        loadTask.onSaved(1, null);
                                                    }
                                                }
                                            } else {
                                                // The local imageUrl is cleared from the bundle
                                                // first; clients below 4.3.0 share without it, while
                                                // newer ones go through ScaleTask, whose input
                                                // ScaleRunnable produces on a new thread and
                                                // ScaleHandler delivers on the main looper.
                                                bundle.putString("imageUrl", null);
                                                if (ShareUtils.isQQVersionBelow(activity, "4.3.0")) {
                                                    AppLogger.verbose("openSDK_LOG.QQShare", "shareToMobileQQ -- QQ Version is < 4.3.0 ");
                                                    qqShare.startShare(activity, bundle, tencentListener);
                                                } else {
                                                    AppLogger.verbose("openSDK_LOG.QQShare", "shareToMobileQQ -- QQ Version is > 4.3.0:isAppSpecificDir=" + ShareUtils.isAppSpecificDir(mobileImageUrl) + ",hasSDPermission:" + ShareUtils.hasSdPermission());
                                                    ScaleTask scaleTask = new ScaleTask(qqShare, bundle, mobileTitle, mobileSummary, tencentListener, activity);
                                                    AppLogger.info("openSDK_LOG.AsynScaleCompressImage", "scaleCompressImage()");
                                                    if (TextUtils.isEmpty(mobileImageUrl)) {
                                                        scaleTask.onSaved(1, null);
                                                    } else if (!ShareUtils.isSdCardAvailable()) {
                                                        scaleTask.onSaved(2, null);
                                                    } else {
                                                        Looper mainLooper = activity.getMainLooper();
                                                        ScaleHandler scaleHandler = new ScaleHandler(mainLooper, scaleTask);
                                                        ScaleRunnable scaleRunnable = new ScaleRunnable(mobileImageUrl, scaleHandler, activity);
                                                        new Thread(scaleRunnable).start();
                                                    }
                                                }
                                            }
                                        } else if (bundle.getInt("req_type", 1) == 5) {
                                            String localImagePath = bundle.getString("imageLocalUrl");
                                            if (new File(localImagePath).length() >= 5242880L) {
                                                if (tencentListener != null) {
                                                    ShareProResultReceiver.sendResult(activity, false, false, true, type,
                                                            "errorCode(-16), (errorDetailnull), (errorMessage\u56fe\u7247\u592a\u5927\uff0c\u8bf7\u538b\u7f29\u52305M\u5185\u518d\u5206\u4eab!)");
                                                }
                                                AppLogger.error("openSDK_LOG.QQShare", "doShareImageToQQ -- error: \u56fe\u7247\u592a\u5927\uff0c\u8bf7\u538b\u7f29\u52305M\u5185\u518d\u5206\u4eab!");
                                            } else {
                                                File imagesDir = ExternalDirUtils.getExternalFilesDir("Images");
                                                if (imagesDir != null) {
                                                    shareDir = imagesDir.getAbsolutePath() + File.separator + ShareFileConstants.shareDirName;
                                                } else {
                                                    AppLogger.info("openSDK_LOG.QQShare", "doShareImageToQQ() getExternalFilesDir return null");
                                                }
                                                File file = new File(localImagePath);
                                                String absolutePath = file.getAbsolutePath();
                                                String name = file.getName();
                                                boolean isAppSpecificDir = ShareUtils.isAppSpecificDir(absolutePath);
                                                AppLogger.info("openSDK_LOG.QQShare", "doShareImageToQQ() check file: isAppSpecificDir=" + isAppSpecificDir + ",hasSDPermission=" + ShareUtils.hasSdPermission() + ",fileDir=" + absolutePath);
                                                // imageLocalUrlArray holds two paths: the source
                                                // path, then a copy under the app's Images share
                                                // folder when the source lies outside app-specific
                                                // storage and that folder is known. If no copy is
                                                // needed or copying fails, both entries are the
                                                // source path.
                                                ArrayList<String> destFilePaths = new ArrayList<>(2);
                                                // 不在应用专属目录时先拷贝到应用专属目录
                                                String copiedPath;
                                                if (!isAppSpecificDir && !TextUtils.isEmpty(shareDir)) {
                                                    copiedPath = shareDir + File.separator + name;
                                                    boolean copied = ShareUtils.copyFile(absolutePath, copiedPath);
                                                    AppLogger.info("openSDK_LOG.QQShare", "doShareImageToQQ() sd permission not denied. copy to app specific:" + copiedPath + ",isSuccess=" + copied);
                                                    if (!copied) {
                                                        copiedPath = absolutePath;
                                                    }
                                                } else {
                                                    copiedPath = absolutePath;
                                                }
                                                destFilePaths.add(absolutePath);
                                                destFilePaths.add(copiedPath);
                                                AppLogger.info("openSDK_LOG.QQShare", "doShareImageToQQ() destFilePaths=[" + destFilePaths.get(0) + "," + destFilePaths.get(1) + "]");
                                                bundle.putStringArrayList("imageLocalUrlArray", destFilePaths);
                                                qqShare.startShare(activity, bundle, tencentListener);
                                            }
                                        } else {
                                            qqShare.startShare(activity, bundle, tencentListener);
                                        }
                                    }
                                    AppLogger.info("openSDK_LOG.QQShare", "shareToMobileQQ() -- end");
                                } else {
                                    // Without a supported client, QQ's download page is opened in
                                    // a TDialog, its address built from qqShare.buildParams
                                    // encoded into a query string.
                                    try {
                                        AppLogger.warn("openSDK_LOG.QQShare", "shareToQQ, don't support share, will show download dialog");
                                        Bundle dialogParams = qqShare.buildParams();
                                        StringBuilder urlBuilder = new StringBuilder();
                                        if (!TextUtils.isEmpty("")) {
                                            dialogParams.putString("need_version", "");
                                        }
                                        String webUrl = urlBuilder.append("https://openmobile.qq.com/oauth2.0/m_jump_by_version?")
                                                .append(UrlParamUtils.encode(UrlParamUtils.toQueryString(dialogParams))).toString();
                                        QQAuthInfo auth = qqShare.authInfo;
                                        new TDialog(activity, webUrl, auth).show();
                                    } catch (RuntimeException e2) {
                                        AppLogger.exception("openSDK_LOG.QQShare", " shareToQQ, TDialog.show not in main thread", e2);
                                        e2.printStackTrace();
                                        ShareProResultReceiver.sendResult(activity, false, false, true, type,
                                                "errorCode(-6), (errorDetailnull), (errorMessage\u6ca1\u6709\u5728\u4e3b\u7ebf\u7a0b\u8c03\u7528\uff01)");
                                    }
                                }
                                AppLogger.info("openSDK_LOG.QQShare", "shareToQQ() -- end.");
                            }
                        }
                    } else {
                        // 分享信息生成失败
                        ShareProResultReceiver.sendResult(ShareProActivity.this, false, false, true, type, ShareProActivity.this.getString(R.string.share_library_share_info_generation_failed));
                    }
                }
                // Runs on every path through onPostExecute, including each break from the share
                // block, closing the dialog opened in onPreExecute.
                ShareProActivity.this.dismissLoading();
            }

            @Override
            public final void onPreExecute() {
                ShareProActivity.this.showLoading();
            }
        };
        // QQ tasks share the AsyncTask serial executor with the Weibo and sheet-image tasks, so
        // they run one after another.
        task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
    }

    /**
     * Builds a WeChat request on shareExecutor. onPostExecute maps the outcome; an accepted request
     * sets pendingResultState, so onResume reports it after the user comes back.
     */
    @SuppressLint("StaticFieldLeak")
    public final void shareToWeChat(@NonNull final ShareProContent content, @NonNull final String type) {
        // The WeChat API object is created and registered with ShareConfig.channelId on each call.
        final IWXAPI api = WXAPIFactory.createWXAPI(this.getApplicationContext(), ShareConfig.channelId, true);
        api.registerApp(ShareConfig.channelId);

        // Like the QQ check, this not-installed broadcast passes false as its third flag.
        if (!api.isWXAppInstalled()) {
            ShareProResultReceiver.sendResult(this, false, false, false, type, this.getString(R.string.share_library_wechat_not_installed));
            return;
        }

        // Android 7.0 及以上通过 FileProvider 向微信传图
        final boolean needFileProvider = this.isImageShare && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
        // An image share that will go through FileProvider is refused when getWXAppSupportAPI is
        // below the fixed threshold; link shares and older Android versions skip this check.
        if (needFileProvider && api.getWXAppSupportAPI() < 654314752) {
            ShareProResultReceiver.sendResult(this, false, false, true, type, this.getString(R.string.share_library_wechat_version_too_low));
            return;
        }

        AsyncTask<Void, Void, Integer> task = new AsyncTask<Void, Void, Integer>() {
            @Override
            public final Integer doInBackground(Void[] voidArr) {
                WXMediaMessage message = new WXMediaMessage();
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The transaction id is the current time in milliseconds joined to the platform
                // type, e.g. <millis>_WECHAT_TIMELINE.
                req.transaction = System.currentTimeMillis() + "_" + type;
                req.message = message;
                Integer result = -1;
                if (!ShareProActivity.this.isImageShare) {
                    message.mediaObject = new WXWebpageObject(content.url);
                    message.title = content.title;
                    if (content.suffixPlatforms.contains(type)) {
                        message.description = content.summary + content.suffix;
                    } else {
                        message.description = content.summary;
                    }

                    // Link shares need a 150 × 150 thumbnail from content.imageUrl; failing to
                    // load it ends the task with -1.
                    Bitmap thumb = ImageLoadUtils.loadBitmap(ShareProActivity.this.getApplicationContext(), content.imageUrl, 150, 150);
                    if (thumb == null) {
                        return result;
                    }
                    message.thumbData = ShareImageUtils.compressToBytes(thumb);
                } else {
                    WXImageObject imageObject = new WXImageObject();
                    String imagePath;
                    // Same image-source choice as in shareToQQ2: the sharer's bitmap saved to
                    // cache, or screenshotUri copied to cache when a screenshot share has no
                    // sharer.
                    if (!content.type.equals("multi_platform_share_image_screenshots") || lastOverseaSharer(ShareProActivity.this) != null) {
                        if (lastOverseaSharer(ShareProActivity.this) == null) {
                            return result;
                        }

                        Bitmap bitmap = lastOverseaSharer(ShareProActivity.this).getBitmap(type);
                        if (bitmap == null) {
                            return result;
                        }

                        ShareProActivity activity = ShareProActivity.this;
                        lastOverseaSharer(ShareProActivity.this).clearCache();
                        imagePath = ShareImageUtils.saveBitmapToCache(activity, bitmap, true);
                    } else {
                        ShareProActivity activity = ShareProActivity.this;
                        imagePath = ShareImageUtils.saveUriToCache(activity, content.screenshotUri);
                    }

                    if (isFileMissing(ShareProActivity.this, imagePath)) {
                        return result;
                    }

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    // 只解码获得图像的尺寸
                    BitmapFactory.decodeFile(imagePath, options);
                    // The thumbnail keeps the aspect ratio at 150 px wide: a 1080 × 1920 image
                    // gives 1920 × 150 / 1080 = 266 after integer division.
                    int thumbHeight = options.outHeight * 150 / options.outWidth;

                    Bitmap thumb = ImageLoadUtils.loadBitmap(ShareProActivity.this.getApplicationContext(), "file://" + imagePath, 150, thumbHeight);
                    if (thumb == null) {
                        return result;
                    }
                    if (needFileProvider) {
                        File file = new File(imagePath);
                        // The cached file is checked again before a URI is made for it; a missing
                        // file ends the task with -1.
                        if (!file.exists()) {
                            return result;
                        }

                        // This uses the same authority as shareToQQ2. Read permission is granted to
                        // com.tencent.mm, and the content URI string replaces the file path.
                        Uri uri = FileProvider.getUriForFile(ShareProActivity.this, ShareProActivity.this.getPackageName() + ".share.provider", file);
                        ShareProActivity.this.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        imagePath = uri.toString();
                    }

                    imageObject.setImagePath(imagePath);
                    message.mediaObject = imageObject;
                    message.thumbData = ShareImageUtils.compressToBytes(thumb);
                }

                // scene 0 for WECHAT_FRIENDS and 1 for WECHAT_TIMELINE; other types keep the
                // request's default.
                if ("WECHAT_FRIENDS".equals(type)) {
                    req.scene = 0;
                } else if ("WECHAT_TIMELINE".equals(type)) {
                    req.scene = 1;
                }

                // The network counts as available when the active network is connected or
                // connecting; a missing ConnectivityManager counts as unavailable, and a
                // SecurityException counts as available so the request is still attempted. Without
                // a network the result stays -1 and the generation-failed text is reported.
                Context context = ShareProActivity.this;
                boolean networkAvailable;
                try {
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                    if (connectivityManager != null) {
                        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                        networkAvailable = activeNetworkInfo != null
                                && (activeNetworkInfo.getState() == NetworkInfo.State.CONNECTED
                                || activeNetworkInfo.getState() == NetworkInfo.State.CONNECTING);
                    } else {
                        networkAvailable = false;
                    }
                } catch (SecurityException e) {
                    networkAvailable = true;
                }

                if (networkAvailable) {
                    result = api.sendReq(req) ? 0 : 1;
                }
                return result;
            }

            @Override
            public final void onPostExecute(Integer integer) {
                super.onPostExecute(integer);
                switch (integer) {
                    case -1:
                        ShareProResultReceiver.sendResult(ShareProActivity.this, false, false, true, type, ShareProActivity.this.getString(R.string.share_library_share_info_generation_failed));
                        break;
                    // For an accepted request, pendingResultState is set before the broadcast, so
                    // the receiver sees it non-zero and leaves reporting and closing to onResume.
                    case 0:
                        ShareProActivity.this.pendingResultState = 1;
                        ShareProResultReceiver.sendResult(ShareProActivity.this, true, false, true, type, "");
                        break;
                    // sendReq returning false is reported with the same generation-failed text as
                    // case -1.
                    case 1:
                        ShareProResultReceiver.sendResult(ShareProActivity.this, false, false, true, type, ShareProActivity.this.getString(R.string.share_library_share_info_generation_failed));
                        break;
                }
                // Any other value sends nothing and only closes the loading dialog.
                ShareProActivity.this.dismissLoading();
            }

            @Override
            public final void onPreExecute() {
                super.onPreExecute();
                ShareProActivity.this.showLoading();
            }
        };
        // Runs on the static single-thread shareExecutor rather than the AsyncTask serial executor
        // the other share methods use.
        task.executeOnExecutor(shareExecutor, new Void[0]);
    }

    @SuppressLint("StaticFieldLeak")
    public final void shareToWeibo(@NonNull final ShareProContent content, @NonNull final String type) {
        if (this.weiboApi == null) {
            this.weiboApi = WBAPIFactory.createWBAPI(this);
        }
        AuthInfo authInfo = new AuthInfo(this, ShareConfig.sourceTag, ShareConfig.platformTag, "");
        this.weiboApi.registerApp(this.getApplicationContext(), authInfo);

        // Not installed: the third flag is false, as in the QQ and WeChat checks.
        if (!this.weiboApi.isWBAppInstalled()) {
            ShareProResultReceiver.sendResult(this, false, false, false, type, this.getString(R.string.share_library_weibo_not_installed));
            return;
        }

        new AsyncTask<Void, Void, Boolean>() {
            @Override
            public final Boolean doInBackground(Void[] voidArr) {
                MediaObject subInstance = new WebpageObject();
                WeiboMultiMessage message = new WeiboMultiMessage();

                message.textObject = new TextObject();
                message.textObject.text = content.summary;

                // The text is the summary, with the suffix appended only for platforms listed in
                // suffixPlatforms.
                if (content.suffixPlatforms.contains(type)) {
                    message.textObject.text = content.summary + content.suffix;
                } else {
                    message.textObject.text = content.summary;
                }

                if (ShareProActivity.this.isImageShare) {
                    Bitmap src;
                    // Image source as in the other methods, except that the screenshot copy is
                    // read back as a full-size bitmap with loadBitmap sizes 0, 0.
                    if (!content.type.equals("multi_platform_share_image_screenshots") || lastOverseaSharer(ShareProActivity.this) != null) {
                        if (lastOverseaSharer(ShareProActivity.this) == null) {
                            return false;
                        }
                        src = lastOverseaSharer(ShareProActivity.this).getBitmap(type);
                    } else {
                        ShareProActivity activity = ShareProActivity.this;
                        String savedPath = ShareImageUtils.saveUriToCache(activity, content.screenshotUri);
                        if (savedPath == null) {
                            return false;
                        }
                        src = ImageLoadUtils.loadBitmap(ShareProActivity.this.getApplicationContext(), "file://" + savedPath, 0, 0);
                    }

                    if (src == null) {
                        return false;
                    }

                    // 超过 1MB 时按比例降采样
                    int srcRealSize = src.getByteCount() / 1024;
                    // Sizes are in KiB. A 1080 × 1920 bitmap at 4 bytes per pixel is 8100 KiB, so
                    // newWidth = 1080 / sqrt(8100 / 1024) = 384 and newHeight = 682; halving 960 ×
                    // 540 once still covers 682 × 384 but twice would not, so inSampleSize is 2
                    // and the result is 540 × 960.
                    if (srcRealSize > 1024) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        int srcWidth = src.getWidth();
                        int srcHeight = src.getHeight();
                        options.outWidth = srcWidth;
                        options.outHeight = srcHeight;

                        int newWidth = (int) (srcWidth / Math.sqrt(srcRealSize * 1.0 / 1024));
                        int newHeight = srcHeight * newWidth / srcWidth;
                        int outHeight = options.outHeight;
                        int outWidth = options.outWidth;
                        int scale = 1;
                        if (outHeight > newHeight || outWidth > newWidth) {
                            int halfHeight = outHeight / 2;
                            int halfWidth = outWidth / 2;
                            while (halfHeight / scale >= newHeight && halfWidth / scale >= newWidth) {
                                scale *= 2;
                            }
                        }
                        options.inSampleSize = scale;
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        // The bitmap is round-tripped through PNG so BitmapFactory can apply
                        // inSampleSize; PNG is lossless, so quality 100 has no effect, and the
                        // source is recycled before decoding, leaving only the smaller copy in
                        // use.
                        src.compress(Bitmap.CompressFormat.PNG, 100, baos);
                        src.recycle();
                        src = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.size(), options);
                    }
                    message.imageObject = new ImageObject();
                    message.imageObject.setImageData(src);

                    // The thumbnail is compressed from the same, possibly downsampled, bitmap that
                    // is sent as image data.
                    subInstance.thumbData = ShareImageUtils.compressToBytes(src);
                } else {
                    // Link shares use a 150 × 150 thumbnail from content.imageUrl and the content
                    // title; actionUrl is set to content.url in both branches.
                    Bitmap b = ImageLoadUtils.loadBitmap(ShareProActivity.this.getApplication(), content.imageUrl, 150, 150);
                    if (null == b) {
                        return false;
                    }
                    subInstance.thumbData = ShareImageUtils.compressToBytes(b);
                    subInstance.title = content.title;
                }
                subInstance.actionUrl = content.url;
                message.mediaObject = subInstance;
                // Returning true only means the message was handed to the SDK; success, cancel and
                // error come back through onActivityResult.
                ShareProActivity.this.weiboApi.shareMessage(ShareProActivity.this, message, false);
                return true;
            }

            @Override
            public final void onPostExecute(Boolean bool) {
                super.onPostExecute(bool);
                // Only a build failure is reported here; a true result leaves reporting to
                // onActivityResult.
                if (!bool) {
                    ShareProResultReceiver.sendResult(ShareProActivity.this, false, false, true, type, ShareProActivity.this.getString(R.string.share_library_share_info_generation_failed));
                }
                ShareProActivity.this.dismissLoading();
            }

            @Override
            public final void onPreExecute() {
                ShareProActivity.this.showLoading();
            }
        }.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
    }

    /**
     * Shown from each share task's onPreExecute. It is skipped while finishing, created on first
     * use and shown only if not already visible, so overlapping tasks reuse one dialog.
     */
    public final void showLoading() {
        if (this.isFinishing()) {
            return;
        }
        if (this.loadingDialog == null) {
            this.loadingDialog = new ShareLoadingDialog(this);
        }
        if (!this.loadingDialog.isShowing()) {
            this.loadingDialog.show();
        }
    }

    /**
     * Plays the closing animation and finishes when it ends. The background fades from the sheet
     * colour to transparent over 500 ms while the bottom bar, image, close button and gradient
     * animate out over 300 ms, so every part has left before finish runs. onBackPressed passes a
     * null sharer.
     */
    public final void exitWithAnimation(final ShareImage<?> sharer) {
        ValueAnimator animator = ValueAnimator.ofObject(ArgbEvaluatorCompat.getInstance(), ContextCompat.getColor(this, this.isImageShare ? R.color.share_library_bottom_dialog_background_dark : R.color.share_library_bottom_dialog_background_light), ContextCompat.getColor(this, R.color.share_library_transparent));
        animator.setDuration(500L);
        animator.addUpdateListener(new ThemeColorAnimator(this));
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                ShareProActivity.this.finish();
                // When relaunchPending is set, the sheet is started again after finishing, with
                // the same content and fullscreen flag, the given sharer and the newest queued
                // callbacks.
                if (ShareProActivity.this.relaunchPending) {
                    ShareProActivity.start2(ShareProActivity.this, ShareProActivity.this.shareContent, sharer, ShareProActivity.this.lastCallback(), ShareProActivity.this.lastQqCallback(), lastTencentListener(ShareProActivity.this), ShareProActivity.this.getIntent().getBooleanExtra("share_fullscreen", false));
                }
            }
        });
        animator.start();
        this.bottomContainer.animate().setInterpolator(new AccelerateDecelerateInterpolator()).translationY((float) this.bottomContainer.getHeight()).setDuration(300L).start();
        if (this.shareImageView.getVisibility() == View.VISIBLE) {
            // Translating by root height minus the container's top moves its top edge to the
            // root's bottom edge: with a 2000 px root and a top of 300 px the shift is 1700 px.
            this.imageContainer.animate().setInterpolator(new AccelerateDecelerateInterpolator()).translationY((float) (this.rootView.getHeight() - this.imageContainer.getTop())).setDuration(300L).start();
        }

        if (this.closeButton.getVisibility() == View.VISIBLE) {
            // The close button fades only when shown, which initView does for image sheets.
            this.closeButton.animate().setInterpolator(new AccelerateDecelerateInterpolator()).alpha(0.0F).setDuration(300L).start();
        }

        if (this.fgGradientView.getVisibility() == View.VISIBLE) {
            // The gradient moves down by its own height plus the bottom bar's, the same distance
            // it enters from in addShareButtons.
            this.fgGradientView.animate().setInterpolator(new AccelerateDecelerateInterpolator()).translationY((float) (this.fgGradientView.getHeight() + this.bottomContainer.getHeight())).setDuration(300L).start();
        }
    }

    @Override
    public final void finish() {
        super.finish();
        this.overridePendingTransition(0, 0);
    }

    @SuppressLint("StaticFieldLeak")
    public final void initView() {
        // Together these flags draw the sheet under a transparent status bar.
        if (this.getIntent().getBooleanExtra("share_fullscreen", false)) {
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int visibility = this.getWindow().getDecorView().getSystemUiVisibility();
            this.getWindow().getDecorView().setSystemUiVisibility(visibility | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            this.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        if (!this.shareContent.type.equals("multi_platform_share_image_normal") && !this.shareContent.type.equals("multi_platform_share_image_screenshots")) {
            // Only non-image sheets show the cancel text and the two divider lines.
            this.cancelText.setVisibility(View.VISIBLE);
            this.line1View.setVisibility(View.VISIBLE);
            this.line2View.setVisibility(View.VISIBLE);
            this.addShareButtons();
        } else {
            (new AsyncTask<Void, Void, Bitmap>() {
                @Override
                public final Bitmap doInBackground(Void[] voids) {
                    // multi_platform_share_image_normal needs a queued sharer and yields null
                    // without one; screenshot sheets prefer the sharer and otherwise load
                    // screenshotUri at full size.
                    if (ShareProActivity.this.shareContent.type.equals("multi_platform_share_image_normal")) {
                        if (ShareProActivity.lastOverseaSharer(ShareProActivity.this) != null) {
                            return ShareProActivity.lastOverseaSharer(ShareProActivity.this).loadBitmap();
                        } else {
                            return null;
                        }
                    } else if (ShareProActivity.lastOverseaSharer(ShareProActivity.this) != null) {
                        return ShareProActivity.lastOverseaSharer(ShareProActivity.this).loadBitmap();
                    } else {
                        return ImageLoadUtils.loadBitmap(ShareProActivity.this.getApplicationContext(), ShareProActivity.this.shareContent.screenshotUri.toString(), 0, 0);
                    }
                }

                @Override
                public final void onPostExecute(Bitmap bitmap) {
                    super.onPostExecute(bitmap);
                    if (bitmap == null) {
                        // A missing picture fails the whole sheet with an UNKNOWN-typed broadcast,
                        // which the receiver then reports and closes.
                        ShareProResultReceiver.sendResult(ShareProActivity.this, false, false, true, "UNKNOWN", ShareProActivity.this.getString(R.string.share_library_share_info_generation_failed));
                    } else {
                        ShareProActivity activity = ShareProActivity.this;
                        // isImageShare must be true before addShareButtons, whose pre-draw step
                        // reads it to pick the dark background and centre the image.
                        activity.isImageShare = true;
                        // The save view is shown only when SAVE_ALBUM is among the tools.
                        activity.savePicView.setVisibility(activity.shareContent.tools.contains("SAVE_ALBUM") ? View.VISIBLE : View.GONE);
                        ShareProActivity.this.closeButton.setVisibility(View.VISIBLE);
                        ShareProActivity.this.fgGradientView.setVisibility(View.VISIBLE);
                        ShareProActivity.this.shareImageView.setVisibility(View.VISIBLE);
                        ShareProActivity.this.shareImageView.setImageBitmap(bitmap);
                        ShareProActivity.this.savePicView.setOnClickListener(new ShareProClickListener(ShareProActivity.this));
                        ShareProActivity.this.addShareButtons();

                        // In landscape the save view is hidden and save becomes the last item of
                        // the top row; the row wraps its content, the spacers shrink and the image
                        // gets 88 dp side margins.
                        if (ShareProActivity.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            // 横屏适配
                            ((HorizontalScrollView) activity.findViewById(R.id.horizontal1)).getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                            // The landscape save item is appended after addShareButtons has run,
                            // so it follows the platform icons in the top row.
                            if (activity.shareContent.tools.contains("SAVE_ALBUM")) {
                                activity.savePicView.setVisibility(View.GONE);
                                View saveItem = activity.createShareItem(R.string.share_library_save_pic, R.drawable.share_library_ic_share_save, new ContextClickListener(activity));
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                params.rightMargin = DensityUtils.dpToPx(activity, 8.0F);
                                activity.topIconRow.addView(saveItem, params);
                            }
                            // These spacer heights can still be replaced by the pre-draw step in
                            // addShareButtons, which sets both to half the free height whenever
                            // the image is shorter than the space above the bottom bar.
                            activity.imageTopView.getLayoutParams().height = DensityUtils.dpToPx(activity, 24.0F);
                            activity.imageBottomView.getLayoutParams().height = DensityUtils.dpToPx(activity, 30.0F);
                            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) activity.imageContainer.getLayoutParams();
                            // 88 dp converted to pixels is applied to both sides and also handed
                            // to the FooterClickListener registered as a pre-draw listener on the
                            // close button.
                            int horizontalMargin = DensityUtils.dpToPx(activity, 88.0F);
                            layoutParams.leftMargin = horizontalMargin;
                            layoutParams.rightMargin = horizontalMargin;
                            activity.imageContainer.setLayoutParams(layoutParams);
                            activity.closeButton.getViewTreeObserver().addOnPreDrawListener(new FooterClickListener(activity, horizontalMargin));
                        }
                    }
                }
            }).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        IWBAPI weiboApi = this.weiboApi;
        if (weiboApi != null) {
            weiboApi.doResultIntent(intent, new WbShareCallback() {
                @Override
                public final void onCancel() {
                    // Weibo outcomes are reported under SINA_WEIBO, with explicit success and
                    // failure texts instead of the receiver's defaults for a null message.
                    ShareProResultReceiver.sendResult(ShareProActivity.this, false, true, true, "SINA_WEIBO", "");
                }

                @Override
                public final void onComplete() {
                    ShareProResultReceiver.sendResult(ShareProActivity.this, true, false, true, "SINA_WEIBO", ShareProActivity.this.getString(R.string.share_library_share_success));
                }

                @Override
                public final void onError(UiError uiError) {
                    ShareProResultReceiver.sendResult(ShareProActivity.this, false, false, true, "SINA_WEIBO", ShareProActivity.this.getString(R.string.share_library_share_failed));
                }
            });
            return;
        }

        // The listener registered with UiListenerManager for the action matching the request code
        // wins; when none is found the activity's own tencentListener is used, after logging for
        // three known request codes.
        UiListener listener = this.tencentListener;
        if (listener != null) {
            AppLogger.info("openSDK_LOG.Tencent", "onActivityResultData() reqcode = " + requestCode + ", resultcode = " + resultCode + ", data = null ? " + (intent == null) + ", listener = null ? " + false);
            TencentInstance.reportEvent("onActivityResultData", "requestCode", requestCode, "resultCode", resultCode);
            UiListenerManager instance = UiListenerManager.getInstance();
            AppLogger.info("openSDK_LOG.UIListenerManager", "onActivityResult req=" + requestCode + " res=" + resultCode);
            String listenerAction = AppInstallUtils.getActionByRequestCode(requestCode);
            UiListener registeredListener;
            if (listenerAction == null) {
                AppLogger.error("openSDK_LOG.UIListenerManager", "getListner action is null! rquestCode=" + requestCode);
                registeredListener = null;
            } else {
                registeredListener = instance.getListener(listenerAction);
            }

            if (registeredListener == null) {
                if (requestCode == 11101) {
                    AppLogger.error("openSDK_LOG.UIListenerManager", "\u767b\u5f55\u7684\u63a5\u53e3\u56de\u8c03\u4e0d\u80fd\u91cd\u65b0\u6784\u5efa\uff0c\u6682\u65f6\u65e0\u6cd5\u63d0\u4f9b\uff0c\u5148\u8bb0\u5f55\u4e0b\u6765\u8fd9\u79cd\u60c5\u51b5\u662f\u5426\u5b58\u5728");
                } else if (requestCode == 11105) {
                    AppLogger.error("openSDK_LOG.UIListenerManager", "Social Api \u7684\u63a5\u53e3\u56de\u8c03\u9700\u8981\u4f7f\u7528param\u6765\u91cd\u65b0\u6784\u5efa\uff0c\u6682\u65f6\u65e0\u6cd5\u63d0\u4f9b\uff0c\u5148\u8bb0\u5f55\u4e0b\u6765\u8fd9\u79cd\u60c5\u51b5\u662f\u5426\u5b58\u5728");
                } else if (requestCode == 11106) {
                    AppLogger.error("openSDK_LOG.UIListenerManager", "Social Api \u7684H5\u63a5\u53e3\u56de\u8c03\u9700\u8981\u4f7f\u7528param\u6765\u91cd\u65b0\u6784\u5efa\uff0c\u6682\u65f6\u65e0\u6cd5\u63d0\u4f9b\uff0c\u5148\u8bb0\u5f55\u4e0b\u6765\u8fd9\u79cd\u60c5\u51b5\u662f\u5426\u5b58\u5728");
                }
            } else {
                listener = registeredListener;
            }

            // Every result code other than RESULT_OK, including the user pressing back, is reported
            // as a cancel.
            if (resultCode == Activity.RESULT_OK) {
                // A RESULT_OK without an intent is reported as error -6.
                if (intent == null) {
                    listener.onError(new TencentUiError(-6, "onActivityResult intent data is null.", "onActivityResult intent data is null."));
                } else {
                    String keyAction = intent.getStringExtra("key_action");
                    // Login results carry key_error_code: 0 means key_response holds JSON passed
                    // to onComplete, a null response completes with an empty object, unparsable
                    // JSON becomes error -4, and a non-zero code becomes an error built from
                    // key_error_msg and key_error_detail.
                    if ("action_login".equals(keyAction)) {
                        int errorCode = intent.getIntExtra("key_error_code", 0);
                        if (errorCode == 0) {
                            String response = intent.getStringExtra("key_response");
                            if (response != null) {
                                try {
                                    listener.onComplete(ShareUtils.parseJson(response));
                                } catch (JSONException e) {
                                    listener.onError(new TencentUiError(-4, "\u670d\u52a1\u5668\u8fd4\u56de\u6570\u636e\u683c\u5f0f\u6709\u8bef!", response));
                                    AppLogger.exception("openSDK_LOG.UIListenerManager", "OpenUi, onActivityResult, json error", e);
                                }
                            } else {
                                AppLogger.verbose("openSDK_LOG.UIListenerManager", "OpenUi, onActivityResult, onComplete");
                                listener.onComplete(new JSONObject());
                            }
                        } else {
                            AppLogger.error("openSDK_LOG.UIListenerManager", "OpenUi, onActivityResult, onError = " + errorCode);
                            String errorMessage = intent.getStringExtra("key_error_msg");
                            String errorDetail = intent.getStringExtra("key_error_detail");
                            listener.onError(new TencentUiError(errorCode, errorMessage, errorDetail));
                        }
                    } else if (!"action_share".equals(keyAction) && !"action_request_avatar".equals(keyAction)
                            && !"action_request_dynamic_avatar".equals(keyAction)
                            && !"action_request_set_emotion".equals(keyAction)) {
                        // Actions other than login, share and the three avatar and emotion
                        // requests are decoded the same way as login, without the extra logging.
                        int errorCode = intent.getIntExtra("key_error_code", 0);
                        if (errorCode == 0) {
                            String response = intent.getStringExtra("key_response");
                            if (response != null) {
                                try {
                                    listener.onComplete(ShareUtils.parseJson(response));
                                } catch (JSONException e) {
                                    listener.onError(new TencentUiError(-4, "\u670d\u52a1\u5668\u8fd4\u56de\u6570\u636e\u683c\u5f0f\u6709\u8bef!", response));
                                }
                            } else {
                                listener.onComplete(new JSONObject());
                            }
                        } else {
                            String errorMessage = intent.getStringExtra("key_error_msg");
                            String errorDetail = intent.getStringExtra("key_error_detail");
                            listener.onError(new TencentUiError(errorCode, errorMessage, errorDetail));
                        }
                    } else {
                        // Share, avatar and emotion actions report through result and response:
                        // cancel calls onCancel, error gives error -6 with the response text,
                        // complete parses the response, defaulting to {"ret": 0} when it is null,
                        // and any other value calls no listener method.
                        String result = intent.getStringExtra("result");
                        String response = intent.getStringExtra("response");
                        if ("cancel".equals(result)) {
                            listener.onCancel();
                        } else if ("error".equals(result)) {
                            listener.onError(new TencentUiError(-6, "unknown error", response + ""));
                        } else if ("complete".equals(result)) {
                            try {
                                listener.onComplete(new JSONObject(response == null ? "{\"ret\": 0}" : response));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                listener.onError(new TencentUiError(-4, "json error", response + ""));
                            }
                        }
                    }
                }
            } else {
                listener.onCancel();
            }
            return;
        }

        // Reached only when neither weiboApi nor tencentListener is set.
        ShareCallback overseaSharer = this.overseaSharer;
        if (overseaSharer != null) {
            overseaSharer.prepare();
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.share_library_activity_share_pro);
        this.rootView = this.findViewById(R.id.root);
        this.bottomContainer = this.findViewById(R.id.bottom_container);
        this.topIconRow = (LinearLayout) this.findViewById(R.id.container1);
        this.bottomIconRow = (LinearLayout) this.findViewById(R.id.container2);
        this.cancelText = (TextView) this.findViewById(R.id.cancel);
        this.closeButton = this.findViewById(R.id.close);
        this.savePicView = this.findViewById(R.id.save_pic);
        this.shareImageView = (ImageView) this.findViewById(com.sdk.R.id.image);
        this.imageContainer = this.findViewById(R.id.image_container);
        this.fgGradientView = this.findViewById(R.id.fg_gradient);
        this.line1View = this.findViewById(com.sdk.R.id.line1);
        this.line2View = this.findViewById(R.id.line2);
        this.imageTopView = this.findViewById(R.id.image_top);
        this.imageBottomView = this.findViewById(R.id.image_bottom);
        try {
            // Any exception, including a class that cannot be found, leaves overseaSharer null.
            this.overseaSharer = (ShareCallback) Class.forName("com.ps.share.oversea.OverseaSharer").newInstance();
        } catch (Exception e) {
        }
        // Null when the extra is absent, which leads to the param-error broadcast at the end.
        this.shareContent = (ShareProContent) this.getIntent().getParcelableExtra("share_content");
        Context applicationContext = this.getApplicationContext();
        ShareProResultReceiver receiver = this.shareResultReceiver;

        // Registered on the application context's LocalBroadcastManager under the action from
        // getResultAction; onDestroy unregisters it.
        LocalBroadcastManager.getInstance(applicationContext.getApplicationContext())
                .registerReceiver(receiver, new IntentFilter(ShareProResultReceiver.getResultAction(applicationContext)));
        ShareProContent content = this.shareContent;
        if (content != null) {
            boolean contentValid;
            // Type-specific check: screenshot sheets need screenshotUri, url types a non-empty
            // url, image_normal types an imagePath, and multi_platform_share_image_url both url
            // and imagePath; any other type fails here.
            if ("multi_platform_share_image_screenshots".equals(content.type)) {
                contentValid = content.screenshotUri != null;
            } else if ("single_platform_share_url".equals(content.type) || "multi_platform_share_url".equals(content.type)) {
                contentValid = ImageLoadUtils.areNonEmpty(content.url);
            } else if ("single_platform_share_image_normal".equals(content.type) || "multi_platform_share_image_normal".equals(content.type)) {
                contentValid = content.imagePath != null;
            } else {
                contentValid = "multi_platform_share_image_url".equals(content.type)
                        && ImageLoadUtils.areNonEmpty(content.url) && ImageLoadUtils.areNonEmpty(content.imagePath);
            }

            boolean valid = false;
            if (contentValid) {
                // 过滤不支持的平台和工具
                List<String> platforms = content.platforms;
                if (platforms != null) {
                    Iterator<String> iterator = platforms.iterator();
                    while (iterator.hasNext()) {
                        if (!ShareTargets.isPlatform(iterator.next())) {
                            iterator.remove();
                        }
                    }
                } else {
                    content.platforms = new ArrayList<>();
                }

                List<String> tools = content.tools;
                if (tools == null) {
                    content.tools = new ArrayList<>();
                } else {
                    Iterator<String> iterator = tools.iterator();
                    while (iterator.hasNext()) {
                        if (!ShareTargets.isTool(iterator.next())) {
                            iterator.remove();
                        }
                    }
                }

                if (content.suffixPlatforms == null) {
                    content.suffixPlatforms = new ArrayList<>();
                }
                // A non-empty suffixPlatforms requires a suffix. Otherwise the content needs an
                // imagePath or url and at least one platform left after filtering; a screenshot
                // share carrying only screenshotUri, for example, passes the type check but fails
                // here.
                if (!content.suffixPlatforms.isEmpty() && !ImageLoadUtils.areNonEmpty(content.suffix)) {
                    valid = false;
                } else {
                    valid = (ImageLoadUtils.areNonEmpty(content.imagePath) || ImageLoadUtils.areNonEmpty(content.url))
                            && !content.platforms.isEmpty();
                }
            }

            if (valid) {
                // One cancel listener is shared by the cancel text, the close button and the root
                // view, so tapping outside the sheet also cancels.
                CancelClickListener cancelListener = new CancelClickListener();
                this.cancelText.setOnClickListener(cancelListener);
                this.closeButton.setOnClickListener(cancelListener);
                this.rootView.setOnClickListener(cancelListener);
                String shareType = this.shareContent.type;
                // Multi-platform types build the sheet and return, the two image types also making
                // the status bar transparent. Single-platform types leave the switch and share
                // directly, and an unknown type sends a param error.
                switch (shareType) {
                    case "single_platform_share_url":
                    case "single_platform_share_image_normal":
                        break;
                    case "multi_platform_share_image_screenshots":
                        this.initView();
                        this.getWindow().setStatusBarColor(Color.TRANSPARENT);
                        return;
                    case "multi_platform_share_url":
                        this.initView();
                        return;
                    case "multi_platform_share_image_url":
                        this.initView();
                        return;
                    case "multi_platform_share_image_normal":
                        this.initView();
                        this.getWindow().setStatusBarColor(Color.TRANSPARENT);
                        return;
                    default:
                        ShareProResultReceiver.sendResult(this, false, false, true, "UNKNOWN", this.getString(R.string.share_library_param_error));
                        return;
                }

                // 单平台分享直接调起对应平台
                this.isImageShare = this.shareContent.type.equals("single_platform_share_image_normal");
                // Only the first remaining platform is used; a platform outside the QQ, WeChat and
                // Weibo cases returns without sending any result.
                String platform = this.shareContent.platforms.get(0);
                switch (platform) {
                    case "QQ_FRIENDS":
                    case "QQ_ZONE":
                        this.shareToQQ2(this.shareContent, platform);
                        return;
                    case "WECHAT_FRIENDS":
                    case "WECHAT_TIMELINE":
                        this.shareToWeChat(this.shareContent, platform);
                        return;
                    case "SINA_WEIBO":
                        this.shareToWeibo(this.shareContent, platform);
                        return;
                    default:
                        return;
                }
            }
        }
        // Reached when the content is absent or fails validation.
        ShareProResultReceiver.sendResult(this, false, false, true, "UNKNOWN", this.getString(R.string.share_library_param_error));
    }

    @Override
    public final void onDestroy() {
        ShareImage<?> listener = listenerQueue.pollFirst();
        ErrorListener error = callbackQueue.pollFirst();
        ResultListener notified = qqCallbackQueue.pollFirst();
        TencentShareListener tencentShareListener = tencentListenerQueue.pollFirst();
        this.dismissLoading();
        Context applicationContext = this.getApplicationContext();
        ShareProResultReceiver receiver = this.shareResultReceiver;

        // 取消广播监听
        LocalBroadcastManager.getInstance(applicationContext.getApplicationContext()).unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.applyFullscreenFlags();

        switch (this.pendingResultState) {
            case 0:
                return;
            case 1:
                this.resultMessage = this.getString(R.string.share_library_share_success);
                break;
            case 2:
                // State 2 reports with the generation-failed text instead.
                this.resultMessage = this.getString(R.string.share_library_share_info_generation_failed);
            default:
                break;
        }

        if (this.shouldNotifyResult && this.lastCallback() != null)
            this.lastCallback().onError(this.resultCode, this.shareResultData, this.resultMessage);
        // Reset before closing, so a later onResume of this instance does not report the same
        // result again.
        this.pendingResultState = 0;
        if (this.finishOnBack) {
            this.finish();
        } else {
            this.onBackPressed();
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            this.applyFullscreenFlags();
        }
    }

    public final void dismissLoading() {
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    /**
     * Only for fullscreen launches in landscape; the flags are added to the current visibility
     * bits rather than replacing them.
     */
    public final void applyFullscreenFlags() {
        if (this.getIntent().getBooleanExtra("share_fullscreen", false) && this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            int visibility = this.getWindow().getDecorView().getSystemUiVisibility();
            // 隐藏导航栏, 全屏显示
            this.getWindow().getDecorView().setSystemUiVisibility(visibility | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * Fills the sheet and schedules its enter animation. Platforms go to the top row in list
     * order, each with its own listener class; TWITTER and FACEBOOK appear only when overseaSharer
     * exists and unknown names are skipped. Tools go to the bottom row, but only for the two url
     * sheet types.
     */
    public final void addShareButtons() {
        this.bottomContainer.setVisibility(View.VISIBLE);
        for (String platform : this.shareContent.platforms) {
            View item;
            switch (platform) {
                case "SJ_POST":
                    item = this.createShareItem(R.string.share_library_sj_post, R.drawable.share_library_ic_share_sj_post, new PostEditorClickListener(this, platform));
                    break;
                case "WECHAT_TIMELINE":
                    item = this.createShareItem(R.string.share_library_wechat_timeline, R.drawable.share_library_ic_share_moments, new PlatformShareAltClickListener(this, platform));
                    break;
                case "QQ_FRIENDS":
                    item = this.createShareItem(R.string.share_library_qq, R.drawable.share_library_ic_share_qq, new SaveImageClickListener(this, platform));
                    break;
                case "TWITTER":
                    item = null;
                    if (this.overseaSharer != null) {
                        item = this.createShareItem(R.string.share_library_twitter, R.drawable.share_library_ic_share_twitter, new ImageStartClickListener(this, platform));
                    }
                    break;
                case "IM":
                    item = this.createShareItem(R.string.share_library_sj_im, R.drawable.share_library_ic_share_chat, new ImShareClickListener(this, platform));
                    break;
                case "MORE":
                    item = this.createShareItem(R.string.share_library_more, R.drawable.share_library_ic_share_more, new ShareAndFinishClickListener(this, platform));
                    break;
                case "WECHAT_FRIENDS":
                    item = this.createShareItem(R.string.share_library_wechat, R.drawable.share_library_ic_share_wechat, new PlatformShareClickListener(this, platform));
                    break;
                case "SINA_WEIBO":
                    item = this.createShareItem(R.string.share_library_weibo, R.drawable.share_library_ic_share_weibo, new PlatformSaveClickListener(this, platform));
                    break;
                case "FACEBOOK":
                    item = null;
                    if (this.overseaSharer != null) {
                        item = this.createShareItem(R.string.share_library_facebook, R.drawable.share_library_ic_share_facebook, new ImageCancelClickListener(this, platform));
                    }
                    break;
                case "QQ_ZONE":
                    item = this.createShareItem(R.string.share_library_qq_zone, R.drawable.share_library_ic_share_qqzone, new SaveImageAltClickListener(this, platform));
                    break;
                default:
                    item = null;
                    break;
            }

            if (item != null) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Each platform item gets its own parameters with an 8 dp right margin.
                params.rightMargin = DensityUtils.dpToPx(this, 8.0F);
                this.topIconRow.addView(item, params);
            }
        }

        if (this.shareContent.type.equals("multi_platform_share_image_url") || this.shareContent.type.equals("multi_platform_share_url")) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.rightMargin = DensityUtils.dpToPx(this, 8.0F);
            for (String tool : this.shareContent.tools) {
                View item;
                switch (tool) {
                    case "MORE":
                        item = this.createShareItem(R.string.share_library_more, R.drawable.share_library_ic_share_more, new ShareAndFinishAltClickListener(this, tool));
                        break;
                    case "COPY_LINK":
                        item = this.createShareItem(R.string.share_library_copy_link, R.drawable.share_library_ic_share_link, new CopyLinkClickListener(this, tool));
                        break;
                    case "IMAGE_SHARE":
                        item = this.createShareItem(R.string.share_library_share_pic, R.drawable.share_library_ic_share_icon_generatepicture, new ImageShareClickListener(this, tool));
                        break;
                    case "REFRESH":
                        item = this.createShareItem(R.string.share_library_refresh, R.drawable.share_library_ic_share_web_refresh, new RefreshClickListener(this, tool));
                        break;
                    default:
                        item = null;
                        break;
                }

                if (item != null) {
                    this.bottomIconRow.addView(item, params);
                }
            }
        }

        // 布局完成后计算图片区域并播放进入动画
        this.bottomContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public final boolean onPreDraw() {
                // The listener removes itself, so the layout and enter animation run only on the
                // first pass after the buttons are laid out.
                ShareProActivity.this.bottomContainer.getViewTreeObserver().removeOnPreDrawListener(this);
                ShareProActivity activity = ShareProActivity.this;
                if (!activity.isImageShare) {
                    activity.imageContainer.setVisibility(View.GONE);
                } else {
                    // Centres the image in the space above the bottom bar: with a 2000 px root, a
                    // 600 px bar and a 1000 px image, each spacer gets (1400 - 1000) / 2 = 200 px.
                    // A taller image leaves the spacers as laid out.
                    int availableHeight = activity.rootView.getHeight() - activity.bottomContainer.getHeight();
                    int imageHeight = activity.shareImageView.getHeight();
                    if (imageHeight < availableHeight) {
                        ViewGroup.LayoutParams topParams = activity.imageTopView.getLayoutParams();
                        int padding = topParams.height = (availableHeight - imageHeight) / 2;
                        activity.imageTopView.setLayoutParams(topParams);
                        ViewGroup.LayoutParams bottomParams = activity.imageBottomView.getLayoutParams();
                        bottomParams.height = padding;
                        activity.imageBottomView.setLayoutParams(bottomParams);
                    }
                }

                // Mirror of exitWithAnimation: the background goes from transparent to the dark or
                // light sheet colour, and each part starts offset by the distance it leaves by,
                // sliding to 0 over 300 ms.
                ValueAnimator animator = ValueAnimator.ofObject(ArgbEvaluatorCompat.getInstance(), ContextCompat.getColor(activity, R.color.share_library_transparent), ContextCompat.getColor(activity, activity.isImageShare ? R.color.share_library_bottom_dialog_background_dark : R.color.share_library_bottom_dialog_background_light));
                animator.setDuration(300L);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.addUpdateListener(new ThemeColorListener(activity));
                animator.start();
                activity.bottomContainer.setTranslationY((float) activity.bottomContainer.getHeight());
                activity.bottomContainer.animate().setInterpolator(new AccelerateDecelerateInterpolator()).translationY(0.0F).setDuration(300L).start();
                if (activity.shareImageView.getVisibility() == View.VISIBLE) {
                    activity.imageContainer.setTranslationY((float) (activity.rootView.getHeight() - activity.imageContainer.getTop()));
                    activity.imageContainer.setTranslationX(0.0F);
                    activity.imageContainer.animate().setInterpolator(new AccelerateDecelerateInterpolator()).translationY(0.0F).setDuration(300L).start();
                }

                if (activity.fgGradientView.getVisibility() == View.VISIBLE) {
                    activity.fgGradientView.setTranslationY((float) (activity.fgGradientView.getHeight() + activity.bottomContainer.getHeight()));
                    activity.fgGradientView.animate().setInterpolator(new AccelerateDecelerateInterpolator()).translationY(0.0F).setDuration(300L).start();
                }

                // Returning false cancels this draw pass, so the first frame drawn already shows
                // the parts at their offset starting positions.
                return false;
            }
        });
    }

    /**
     * Inflates one icon-and-label item. topIconRow is passed only for layout parameters and the
     * item is not attached, so callers add it to either row.
     */
    public final View createShareItem(@StringRes int text, @DrawableRes int imgRes, DebouncedClickListener clickListener) {
        View shareItem = (LinearLayout) this.getLayoutInflater().inflate(R.layout.share_library_item_share_platform, this.topIconRow, false);
        shareItem.setOnClickListener(clickListener);
        TextView textView = (TextView) shareItem.findViewById(com.sdk.R.id.text);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
        textView.setTextColor(this.getResources().getColor(R.color.share_library_item_share_text));
        ((ImageView) shareItem.findViewById(com.sdk.R.id.icon)).setImageResource(imgRes);
        shareItem.setBackgroundColor(ContextCompat.getColor(this, R.color.share_library_transparent));
        return shareItem;
    }

    @Override
    public final void onBackPressed() {
        this.exitWithAnimation(null);
    }

    @Nullable
    public final ResultListener lastQqCallback() {
        return qqCallbackQueue.peekLast();
    }

    @Nullable
    public final ErrorListener lastCallback() {
        return callbackQueue.peekLast();
    }
}
