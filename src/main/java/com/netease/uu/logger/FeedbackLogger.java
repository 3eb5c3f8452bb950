/*
 * Collects the app's feedback logs and sends them, with a feedback record, to a server. Log lines
 * written through error, warn and info go into timestamped op-*.log files in the feedbacks
 * directory, and getLogFile picks the newest of these that is still under the size limit. On
 * upload, getUploadFiles gathers the newest logcat file, the newest op logs and a fresh dump of
 * this process's logcat. upload then gzips them, and output and input send one multipart request
 * and pass the decrypted response to the listener. The singleton keeps the listener and the
 * feedback record between calls, so setNewFeedback and setListener must come before startUpload;
 * exportLog instead zips encrypted copies locally.
 */
package com.netease.uu.logger;

import android.content.Context;
import android.os.BatteryManager;
import android.os.PowerManager;
import android.text.TextUtils;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.ps.framework.network.GsonHelper;
import com.netease.ps.framework.utils.DebugUtils;
import app.pelmerio.CommonUtilsKt;
import util.FileUtil2;
import android.text.format.Formatter;
import util.GzipUtil;
import ioutil.IoUtils;
import app.share2.UrlEncoder;
import com.netease.ps.framework.utils.ValidateUtils;
import util.SdkVersion;
import com.netease.ps.network.NetworkManager;
import com.netease.uu.activity.FeedbackActivity;
import com.netease.uu.activity.WebViewActivity;
import com.netease.uu.common.R;
import com.netease.uu.core.Conf;
import com.netease.uu.core.api.FeedbackApi;
import com.netease.uu.listener.UUNetworkListener;
import com.netease.uu.model.FeedbackExtra;
import com.netease.uu.model.FeedbackReply;
import com.netease.uu.model.NewFeedback;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.FeedbackResponse;
import com.netease.uu.network.UUNetworkRequest;
import com.netease.uu.utils.AESHelper;
import com.netease.uu.utils.ContextUtilsKt;
import com.netease.uu.utils.DeviceUtils;
import com.netease.uu.utils.EventLogUtils;
import com.netease.uu.utils.NativeUtils;
import com.netease.uu.utils.NetworkCrypto;
import com.netease.uu.utils.PowerManagerCompat;
import com.netease.uu.utils.PrefUtils;
import com.netease.uu.utils.SentryUtilsKt;
import com.netease.uu.widget.UUToast;

import com.android.volley.ServerError;
import com.android.volley.VolleyError;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Singleton logger whose pending feedback record and listener are instance fields, so each upload
 * uses whatever was set last.
 */
public class FeedbackLogger extends BaseLogger {
    /**
     * 2 MiB, or 2,097,152 bytes. Op logs larger than this are no longer picked for appending, and
     * the newest logcat file is cut to this length before upload.
     */
    private final static int FEEDBACK_FILE_SIZE_LIMIT = 1024 * 1024 * 2; //2M
    /**
     * Caps the truncated logcat file plus the op logs gathered by getUploadFiles. The current
     * logcat dump is added after the cap, so up to three files can be returned.
     */
    private final static int FEEDBACK_FILE_COUNT_LIMIT = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        String UZONE = "UZONE";
        String LOGIN = "LOGIN";
        String SETTING = "SETTING";
        String PAY = "PAY";
        String SHARE = "SHARE";
        String SCORE = "SCORE";
        String DATA = "DATA";
        String NETWORK = "NETWORK";
        String MARQUEE = "MARQUEE";
        String DISCOVERY = "DISCOVERY";
        String UPGRADE = "UPGRADE";
        String APK = "APK";
        String AD = "AD";
        String PUSH = "PUSH";
        String GAME_LIST = "GAME_LIST";
        String SEARCH = "SEARCH";
        String GAME_DETAIL = "GAME_DETAIL";
        String BOOT = "BOOT";
        String WEBVIEW = "WEBVIEW";
        String BOOST = "BOOST";
        String IM = "IM";
        String HARD_CORE = "HARD_CORE";
        String COMMUNITY = "COMMUNITY";
        String COMMENT = "COMMENT";
        String UI = "UI";
    }

    /**
     * Problem categories 1 to 8, the same range openNewFeedbackUI accepts for its type argument.
     */
    public @interface FeedbackOnlineProblemType {
        int BOOST_EXCEPTION = 1;
        int CAN_NOT_FIND_GAME_ZONE_SERVER = 2;
        int ERROR_CODE = 3;
        int OTHERS = 4;
        int PAYMENT_AND_MEMBERSHIP = 5;
        int COMMENTS_AND_REPLIES = 6;
        int GAME_INFO = 7;
        int SUGGESTIONS = 8;
    }

    /**
     * Holds the instance so it is created when getInstance first touches this nested class.
     */
    public static class InstanceHolder {
        public static FeedbackLogger sInstance = new FeedbackLogger();

        private InstanceHolder() {
        }
    }


    public static FeedbackLogger getInstance() {
        return InstanceHolder.sInstance;
    }

    /**
     * Receives the upload outcome from input or upload; when it is null, results are only logged.
     */
    private @Nullable
    UUNetworkListener<FeedbackResponse> mListener;
    /**
     * Record sent as the json part and read by getFeedbackUrl to choose the endpoint; it must be
     * set before an upload runs.
     */
    private FeedbackReply mFeedback;

    private FeedbackLogger() {
        super("FeedbackLogger");
    }

    public FeedbackLogger setListener(
            @Nullable UUNetworkListener<FeedbackResponse> listener) {
        mListener = listener;
        return this;
    }

    public FeedbackLogger setNewFeedback(FeedbackReply feedback) {
        mFeedback = feedback;
        return this;
    }

    /**
     * Builds a report for a community item and uploads it, showing a toast with the result. For
     * section scoring, gameId is stored as gid, otherwise as communityId; the optional ids are
     * copied only when ValidateUtils accepts them. The content gets a label for posts, comment,
     * reply or scoring, and any other section leaves content unset. Because it goes through the
     * shared singleton, it replaces any listener and feedback set earlier.
     */
    public void commentAutoFeedback(int feedbackType,
                                    @NonNull String section, @Nullable String gameId,
                                    @Nullable String pid, @Nullable String cid,
                                    @Nullable String rid, @Nullable String scoreId,
                                    @NonNull String uid, @NonNull String userName,
                                    @NonNull String content) {
        NewFeedback feedback = new NewFeedback();
        feedback.type = String.valueOf(feedbackType);
        feedback.extra = new FeedbackExtra();
        if (ValidateUtils.isValid(gameId)) {
            if (section.equals("scoring")) {
                feedback.extra.gid = gameId;
            } else {
                feedback.extra.communityId = gameId;
            }
        }

        if (ValidateUtils.isValid(pid)) {
            feedback.extra.pid = pid;
        }

        if (ValidateUtils.isValid(cid)) {
            feedback.extra.cid = cid;
        }

        if (ValidateUtils.isValid(rid)) {
            feedback.extra.rid = rid;
        }

        if (ValidateUtils.isValid(scoreId)) {
            feedback.extra.scoreId = scoreId;
        }

        feedback.extra.uid = uid;
        switch (section) {
            case "posts":
                feedback.content = userName + "的帖子: " + content;
                break;
            case "comment":
                feedback.content = userName + "的评论: " + content;
                break;
            case "reply":
                feedback.content = userName + "的回复: " + content;
                break;
            case "scoring":
                feedback.content = userName + "的评测: " + content;
                break;
        }
        // Network type and contact come from EventLogUtils at call time, not from the arguments.
        feedback.networkType = EventLogUtils.getNetworkType();
        feedback.contact = EventLogUtils.getContactId();

        UUNetworkListener<FeedbackResponse> listener = new UUNetworkListener<FeedbackResponse>() {
            @Override
            public void onSuccess(@NonNull FeedbackResponse response) {
                UUToast.display(R.string.report_successfully);
            }

            @Override
            public boolean onFailure(@NonNull FailureResponse<FeedbackResponse> failure) {
                UUToast.display(R.string.report_failed);
                return false;
            }

            @Override
            public void onError(@NonNull VolleyError error) {
                UUToast.display(R.string.report_failed);
                error.printStackTrace();
            }
        };

        getInstance().setNewFeedback(feedback)
                .setListener(listener)
                .startUpload();
    }

    @Nullable
    public File exportLog(@NonNull File dir) throws Exception {
        List<File> logFiles = getUploadFiles();
        if (logFiles.isEmpty()) {
            return null;
        }
        String deviceId = DeviceUtils.getUUDeviceId();
        String filename = String.format("feedback_%s_%s.zip", new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.getDefault()).format(new Date()), deviceId);
        File zipFile = new File(dir, filename);
        FileOutputStream fos = new FileOutputStream(zipFile);
        ZipOutputStream zos = new ZipOutputStream(fos);
        for (File file : logFiles) {
            File tmp = new File(file.getParent(), "encrypt_" + file.getName());
            AESHelper.encryptFile(deviceId, file, tmp);
            zos.putNextEntry(new ZipEntry(tmp.getName()));
            FileInputStream fis = new FileInputStream(tmp.getPath());
            byte[] buffer = new byte[1024];
            int length;
            while ((length = fis.read(buffer)) > 0) {
                zos.write(buffer, 0, length);
            }
            zos.closeEntry();
            fis.close();
            // The encrypted copy is needed only for the zip entry, so it is removed once copied.
            tmp.delete();
        }
        zos.close();
        fos.close();
        return zipFile;
    }

    /**
     * 反馈错误日志
     *
     * @param tag TAG
     * @param msg 日志内容
     */
    public void error(String tag, String msg) {
        // Adds a breadcrumb with category feedback and level ERROR, then saves the message behind
        // an error marker and the bracketed tag. For example, tag NETWORK and message x are stored
        // as the marker, then [NETWORK], then x.
        SentryUtilsKt.addBreadcrumb(msg, "feedback", "ERROR");
        super.save("[\uD83D\uDD34][" + tag + "]" + msg);
    }

    /**
     * 反馈警告日志
     *
     * @param tag TAG
     * @param msg 日志内容
     */
    public void warn(String tag, String msg) {
        // Same pattern as error, with level WARNING and a warning marker.
        SentryUtilsKt.addBreadcrumb(msg, "feedback", "WARNING");
        super.save("[\u26a0\ufe0f][" + tag + "]" + msg);
    }

    /**
     * 反馈信息日志
     *
     * @param tag TAG
     * @param msg 日志内容
     */
    public void info(String tag, String msg) {
        SentryUtilsKt.addBreadcrumb(msg, "feedback", "INFO");
        // Same pattern as error, with level INFO and an info marker.
        super.save("[\u2139\ufe0f][" + tag + "]" + msg);
    }

    /**
     * @param str 日志内容
     */
    @Override
    @Deprecated
    public void save(String str) {
        // Passes the text through unchanged, without the breadcrumb and tag prefix that error,
        // warn and info add.
        super.save(str);
    }

    @Override
    public void startUpload() {
        // Before delegating, writes a power snapshot to the log so it travels with the feedback:
        // power-save mode, the battery value labelled as a percentage, and the result of
        // isIgnoringBatteryOptimizations. The snapshot is skipped if either system service is
        // missing.
        PowerManager powerManager = (PowerManager) ContextUtilsKt.getContext().getSystemService(Context.POWER_SERVICE);
        BatteryManager mBatteryManager = (BatteryManager) ContextUtilsKt.getContext().getSystemService(Context.BATTERY_SERVICE);
        if (powerManager != null && mBatteryManager != null) {
            int battery = mBatteryManager.getIntProperty(4);
            boolean unWhitelist = false;
            // isIgnoringBatteryOptimizations exists only from API 23, so older systems report
            // false.
            if (SdkVersion.isAtLeastApi23()) {
                unWhitelist = powerManager.isIgnoringBatteryOptimizations(ContextUtilsKt.getContext().getPackageName());
            }
            info("SETTING", "省电模式 = " + PowerManagerCompat.INSTANCE.isPowerSaveMode(ContextUtilsKt.getContext()) + ", 电量百分比 = " + battery + ", 省电优化白名单 = " + unWhitelist);
        }
        super.startUpload();
    }

    @Override
    public void upload() {
        // Compresses each gathered file to a .gz beside it, sends them all in one request, then
        // deletes the source logs. The names matter to output: logcat-prefixed files become
        // logcat.gz, the current dump becomes feedback_logcat.gz, and any other file becomes op
        // plus its index. For example, [newest logcat, one op log, feedback_logcat.txt] yields
        // logcat.gz, op1.gz and feedback_logcat.gz.
        List<File> logFiles = getUploadFiles();
        List<File> gzipFiles = null;
        try {
            gzipFiles = new ArrayList<>();
            for (int i = 0; i < logFiles.size(); i++) {
                File file = logFiles.get(i);
                File tmp;
                if (file.getName().startsWith("logcat")) {
                    tmp = new File(file.getParentFile(), "logcat.gz");
                } else if (file.getName().equals("feedback_logcat.txt")) {
                    tmp = new File(file.getParentFile(), "feedback_logcat.gz");
                } else {
                    // The index i keeps names distinct when several op logs are compressed into
                    // the same directory.
                    tmp = new File(logFiles.get(0).getParentFile(), "op" + i + ".gz");
                }
                GzipUtil.compressFile(file, tmp);
                gzipFiles.add(tmp);
            }

            upload(gzipFiles);
            // 删除
            for (File file : logFiles) {
                FileUtil2.delete(file);
            }
        } catch (IOException e) {
            // The failure is logged and passed to the listener wrapped in a VolleyError; it goes
            // to the crash reporter only when isNetworkException rejects it.
            getInstance().error("NETWORK", "反馈上传失败: " + e.getMessage());
            e.printStackTrace();
            if (!CommonUtilsKt.isNetworkException(e)) {
                SentryUtilsKt.uploadCatchedException(e);
            }
            if (mListener != null) {
                mListener.onError(new VolleyError(e));
            }
        } finally {
            // Removes the .gz files whether the upload succeeded or failed.
            if (gzipFiles != null) {
                // 删除
                for (File file : gzipFiles) {
                    FileUtil2.delete(file);
                }
            }
        }
    }

    @Override
    public String formatLog(String msg) {
        // Prefixes each line with the local time to the millisecond, followed by a trailing space.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS ", Locale.getDefault()).format(new Date()) + msg;
    }

    @NonNull
    private File genNewLogFile(File dir) {
        File file = null;
        do {
            String filename = new SimpleDateFormat("'op'-yyyy-MM-dd_HHmmss.'log'", Locale.getDefault()).format(new Date());
            file = new File(dir, filename);
        }
        while (file.exists());

        return file;
    }

    @Override
    @Nullable
    public File getLogFile(boolean raw) {
        File[] files;
        File latestFile = null;
        File dirFile = getLogDir();
        if (!dirFile.exists()) {
            if (dirFile.mkdirs()) {
                return genNewLogFile(dirFile);
            } else {
                return null;
            }
        }

        files = dirFile.listFiles();
        long latestTime = 0;

        if (files != null) {
            for (File file : files) {
                File tmp = file;
                boolean isDir = tmp.isDirectory();
                boolean isInvalidName = !(tmp.getName().startsWith("op-") && tmp.getName().endsWith(".log"));
                boolean isInvalidSize = tmp.length() > FEEDBACK_FILE_SIZE_LIMIT;
                if (file.getName().startsWith("logcat")) {
                    // logcat file
                } else if (isDir || isInvalidName) {
                    // A leftover feedback_logcat.txt also falls into this branch and is removed.
                    FileUtil2.delete(file);
                } else if (isInvalidSize) {
                    // oversized, skip
                } else {
                    long lastModifiedTime = tmp.lastModified();
                    // The strict comparison keeps the first file found among files with equal
                    // modification times.
                    if (latestTime < lastModifiedTime) {
                        latestTime = lastModifiedTime;
                        latestFile = tmp;
                    }
                }
            }
        }
        if ((latestFile == null) && !raw) {//文件不存在时 返回新文件
            latestFile = genNewLogFile(dirFile);
        }
        return latestFile;
    }

    public File getLogDir() {
        // Resolves feedbacks under the app's private files directory without creating it. A
        // regular file at that path is reported and deleted, so callers can then make the
        // directory.
        Context context = ContextUtilsKt.getContext();
        String pDir = context.getFilesDir().getAbsolutePath() + File.separator + "feedbacks";
        File dirFile = new File(pDir);
        if (dirFile.isFile()) {
            Exception e = new Exception("FeedbackDir is a file");
            e.printStackTrace();
            SentryUtilsKt.uploadCatchedException(e);
            FileUtil2.delete(dirFile);
        }
        return dirFile;
    }

    private List<File> getUploadFiles() {
        // The order matters to upload and output: the truncated logcat file first, then op logs
        // newest first, then the current dump last.
        File logDir = getLogDir();

        List<File> logFiles = new ArrayList<>();

        if (!logDir.exists()) {
            // A missing directory is created and the empty list returned, so the current logcat
            // dump is not taken on this path.
            logDir.mkdirs();
            return logFiles;
        }

        // 最新的logcat文件（截断至2M）
        File logcatFile = getLimitSizeLogcatFile();
        if (logcatFile != null) {
            logFiles.add(logcatFile);
        }

        // 返回日志文件
        File[] lastLogFiles = logDir.listFiles(file -> file.getName().startsWith("op-") && file.getName().endsWith(".log"));
        if (lastLogFiles != null) {
            // Sorted oldest to newest so the reverse loop below takes the newest first. When the
            // logcat file is present, only one op log fits under the limit of two.
            Arrays.sort(lastLogFiles, (first, second) -> Long.compare(first.lastModified(), second.lastModified()));
            // 从最新的历史日志文件开始补充，总数不超过FEEDBACK_FILE_COUNT_LIMIT
            for (int i = lastLogFiles.length - 1;
                 i >= 0 && logFiles.size() < FEEDBACK_FILE_COUNT_LIMIT; --i) {
                if (logcatFile != null &&
                        lastLogFiles[i].getAbsolutePath().equals(logcatFile.getAbsolutePath())) {
                    continue;
                }
                logFiles.add(lastLogFiles[i]);
            }
        }
        // 获取当前运行的logcat日志 (no entry when the dump fails: both callers read every entry's name)
        File nowLogcatFile = getNowLogcatFile();
        if (nowLogcatFile != null) logFiles.add(nowLogcatFile);

        return logFiles;
    }

    private File getLimitSizeLogcatFile() {
        // Cuts the newest logcat file to its first 2 MiB in place on disk, so the tail is gone
        // from the file itself. If truncation throws, the file is returned at full length.
        File logcatFile = LogcatLogger.getInstance().getNewestLogcatFile();
        // 仅使用最新logcat日志文件的前2M

        if (logcatFile != null && logcatFile.length() > FEEDBACK_FILE_SIZE_LIMIT) {
            try (RandomAccessFile raf = new RandomAccessFile(logcatFile, "rw")) {
                raf.setLength(FEEDBACK_FILE_SIZE_LIMIT);
            } catch (IOException e) {
                // ignore
            }
        }

        return logcatFile;
    }

    private File getNowLogcatFile() {
        // Asks logcat for the last 600 lines of this process at every priority.
        String nowLogcat = "logcat -t 600 --pid " + android.os.Process.myPid() + " *:V";

        Process process = null;
        InputStream logcatInput = null;
        FileOutputStream fileOutputStream = null;
        try {
            process = Runtime.getRuntime().exec(nowLogcat);
            logcatInput = process.getInputStream();
            // Overwrites feedback_logcat.txt on each call. On IOException the method returns null,
            // and no entry is added.
            File nowFile = new File(getLogDir() + File.separator + "feedback_logcat.txt");
            fileOutputStream = new FileOutputStream(nowFile);
            byte[] buf = new byte[1024];
            for (int len; ((len = logcatInput.read(buf)) != -1); ) {
                fileOutputStream.write(buf, 0, len);
            }
            fileOutputStream.flush();
            logcatInput.close();
            fileOutputStream.close();
            return nowFile;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            IoUtils.closeQuietly(logcatInput);
            IoUtils.closeQuietly(fileOutputStream);
            // Destroying the process ends logcat even when reading stopped early.
            if (process != null) {
                process.destroy();
            }
        }
    }

    private void upload(@Nullable List<File> files) throws IOException {
        // Entry point for sending, with one retry allowed.
        String feedbackUrl = getFeedbackUrl();
        uploadInner(feedbackUrl, files, true);
    }

    private String getFeedbackUrl() {
        // Chooses the endpoint. A valid feedbackId means a reply to existing feedback. Otherwise,
        // a NewFeedback whose numeric type FeedbackActivity marks as automatic goes to the auto
        // endpoint, and everything else, including a non-numeric type, goes to the manual
        // endpoint. Requires setNewFeedback to have run, since mFeedback is read directly.
        if (ValidateUtils.isValid(mFeedback.feedbackId)) {
            return FeedbackApi.feedbackReply(mFeedback.feedbackId);
        } else if (mFeedback instanceof NewFeedback) {
            try {
                String type = ((NewFeedback) mFeedback).type;
                if (FeedbackActivity.FeedbackType.isAutoFeedbackType(Integer.parseInt(type))) {
                    return FeedbackApi.feedbackAuto();
                }
            } catch (NumberFormatException ignored) {
            }
        }

        return FeedbackApi.feedbackManual();
    }

    private void uploadInner(String urlString, @Nullable List<File> files, boolean retry) throws IOException {
        // Opens the connection through the NetworkManager proxy, writes the multipart body, then
        // reads the reply. On IOException it tries once more, with retry false, only when
        // NetworkManager says the URL needs a retry and its analysis of the exception agrees; this
        // allows at most two attempts. Otherwise the exception goes to the caller. The connection
        // is disconnected in every case.
        HttpURLConnection conn = null;

        try {
            URL url = new URL(urlString);
            DebugUtils.log("Feedback upload url: " + url.toString());
            conn = (HttpURLConnection) url.openConnection(NetworkManager.INSTANCE.getSProxy());
            output(conn, files);
            input(conn);
        } catch (IOException e) {
            if (retry &&
                    NetworkManager.INSTANCE.checkNetworkNeedRetry(urlString) &&
                    NetworkManager.INSTANCE.networkExceptionAnalysis(urlString, e)) {
                uploadInner(urlString, files, false);
            } else {
                throw e;
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void output(HttpURLConnection conn, @Nullable List<File> files) throws IOException {
        Context context = ContextUtilsKt.getContext();
        // The boundary embeds the current millisecond time.
        String BOUNDARY = "===uu-android" + System.currentTimeMillis() + "===";

        OutputStream outputStream = null;
        OutputStreamWriter outputStreamWriter = null;
        PrintWriter printWriter = null;
        FileInputStream fileInputStream = null;
        final String userSession = PrefUtils.getSessionID();
        // Seed is the Unix time in seconds; it goes in the Seed header next to the Sign value the
        // native helper computes from it.
        final String seed = String.valueOf(System.currentTimeMillis() / 1000);
        final String sign = NativeUtils.getNativeAPI("", seed, null);

        long feedbackSize = 0;
        try {
            conn.setUseCaches(false);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            final String contentType = "multipart/form-data; boundary=" + BOUNDARY;
            conn.setRequestProperty("Content-Type", contentType);
            final Map<String, String> baseHeaders = UUNetworkRequest.getBaseHeaders(context, true);
            for (final String header : baseHeaders.keySet()) {
                conn.setRequestProperty(header, baseHeaders.get(header));
            }
            // Set after the base headers, so it replaces any Connection value they contain.
            conn.setRequestProperty("Connection", "close");
            conn.setRequestProperty("Seed", seed);
            conn.setRequestProperty("Sign", String.valueOf(sign));
            conn.setRequestProperty("Bobo-DW", userSession);
            outputStream = conn.getOutputStream();
            outputStreamWriter = new OutputStreamWriter(outputStream);
            printWriter = new PrintWriter(outputStreamWriter, true);
            // 写入 json
            printWriter.append("--").append(BOUNDARY).append("\r\n");
            printWriter.append("Content-Disposition: form-data; name=\"json\"").append("\r\n");
            printWriter.append("\r\n").append(mFeedback.toString()).append("\r\n");

            // 写入二进制数据
            if (files != null) {
                DebugUtils.log("Feedback upload file count: " + files.size());
                for (int i = 0; i < files.size(); i++) {
                    File binaryFile = files.get(i);
                    printWriter.append("--").append(BOUNDARY).append("\r\n");
                    // Part names follow list position: file, file2, file3. logcat.gz is renamed
                    // boost and feedback_logcat.gz becomes logcat, so the example list from upload
                    // gives parts boost, file2 and logcat. Every part declares the same filename,
                    // op.gz.
                    String fileType = "file" + ((i == 0) ? "" : (i + 1));
                    if (binaryFile.getName().startsWith("logcat")) {
                        fileType = "boost";
                    } else if (binaryFile.getName().startsWith("feedback_logcat")) {
                        fileType = "logcat";
                    }
                    printWriter.append(String.format(
                            "Content-Disposition: form-data; name=\"%s\"; filename=\"op.gz\"",
                            fileType)).append("\r\n");
                    printWriter.append("Content-Transfer-Encoding: binary").append("\r\n");
                    printWriter.append("\r\n");
                    // The writer buffers its text, so it is flushed before raw bytes go straight
                    // to outputStream; without the flush, the part headers would land after the
                    // file data.
                    printWriter.flush();
                    fileInputStream = new FileInputStream(binaryFile);
                    byte[] buffer = new byte[1024];
                    for (int length; (length = fileInputStream.read(buffer)) != -1; ) {
                        outputStream.write(buffer, 0, length);
                        // feedbackSize counts only file bytes and is used for the debug log.
                        feedbackSize += length;
                    }
                    fileInputStream.close();
                    outputStream.flush();
                    printWriter.append("\r\n");
                    printWriter.flush();
                }

                DebugUtils.log("Feedback upload size: " + Formatter.formatFileSize(ContextUtilsKt.getContext(), feedbackSize));
            }

            // The closing boundary ends the body; it is sent when the writer is closed in finally.
            printWriter.append("--").append(BOUNDARY).append("--").append("\r\n");
        } finally {
            IoUtils.closeQuietly(fileInputStream);
            IoUtils.closeQuietly(printWriter);
            IoUtils.closeQuietly(outputStreamWriter);
            IoUtils.closeQuietly(outputStream);
        }
    }

    private void input(HttpURLConnection conn) throws IOException {
        InputStream inputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            String message;
            // Only HTTP 200 is parsed. The body is read in full, decrypted with the device id as
            // seed, gunzipped, and parsed as a FeedbackResponse for the listener. Decrypt or parse
            // failures are logged, reported and passed to the listener. Any other status is logged
            // and sent to the listener as a ServerError, and nothing is thrown.
            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                inputStream = conn.getInputStream();
                byteArrayOutputStream = new ByteArrayOutputStream();
                int charByte;
                byte[] bytes = new byte[1024];
                while ((charByte = inputStream.read(bytes)) > 0) {
                    byteArrayOutputStream.write(bytes, 0, charByte);
                }
                final String seed = DeviceUtils.getUUDeviceId();
                try {
                    message = new String(GzipUtil.decompress(NetworkCrypto.decrypt(new String(byteArrayOutputStream.toByteArray()), seed)));
                    // 解析响应
                    FeedbackResponse feedbackResponse = new GsonHelper().loads(message, FeedbackResponse.class);
                    if (mListener != null) {
                        mListener.onResponse(feedbackResponse);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    SentryUtilsKt.uploadCatchedException(e);
                    getInstance().error("NETWORK", "反馈提交失败: " + e.getMessage());
                    if (mListener != null) {
                        mListener.onError(new VolleyError(e));
                    }
                }
            } else {
                message = "反馈失败: " + responseCode + " "
                        + conn.getResponseMessage();
                getInstance().error("NETWORK", message);
                if (mListener != null) {
                    mListener.onError(new ServerError());
                }
            }
        } catch (Exception e) {
            // IOExceptions are rethrown so uploadInner can decide whether to retry.
            if (e instanceof IOException) {
                throw (IOException) e;
            }
        } finally {
            IoUtils.closeQuietly(inputStream);
            IoUtils.closeQuietly(byteArrayOutputStream);
        }
    }

    public void openNewFeedbackUI(Context context,
                                  @IntRange(from = 1, to = 8) int type,
                                  @Nullable String text,
                                  @Nullable FeedbackExtra extra) {
        // Builds the query with a leading & on each pair and drops the first character. For
        // example, type 3 and text hi give ?type=3&text=hi. Text and the extra JSON are
        // URL-encoded, and with no pairs the bare URL is used.
        String url = Conf.WebUrl.FEEDBACK_NEW_ONLINE;
        StringBuilder args = new StringBuilder();
        // Values of 0 or below add no type pair.
        if (type > 0) {
            args.append("&type=");
            args.append(type);
        }
        if (!TextUtils.isEmpty(text)) {
            args.append("&text=");
            args.append(UrlEncoder.encode(text));
        }
        if (ValidateUtils.isValid(extra)) {
            args.append("&extra=");
            args.append(UrlEncoder.encode(new GsonHelper().dump(extra)));
        }
        if (args.length() != 0) {
            url = url + "?" + args.substring(1);
        }
        WebViewActivity.start(context, context.getString(R.string.help_and_feedback), url);
    }
}
