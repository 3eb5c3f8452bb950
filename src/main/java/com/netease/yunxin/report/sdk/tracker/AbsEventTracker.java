/*
 * Holds events for a reporter in two lists: onceList takes new events, and toJson moves every
 * event ready to send into retryList, which it serializes as one JSON object or an array. After a
 * request, markRetry thins or clears retryList. nextRetryTime and nextRetryFileTime give the
 * soonest delay for resends and for file uploads, and configBaseInfo fills missing cid and uid
 * values in both lists.
 */
package com.netease.yunxin.report.sdk.tracker;

import com.netease.yunxin.report.sdk.event.AbsEvent;
import com.netease.yunxin.report.sdk.event.AbsFileEvent;
import com.netease.yunxin.report.sdk.event.IEvent;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * @hide
 */
public abstract class AbsEventTracker {

    /**
     * Sentinel for "nothing pending", and also the start value when taking a minimum of delays.
     */
    public static final int NONE_TIME = Integer.MAX_VALUE;

    public ArrayList<AbsEvent> onceList = new ArrayList<>();
    public ArrayList<AbsEvent> retryList = new ArrayList<>();

    /**
     * Returns retryList itself, not a copy, so events left from earlier rounds are sent again
     * along with newly ready ones.
     */
    private ArrayList<AbsEvent> collectAvailableEvents() {
        Iterator<AbsEvent> iterator = onceList.iterator();

        while (iterator.hasNext()) {
            AbsEvent event = iterator.next();
            if (event instanceof AbsFileEvent) {
                AbsFileEvent fileEvent = (AbsFileEvent) event;
                // A file event whose upload is still pending stays in onceList, or is dropped for
                // good once its upload retries are used up.
                if (!fileEvent.fileUploaded()) {
                    if (fileEvent.fileRetryUseUp()) {
                        iterator.remove();
                    }
                    continue;
                }
            }

            if (event.canReport()) {
                retryList.add(event);
                iterator.remove();
            }
        }

        return retryList;
    }

    public Object collectJson(ArrayList<AbsEvent> events) throws JSONException {

        // One event yields a bare JSONObject and two or more yield a JSONArray, so callers must
        // accept either type.
        if (events.size() == 1) {
            return events.get(0).toJson();
        }
        return convertEventToJsonArray(events);
    }

    public void clear() {
        onceList.clear();
        retryList.clear();
    }

    public abstract String eventName();

    public Object toJson() throws JSONException {
        ArrayList<AbsEvent> availableEvents = collectAvailableEvents();
        if (availableEvents == null || availableEvents.isEmpty()) {
            return null;
        }
        return collectJson(availableEvents);
    }

    public JSONArray convertEventToJsonArray(ArrayList<AbsEvent> events) throws JSONException {
        JSONArray array = new JSONArray();
        for (AbsEvent event : events) {
            array.put(event.toJson());
        }
        return array;
    }

    /**
     * With true, each queued event counts a retry and leaves the list once its retries are used
     * up; with false, the whole list is cleared and no event is resent.
     */
    public void markRetry(boolean requestSuccess) {
        if (requestSuccess) {
            Iterator<AbsEvent> iterator = retryList.iterator();
            while (iterator.hasNext()) {
                AbsEvent event = iterator.next();
                event.markRetry();
                if (event.retryUseUp()) {
                    iterator.remove();
                }
            }
        } else {
            retryList.clear();
        }
    }

    public int nextRetryTime() {
        if (retryList.isEmpty()) {
            return NONE_TIME;
        }
        // Takes the minimum over the list, e.g. events returning 3000 and 1000 give 1000.
        int lastTime = NONE_TIME;
        for (AbsEvent event : retryList) {
            int nextRetry = event.nextRetryTime();
            if (lastTime > nextRetry) {
                lastTime = nextRetry;
            }
        }

        return lastTime;
    }

    public int nextRetryFileTime() {
        if (onceList.isEmpty()) {
            return NONE_TIME;
        }
        int fileRetryTime = NONE_TIME;
        Iterator<AbsEvent> iterator = onceList.iterator();
        while (iterator.hasNext()) {
            AbsEvent event = iterator.next();
            if (!(event instanceof AbsFileEvent)) {
                continue;
            }
            AbsFileEvent fileEvent = (AbsFileEvent) event;
            // File events that are out of upload retries are pruned from onceList here, not just
            // skipped.
            if (fileEvent.fileRetryUseUp()) {
                iterator.remove();
                continue;
            }
            int nextFileRetryTime = fileEvent.nextRetryFileTime();
            if (fileRetryTime > nextFileRetryTime) {
                fileRetryTime = nextFileRetryTime;
            }
        }
        return fileRetryTime;
    }

    public void addEvent(IEvent event) {
        onceList.add((AbsEvent) event);
    }

    public ArrayList<AbsFileEvent> findAllNeedUploadFileEvent() {
        ArrayList<AbsFileEvent> fileList = new ArrayList<>();
        for (IEvent event : onceList) {
            if (event instanceof AbsFileEvent) {
                fileList.add((AbsFileEvent) event);
            }
        }
        return fileList;
    }

    /**
     * A zero cid or uid counts as unset and is filled; nonzero values set earlier are kept.
     */
    public void configBaseInfo(long currentCid, long uid) {
        for (AbsEvent event : onceList) {
            if (event.getCid() == 0) {
                event.setCid(currentCid);
            }
            if (event.getUid() == 0) {
                event.setUid(uid);
            }
        }
        for (AbsEvent event : retryList) {
            if (event.getCid() == 0) {
                event.setCid(currentCid);
            }
            if (event.getUid() == 0) {
                event.setUid(uid);
            }
        }
    }
}
