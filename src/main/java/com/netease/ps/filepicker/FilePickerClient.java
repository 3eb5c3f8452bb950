/*
 * Uploads a byte stream with an HTTP POST on a new background thread and reports the outcome
 * through a FilePickerUploadBaseHandler. The File and String overloads only open a stream and
 * measure its length, then hand over to the stream overload. Every listener callback is posted to
 * the Handler made in the constructor, so callbacks run on the thread that built the client, not
 * on the upload thread. Success needs a 200 reply whose JSON body holds url and mime, with
 * videoCover optional; any other outcome ends in onFailure.
 */
package com.netease.ps.filepicker;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.MainThread;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class FilePickerClient {

    public static final String LOG_TAG = "FilePickerClient";

    private static final String PREFIX_PRODUCTION = "https://files.example/";
    private static final String PREFIX_PRODUCTION_OVERSEA = "https://files-global.example/";
    private static final String PREFIX_DEVELOPMENT = "https://files-staging.example/";

    private static final String KEY_FILE_URL = "url";

    private final String mApiUploadUrl;

    /**
     * Bound to the constructing thread's Looper, which receives every posted callback; on a thread
     * with no Looper the Handler constructor throws.
     */
    private final Handler mHandler;

    @Deprecated
    @MainThread
    public FilePickerClient(String projectName, boolean isDevel, boolean isOverseas) {
        // isDevel wins: when it is true the staging prefix is used whatever isOverseas says, and
        // the global prefix is used only when isDevel is false and isOverseas is true.
        String prefix = isDevel ? PREFIX_DEVELOPMENT : (isOverseas ? PREFIX_PRODUCTION_OVERSEA : PREFIX_PRODUCTION);
        mApiUploadUrl = prefix + projectName + "/file/new/";
        mHandler = new Handler();
    }

    @MainThread
    public FilePickerClient(String apiUrl) {
        mApiUploadUrl = apiUrl;
        mHandler = new Handler();
    }

    /**
     * Opening the stream here means a missing file throws to the caller before any thread starts.
     */
    public void upload(Context context, String tk, File file, final FilePickerUploadBaseHandler listener) throws FileNotFoundException {
        upload(context, tk, new FileInputStream(file), file.length(), listener);
    }

    /**
     * The length is the encoded byte count in the platform default charset, which exceeds the
     * character count when a character takes several bytes.
     */
    public void upload(Context context, String tk, String code, FilePickerUploadBaseHandler listener) {
        upload(context, tk, new ByteArrayInputStream(code.getBytes()), code.getBytes().length, listener);
    }

    /**
     * Returns at once, and the new thread closes the stream, so the caller gives up ownership of
     * it. fileLength must equal the bytes the stream yields, because the connection announces
     * exactly fileLength plus two.
     */
    public void upload(final Context context, final String tk, final InputStream inputStream, final long fileLength, final FilePickerUploadBaseHandler listener) {
        new Thread() {

            @Override
            public void run() {

                // 文件输入流
                InputStream fileInputStream = inputStream;

                // 接口返回输入流
                InputStream responseInputStream = null;
                // 接口上传输出流
                OutputStream os = null;

                try {
                    // 简单请求
                    URL url = new URL(mApiUploadUrl);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setUseCaches(false);

                    connection.setDoOutput(true);
                    connection.setDoInput(true);

                    connection.setRequestMethod("POST");

                    connection.setRequestProperty("User-Agent", "com.netease.ps.filepicker/1.0.2");
                    connection.setRequestProperty("Accept", "*/*");
                    connection.setRequestProperty("Authorization", tk);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

                    // The body is fileLength bytes followed by the 2-byte line end written below.
                    connection.setFixedLengthStreamingMode(fileLength + 2);

                    os = connection.getOutputStream();

                    byte[] buffer = new byte[1024];
                    long hasWrite = 0;
                    int count;

                    // A one-element array lets the runnable on the handler thread set a flag that
                    // this thread reads before writing each chunk; because the answer arrives by a
                    // posted runnable, a cancel takes hold at a later chunk.
                    final boolean[] cancelUpload = {false};

                    while ((count = fileInputStream.read(buffer)) != -1) {

                        // On cancel the end bytes are never written and no response is read; the
                        // finally block still closes the streams.
                        if (cancelUpload[0]) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onCancel();
                                }
                            });
                            return;
                        }

                        os.write(buffer, 0, count);
                        hasWrite += count;
                        // Copied so the posted runnable sees this chunk's total: with fileLength
                        // 2500 and full 1024-byte reads the listener gets 1024, 2048, then 2500 of
                        // 2500.
                        final long finalHasWrite = hasWrite;
                        long sent = 100 * hasWrite / fileLength;

                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                cancelUpload[0] = listener.onControlProgress(finalHasWrite, fileLength);
                            }
                        });
                    }

                    // flush
                    String endString = "\r\n";
                    byte[] endData = endString.getBytes();
                    os.write(endData);
                    os.flush();

                    // result
                    int status = connection.getResponseCode();
                    // Only 200 counts; any other code, other 2xx codes included, goes to onFailure
                    // with the status message.
                    if (status != HttpURLConnection.HTTP_OK) {
                        final String message = connection.getResponseMessage();
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onFailure(status, message);
                            }
                        });
                        return;
                    }

                    // get response
                    ByteArrayOutputStream resultBuilder = new ByteArrayOutputStream();
                    responseInputStream = connection.getInputStream();
                    while ((count = responseInputStream.read(buffer)) > 0) {
                        resultBuilder.write(buffer, 0, count);
                    }
                    // A missing url or mime key throws JSONException, which ends in onFailure with
                    // -1.
                    JSONObject returnObject = new JSONObject(resultBuilder.toString());
                    final String fileUrl = returnObject.getString(KEY_FILE_URL);
                    final String mime = returnObject.getString("mime");

                    // Without videoCover, onSuccess receives null for it.
                    if (returnObject.has("videoCover")) {
                        final String videoCover = returnObject.getString("videoCover");
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onSuccess(status, mime, fileUrl, videoCover);
                            }
                        });
                    } else {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onSuccess(status, mime, fileUrl, null);
                            }
                        });
                    }

                } catch (IOException | JSONException e) {
                    // Network and JSON errors report status -1 and the exception message, which
                    // may be null.
                    e.printStackTrace();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailure(-1, e.getMessage());
                        }
                    });
                } finally {
                    // close all streams
                    try {
                        // Runs on every exit, including the cancel and non-200 returns.
                        if (fileInputStream != null) {
                            fileInputStream.close();
                        }
                        if (os != null) {
                            os.close();
                        }
                        if (responseInputStream != null) {
                            responseInputStream.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }.start();
    }

    /**
     * Does nothing; an upload stops only when onControlProgress returns true.
     */
    @Deprecated
    public void cancelRequest(Context context) {
    }

}
