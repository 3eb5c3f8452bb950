/*
 * Runs the whole update in one activity: onCreate reads the result from its intent and starts a
 * download at once, a background thread streams and checks the file, and every outcome comes back
 * to the main thread through mainHandler. The downloading and apkFile fields are the state the
 * button reads: while a download runs the button is disabled, once a file is ready it installs
 * that file, and after a failure it starts the download again.
 */
package com.netease.uu.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.netease.sj.R;
import com.netease.uu.common.databinding.ActivityAppUpdateBinding;
import com.netease.uu.core.UUActivity;
import com.netease.uu.event.CheckVersionResult;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

import app.event.CheckVersionEvent;
import listener.ViewClickListener;

/**
 * The update screen: downloads the new version's APK named by a {@link CheckVersionResult},
 * shows the progress, checks the file's MD5 and hands it to the package installer. A failed
 * download posts {@link CheckVersionEvent}, which UUActivity answers with its "download again"
 * dialog. A forced update can't be left with back.
 */
public class AppUpdateActivity extends UUActivity {
    /**
     * Intent extra carrying the CheckVersionResult; start puts it in and onCreate finishes at once
     * if it is absent.
     */
    public static final String EXTRA_RESULT = "check_version_result";
    /**
     * FileProvider.getUriForFile needs this to match a provider declared for the app, or install
     * cannot build a content URI.
     */
    static final String FILE_PROVIDER_AUTHORITY = "com.netease.sj.provider";

    public ActivityAppUpdateBinding binding;
    public CheckVersionResult result;
    @Nullable
    public File apkFile;
    public boolean downloading = false;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void start(Context context, CheckVersionResult result) {
        Intent intent = new Intent(context, AppUpdateActivity.class);
        intent.putExtra(EXTRA_RESULT, result);
        // Starting an activity from a non-activity context needs a new task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        result = getIntent().getParcelableExtra(EXTRA_RESULT);
        if (result == null) {
            finish();
            return;
        }
        binding = ActivityAppUpdateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.versionText.setText(getString(R.string.version_update_title, result.versionName));
        binding.installButton.rootView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // A ready file is installed again; otherwise a new download starts only if none is
                // running.
                if (apkFile != null) {
                    install(apkFile);
                } else if (!downloading) {
                    startDownload();
                }
            }
        });
        startDownload();
    }

    @Override
    public void onBackPressed() {
        if (result != null && result.forceUpdate) {
            return;
        }
        super.onBackPressed();
    }

    /** The file the APK of this version is written to, in the app's cache. */
    File targetFile() {
        File dir = new File(getCacheDir(), "apk");
        dir.mkdirs();
        // One file per version: for currentVersion 120 the path is apk/update_120.apk in the cache
        // directory, and a later download of the same version overwrites it.
        return new File(dir, "update_" + result.currentVersion + ".apk");
    }

    void startDownload() {
        downloading = true;
        // Clearing the previous file keeps the button from installing an old or partial download
        // while this one runs.
        apkFile = null;
        binding.statusText.setText(R.string.account_update_downloading);
        binding.progressBar.setProgress(0);
        binding.installButton.rootView.setEnabled(false);
        final String url = result.downloadUrl;
        final File target = targetFile();
        // Network and disk work run off the main thread; the activity's views are touched only
        // from the runnables posted to mainHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download(url, target);
                    // An empty MD5 in the result skips the check; a mismatch deletes the file and
                    // goes through the same failure path as a network error.
                    if (!result.apkMd5.isEmpty() && !result.apkMd5.equalsIgnoreCase(md5(target))) {
                        target.delete();
                        throw new IOException("md5 mismatch");
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onDownloaded(target);
                        }
                    });
                } catch (IOException | RuntimeException e) {
                    e.printStackTrace();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onDownloadFailed();
                        }
                    });
                }
            }
        }, "app-update").start();
    }

    void download(String url, File target) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Integer division keeps only the status class, so 200 or 206 pass while 304 or 404
            // fail.
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            // getContentLength returns -1 when the length is unknown, which onProgress handles by
            // showing only the bytes done.
            final long total = connection.getContentLength();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[16384];
                long done = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    final long current = done;
                    // One progress update is posted for each chunk read, at most 16 KB each.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onProgress(current, total);
                        }
                    });
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    static String md5(File file) throws IOException {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            InputStream in = new FileInputStream(file);
            try {
                byte[] buffer = new byte[16384];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    digest.update(buffer, 0, n);
                }
            } finally {
                in.close();
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // Two lowercase hex digits per byte, so the 16-byte digest gives 32 characters;
                // the comparison in startDownload ignores case anyway.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    void onProgress(long done, long total) {
        // Posted updates may arrive after the screen started finishing, and are dropped then.
        if (isFinishing()) return;
        if (total > 0) {
            // Computed in long before the cast so large files don't overflow: 5 MB done of 20 MB
            // gives 25.
            binding.progressBar.setProgress((int) (done * 100 / total));
            binding.sizeText.setText(Formatter.formatFileSize(this, done) + " / " + Formatter.formatFileSize(this, total));
        } else {
            binding.sizeText.setText(Formatter.formatFileSize(this, done));
        }
    }

    void onDownloaded(File file) {
        downloading = false;
        apkFile = file;
        // The fields are set before this check, so they describe the finished download whatever
        // the screen's state.
        if (isFinishing()) return;
        binding.progressBar.setProgress(100);
        binding.statusText.setText(R.string.account_update_downloaded);
        binding.installButton.rootView.setEnabled(true);
        // A finished download goes straight to the installer; the enabled button lets the user
        // open it again later.
        install(file);
    }

    void onDownloadFailed() {
        downloading = false;
        if (isFinishing()) return;
        binding.statusText.setText(R.string.account_update_failed);
        binding.installButton.rootView.setEnabled(true);
        // UUActivity shows the "download again" dialog for this event while a screen is resumed.
        EventBus.getDefault().post(new CheckVersionEvent(result));
    }

    void install(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, FILE_PROVIDER_AUTHORITY, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        com.netease.ps.framework.utils.IntentUtils.safeStartActivity(this, intent);
    }
}
