/*
 * Singleton event logger that writes events into timestamp-named .log files under the app's files
 * directory and uploads them as gzip multipart POSTs. getLogFile reuses the most recently modified
 * log file until it grows past 5 MiB, then names a new one. upload, run on the logger's worker
 * thread, takes each log file in turn, copies it to events.log, compresses that to events.gz and
 * posts it, deleting all three only after the post succeeds; the first failure ends the pass and
 * leaves that file and any later ones for the next upload.
 */
package com.netease.uu.logger;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.ps.framework.utils.DebugUtils;
import util.FileUtil2;
import util.GzipUtil;
import ioutil.IoUtils;
import com.netease.ps.network.NetworkManager;
import com.netease.uu.core.AbstractSeparateConfig;
import com.netease.uu.core.ApiConfig;
import com.netease.uu.model.log.BaseLog;
import com.netease.uu.network.UUNetworkRequest;
import com.netease.uu.utils.ContextUtilsKt;
import com.netease.uu.utils.NativeUtils;
import com.netease.uu.utils.PrefUtils;
import com.netease.uu.utils.SentryUtilsKt;
import com.netease.uu.utils.UUUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.net.ssl.SSLException;

public class EventLogger extends BaseLogger {

    private static final String LOG_FILE_EXT = ".log";

    /**
     * Equals 5,242,880 bytes, checked against the chosen file's length before each write.
     */
    private static final int EVENT_FILE_SIZE_LIMIT = 5 * 1024 * 1024;

    private EventLogger() {
        super("EventLogger");
    }

    /**
     * The instance is created when this holder class is first accessed, normally through
     * getInstance, which also starts the logger's worker thread.
     */
    public static class InstanceHolder {
        public static EventLogger sInstance = new EventLogger();

        private InstanceHolder() {}
    }

    public static EventLogger getInstance() {
        return InstanceHolder.sInstance;
    }

    public void save(BaseLog log) {
        // Nothing is saved until the launch agreement has been shown; the two-argument overload
        // below does not check this.
        if (!PrefUtils.haveDisplayedAgreementWhenLaunch()) {
            return;
        }
        save(log.toString());
    }

    public void save(BaseLog log, boolean need) {
        save(log.toString(), need);
    }

    public void syncSave(BaseLog log) {
        // Writes on the caller's thread with no logcat echo, agreement check or retry, since it
        // goes to write directly and bypasses the handler.
        write(log.toString());
    }

    public static void saveLog(BaseLog log) {
        getInstance().save(log);
    }

    /**
     * Returns the log file with the greatest lastModified, or null when there is none; a file
     * reporting 0 is never chosen because ts starts at 0.
     */
    @Nullable
    private File pickLatestLogFile(File dir) {
        File file = null;
        long ts = 0;
        File[] files = filterLogFiles(dir);
        if (files != null && files.length > 0) {
            for (File f : files) {
                if (ts < f.lastModified()) {
                    ts = f.lastModified();
                    file = f;
                }
            }
        }
        return file;
    }

    private File[] filterLogFiles(File dir) {
        // events.log is excluded because upload uses that name for its temporary copy, so it is
        // never appended to or uploaded as a source file.
        return dir.listFiles((parent, name) -> name.endsWith(LOG_FILE_EXT)
                && !name.equals("events.log"));
    }

    @NonNull
    private File genNewLogFile(File dir) {
        File f = null;
        // Loops until the current millisecond gives an unused name; the file itself is created
        // later, by the first FileWriter append.
        while (true) {
            String newFileName = System.currentTimeMillis() + LOG_FILE_EXT;
            f = new File(dir, newFileName);
            if (!f.exists()) {
                break;
            }
        }
        return f;
    }

    @Override
    @Nullable
    public File getLogFile(boolean newer) {
        File dir = getLogDir();
        if (!dir.exists()) {
            // A freshly created directory holds no logs, so a new name is returned without
            // scanning; if mkdirs fails, null makes write report failure.
            if (dir.mkdirs()) {
                return genNewLogFile(dir);
            }
            return null;
        }

        File f = pickLatestLogFile(dir);
        // create new if null or little more than EVENT_FILE_SIZE_LIMIT
        if (f == null || f.length() > EVENT_FILE_SIZE_LIMIT) {
            return genNewLogFile(dir);
        }
        return f;
    }

    /**
     * <p>Dir: filesDir + "/logs"</p>
     * Log files will be put here -- "/&lt;timestamp&gt;.log"
     */
    private File getLogDir() {
        File dir = new File(ContextUtilsKt.getContext().getFilesDir().getAbsolutePath()
                + File.separator + "logs");
        // A plain file at this path is reported and deleted so that getLogFile can create the
        // directory; the returned File object points to the same path either way.
        if (dir.isFile()) {
            Exception e = new Exception("EventDir is a file");
            e.printStackTrace();
            SentryUtilsKt.uploadCatchedException(e);
            FileUtil2.delete(dir);
        }
        return dir;
    }

    @Override
    public void upload() {
        File dir = getLogDir();
        if (!dir.exists()) {
            return;
        }

        File[] files = filterLogFiles(dir);
        if (files == null || files.length == 0) {
            return;
        }

        for (File f : files) {
            File combinedFile = new File(dir, "events.log");
            try {
                FileUtil2.copy(f, combinedFile);
            } catch (IOException e) {
                e.printStackTrace();
                SentryUtilsKt.uploadCatchedException(e);
                FileUtil2.delete(combinedFile);
                return;
            }

            File gzFile = new File(dir, "events.gz");
            try {
                GzipUtil.compressFile(combinedFile, gzFile);
                upload(gzFile);
                // The source file is deleted only after upload returns without throwing, so a
                // failed post leaves it for the next pass.
                FileUtil2.delete(f);
                FileUtil2.delete(combinedFile);
                FileUtil2.delete(gzFile);
            } catch (IOException e) {
                e.printStackTrace();
                // SSL, connect and unknown-host failures are not passed to uploadCatchedException,
                // though they still end the pass.
                if (!(e instanceof SSLException
                        || e instanceof ConnectException
                        || e instanceof UnknownHostException)) {
                    SentryUtilsKt.uploadCatchedException(e);
                }
                FileUtil2.delete(combinedFile);
                FileUtil2.delete(gzFile);
                return;
            }
        }
    }

    private void upload(File file) throws IOException {
        String requestPath = ApiConfig.Url.getHost(AbstractSeparateConfig.Type.EVENTS)
                + ApiConfig.Url.versionPath() + "/events";

        // retry is true only for this first call, so at most one extra attempt is made.
        uploadInner(requestPath, file, true);
    }

    private void uploadInner(String requestPath, File file, boolean retry) throws IOException {
        HttpURLConnection conn = null;

        try {
            URL url = new URL(requestPath);
            conn = (HttpURLConnection) url.openConnection(NetworkManager.INSTANCE.getSProxy());
            output(conn, file);
            input(conn);
        } catch (IOException e) {
            // retry once if the network manager considers the failure retryable
            if (retry
                    && NetworkManager.INSTANCE.checkNetworkNeedRetry(requestPath)
                    && NetworkManager.INSTANCE.networkExceptionAnalysis(requestPath, e)) {
                // The nested call passes false, so a second failure is thrown to upload; each
                // attempt opens and disconnects its own connection.
                uploadInner(requestPath, file, false);
            } else {
                throw e;
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void input(HttpURLConnection conn) throws IOException {
        InputStream is = null;
        ByteArrayOutputStream baos = null;
        try {
            int status = conn.getResponseCode();
            // A non-200 status becomes an IOException, so it takes the same retry and failure path
            // as a network error.
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("Server returned non-OK status: " + status);
            }

            is = conn.getInputStream();
            baos = new ByteArrayOutputStream();
            byte[] bytes = new byte[1024];
            int r;
            // Drains the response body into memory; only the status code is logged, and only in
            // non-release builds.
            while ((r = is.read(bytes)) > 0) {
                baos.write(bytes, 0, r);
            }
            String result = new String(baos.toByteArray(), StandardCharsets.UTF_8);

            if (!UUUtils.isRelease()) {
                DebugUtils.log("event logger result code:" + status);
            }
        } finally {
            IoUtils.closeQuietly(baos);
            IoUtils.closeQuietly(is);
        }
    }

    private void output(HttpURLConnection conn, File f) throws IOException {
        OutputStream os = null;
        FileInputStream in = null;
        OutputStreamWriter osw = null;
        PrintWriter writer = null;
        try {
            Context context = ContextUtilsKt.getContext();

            final String boundary = "===uu-android" + System.currentTimeMillis() + "===";
            // seed is the current time in whole seconds and is sent as the Seed header alongside
            // the Sign value computed from it.
            String seed = String.valueOf(System.currentTimeMillis() / 1000);
            String sign = NativeUtils.getNativeAPI("", seed, null);

            conn.setUseCaches(false);
            conn.setDoOutput(true);
            conn.setDoInput(true);

            conn.setRequestProperty(
                    "Content-Type", "multipart/form-data; boundary=" + boundary);

            Map<String, String> headers =
                    UUNetworkRequest.getBaseHeaders(context, true);
            for (String key : headers.keySet()) {
                conn.setRequestProperty(key, headers.get(key));
            }
            conn.setRequestProperty("Seed", seed);
            conn.setRequestProperty("Sign", String.valueOf(sign));
            conn.setRequestProperty("Bobo-DW", PrefUtils.getSessionID());

            os = conn.getOutputStream();
            osw = new OutputStreamWriter(os);

            // Part headers go through the writer while the file bytes go straight to os, so
            // flushing before each switch keeps the text and binary sections in order.
            writer = new PrintWriter(osw, true);
            writer.append("--").append(boundary).append("\r\n");
            writer.append("Content-Disposition: form-data; name=\"file\"; filename=\"events.gz\"")
                    .append("\r\n");
            writer.append("Content-Transfer-Encoding: binary").append("\r\n");
            writer.append("\r\n");
            writer.flush();

            in = new FileInputStream(f);
            byte[] b = new byte[1024];
            int i;
            while ((i = in.read(b)) != -1) {
                os.write(b, 0, i);
            }
            os.flush();

            writer.append("\r\n");
            writer.flush();

            // The closing boundary is appended without an explicit flush; it reaches the stream
            // when the writer is closed in finally.
            writer.append("--").append(boundary).append("--").append("\r\n");
        } finally {
            // Closing the writer also closes the stream writer and output stream beneath it, so
            // the later closeQuietly calls act on streams that are already closed.
            IoUtils.closeQuietly(in);
            IoUtils.closeQuietly(writer);
            IoUtils.closeQuietly(osw);
            IoUtils.closeQuietly(os);
        }
    }
}
