/*
 * Queues add, update and remove requests for live-stream tasks so that requests sharing a task id
 * run one at a time on the shared misc handler thread. Each public entry point validates its
 * input, wraps the HTTP call in a TaskRunnable and hands it to postRequestTask. postRequestTask
 * appends it to that id's list in sRunnableMap and posts it only when the list was empty. When a
 * request ends, runnableFinished drops it from the list and posts the new head, and any result
 * callback is posted to the main thread. A new update can merge away updates still waiting behind
 * the running head; those callers get code 1301. Each call and each result is reported as an
 * event, linked through the id returned by reportApiEvent.
 */
package com.netease.lava.nertc.impl.live;

import android.os.Handler;
import android.os.Looper;

import com.netease.lava.api.Trace;
import com.netease.lava.base.util.StringUtils;
import com.netease.lava.base.util.SystemUtils;
import com.netease.lava.nertc.impl.GlobalRef;
import com.netease.lava.nertc.impl.NERtcImpl;
import com.netease.lava.nertc.impl.SharedThread;
import com.netease.lava.nertc.plugin.PluginManager;
import com.netease.lava.nertc.reporter.api.APICallback;
import com.netease.lava.nertc.reporter.api.ApiEvent;
import com.netease.lava.nertc.reporter.api.CallbackEvent;
import com.netease.lava.nertc.sdk.live.AddLiveTaskCallback;
import com.netease.lava.nertc.sdk.live.DeleteLiveTaskCallback;
import com.netease.lava.nertc.sdk.live.NERtcLiveStreamLayout;
import com.netease.lava.nertc.sdk.live.NERtcLiveStreamTaskInfo;
import com.netease.lava.nertc.sdk.live.NERtcLiveStreamUserTranscoding;
import com.netease.lava.nertc.sdk.live.UpdateLiveTaskCallback;
import com.netease.yunxin.report.sdk.event.AbsFrequencyEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state is static, so every caller in the process shares one queue per task id.
 */
public class LiveTaskHelper {

    private static final String TAG = "LiveTaskHelper";

    /**
     * Bound to the main looper; every user callback, including merge notices, is delivered through
     * it.
     */
    private static Handler sUiHandler = new Handler(Looper.getMainLooper());
    /**
     * Maps a task id to its requests in call order; index 0 is the one already posted or running,
     * and every access locks on the map itself.
     */
    private static final HashMap<String, List<TaskRunnable>> sRunnableMap = new HashMap<>();

    public static int addLiveStreamTask(
            String serverUrl,
            int error,
            String token,
            long cid,
            NERtcLiveStreamTaskInfo taskInfo,
            AddLiveTaskCallback addLiveTaskCallback) {
        int ret = -1;
        APICallback apiCallback = null;
        // A nonzero error from the caller is returned as is, and it skips both validation and the
        // request.
        if (error != 0) {
            ret = error;
        } else if (tokenInvalid(token)
                || cidInvalid(cid)
                || taskInfoInvalid(taskInfo)) {
            // Any failed check returns -1. The checks short-circuit, so taskInfoInvalid and its
            // changes to taskInfo only run when the token and cid pass.
            ret = -1;
        } else {
            TaskRunnable runnable =
                    new TaskRunnable(
                            taskInfo.taskId,
                            LiveStreamTaskActionRequest.Action.ADD_TASK,
                            addLiveTaskCallback) {
                        @Override
                        public void run() {
                            // The JSON is built when the runnable runs on the worker thread, not
                            // at call time, so changes made to taskInfo after the call but before
                            // the run are sent.
                            String json = convertTaskInfoToJson(taskInfo);
                            logD("add task : " + json);
                            LiveStreamTaskActionRequest.Result result =
                                    new LiveStreamTaskActionRequest(
                                                    serverUrl,
                                                    token,
                                                    cid,
                                                    json,
                                                    LiveStreamTaskActionRequest.Action.ADD_TASK)
                                            .request();
                            logD("add task  : " + result);
                            logOnError("addLiveStreamTask", json, result);
                            // Called on the worker thread after the blocking request returns; it
                            // is what lets the next queued request for this id start.
                            onAddLiveStreamTask(
                                    this, taskInfo, addLiveTaskCallback, result.code);
                        }
                    };
            apiCallback = runnable;
            // False only when posting to the worker handler fails; a request queued behind another
            // counts as success.
            boolean postSuccess = postRequestTask(taskInfo.taskId, runnable);
            if (!postSuccess) {
                ret = -1;
                Trace.e(
                        TAG,
                        "addLiveStreamTask ,  but post err , task id : " + taskInfo.taskId);
            } else {
                ret = 0;
            }
        }
        // Reported on every path, including rejected input, with the returned code.
        long lineId =
                reportApiEvent("addLiveStreamTask", ret, taskInfo == null ? null : taskInfo.taskId);
        // The event id is stored on the runnable so that the later result event can refer to this
        // call.
        if (apiCallback != null) apiCallback.setRequestId(lineId);
        return ret;
    }

    /**
     * Creates the id's list on first use; its only caller already holds the map lock, and the
     * nested lock is reentrant.
     */
    private static void addRunnableToMap(String taskId, TaskRunnable runnable) {
        synchronized (sRunnableMap) {
            List<TaskRunnable> runnables = sRunnableMap.get(taskId);
            if (runnables == null) {
                runnables = new ArrayList<>();
                sRunnableMap.put(taskId, runnables);
            }
            runnables.add(runnable);
        }
    }

    private static boolean cidInvalid(long cid) {
        logD("channelId : " + cid);
        // Only 0 is rejected; negative ids pass.
        if (cid == 0) {
            Trace.e(TAG, "cid  is 0");
            return true;
        }
        return false;
    }

    /**
     * Removes only ids whose lists are empty; ids with queued or running requests keep their
     * lists.
     */
    public static void clear() {
        synchronized (sRunnableMap) {
            Iterator<Map.Entry<String, List<TaskRunnable>>> iterator =
                    sRunnableMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, List<TaskRunnable>> entry = iterator.next();
                List<TaskRunnable> value = entry.getValue();
                if (value.isEmpty()) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Builds the request body from taskInfo. Fields are read as they are at run time, and a
     * JSONException partway through returns whatever was added before it.
     */
    private static String convertTaskInfoToJson(NERtcLiveStreamTaskInfo taskInfo) {

        JSONObject finalJsonObject = new JSONObject();
        try {
            finalJsonObject.putOpt("version", 1);
            finalJsonObject.putOpt("hostUid", GlobalRef.localUid);
            finalJsonObject.putOpt("taskId", taskInfo.taskId);
            finalJsonObject.putOpt("record", taskInfo.serverRecordEnabled);
            finalJsonObject.putOpt("streamUrl", taskInfo.url);
            NERtcLiveStreamLayout layout = taskInfo.layout;
            JSONObject layoutJson = new JSONObject();
            JSONObject canvasJson = new JSONObject();
            canvasJson.put("width", layout.width);
            canvasJson.put("height", layout.height);
            canvasJson.put("color", layout.backgroundColor);
            layoutJson.put("canvas", canvasJson);
            if (layout.backgroundImg != null) {
                JSONArray array = new JSONArray();
                JSONObject backGroundJson = new JSONObject();
                backGroundJson.put("url", layout.backgroundImg.url);
                // A width or height of 0 or less falls back to the canvas size. For example, a
                // 720x1280 canvas with image width 0 and height 300 sends 720 and 300.
                backGroundJson.put("width", layout.backgroundImg.width <= 0 ? layout.width : layout.backgroundImg.width);
                backGroundJson.put("height", layout.backgroundImg.height <= 0 ? layout.height : layout.backgroundImg.height);
                backGroundJson.put("x", layout.backgroundImg.x);
                backGroundJson.put("y", layout.backgroundImg.y);
                backGroundJson.put("adaption", 1);
                array.put(backGroundJson);
                layoutJson.put("images", array);
            }
            JSONArray jsonArray = new JSONArray();
            for (NERtcLiveStreamUserTranscoding transcoding : layout.userTranscodingList) {
                // Users pushing neither audio nor video are left out of the users array.
                if (transcoding.audioPush || transcoding.videoPush) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("uid", transcoding.uid);
                    jsonObject.put("width", transcoding.width);
                    jsonObject.put("height", transcoding.height);
                    jsonObject.put("x", transcoding.x);
                    jsonObject.put("y", transcoding.y);
                    jsonObject.put("pushAudio", transcoding.audioPush);
                    jsonObject.put("pushVideo", transcoding.videoPush);
                    // The adaption mode is sent as its enum ordinal, so reordering that enum
                    // changes the value sent.
                    jsonObject.put("adaption", transcoding.adaption.ordinal());
                    jsonObject.put("zOrder", transcoding.zOrder);
                    jsonArray.put(jsonObject);
                }
            }

            layoutJson.put("users", jsonArray);
            finalJsonObject.put("layout", layoutJson);

            if (taskInfo.config != null) {
                JSONObject configJson = new JSONObject();
                configJson.put("singleVideoNoTrans", taskInfo.config.singleVideoPassThrough);
                JSONObject audioParamJson = new JSONObject();
                // Audio fields are only sent when set: bitrate and channels above 0, sample rate
                // and codec profile non-null. An empty audioParam object is still sent.
                if (taskInfo.config.audioBitrate > 0) {
                    audioParamJson.put("bitRate", taskInfo.config.audioBitrate);
                }
                if (taskInfo.config.sampleRate != null) {
                    audioParamJson.put("sampleRate", taskInfo.config.sampleRate.sampleRate());
                }
                if (taskInfo.config.channels > 0) {
                    audioParamJson.put("channels", taskInfo.config.channels);
                }
                if (taskInfo.config.audioCodecProfile != null) {
                    audioParamJson.put("codecProfile", taskInfo.config.audioCodecProfile.codecProfile());
                }
                configJson.put("audioParam", audioParamJson);
                finalJsonObject.put("config", configJson);
            }

            if (taskInfo.extraInfo != null) {
                finalJsonObject.put("extraInfo", taskInfo.extraInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return finalJsonObject.toString();
    }

    /**
     * Returns index 0 of the id's list, the request posted first and not yet finished, or null
     * when the list is missing or empty.
     */
    private static TaskRunnable findOldestRunnableById(String taskId) {
        TaskRunnable oldestRunnable = null;
        synchronized (sRunnableMap) {
            List<TaskRunnable> tasks = sRunnableMap.get(taskId);
            if (tasks != null && !tasks.isEmpty()) {
                oldestRunnable = tasks.get(0);
            }
        }
        return oldestRunnable;
    }

    private static void logD(String s) {
        // Logs only when both SystemUtils checks pass for the application context.
        if (SystemUtils.isAppDebug(GlobalRef.applicationContext)
                && SystemUtils.isHostLava(GlobalRef.applicationContext)) {
            Trace.i(TAG, s);
        }
    }

    private static void logOnError(
            String funcName, String json, LiveStreamTaskActionRequest.Result result) {
        // Code 0 means success after the mapping in LiveStreamTaskActionRequest, so any other code
        // is logged together with its request body.
        if (result.code != 0) {
            Trace.e(TAG, funcName + " , " + result + " , " + json);
        }
    }

    // Drops pending update tasks that are superseded by a later queued update;
    // their callbacks are notified on the UI thread.
    private static void mergeUpdateTask(String taskId, TaskRunnable r) {
        synchronized (sRunnableMap) {
            List<TaskRunnable> runnables = sRunnableMap.get(taskId);
            if (runnables == null || runnables.isEmpty()) return;
            // r is normally the last element, since postRequestTask appends it just before calling
            // here.
            int rindex = runnables.indexOf(r);
            if (rindex == -1) return;
            ArrayList<TaskRunnable> muteRunnables = new ArrayList<>();
            // Starts at 1 because index 0 is already posted and can't be withdrawn; collects the
            // unbroken run of updates that follows it.
            int index = 1;
            while (index < rindex
                    && runnables.get(index).taskAction
                            == LiveStreamTaskActionRequest.Action.UPDATE_TASK) {
                muteRunnables.add(runnables.get(index));
                ++index;
            }
            // The second run starts at r itself and picks up any updates after it.
            index = rindex;
            while (index < runnables.size()
                    && runnables.get(index).taskAction
                            == LiveStreamTaskActionRequest.Action.UPDATE_TASK) {
                muteRunnables.add(runnables.get(index));
                ++index;
            }
            // With one entry, r is the only update to keep, so nothing merges.
            if (muteRunnables.size() <= 1) return;
            logD(
                    "remove update tasks : "
                            + muteRunnables.subList(0, muteRunnables.size() - 1));
            // Keeps the last collected runnable, normally r. For example, with [ADD running,
            // UPDATE a, UPDATE b] plus a new UPDATE c, a and b are removed and c stays.
            runnables.removeAll(muteRunnables.subList(0, muteRunnables.size() - 1));
            // The dropped runnables never run, so this is their only callback; it is posted inside
            // the lock but runs later on the main thread.
            sUiHandler.post(() -> notifyUpdateTasksMerged(muteRunnables));
        }
    }

    private static void onAddLiveStreamTask(
            TaskRunnable r,
            NERtcLiveStreamTaskInfo taskInfo,
            AddLiveTaskCallback addLiveTaskCallback,
            int resultCode) {
        // Order matters here: the result is reported first, then the next queued request for the
        // id is posted, and the callback is posted to the main thread last. So the next request
        // can start before the user sees this result.
        reportCallbackEvent(r.getRequestId(), "onAddLiveStreamTask", resultCode);
        runnableFinished(r, taskInfo.taskId);
        // A null callback still reports and finishes the request.
        if (addLiveTaskCallback == null) return;
        sUiHandler.post(
                () -> addLiveTaskCallback.onAddLiveStreamTask(taskInfo.taskId, resultCode));
    }

    private static void onRemoveLiveTaskCallback(
            TaskRunnable r,
            String taskId,
            DeleteLiveTaskCallback removeLiveTaskCallback,
            int resultCode) {
        reportCallbackEvent(r.getRequestId(), "onDeleteLiveStreamTask", resultCode);
        runnableFinished(r, taskId);
        if (removeLiveTaskCallback == null) return;
        sUiHandler.post(
                () -> removeLiveTaskCallback.onDeleteLiveStreamTask(taskId, resultCode));
    }

    private static void onUpdateLiveStreamTask(
            TaskRunnable r,
            NERtcLiveStreamTaskInfo taskInfo,
            UpdateLiveTaskCallback updateLiveTaskCallback,
            int resultCode) {
        reportCallbackEvent(r.getRequestId(), "onUpdateLiveStreamTask", resultCode);
        runnableFinished(r, taskInfo.taskId);
        if (updateLiveTaskCallback == null) return;
        sUiHandler.post(
                () ->
                        updateLiveTaskCallback.onUpdateLiveStreamTask(
                                taskInfo.taskId, resultCode));
    }

    private static boolean postRequestTask(String taskId, TaskRunnable r) {
        TaskRunnable oldestRunnableById;
        // Looking up the head and appending under one lock keeps two concurrent callers from both
        // seeing an empty list and both posting.
        synchronized (sRunnableMap) {
            oldestRunnableById = findOldestRunnableById(taskId);
            addRunnableToMap(taskId, r);
        }
        if (oldestRunnableById == null) {
            // Only the first request for an idle id is posted now; later ones are posted one by
            // one from runnableFinished.
            return postRunnable(r);
        } else if (r.taskAction == LiveStreamTaskActionRequest.Action.UPDATE_TASK) {
            // Only a new update can merge; adds and removes always wait their turn.
            mergeUpdateTask(taskId, r);
        }
        logD("pending task , task id : " + taskId);
        // Queued requests report success even though nothing is posted yet.
        return true;
    }

    public static int removeLiveStreamTask(
            String serverUrl,
            int error,
            String token,
            long cid,
            String taskId,
            DeleteLiveTaskCallback removeLiveTaskCallback) {
        int ret = -1;
        APICallback apiCallback = null;
        // Same flow as addLiveStreamTask, but validation only needs a non-empty taskId and no task
        // info.
        if (error != 0) {
            ret = error;
        } else if (tokenInvalid(token)
                || cidInvalid(cid)
                || StringUtils.isEmpty(taskId)) {
            ret = -1;
        } else {
            TaskRunnable runnable =
                    new TaskRunnable(
                            taskId,
                            LiveStreamTaskActionRequest.Action.REMOVE_TASK,
                            removeLiveTaskCallback) {
                        @Override
                        public void run() {
                            // The body carries only the task id.
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.putOpt("taskId", taskId);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            String json = jsonObject.toString();
                            logD("remove task : " + json);
                            LiveStreamTaskActionRequest.Result result =
                                    new LiveStreamTaskActionRequest(
                                                    serverUrl,
                                                    token,
                                                    cid,
                                                    json,
                                                    LiveStreamTaskActionRequest.Action
                                                            .REMOVE_TASK)
                                            .request();
                            logD("remove task : " + result);
                            logOnError("updateLiveStreamTask", json, result);
                            onRemoveLiveTaskCallback(
                                    this, taskId, removeLiveTaskCallback, result.code);
                        }
                    };
            apiCallback = runnable;
            boolean postSuccess = postRequestTask(taskId, runnable);
            if (!postSuccess) {
                Trace.e(TAG, "removeLiveStreamTask ,  but post err , task id : " + taskId);
                ret = -1;
            } else {
                ret = 0;
            }
        }
        long lineId = reportApiEvent("removeLiveStreamTask", ret, taskId);
        if (apiCallback != null) apiCallback.setRequestId(lineId);
        return ret;
    }

    private static long reportApiEvent(String method, int ret, String taskId) {
        HashMap<String, Object> params = new HashMap<>();
        // A null task id is reported as the string "null-value".
        params.put("taskId", taskId == null ? "null-value" : taskId);
        AbsFrequencyEvent event = new ApiEvent(method, ret, params);
        // Update events have frequency limiting turned off, so every update call is reported.
        if ("updateLiveStreamTask".equals(method)) {
            event.setDisableFrequency(true);
        }
        // The return value becomes the request id that links the later callback event.
        return PluginManager.reportEvent(event);
    }

    private static void reportCallbackEvent(
            long requestId, String method, int resultCode) {
        // Skipped when no positive request id was stored on the runnable.
        if (requestId <= 0) return;
        PluginManager.reportEvent(
                new CallbackEvent(method, requestId, resultCode, null));
    }

    private static void runnableFinished(TaskRunnable runnable, String taskId) {
        TaskRunnable oldestRunnableById;
        synchronized (sRunnableMap) {
            List<TaskRunnable> runnables = sRunnableMap.get(taskId);
            // Logs and returns without posting anything when the id has no pending list.
            if (runnables == null || runnables.isEmpty()) {
                Trace.e(
                        TAG,
                        "taskFinished ,  but not found in map , task id : " + taskId);
                return;
            }
            runnables.remove(runnable);
            // After the removal, the next element moves to index 0 and becomes the head.
            oldestRunnableById = findOldestRunnableById(taskId);
        }
        // The new head is looked up inside the lock and posted outside it. A failed post here is
        // not reported.
        if (oldestRunnableById != null) {
            postRunnable(oldestRunnableById);
        }
    }

    /**
     * Returns true on the first failed check; on success it also changes taskInfo as shown below.
     */
    private static boolean taskInfoInvalid(NERtcLiveStreamTaskInfo taskInfo) {
        if (taskInfo == null) {
            Trace.e(TAG, "task info is null");
            return true;
        }
        if (StringUtils.isEmpty(taskInfo.taskId)) {
            Trace.e(TAG, "taskInfo id is empty");
            return true;
        }
        if (StringUtils.isEmpty(taskInfo.url)) {
            Trace.e(TAG, "taskInfo url is empty");
            return true;
        }
        NERtcLiveStreamLayout layout = taskInfo.layout;
        if (layout == null) {
            Trace.e(TAG, "taskInfo layout is null");
            return true;
        }
        if (layout.userTranscodingList == null || layout.userTranscodingList.isEmpty()) {
            Trace.e(TAG, "layout userTranscodingList is empty");
            return true;
        }
        // In video mode, the first listed user must push video.
        if (taskInfo.liveMode
                        == NERtcLiveStreamTaskInfo.NERtcLiveStreamMode.kNERtcLsModeVideo
                && !taskInfo.layout.userTranscodingList.get(0).videoPush) {
            Trace.e(TAG, "video model , but first user disable video");
            return true;
        }
        // Replaces the caller's list with a copy, so later changes to the original list object
        // don't reach the queued request; the user entries themselves are still shared.
        ArrayList<NERtcLiveStreamUserTranscoding> userTranscodingList =
                new ArrayList<>();
        userTranscodingList.addAll(taskInfo.layout.userTranscodingList);
        taskInfo.layout.userTranscodingList = userTranscodingList;

        // When negative uids are enabled, each uid is rewritten in place through
        // NERtcImpl.checkUid before the request is queued.
        if (GlobalRef.enableNegativeUid) {
            for (NERtcLiveStreamUserTranscoding mixStream :
                    taskInfo.layout.userTranscodingList) {
                mixStream.uid = NERtcImpl.checkUid(mixStream.uid);
            }
        }
        return false;
    }

    private static boolean tokenInvalid(String token) {
        if (StringUtils.isEmpty(token)) {
            Trace.e(TAG, "room server token empty");
            return true;
        }
        return false;
    }

    public static int updateLiveStreamTask(
            String serverUrl,
            int error,
            String token,
            long cid,
            NERtcLiveStreamTaskInfo taskInfo,
            UpdateLiveTaskCallback updateLiveTaskCallback) {
        int ret = -1;
        APICallback apiCallback = null;
        if (error != 0) {
            ret = error;
        } else if (tokenInvalid(token)
                || cidInvalid(cid)
                || taskInfoInvalid(taskInfo)) {
            ret = -1;
        } else {
            TaskRunnable runnable =
                    new TaskRunnable(
                            taskInfo.taskId,
                            LiveStreamTaskActionRequest.Action.UPDATE_TASK,
                            updateLiveTaskCallback) {
                        @Override
                        public void run() {
                            String json = convertTaskInfoToJson(taskInfo);
                            logD("update task : " + json);
                            LiveStreamTaskActionRequest.Result result =
                                    new LiveStreamTaskActionRequest(
                                                    serverUrl,
                                                    token,
                                                    cid,
                                                    json,
                                                    LiveStreamTaskActionRequest.Action
                                                            .UPDATE_TASK)
                                            .request();
                            logD("update task  : " + result);
                            logOnError("updateLiveStreamTask", json, result);
                            onUpdateLiveStreamTask(
                                    this, taskInfo, updateLiveTaskCallback, result.code);
                        }
                    };
            apiCallback = runnable;
            boolean postSuccess = postRequestTask(taskInfo.taskId, runnable);
            if (!postSuccess) {
                ret = -1;
                Trace.e(
                        TAG,
                        "updateLiveStreamTask ,  but post err , task id : "
                                + taskInfo.taskId);
            } else {
                ret = 0;
            }
        }
        long lineId =
                reportApiEvent("updateLiveStreamTask", ret, taskInfo == null ? null : taskInfo.taskId);
        if (apiCallback != null) apiCallback.setRequestId(lineId);
        return ret;
    }

    /**
     * Carries the task id, action and user callback that the queue and merge logic read; each
     * entry point supplies run() through an anonymous subclass.
     */
    public static class TaskRunnable extends APICallback implements Runnable {

        public String taskId;
        public LiveStreamTaskActionRequest.Action taskAction;
        /**
         * Kept as Object so one type serves all three callback kinds; notifyUpdateTasksMerged
         * checks its type before use.
         */
        public Object callback;

        public TaskRunnable(
                String taskId, LiveStreamTaskActionRequest.Action taskAction, Object callback) {
            this.taskId = taskId;
            this.taskAction = taskAction;
            this.callback = callback;
        }

        /**
         * Does nothing unless overridden.
         */
        @Override
        public void run() {}

        @Override
        public String toString() {
            return "TaskRunnable{"
                    + "taskId ='"
                    + taskId
                    + '\''
                    + ", action ="
                    + taskAction.path
                    + '}';
        }
    }

    private static boolean postRunnable(Runnable runnable) {
        // Handler.post returns false when the handler's looper is exiting; for a first post, that
        // false is what the entry points turn into -1.
        return SharedThread.getMisc().getHandler().post(runnable);
    }

    // Every runnable except the last one has been dropped by a merge.
    public static void notifyUpdateTasksMerged(ArrayList list) {
        // Stops one short of the end, so a list of three sends 1301 to the first two only.
        for (int i = 0; i < list.size() - 1; i++) {
            TaskRunnable runnable = (TaskRunnable) list.get(i);
            // Entries with a null callback or another callback type are skipped.
            if (runnable.callback instanceof UpdateLiveTaskCallback) {
                UpdateLiveTaskCallback callback =
                        (UpdateLiveTaskCallback) runnable.callback;
                callback.onUpdateLiveStreamTask(runnable.taskId, 1301);
            }
        }
    }
}
