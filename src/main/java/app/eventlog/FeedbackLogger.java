/*
 * Keeps a rolling diagnostic log in the app's private "feedbacks" folder and sends it to the
 * feedback service. Messages come in through logInfo, logWarning, logError and their aliases.
 * transform stamps each one with the time, and getLogFile chooses the file it is written to.
 * collectLogFiles gathers the newest logcat log, saved op logs and a fresh logcat dump of this
 * process. uploadPending gzips them, upload picks an endpoint from feedbackReply, postWithRetry
 * sends a multipart request, and readResponse decrypts the reply for callback. createEncryptedZip
 * packs the same collected files, encrypted with the device id, into one archive, and all callers
 * share one instance under several static names.
 */
package app.eventlog;

import com.android.volley.ServerError;
import network.NetworkError;

import android.content.Context;
import android.os.BatteryManager;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.sj.R;
import com.netease.uu.activity.WebViewActivity;
import com.netease.uu.model.FeedbackReply;
import com.netease.uu.model.NewFeedback;
import com.netease.uu.model.response.FeedbackResponse;
import com.netease.uu.utils.DeviceUtils;
import com.netease.uu.utils.NativeUtils;

import app.api.ApiRequest2;
import app.host.ApiSigning;
import app.host.HostRouter;
import app.host.HostUrls;
import com.netease.uu.utils.NetworkCrypto;
import app.image.AppContextKt;
import app.image.AppPrefs;
import app.image.FileEncryptor;
import app.image.SmartModeConfig;
import app.pelmerio.CommonUtilsKt;
import app.lifecycle.AppState;
import app.ui.callback.NetworkResponseHandler;

import android.text.format.Formatter;

import ioutil.IoUtils;

import util.DataChecks;
import util.FileUtil2;
import util.GzipUtil;
import util.SdkVersion;
import app.share2.UrlEncoder;

import json.JsonConverter;

import crash.CrashReporter;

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
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class FeedbackLogger extends LogWriter {

    /**
     * Reply or new feedback being sent. upload picks its endpoint from it, and writeMultipartBody
     * sends its toString() as the "json" part, so it must be set before uploadPending runs.
     */
    public FeedbackReply feedbackReply;

    /**
     * Gets the parsed FeedbackResponse or a NetworkError. Every use is checked for null first, so
     * leaving it null simply drops the result.
     */
    @Nullable
    public NetworkResponseHandler<FeedbackResponse> callback;

    public FeedbackLogger() {
        super("FeedbackLogger");
    }

    /**
     * Returns the object InstanceHolder takes from Default; every static name in this class points
     * at that same object.
     */
    public static FeedbackLogger getInstance() {
        return InstanceHolder.instance;
    }


    @Override
    public String transform(String message) {
        // Puts the local time, to the millisecond, and a space before each message, so a line
        // reads like "yyyy-MM-dd HH:mm:ss.SSS [ℹ️][TAG]text".
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS ", Locale.getDefault()).format(new Date()) + message;
    }

    @Override
    @Nullable
    public File getLogFile() {
        // A missing folder is created and given a new op file name. If mkdirs fails there is
        // nowhere to write, so null is returned.
        File logDir = getFeedbackDir();
        if (!logDir.exists()) {
            if (logDir.mkdirs()) {
                return createLogFile(logDir);
            } else {
                return null;
            }
        }

        File logFile = null;
        long lastModified = 0;

        File[] files = logDir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Cleanup pass: every directory and every file not named op-*.log is deleted,
                // except names starting with "logcat", which collectLogFiles still needs. A
                // leftover feedback_logcat.txt dump is removed here the next time a file is
                // chosen.
                if (file.isDirectory()
                        || (!file.getName().startsWith("op-") || !file.getName().endsWith(".log"))) {
                    if (!file.getName().startsWith("logcat")) {
                        FileUtil2.delete(file);
                    }
                    continue;
                }
                // 超过 2M 的日志不再续写
                if (file.length() > 2097152L) {
                    continue;
                }
                // Among op logs of 2 MiB or less, the most recently modified wins; lastModified
                // starts at 0, so any real timestamp beats it.
                long fileLastModified = file.lastModified();
                if (lastModified < fileLastModified) {
                    lastModified = fileLastModified;
                    logFile = file;
                }
            }
        }

        // There is no usable op log (all are full, or there are none yet), so a fresh name is
        // made. The returned File is only a path and is not created here.
        if (logFile == null) {
            logFile = createLogFile(logDir);
        }
        return logFile;
    }

    @Override
    public void flush2() {
        // 报告省电相关状态
        PowerManager pm = (PowerManager) AppContextKt.getAppContext().getSystemService(Context.POWER_SERVICE);
        // Before the base flush, posts one SETTING line with battery saver state, battery percent
        // and whether the app is exempt from battery optimisation. The line is skipped when either
        // system service is missing.
        BatteryManager bm = (BatteryManager) AppContextKt.getAppContext().getSystemService(Context.BATTERY_SERVICE);
        if (pm != null && bm != null) {
            boolean ignoringOptimizations = false;
            // isIgnoringBatteryOptimizations exists only from API 23, so older devices report
            // false.
            if (SdkVersion.isAtLeastApi23()) {
                ignoringOptimizations = pm.isIgnoringBatteryOptimizations(AppContextKt.getAppContext().getPackageName());
            }
            StringBuilder sb = new StringBuilder("省电模式 = ");

            boolean batterySaverOpen = false;
            Context context = AppContextKt.getAppContext();
            // 部分厂商的省电模式记录在系统设置项中
            if (SmartModeConfig.vendorValues.keySet().contains(Build.MANUFACTURER.toUpperCase(Locale.ROOT))) {
                for (String key : SmartModeConfig.smartModeKeys) {
                    int value = Settings.System.getInt(context.getContentResolver(), key, -1);
                    if (value != -1) {
                        Integer expected = SmartModeConfig.vendorValues.get(Build.MANUFACTURER.toUpperCase(Locale.ROOT));
                        batterySaverOpen = expected != null && expected == value;
                        break;
                    }
                }
            } else {
                // Other manufacturers use the platform flag from PowerManager.isPowerSaveMode.
                Object service = context.getSystemService(Context.POWER_SERVICE);
                PowerManager manager = service instanceof PowerManager ? (PowerManager) service : null;
                if (manager != null) {
                    batterySaverOpen = manager.isPowerSaveMode();
                }
            }

            // BATTERY_PROPERTY_CAPACITY gives the remaining charge as a whole percentage.
            sb.append(batterySaverOpen)
                    .append(", 电量百分比 = ")
                    .append(bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY))
                    .append(", 省电优化白名单 = ")
                    .append(ignoringOptimizations);
            logInfo("SETTING", sb.toString());
        }
        super.flush2();
    }

    @Override
    public void uploadPending() {
        // Each collected file is gzipped next to itself and the set is posted. The source logs are
        // deleted only after upload returns, and the .gz copies are deleted in finally whatever
        // happens.
        List<File> files = collectLogFiles();
        List<File> ops = null;
        try {
            ops = new ArrayList<>();
            ArrayList<File> logs = (ArrayList<File>) files;
            for (int i = 0; i < logs.size(); i++) {
                File log = logs.get(i);
                File op;

                // The gzip name sets the multipart field in writeMultipartBody. logcat*.log
                // becomes logcat.gz (sent as "boost"), feedback_logcat.txt becomes
                // feedback_logcat.gz (sent as "logcat"), and op logs become op0.gz, op1.gz and so
                // on by list index.
                if (log.getName().startsWith("logcat")) {
                    op = new File(log.getParentFile(), "logcat.gz");
                } else if (log.getName().equals("feedback_logcat.txt")) {
                    op = new File(log.getParentFile(), "feedback_logcat.gz");
                } else {
                    // Every collected file comes from getFeedbackDir, so the first file's folder
                    // is the same folder.
                    op = new File(logs.get(0).getParentFile(), "op" + i + ".gz");
                }

                GzipUtil.compressFile(log, op);
                ops.add(op);
            }

            upload(ops);

            // Reached only when upload returned normally. readResponse reports a non-200 reply to
            // callback without throwing, so the logs are removed in that case too.
            for (int i = 0; i < logs.size(); i++) {
                File log = logs.get(i);
                FileUtil2.delete(log);
            }
        } catch (IOException e) {
            // Any IOException from compressing or posting lands here. It is written into the
            // feedback log itself, errors that are not network errors go to the crash reporter,
            // and callback gets a NetworkError. The source logs are left in place.
            InstanceHolder.instance.logError("NETWORK", "反馈上传失败: " + e.getMessage());
            e.printStackTrace();
            if (!CommonUtilsKt.isNetworkException(e)) {
                CrashReporter.getInstance().report(e);
            }
            if (callback != null) {
                callback.onError(new NetworkError(e));
            }
        } finally {
            // Archives created before an exception are already in ops, so they are deleted here
            // too.
            if (ops != null) {
                ArrayList<File> ops2 = (ArrayList<File>) ops;
                for (int i = 0; i < ops2.size(); i++) {
                    File file = ops2.get(i);
                    FileUtil2.delete(file);
                }
            }
        }
    }

    /**
     * Each level adds a breadcrumb with the same text and level name. It then hands the line,
     * marked with the level symbol and [tag], to the inherited post.
     */
    public void logInfo(String tag, String message) {
        com.netease.uu.utils.SentryUtilsKt.addBreadcrumb(message, "feedback", "INFO");
        post("[ℹ️][" + tag + "]" + message);
    }

    public void logWarning(String tag, String message) {
        com.netease.uu.utils.SentryUtilsKt.addBreadcrumb(message, "feedback", "WARNING");
        post("[⚠️][" + tag + "]" + message);
    }

    public void logError(String tag, String message) {
        com.netease.uu.utils.SentryUtilsKt.addBreadcrumb(message, "feedback", "ERROR");
        post("[🔴][" + tag + "]" + message);
    }


    @NonNull
    public File createLogFile(File logDir) {
        File file;
        do {
            file = new File(logDir, new SimpleDateFormat("'op'-yyyy-MM-dd_HHmmss.'log'", Locale.getDefault()).format(new Date()));
        } while (file.exists());
        return file;
    }


    @Nullable
    public File createEncryptedZip(@NonNull File zipDir) throws Exception {
        List<File> files = collectLogFiles();
        if (files.isEmpty()) {
            return null;
        }

        String deviceID = DeviceUtils.getDeviceId2();

        // The name holds the local time and the same device id used as the key, e.g.
        // feedback_<yyyy-MM-dd_HH-mm-ss>_<id>.zip.
        String filename = String.format("feedback_%s_%s.zip", new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.getDefault()).format(new Date()), deviceID);

        File zipFile = new File(zipDir, filename);
        FileOutputStream outs = new FileOutputStream(zipFile);
        ZipOutputStream out = new ZipOutputStream(outs);
        for (File file : files) {
            File encryptFile = new File(file.getParent(), "encrypt_" + file.getName());
            FileEncryptor.encryptFile(deviceID, file, encryptFile);

            ZipEntry entry = new ZipEntry(encryptFile.getName());
            out.putNextEntry(entry);

            int len = 0;
            byte[] buffer = new byte[1024];
            FileInputStream fis = new FileInputStream(encryptFile.getPath());
            while ((len = fis.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            out.closeEntry();
            fis.close();
            encryptFile.delete();
        }
        // Closing the ZipOutputStream writes the zip's central directory, which the archive needs
        // to be readable.
        out.close();
        outs.close();
        return zipFile;
    }

    public File getFeedbackDir() {
        // Resolves files/feedbacks in the app's private storage but does not create it. A plain
        // file at that path is reported and deleted, so a later mkdirs in getLogFile or
        // collectLogFiles can succeed.
        Context context = AppContextKt.getAppContext();
        String path = context.getFilesDir().getAbsolutePath() + File.separator + "feedbacks";

        File feedbackDir = new File(path);
        if (feedbackDir.isFile()) {
            Exception e = new Exception("FeedbackDir is a file");
            e.printStackTrace();
            CrashReporter.getInstance().report(e);
            FileUtil2.delete(feedbackDir);
        }
        return feedbackDir;
    }

    public List<File> collectLogFiles() {
        // The list holds, in order: the newest logcat*.log, op logs until the list has two files,
        // then a fresh logcat dump. When the folder does not exist yet, it is created and an empty
        // list is returned without taking a dump.
        File feedbackDir = getFeedbackDir();
        List<File> logFiles = new ArrayList<>();

        if (!feedbackDir.exists()) {
            feedbackDir.mkdirs();
            return logFiles;
        }

        // Try current logcat file first
        File logcatFile = null;
        // getFeedbackDir on the shared instance gives the same path as feedbackDir, so the
        // logcat*.log search runs in the same folder.
        File boostDir = InstanceHolder.instance.getFeedbackDir();
        if (boostDir.exists() && boostDir.isDirectory()) {
            File[] logcatFiles = boostDir.listFiles(LogcatFileFilter.INSTANCE);
            if (logcatFiles != null && logcatFiles.length > 0) {
                if (logcatFiles.length > 1) {
                    // LastModifiedComparator sorts newest first, so index 0 is the most recent
                    // logcat log.
                    Arrays.sort(logcatFiles, LastModifiedComparator.INSTANCE);
                }
                logcatFile = logcatFiles[0];
            }
        }

        // At most use 2M of log
        if (logcatFile != null && logcatFile.length() > 2097152L) {
            // Keep only the first 2M of the file
            try (RandomAccessFile raf = new RandomAccessFile(logcatFile, "rw")) {
                // 2097152 bytes is 2 × 1024 × 1024. The cut is made to the file on disk, not to a
                // copy.
                raf.setLength(2097152L);
            } catch (IOException ignored) {
            }
        }

        if (logcatFile != null) {
            logFiles.add(logcatFile);
        }

        // Add saved op files
        File[] ops = feedbackDir.listFiles(OpLogFileFilter.INSTANCE);
        if (ops != null) {
            // The loop walks the sorted array from its last element backwards and stops once the
            // list holds two files, counting the logcat log. For example, when a logcat log was
            // found, only one op file is added.
            Arrays.sort(ops, FileModifiedComparator.INSTANCE);
            for (int i = ops.length - 1; i >= 0; i--) {
                if (logFiles.size() >= 2) {
                    break;
                }

                // Make sure we don't add the current running logcat twice
                if (logcatFile != null && ops[i].getAbsolutePath().equals(logcatFile.getAbsolutePath())) {
                    continue;
                }

                logFiles.add(ops[i]);
            }
        }

        InputStream in = null;
        FileOutputStream out = null;
        Process exec = null;
        try {
            //输出最新日志
            int bufferSize = 1024;
            // Dumps the last 600 lines of this process's own log at every priority (-t 600, --pid,
            // *:V) into feedback_logcat.txt, overwriting any earlier dump.
            exec = Runtime.getRuntime().exec("logcat -t 600 --pid " + android.os.Process.myPid() + " *:V");
            in = exec.getInputStream();
            File outputFile = new File(getFeedbackDir() + File.separator + "feedback_logcat.txt");
            out = new FileOutputStream(outputFile);
            byte[] buffer = new byte[bufferSize];
            int len = 0;
            // With -t, logcat prints and exits, so this loop reaches end of stream instead of
            // waiting for new lines.
            while (-1 != (len = in.read(buffer))) {
                out.write(buffer, 0, len);
            }
            out.flush();
            // logcatFile now holds the dump; the earlier logcat log is already in the list.
            logcatFile = outputFile;
        } catch (IOException e) {
            logcatFile = null;
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
            if (exec != null) {
                // destroy ends the logcat process even if reading stopped early.
                exec.destroy();
            }
        }

        // The logcat dump is always the last entry, so at most three files are returned. A failed
        // dump adds no entry (both callers read every entry's name).
        if (logcatFile != null) logFiles.add(logcatFile);
        return logFiles;
    }

    public void upload(@Nullable List<File> ops) throws IOException {
        // feedbackReply must not be null. A set feedbackId posts to /feedback/{id}. Otherwise a
        // NewFeedback whose type parses to a number other than 1, 2, 4, 8 or 9 goes to
        // /feedback/auto ("3" goes to auto). Those five values, a non-numeric type or any other
        // reply class fall back to /feedback/manual.
        String feedbackUrl = "";
        if(DataChecks.isNotEmpty(feedbackReply.feedbackId)) {
            String feedbackId = feedbackReply.feedbackId;
            feedbackUrl = HostUrls.getHttpsUrl(HostRouter.ServiceType.FEEDBACK) + "/a/v1" + "/feedback/" + feedbackId;

        } else {
            if (feedbackReply instanceof NewFeedback) {
                try {
                    int type = Integer.parseInt(((NewFeedback) feedbackReply).type);
                    if (type != 1 && type != 2 && type != 4 && type != 8 && type != 9) {
                        feedbackUrl = HostUrls.getHttpsUrl(HostRouter.ServiceType.FEEDBACK) + "/a/v1" + "/feedback/auto";
                    }
                } catch (NumberFormatException ignored) {
                }
            }
            if(TextUtils.isEmpty(feedbackUrl)) {
                feedbackUrl = HostUrls.getHttpsUrl(HostRouter.ServiceType.FEEDBACK) + "/a/v1" + "/feedback/manual";
            }
        }
        // Passing true allows one retry; postWithRetry passes false on the second call.
        postWithRetry(feedbackUrl, ops, true);
    }

    public void postWithRetry(String urlStr, @Nullable List<File> ops, boolean shouldRetry) throws IOException {
        // Opens a connection through AppState.proxy, writes the body and reads the reply. On an
        // IOException it calls itself once more with shouldRetry false if AppState approves both
        // the URL and the error, so there are at most two attempts. Otherwise, and on a second
        // failure, the exception goes to the caller; each connection is disconnected in finally.
        URL connectUrl = null;
        HttpURLConnection connection = null;
        try {
            connectUrl = new URL(urlStr);
            com.netease.ps.framework.utils.DebugUtils.log("Feedback upload url: " +connectUrl.toString());

            connection = (HttpURLConnection) connectUrl.openConnection(AppState.proxy);
            writeMultipartBody(connection, ops);
            readResponse(connection);

        } catch (IOException e) {
            if (shouldRetry && AppState.INSTANCE.canRetry(urlStr) && AppState.INSTANCE.shouldRetry(urlStr, e)) {
                postWithRetry(urlStr, ops, false);
            } else {
                throw e;
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public void writeMultipartBody(HttpURLConnection connection, @Nullable List<File> ops) throws IOException {
        OutputStream out = null;
        OutputStreamWriter writer = null;
        PrintWriter printWriter = null;
        FileInputStream inputStream = null;

        Context context = AppContextKt.getAppContext();
        // The boundary holds the current millisecond time. seed is the same clock in seconds; it
        // is sent as the Seed header and passed to the native call that produces Sign.
        String boundary = "===uu-android" + System.currentTimeMillis() + "===";
        String token = AppPrefs.getSessionId();
        String seed = String.valueOf(System.currentTimeMillis() / 1000L);
        String sign = NativeUtils.getNativeAPI("", seed, null);

        try {
            // Every request property must be set before getOutputStream below, which starts the
            // request.
            connection.setUseCaches(false);
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);

            // The common API headers come first. The fixed ones after them (Connection, Seed,
            // Sign, and Bobo-DW with the session id) overwrite any header of the same name.
            HashMap<String, String> headers = (HashMap<String, String>) ApiRequest2.getHeaders(context, true);
            for (String key : headers.keySet()) {
                connection.setRequestProperty(key, headers.get(key));
            }

            connection.setRequestProperty("Connection", "close");
            connection.setRequestProperty("Seed", seed);
            connection.setRequestProperty("Sign", String.valueOf(sign));
            connection.setRequestProperty("Bobo-DW", token);

            out = connection.getOutputStream();
            writer = new OutputStreamWriter(out);
            // autoFlush acts only on println, printf and format, not append, so the part headers
            // are flushed by hand.
            printWriter = new PrintWriter(writer, true);

            // First part: the reply's toString() as the "json" form field.
            printWriter.append("--").append(boundary).append("\r\n");
            printWriter.append("Content-Disposition: form-data; name=\"json\"").append("\r\n");
            printWriter.append("\r\n").append(feedbackReply.toString()).append("\r\n");

            long sz = 0;

            // ops is used directly here, so callers must pass a list.
            com.netease.ps.framework.utils.DebugUtils.log("Feedback upload file count: "+ ops.size());
            for (int i = 0; i < ops.size(); i++) {
                File op = ops.get(i);
                printWriter.append("--").append(boundary).append("\r\n");

                String fileKey = "file";
                // Field names follow list position: index 0 is "file", index 1 "file2", index 2
                // "file3". The gzip names from uploadPending override this, sending logcat.gz as
                // "boost" and feedback_logcat.gz as "logcat"; every part is labelled filename
                // "op.gz".
                if(i != 0) {
                    fileKey += String.valueOf(i+1);
                }
                if (op.getName().startsWith("logcat")) {
                    fileKey = "boost";
                } else if (op.getName().startsWith("feedback_logcat")) {
                    fileKey = "logcat";
                }

                printWriter.append(String.format("Content-Disposition: form-data; name=\"%s\"; filename=\"op.gz\"", fileKey)).append("\r\n");
                printWriter.append("Content-Transfer-Encoding: binary").append("\r\n");

                printWriter.append("\r\n");
                // The header text must reach out before the file bytes, which are written straight
                // to out and bypass printWriter.
                printWriter.flush();

                IoUtils.closeQuietly(inputStream);
                inputStream = new FileInputStream(op);
                byte[] buffer = new byte[1024];
                int len = 0;
                while ((len = inputStream.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    // sz counts only file bytes, for the debug size line.
                    sz += len;
                }
                out.flush();
                printWriter.append("\r\n");
                printWriter.flush();
            }
            com.netease.ps.framework.utils.DebugUtils.log("Feedback upload size: "+Formatter.formatFileSize(AppContextKt.getAppContext(), sz));
            // The closing "--boundary--" delimiter.
            printWriter.append("--").append(boundary).append("--").append("\r\n");
        } finally {
            IoUtils.closeQuietly(inputStream);
            // Closing printWriter flushes the closing boundary into out before the lower streams
            // close.
            IoUtils.closeQuietly(printWriter);
            IoUtils.closeQuietly(writer);
            IoUtils.closeQuietly(out);
        }
    }

    public void readResponse(HttpURLConnection connection) throws IOException {
        InputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;
        try {
            // Reading the status also finishes sending the request. A non-200 status goes to
            // callback as a ServerError and the method returns without throwing, so postWithRetry
            // does not retry it.
            int statusCode = connection.getResponseCode();
            if (statusCode != HttpURLConnection.HTTP_OK) {
                InstanceHolder.instance.logError("NETWORK", "反馈失败: " + statusCode + " " + connection.getResponseMessage());
                if (callback != null) {
                    callback.onError(NetworkError.of(new ServerError()));
                }
                return;
            }

            inputStream = connection.getInputStream();
            try {
                outputStream = new ByteArrayOutputStream();

                byte[] buffer = new byte[1024];
                int len;
                // The whole body is buffered, then decrypted as text with the device id as key.
                // The result is gunzipped and parsed as JSON into a FeedbackResponse for callback.
                while ((len = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, len);
                }

                String key = DeviceUtils.getDeviceId2();
                try {
                    byte[] bytes = NetworkCrypto.decrypt(new String(outputStream.toByteArray()), key);
                    String json = new String(GzipUtil.decompress(bytes));
                    FeedbackResponse feedbackResponse = new JsonConverter().fromJson(json, FeedbackResponse.class);
                    if (callback != null) {
                        callback.onResponse(feedbackResponse);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReporter.getInstance().report(e);
                    InstanceHolder.instance.logError("NETWORK", "反馈提交失败: " + e.getMessage());
                    if (callback != null) {
                        callback.onError(new NetworkError(e));
                    }
                }
            } catch (IOException e) {
                // IOExceptions are rethrown so postWithRetry can decide on a retry; any other
                // exception is dropped without notice.
                throw e;
            } catch (Exception e) {
            }
        } catch (IOException e) {
            throw e;
        } catch (Exception ignored) {
        } finally {
            IoUtils.closeQuietly(inputStream);
            IoUtils.closeQuietly(outputStream);
        }
    }

    public void openHelpPage(Context context, @IntRange(from = 1L, to = 8L) int type) {
        // A positive type adds "&type=", and substring(1) then drops the leading '&'. For type 3
        // the URL becomes the help page plus "?type=3", opened in the in-app web view with the
        // help_and_feedback title.
        String helpPageUrl = ApiSigning.FeedbackUrls.FEEDBACK_HELP_URL;
        StringBuilder str = new StringBuilder();
        if (type > 0) {
            str.append("&type=").append(type);
        }

        String token = null;
        if (!TextUtils.isEmpty(token)) {
            str.append("&text=").append(UrlEncoder.encode(token));
        }

        HashMap<String, String> extra = null;
        if (DataChecks.isValidItem(extra)) {
            str.append("&extra=").append(UrlEncoder.encode(new JsonConverter().toJson(extra)));
        }

        if (str.length() != 0) {
            helpPageUrl = helpPageUrl + "?" + str.substring(1);
        }

        String title = context.getString(R.string.help_and_feedback);
        WebViewActivity.launcher.start(context, title, helpPageUrl);
    }


    //################  Singleton  ################
    public static final class InstanceHolder {
        /**
         * The one instance (made with FeedbackLogger's own statics, so that whichever class loads
         * first, every name below holds it). Callers share it through getInstance.
         */
        public static FeedbackLogger instance = FeedbackLogger.Default;
        public static final FeedbackLogger INSTANCE = instance;
    }

    // Other names callers use for the same single instance.
    public static final class Holder {
        public static final FeedbackLogger INSTANCE = FeedbackLogger.Default;
        public static final FeedbackLogger instance = INSTANCE;
    }

    /**
     * Must stay above the static field instance below: static fields are set in text order, so
     * moving this after it would leave that field null.
     */
    public static final FeedbackLogger Default = new FeedbackLogger();

    // Read from Default, not from InstanceHolder: when InstanceHolder loads first, its field is
    // still null while these statics are made.
    public static final FeedbackLogger instance = Default;

    public static final class Factory {
        public static final FeedbackLogger INSTANCE = FeedbackLogger.Default;
    }

    /**
     * report and error log at error level, info and log at info level, warn and warning at warning
     * level. Each only forwards to the matching log method.
     */
    public void report(String tag, String message) {
        logError(tag, message);
    }

    public void info(String tag, String message) {
        logInfo(tag, message);
    }

    public void log(String tag, String message) {
        logInfo(tag, message);
    }

    public void warn(String tag, String message) {
        logWarning(tag, message);
    }

    public void warning(String tag, String message) {
        logWarning(tag, message);
    }

    public void error(String tag, String message) {
        logError(tag, message);
    }
}
