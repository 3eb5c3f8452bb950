package app.imaging;

import android.content.Context;
import android.webkit.URLUtil;

import cn.com.chinatelecom.account.api.e.m_2;

import com.netease.sj.R;

import app.image.AppContextKt;

import download.AppInitializer;
import download.DownloadList;
import download.DownloadTask;
import download.DownloadTaskBase;
import download.ServiceProxy;

import downloadutil.DownloadContext;
import downloadutil.DownloadUtils;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.Iterator;
import java.util.Objects;

import names.QualifiedName;

import text.TextMatching;

public final class SplashFiles {
    /**
     * Entry order matters, because indices into a TypedArray obtained with this array follow these
     * positions.
     */
    public static final int[] CROP_STYLEABLE = new int[]{R.attr.pv_crop_allow_overscroll, R.attr.pv_crop_border_color,
            R.attr.pv_crop_border_size, R.attr.pv_crop_corner_drawable_offset,
            R.attr.pv_crop_corner_left_bottom_drawable, R.attr.pv_crop_corner_left_top_drawable,
            R.attr.pv_crop_corner_right_bottom_drawable, R.attr.pv_crop_corner_right_top_drawable,
            R.attr.pv_crop_dim_color, R.attr.pv_crop_display_grid, R.attr.pv_crop_enabled, R.attr.pv_crop_grid_color,
            R.attr.pv_crop_grid_size, R.attr.pv_crop_height, R.attr.pv_crop_output_height, R.attr.pv_crop_output_width,
            R.attr.pv_crop_shape, R.attr.pv_crop_width};

    /**
     * The file sits in the app's external "splash" directory, named by URLUtil.guessFileName. Two
     * URLs that guess the same name share one file. If getExternalFilesDir returns null, File
     * treats the name as a relative path.
     */
    public static File getSplashFile(String urlString) {
        File file = new File(AppContextKt.getAppContext().getExternalFilesDir("splash"), URLUtil.guessFileName(urlString, null, null));
        return file;
    }

    /**
     * True only when the resolved download status is -3. A task in the running list takes
     * precedence over ServiceProxy's status for the same id.
     */
    public static boolean isSplashCached(String urlString) {
        File file = SplashFiles.getSplashFile(urlString);
        // The id is built from both the URL and the absolute target path.
        int id = DownloadUtils.generateId(urlString, file.getAbsolutePath(), false);
        Object lock = AppInitializer.LOCK;
        AppInitializer initializer = AppInitializer.Holder.INSTANCE;
        String localPath = file.getAbsolutePath();
        Objects.requireNonNull(initializer);
        DownloadList downloadList = DownloadList.Holder.INSTANCE;
        DownloadTaskBase.RunningTask task;
        // Scans while holding the tasks list's monitor. The scan stops at the first task whose
        // hasId matches; otherwise task stays null.
        synchronized (downloadList.tasks) {
            Iterator<DownloadTaskBase.RunningTask> iterator = downloadList.tasks.iterator();
            do {
                if (!iterator.hasNext()) {
                    task = null;
                    break;
                }
                task = iterator.next();
            } while (!task.hasId(id));
        }
        byte status;
        if (task == null) {
            status = ServiceProxy.Holder.INSTANCE.getStatus(id);
        } else {
            status = ((DownloadTask) task.getOrigin()).getStatus();
        }
        // A status of 0 is raised to -3 only when the marker file exists and m_2.b accepts the
        // local path.
        if (localPath != null && status == 0) {
            Context context = DownloadContext.appContext();
            // The marker check runs once and is cached in a static field, so later creation or
            // deletion of the marker file is not seen.
            if (DownloadUtils.markerFileExists == null) {
                DownloadUtils.markerFileExists = DownloadUtils.markerFile(context).exists();
            }
            if (DownloadUtils.markerFileExists && m_2.b(localPath)) {
                status = -3;
            }
        }
        boolean cached = status == -3;
        return cached;
    }

    /**
     * Makes name relative to prefix. "a.b.c" under "a.b" gives "c", and "a.b" under "a.b" gives
     * ROOT. A root prefix, or a name outside prefix, is returned unchanged.
     */
    public static final QualifiedName stripPackagePrefix(QualifiedName name, QualifiedName prefix) {
        Intrinsics.checkNotNullParameter(name, "<this>");
        Intrinsics.checkNotNullParameter(prefix, "prefix");
        boolean same = Intrinsics.areEqual(name, prefix);
        boolean underPrefix = true;
        if (!same && !prefix.isRoot()) {
            String nameString = name.asString();
            Intrinsics.checkNotNullExpressionValue(nameString, "this.asString()");
            String prefixString = prefix.asString();
            Intrinsics.checkNotNullExpressionValue(prefixString, "packageName.asString()");
            // The '.' test stops "a.bc" from counting as under "a.b".
            if (!TextMatching.startsWith(nameString, prefixString, false) || nameString.charAt(prefixString.length()) != '.') {
                underPrefix = false;
            }
        }
        if (underPrefix && !prefix.isRoot()) {
            if (Intrinsics.areEqual(name, prefix)) {
                name = QualifiedName.ROOT;
                Intrinsics.checkNotNullExpressionValue(name, "ROOT");
            } else {
                Object root = QualifiedName.ROOT;
                String nameString = name.asString();
                Intrinsics.checkNotNullExpressionValue(nameString, "asString()");
                // The +1 skips the separating dot: "a.b.c" with prefix "a.b" becomes substring(4),
                // which is "c".
                String rest = nameString.substring(prefix.asString().length() + 1);
                Intrinsics.checkNotNullExpressionValue(rest, "(this as java.lang.String).substring(startIndex)");
                name = new QualifiedName(rest);
            }
        }
        return name;
    }
}
