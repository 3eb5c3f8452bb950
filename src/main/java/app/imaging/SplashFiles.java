/*
 * Works out where the splash image for a URL is stored, and asks the FileDownloader library
 * whether the download stored at that path counts as cached. The check uses the same id the
 * downloader derives from URL and path. It reads the running-task list first, then the download
 * service, then the file on disk. The file also holds a styleable attribute array for a crop view
 * and a helper that removes a package prefix from a Kotlin FqName.
 */
package app.imaging;

import android.content.Context;
import android.webkit.URLUtil;


import com.netease.sj.R;

import app.image.AppContextKt;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadList;
import com.liulishuo.filedownloader.FileDownloadServiceProxy;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.Objects;

import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.text.StringsKt;

public final class SplashFiles {
    /**
     * Entries are in index order for a styled-attributes lookup, so reordering them changes which
     * index reads which attribute.
     */
    public static final int[] CROP_STYLEABLE = new int[]{R.attr.pv_crop_allow_overscroll, R.attr.pv_crop_border_color,
            R.attr.pv_crop_border_size, R.attr.pv_crop_corner_drawable_offset,
            R.attr.pv_crop_corner_left_bottom_drawable, R.attr.pv_crop_corner_left_top_drawable,
            R.attr.pv_crop_corner_right_bottom_drawable, R.attr.pv_crop_corner_right_top_drawable,
            R.attr.pv_crop_dim_color, R.attr.pv_crop_display_grid, R.attr.pv_crop_enabled, R.attr.pv_crop_grid_color,
            R.attr.pv_crop_grid_size, R.attr.pv_crop_height, R.attr.pv_crop_output_height, R.attr.pv_crop_output_width,
            R.attr.pv_crop_shape, R.attr.pv_crop_width};

    /**
     * The file sits in the app's external "splash" directory and is named by
     * URLUtil.guessFileName, so two URLs that give the same guessed name share one file.
     */
    public static File getSplashFile(String urlString) {
        File file = new File(AppContextKt.getAppContext().getExternalFilesDir("splash"), URLUtil.guessFileName(urlString, null, null));
        return file;
    }

    /**
     * Returns true only when the final status is -3.
     */
    public static boolean isSplashCached(String urlString) {
        File file = SplashFiles.getSplashFile(urlString);
        // The id comes from URL, absolute path and the false flag, so a download started with
        // other values is not found.
        int id = FileDownloadUtils.generateId(urlString, file.getAbsolutePath(), false);
        FileDownloader initializer = FileDownloader.getImpl();
        String localPath = file.getAbsolutePath();
        Objects.requireNonNull(initializer);
        // The running task of this id, if any (the download list is scanned under its lock).
        BaseDownloadTask.IRunningTask task = FileDownloadList.getImpl().get(id);
        // A running task's own status comes first; the service is asked only when no task has this
        // id.
        byte status;
        if (task == null) {
            status = FileDownloadServiceProxy.getImpl().getStatus(id);
        } else {
            status = task.getOrigin().getStatus();
        }
        // A status of 0 is raised to -3 only when the downloader's file names are converted and
        // the local file exists.
        if (localPath != null && status == 0) {
            Context context = FileDownloadHelper.getAppContext();
            // The marker check runs once and is cached, so later creation or deletion of the
            // marker file is not seen.
            if (FileDownloadUtils.isFilenameConverted(context) && new File(localPath).exists()) {
                status = -3;
            }
        }
        boolean cached = status == -3;
        return cached;
    }

    /**
     * Returns name relative to prefix. With prefix a.b, a.b.c.D becomes c.D and a.b becomes the
     * root name. a.bc.D is returned unchanged because the character after the prefix is not a dot,
     * and so is any name when prefix is the root.
     */
    public static final FqName stripPackagePrefix(FqName name, FqName prefix) {
        Intrinsics.checkNotNullParameter(name, "<this>");
        Intrinsics.checkNotNullParameter(prefix, "prefix");
        boolean same = Intrinsics.areEqual(name, prefix);
        boolean underPrefix = true;
        if (!same && !prefix.isRoot()) {
            String nameString = name.asString();
            Intrinsics.checkNotNullExpressionValue(nameString, "this.asString()");
            String prefixString = prefix.asString();
            Intrinsics.checkNotNullExpressionValue(prefixString, "packageName.asString()");
            if (!StringsKt.startsWith(nameString, prefixString, false) || nameString.charAt(prefixString.length()) != '.') {
                underPrefix = false;
            }
        }
        if (underPrefix && !prefix.isRoot()) {
            if (Intrinsics.areEqual(name, prefix)) {
                name = FqName.ROOT;
                Intrinsics.checkNotNullExpressionValue(name, "ROOT");
            } else {
                Object root = FqName.ROOT;
                String nameString = name.asString();
                Intrinsics.checkNotNullExpressionValue(nameString, "asString()");
                // Drops the prefix and its dot: for prefix a.b, length 3, the rest starts at index
                // 4.
                String rest = nameString.substring(prefix.asString().length() + 1);
                Intrinsics.checkNotNullExpressionValue(rest, "(this as java.lang.String).substring(startIndex)");
                name = new FqName(rest);
            }
        }
        return name;
    }
}
