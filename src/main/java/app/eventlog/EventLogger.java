/*
 * Records events as text lines in timestamp-named files under the app's files/logs folder and
 * sends them to the events host as gzipped multipart uploads. Each logging entry point hands a
 * BaseLog to log, which, once the user agreement is accepted, queues its text to the LogWriter
 * thread. That thread appends the text to the newest file, starting a new one past 5 MB. A flush
 * runs uploadPending on the same thread, which copies each file to events.log, compresses it to
 * events.gz and posts it, deleting the source only when the server answers 200. The static entry
 * points all use the one instance in InstanceHolder.
 */
package app.eventlog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.api.ApiRequest2;
import app.host.HostRouter;
import app.host.HostUrls;
import app.image.AppContextKt;
import app.image.AppPrefs;
import app.image.BuildUtil;
import app.lifecycle.AppState;

import com.netease.uu.model.log.BaseLog;
import com.netease.uu.utils.NativeUtils;

import ioutil.IoUtils;

import util.FileUtil2;
import util.GzipUtil;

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
import java.util.HashMap;

import javax.net.ssl.SSLException;

import crash.CrashReporter;

public final class EventLogger extends LogWriter {

    /**
     * getInstance and logEvent read the non-final instance field, while INSTANCE keeps the value
     * that field had when this holder was initialised.
     */
    public static final class InstanceHolder {
        public static EventLogger instance = EventLogger.instance;
        public static final EventLogger INSTANCE = instance;
    }

    // Other names callers use for the same single instance.
    public static final class Holder {
        public static final EventLogger INSTANCE = InstanceHolder.instance;
        public static final EventLogger instance = INSTANCE;
    }

    public static final class Companion {
        public static final EventLogger INSTANCE = InstanceHolder.instance;
        public static final EventLogger instance = INSTANCE;
    }

    public static final class Factory {
        public static final EventLogger INSTANCE = InstanceHolder.instance;
    }

    public static final class SwipeSettingsHolder {
        public static final EventLogger INSTANCE = InstanceHolder.instance;
    }

    // Made here, not in InstanceHolder: a holder touched first would read this field while it was
    // itself still being initialised, and leave it null.
    public static final EventLogger instance = new EventLogger();

    public static EventLogger getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * info and report reach the shared instance through logEvent, while record and sendLog call
     * log on the EventLogger they are invoked on.
     */
    public static void info(@Nullable BaseLog log) {
        logEvent(log);
    }

    public static void report(@Nullable BaseLog log) {
        logEvent(log);
    }

    public final void record(@Nullable BaseLog log) {
        log(log);
    }

    public final void sendLog(@Nullable BaseLog log) {
        log(log);
    }

    /**
     * The name becomes the worker thread's name, which post uses as the logcat tag and writeLine
     * puts in its null-file report.
     */
    public EventLogger() {
        super("EventLogger");
    }

    public static void logEvent(@Nullable BaseLog log) {
        InstanceHolder.instance.log(log);
    }

    /** Events whose values came from the server (e.g. its A/B group) go the same way. */
    public static void logSeverEvent(@Nullable BaseLog log) {
        logEvent(log);
    }

    @Nullable
    @Override
    public final File getLogFile() {
        // getEventDir does not create the folder, so it is made here; if mkdirs fails, the null
        // result makes writeLine report and fail the attempt.
        File dir = getEventDir();
        if (!dir.exists()) {
            if (dir.mkdirs()) {
                return newLogFile(dir);
            } else {
                return null;
            }
        } else {
            File log = null;
            // Starting at zero means a file whose lastModified reads 0 is never chosen; if every
            // candidate reads 0, log stays null and a new file is named.
            long lastModified = 0;
            File[] files = dir.listFiles(LogFileFilter.INSTANCE);
            if (files != null && files.length > 0) {
                for (File file : files) {
                    long lm = file.lastModified();
                    if (lastModified < lm) {
                        log = file;
                        lastModified = lm;
                    }
                }
            }
            // 文件不存在或者文件大于5MB，新建文件
            if (log == null || log.length() > 5 * 1024 * 1024) {
                return newLogFile(dir);
            } else {
                return log;
            }
        }
    }

    @NonNull
    public final File newLogFile(File dir) {
        // Only names the file, and the append-mode FileWriter in writeLine creates it; if the name
        // is taken, the loop retries until the millisecond clock gives a free one.
        while (true) {
            // 时间戳命名
            String filename = System.currentTimeMillis() + ".log";
            File log = new File(dir, filename);
            if (!log.exists()) {
                return log;
            }
        }
    }

    @Override
    public final void uploadPending() {
        // Runs on the LogWriter thread that also appends lines, so no line is written into a file
        // while it is being copied.
        File dir = getEventDir();
        if (!dir.exists()) {
            return;
        }
        File[] files = dir.listFiles(LogFileFilter.INSTANCE);
        if (files == null || files.length == 0) {
            return;
        }
        for (File log : files) {
            // The fixed temporary names do not match LogFileFilter, so events.log is never taken
            // for a pending log.
            File text = new File(dir, "events.log");
            try {
                FileUtil2.copy(log, text);
            } catch (IOException e) {
                e.printStackTrace();
                CrashReporter.getInstance().report(e);
                FileUtil2.delete(text);
                return;
            }
            File gzip = new File(dir, "events.gz");
            try {
                GzipUtil.compressFile(text, gzip);
                upload(HostUrls.getHost(HostRouter.ServiceType.EVENTS) + "/a/v1/events", gzip, true);
                FileUtil2.delete(log);
                FileUtil2.delete(text);
                FileUtil2.delete(gzip);
            } catch (IOException e) {
                e.printStackTrace();
                // 不上报能受理的异常
                if (!(e instanceof SSLException) &&
                        !(e instanceof ConnectException) &&
                        !(e instanceof UnknownHostException)) {
                    CrashReporter.getInstance().report(e);
                }
                FileUtil2.delete(text);
                FileUtil2.delete(gzip);
                // The source log stays for the next flush, and returning here also leaves every
                // later file unsent this time.
                return;
            }
        }
    }

    public final File getEventDir() {
        Context context = AppContextKt.getAppContext();
        String path = context.getFilesDir().getAbsolutePath() + File.separator + "logs";
        File dir = new File(path);
        // A plain file at the logs path would make mkdirs fail, so it is reported and removed;
        // creating the folder is left to getLogFile.
        if (dir.isFile()) {
            Exception e = new Exception("EventDir is a file");
            e.printStackTrace();
            CrashReporter.getInstance().report(e);
            FileUtil2.delete(dir);
        }
        return dir;
    }

    public final void log(@Nullable BaseLog log) {
        // Events are dropped, not kept, until the agreement is accepted; the text written to the
        // file is BaseLog.toString.
        if (log != null && AppPrefs.hasAcceptedAgreement()) {
            post(log.toString());
        }
    }

    public final void upload(String url, File file, boolean retry) throws IOException {
        HttpURLConnection conn = null;
        try {
            URL target = new URL(url);
            conn = (HttpURLConnection) target.openConnection(AppState.proxy);
            writeMultipart(conn, file);
            readResponse(conn);
        } catch (IOException e) {
            // Any failure, including the IOException readResponse throws for a non-200 status,
            // gets one more attempt when retry is true and both AppState checks pass. The nested
            // call passes false, so at most two requests are made; otherwise the exception reaches
            // uploadPending.
            if (retry && AppState.instance.canRetry(url) && AppState.instance.handleError(url, e)) {
                upload(url, file, false);
            } else {
                throw e;
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    public final void writeMultipart(HttpURLConnection conn, File file) throws IOException {
        Context context = AppContextKt.getAppContext();
        String boundary = "===uu-android" + System.currentTimeMillis() + "===";
        // Seed is the time in whole seconds, so 1,000,500 ms gives "1000". That same string is
        // passed to getNativeAPI, whose result is sent as the Sign header.
        String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        String requestSign = NativeUtils.getNativeAPI("", timeStamp, null);
        OutputStream stream = null;
        OutputStreamWriter writer = null;
        PrintWriter pw = null;
        FileInputStream fis = null;
        try {
            conn.setUseCaches(false);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);

            HashMap<String, String> headers = (HashMap<String, String>) ApiRequest2.getHeaders(context, true);
            for (String key : headers.keySet()) {
                conn.setRequestProperty(key, headers.get(key));
            }
            conn.setRequestProperty("Seed", timeStamp);
            conn.setRequestProperty("Sign", String.valueOf(requestSign));
            conn.setRequestProperty("Bobo-DW", AppPrefs.getSessionId());

            stream = conn.getOutputStream();
            writer = new OutputStreamWriter(stream);
            pw = new PrintWriter(writer, true);

            pw.append("--").append(boundary).append("\r\n");
            // The part is always named "file" with filename events.gz, whatever the passed file is
            // called.
            pw.append("Content-Disposition: form-data; name=\"file\"; filename=\"").append("events.gz").append("\"").append("\r\n");
            pw.append("Content-Transfer-Encoding: binary").append("\r\n");
            pw.append("\r\n");
            // The PrintWriter buffers its text, so this flush sends the part headers before the
            // gzip bytes written straight to stream; without it the headers would follow the body.
            pw.flush();

            fis = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            int bytesRead = -1;
            while ((bytesRead = fis.read(buffer)) != -1) {
                stream.write(buffer, 0, bytesRead);
            }
            stream.flush();
            pw.append("\r\n");
            pw.flush();

            // Not flushed here; the closing boundary reaches the stream when pw is closed in the
            // finally block.
            pw.append("--").append(boundary).append("--").append("\r\n");
        } finally {
            IoUtils.closeQuietly(fis);
            IoUtils.closeQuietly(pw);
            IoUtils.closeQuietly(writer);
            IoUtils.closeQuietly(stream);
        }
    }

    public final void readResponse(HttpURLConnection conn) throws IOException {
        InputStream input = null;
        ByteArrayOutputStream baos = null;
        try {
            // getResponseCode completes the exchange, and only 200 succeeds; the body is read to
            // the end, though only the status is logged, and only in non-release builds.
            int status = conn.getResponseCode();
            if (status == HttpURLConnection.HTTP_OK) {
                input = conn.getInputStream();
                baos = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int bytesRead;
                while ((bytesRead = input.read(buffer)) > 0) {
                    baos.write(buffer, 0, bytesRead);
                }
                String response = new String(baos.toByteArray(), StandardCharsets.UTF_8);
                if (!BuildUtil.isRelease()) {
                    com.netease.ps.framework.utils.DebugUtils.log("event logger result code:" + status);
                }
            } else {
                throw new IOException("Server returned non-OK status: " + status);
            }
        } finally {
            IoUtils.closeQuietly(baos);
            IoUtils.closeQuietly(input);
        }
    }
}
