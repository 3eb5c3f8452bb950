/*
 * Wraps package-manager lookups and APK install launching for the running app. Install intents are
 * built from a Uri, or from a File turned into a Uri by FileHtmlUtils.getFileUri. They are
 * launched either after a check that some activity resolves them or through
 * IntentUtil.startActivitySafely. Lookups return null or false instead of throwing when a package
 * is not found, and the last three methods only forward to other helpers.
 */
package com.netease.uu.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import app.image.AppContextKt;
import app.image.FileHtmlUtils;

import com.netease.ps.framework.utils.MD5Utils;

import com.netease.sj.BuildConfig;
import crash.CrashReporter;

import java.io.File;

import util.IntentUtil;

public class AppUtils {
  /**
   * Returns null for a null uri. Otherwise it returns a view intent typed as an APK that starts in
   * a fresh task and grants the installer read access to the uri.
   */
  @Nullable
  private static Intent getInstallIntent(@Nullable Uri uri) {
    if (uri == null) {
      return null;
    }
    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    // setDataAndType sets the uri and the APK type together, since setting the type alone would
    // clear the data.
    intent.setDataAndType(uri, APK_MIMETYPE);
    return intent;
  }

  public static final String APK_MIMETYPE = "application/vnd.android.package-archive";

  @Keep
  @Nullable
  public static PackageInfo getPackageInfo(int flags) {
    try {
      String packageName = AppContextKt.getAppContext().getPackageName();
      return AppContextKt.getPackageManager().getPackageInfo(packageName, flags);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
      CrashReporter.getInstance().reportException(e);
    }

    return null;
  }

  @SuppressLint("PackageManagerGetSignatures")
  public static @Nullable String getSignatureMD5(String packageName) {
    try {
      final PackageInfo info =
          AppContextKt.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
      if (info != null) {
        return MD5Utils.md5(info.signatures[0].toByteArray());
      }
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Subtracts a channel offset from the build's version code: 200 for official, 0 for googleplay
   * and 100 for any other channel. For example, 1250 on official gives 1050.
   */
  public static int getVersionCode() {
    int diff = 0;
    if (BuildConfig.CHANNEL.equals("official")) {
      diff = 200;
    } else if (BuildConfig.CHANNEL.equals("googleplay")) {
      diff = 0;
    } else {
      diff = 100;
    }
    return BuildConfig.VERSION_CODE - diff;
  }

  /**
   * Flags 0 asks for no extra info; only the NameNotFoundException decides the answer.
   */
  public static boolean isPackageInstalled(String packageName) {
    PackageManager pm = AppContextKt.getPackageManager();
    try {
      pm.getPackageInfo(packageName, 0);
      return true;
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
  }

  /**
   * Starts only if some activity resolves the intent; a SecurityException from startActivity
   * yields false instead of crashing.
   */
  public static boolean openApkFile(Context context, @Nullable Uri uri) {
    Intent intent = getInstallIntent(uri);
    if (IntentUtil.canResolveIntent(context, intent)) {
      try {
        context.startActivity(intent);
        return true;
      } catch (SecurityException e) {
        e.printStackTrace();
        return false;
      }
    } else {
      return false;
    }
  }

  public static boolean openApkFile(Context context, File file) {
    return IntentUtil.startActivitySafely(context, getInstallIntent(file));
  }

  @Nullable
  public static Intent getInstallIntent(File file) {
    return getInstallIntent(FileHtmlUtils.getFileUri(file));
  }

  /** True while the dialog's activity is neither finishing nor destroyed (util.DialogUtil's rule). */
  public static boolean isAlive(android.app.Dialog dialog) {
    return util.DialogUtil.isActivityValid(dialog);
  }

  /** Copies the text to the system clipboard as plain text. */
  public static boolean copyToClipboard(Context context, String text) {
    return com.netease.ps.framework.utils.ClipboardUtils.copyString(context, text);
  }

  /** True for a release build (UUUtils's rule). */
  public static boolean isRelease() {
    return UUUtils.isRelease();
  }
}
