/*
 * Builds the settings screen. It wires rows to the push-message, about-us and video-play screens.
 * It shows the logout row and the watermark and personal-recommend switches according to whether
 * AccountManager holds a user, and sends a logout request behind a confirmation dialog. onCreate
 * starts CacheSizeTask, which sums the sizes of four app directories on a worker thread, then
 * shows the total and arms the clear-cache row. CacheClearTask pauses downloads, empties the
 * request cache and deletes the contents of the same four directories, while onResume refreshes
 * the about-us red dot each time the screen returns.
 */
package com.netease.uu.activity;

import network.NetworkError;

import listener.ViewClickListener;

import app.imaging.CommonHelper;

import app.image.AccountManager;
import app.image.AppPrefs;

import app.eventlog.EventLogger;
import app.eventlog.FeedbackLogger;

import app.ui.callback.NetworkResponseHandler;

import app.ui.handlers.PersonalRecommendSwitchListener;
import app.ui.handlers.WatermarkSwitchListener;

import account.request.LogoutRequest;



import router.Router;

import android.text.format.Formatter;

import com.liulishuo.filedownloader.FileDownloader;
import com.netease.ps.framework.network.RequestManager;



import util.FileUtil2;
import util.StorageDirs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.netease.sj.R;
import com.netease.uu.common.databinding.ActivitySettingBinding;
import com.netease.uu.core.UUActivity;
import com.netease.uu.dialog.UUAlertDialog;
import com.netease.uu.event.CheckVersionResult;
import com.netease.uu.model.UserInfo;
import com.netease.uu.model.log.OpenAboutUsUILog;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.LogoutResponse;
import com.netease.uu.model.response.UUNetworkResponse;
import com.netease.uu.utils.DeviceUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Both inner tasks reach this activity's binding directly, so they touch views only from
 * onPreExecute and onPostExecute, which AsyncTask runs on the main thread.
 */
public class SettingActivity extends UUActivity {

    public static final int REQUEST_NONE = 0;
    /** Read by the settings' switch listeners; not referenced in this class. */
    public static final int defaultCode = 0;

    /**
     * Assigned at the start of onCreate, before any listener or task is created, so every callback
     * below can use it without a null check.
     */
    public ActivitySettingBinding binding;

    /**
     * Launches this screen with an explicit intent and no extra flags or data.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.messagePushContainer.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                Intent intent = new Intent(SettingActivity.this, MessagePushSettingActivity.class);
                startActivity(intent);
            }
        });

        binding.aboutUs.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                EventLogger.Holder.INSTANCE.log(
                        new OpenAboutUsUILog(binding.aboutUsRedpoint.getVisibility() == View.VISIBLE));

                new Router(SettingActivity.this).route("about_us").open();
            }
        });

        // The logout row appears only when getUserInfo returns a user and is hidden otherwise.
        binding.logout.setVisibility(
                AccountManager.getInstance().getUserInfo() != null ? View.VISIBLE : View.GONE);
        binding.logout.setOnClickListener(
                new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        UUAlertDialog dialog = new UUAlertDialog(v.getContext());
                        dialog.setMessage(R.string.sj_logout_message);
                        // The logout action sits on the negative button and cancel on the positive
                        // one.
                        dialog.setNegativeButton(
                                R.string.sj_logout,
                                new ViewClickListener() {
                                    @Override
                                    public void onViewClick(View v) {
                                        // Disabled before sending so repeated taps cannot queue a
                                        // second logout request; the failure and error paths
                                        // re-enable it.
                                        binding.logout.setEnabled(false);
                                        SettingActivity.this.addRequest(
                                                new LogoutRequest(
                                                        DeviceUtils.getDeviceId2(),
                                                        new NetworkResponseHandler() {
                                                            @Override
                                                            public void handleSuccess(
                                                                    @NonNull
                                                                            UUNetworkResponse
                                                                                    response) {
                                                                LogoutResponse logoutResponse =
                                                                        (LogoutResponse) response;
                                                                // Local account state is cleared only after the
                                                                // server reports success, and then the screen
                                                                // closes.
                                                                AccountManager.getInstance()
                                                                        .logout();

                                                                finish();
                                                            }

                                                            @Override
                                                            public boolean onFailureResponse(
                                                                    @NonNull
                                                                            FailureResponse
                                                                                    response) {
                                                                binding.logout.setEnabled(
                                                                        true);
                                                                // Visibility is recomputed because the account state
                                                                // may have changed while the request was in flight.
                                                                binding.logout.setVisibility(
                                                                        AccountManager
                                                                                                .getInstance()
                                                                                                .getUserInfo()
                                                                                        != null
                                                                                ? View.VISIBLE
                                                                                : View.GONE);
                                                                return false;
                                                            }

                                                            @Override
                                                            public void onError(
                                                                    @NonNull
                                                                            NetworkError
                                                                                    networkError) {
                                                                networkError.printStackTrace();
                                                                binding.logout.setEnabled(
                                                                        true);
                                                            }
                                                        }));
                                    }
                                });

                        dialog.setPositiveButton(R.string.cancel, null);
                        dialog.show();
                    }
                });

        binding.videoPlay.setVisibility(View.VISIBLE);
        binding.videoPlay.setOnClickListener(new VideoPlayOptionsClickListener());

        // Logged-out users get no watermark row or description, and the switch gets no listener,
        // so the stored watermark preference changes through it only for a logged-in user.
        if (AccountManager.getInstance().getUserInfo() == null) {
            binding.crlWatermark.setVisibility(View.GONE);
            binding.tvWatermarkDesc.setVisibility(View.GONE);
        } else {
            binding.switchWatermark.setChecked(AppPrefs.isPostWatermarkEnabled());
            binding.switchWatermark.setOnCheckedChangeListener(WatermarkSwitchListener.INSTANCE);
        }

        boolean isLoggedIn = AccountManager.getInstance().getUserInfo() != null;
        binding.switchPersonalRecommend.setEnabled(isLoggedIn);

        // The switch starts checked unless a logged-in user's extra data explicitly turns personal
        // recommendation off; a logged-out user, or one with a null extra, sees it checked, and
        // the logged-out case also sees it disabled.
        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
        UserInfo.Extra extra = userInfo != null ? userInfo.extra : null;
        boolean defaultIsEnabled = true;
        if (extra != null && !extra.enablePersonalRecommend) {
            defaultIsEnabled = false;
        }

        binding.switchPersonalRecommend.setChecked(defaultIsEnabled);
        binding.switchPersonalRecommend.setOnCheckedChangeListener(
                new PersonalRecommendSwitchListener(isLoggedIn));

        // Size is measured off the main thread on the serial executor, so this task waits for any
        // earlier AsyncTask queued there.
        new CacheSizeTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    @Override
    public final void onResume() {
        super.onResume();

        CheckVersionResult result = AppPrefs.getCheckVersionResult();
        // A missing result, or one asking for neither an update nor a channel cleaning, hides the
        // dot; INVISIBLE rather than GONE keeps the row's layout unchanged.
        if (result == null || (!result.needUpdate && !result.channelCleaning)) {
            binding.aboutUsRedpoint.setVisibility(View.INVISIBLE);
        } else {
            binding.aboutUsRedpoint.setVisibility(View.VISIBLE);
        }

        // Reads the flag, defaulting to false, and writes the same value back, so afterwards the
        // key is present in the preferences.
        boolean newAccountPersonalization =
                AppPrefs.getPrefs().getBoolean("personalized", false);
        AppPrefs.getPrefs().edit().putBoolean("personalized", newAccountPersonalization).apply();
    }

    @SuppressLint("StaticFieldLeak")
    public final class CacheSizeTask extends AsyncTask<Void, Void, Long> {
        public final SettingActivity outer = SettingActivity.this;

        @WorkerThread
        public final long calculateSize(File file) {
            if (file == null) {
                return 0;
            }

            long length = 0;
            try {
                File[] files = file.listFiles();
                if (files == null) {
                    return 0;
                }
                for (File child : files) {

                    // Log and feedback directories are not counted
                    if ((file.isDirectory() && file.getName().equals("logs"))
                            || (file.isDirectory() && file.getName().equals("feedbacks"))) {
                        continue;
                    }

                    length += child.isFile() ? child.length() : calculateSize(child);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return length;
        }

        @Override
        public final Long doInBackground(Void... voids) {

            // Some of these directories can be null, for example when external storage is
            // unavailable; calculateSize turns null into 0, so the sum stays valid.
            File file1 = SettingActivity.this.getFilesDir();
            File file2 = StorageDirs.getDir(SettingActivity.this.getActivity(), null);
            File file3 = SettingActivity.this.getActivity().getCacheDir();
            File file4 = SettingActivity.this.getActivity().getExternalCacheDir();

            return calculateSize(file1)
                    + calculateSize(file2)
                    + calculateSize(file3)
                    + calculateSize(file4);
        }

        @Override
        public final void onPostExecute(Long size) {
            // The Long is unboxed here. A zero total shows the no-need text and makes the row
            // unclickable. Otherwise the size is formatted into a unit string by
            // Formatter.formatFileSize, shown, and handed with this task to the clear-cache
            // listener.
            if (size != 0) {
                String sizeStr = Formatter.formatFileSize(SettingActivity.this, size);
                binding.cacheSize.setText(sizeStr);

                binding.clearCache.setOnClickListener(new ClearCacheClickListener(this, sizeStr));
            } else {
                binding.cacheSize.setText(R.string.no_need_to_clear_cache);
                binding.clearCache.setOnClickListener(null);
                binding.clearCache.setClickable(false);
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    public final class CacheClearTask extends AsyncTask<Void, Void, Boolean> {
        @WorkerThread
        public final boolean deleteRecursively(File file, boolean needDelete) {
            if (file == null) {
                return false;
            }

            if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null && files.length > 0) {
                    for (File child : files) {

                        // Log and feedback directories are kept
                        if ((child.isDirectory() && child.getName().equals("logs"))
                                || (child.isDirectory() && child.getName().equals("feedbacks"))) {
                            continue;
                        }

                        // Entries whose path contains "nim" are emptied but not removed themselves
                        boolean childNeedDelete = !child.getPath().contains("nim");
                        if (!deleteRecursively(new File(file, child.getName()), childNeedDelete)) {
                            return false;
                        }
                    }
                }
            }

            // Children are removed first so a directory is already empty by the time it is
            // deleted.
            if (needDelete) {
                return FileUtil2.delete(file);
            }

            return true;
        }

        @Override
        public final Boolean doInBackground(Void... voids) {
            // Stop launching queued downloads and pause the running ones
            FileDownloader.getImpl().pauseAll();

            FeedbackLogger.Holder.INSTANCE.logInfo("SETTING", "清空缓存");

            // Empties the request queue's disk cache (files, index and size counter together).
            RequestManager.getInstance(SettingActivity.this.getActivity()).clearCache();

            // These are the same four directories CacheSizeTask measured, so what gets cleared
            // matches the size that was shown.
            File file1 = SettingActivity.this.getFilesDir();
            File file2 = StorageDirs.getDir(SettingActivity.this.getActivity(), null);
            File file3 = SettingActivity.this.getCacheDir();
            File file4 = SettingActivity.this.getExternalCacheDir();

            // Every directory is attempted even if an earlier one fails, and success turns false
            // if any does. A null directory, such as a missing external cache, counts as a failure
            // here but as 0 in calculateSize.
            boolean success = true;
            if (!deleteRecursively(file1, false)) {
                success = false;
            }

            if (!deleteRecursively(file2, false)) {
                success = false;
            }

            if (!deleteRecursively(file3, false)) {
                success = false;
            }

            if (!deleteRecursively(file4, false)) {
                success = false;
            }

            return success;
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();

            // Runs on the main thread before doInBackground starts, so the progress text shows
            // while deletion runs.
            binding.cacheSize.setText(R.string.clearing_cache);
        }

        @Override
        public final void onPostExecute(Boolean result) {
            // The row is reset to the no-need state whether or not deletion fully succeeded; a
            // failure is only printed and reported through CommonHelper.
            binding.cacheSize.setText(R.string.no_need_to_clear_cache);

            binding.clearCache.setOnClickListener(null);
            binding.clearCache.setClickable(false);

            if (!result) {
                Throwable throwable = new Exception("remove cache failed");
                throwable.printStackTrace();
                CommonHelper.reportException(throwable);
            }
        }
    }
}
