/*
 * Base report event that records who and when, and tracks its own retry backoff. The constructor
 * stamps the local wall-clock and monotonic times once. toJson writes uid, cid and the two time
 * fields, then hands the object to the subclass's extraJson hook. The reporter drives retries by
 * calling markRetry after a failed send, nextRetryTime for the delay, and retryUseUp to stop once
 * more failures than retryCount have been counted.
 */
package com.netease.yunxin.report.sdk.event;

import com.netease.yunxin.report.sdk.ReportManager;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbsEvent implements IEvent {

    public static final int IMPORT_RETRY_COUNT = 4;
    public static final int NORMAL_RETRY_COUNT = 3;
    public static final int BASE_TIME_MS = 10000;
    public static final Random TIME_RANDOM = new Random();
    private int retriedCount = 0;
    private long uid, cid;
    private long time, timeNS; // 上报时间
    private long localTime, localTimeNS; // 记录时间

    private ReportManager reportManager;

    public AbsEvent() {
        markLocalTime();
    }

    /**
     * The first two attempts get a random delay from 2500 to 9999 ms, because nextInt(10000) gives
     * 0..9999, times 3/4 gives 0..7499, and 2500 is added. From the third attempt the base doubles
     * each time with jitter up to one more base. For example, retriedCount 3 gives base 2 * 10000
     * = 20000 and a result in 20000..39999.
     */
    public int calculateRetryTime(int retriedCount) {
        if (retriedCount < 2) {
            return TIME_RANDOM.nextInt(BASE_TIME_MS) * 3 / 4 + 2500;
        } else {
            int baseInt = (1 << (retriedCount - 2)) * BASE_TIME_MS;
            return baseInt + TIME_RANDOM.nextInt(baseInt);
        }
    }

    /**
     * Only fields that are still zero are filled, so the constructor's stamp is kept and later
     * calls do not move the record time.
     */
    public final void markLocalTime() {
        if (localTime == 0) {
            localTime = System.currentTimeMillis();
        }
        if (localTimeNS == 0) {
            localTimeNS = System.nanoTime();
        }
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();

        if (getUid() != 0) {
            json.putOpt("uid", getUid());
        }
        if (getCid() != 0) {
            json.putOpt("cid", getCid());
        }
        // A time of 0 means the report time was never set, so the local record time plus the
        // manager's clock offset is sent instead. A negative value leaves the key out entirely.
        // The same rule applies to time_ns below.
        if (getTime() == 0) {
            json.putOpt("time", localTime + (reportManager != null ? reportManager.getDiffTimeMS() : 0L));
        } else if (getTime() > 0) {
            json.putOpt("time", getTime());
        }
        if (getTimeNS() == 0) {
            json.putOpt("time_ns", localTimeNS + (reportManager != null ? reportManager.getDiffTimeNS() : 0L));
        } else if (getTimeNS() > 0) {
            json.putOpt("time_ns", getTimeNS());
        }

        // Runs after the base fields, so a subclass writing the same key overwrites them.
        extraJson(json);

        return json;
    }

    /**
     * 当事件需要上报
     *
     * @return true 则进行上报
     */
    @Override
    public boolean canReport() {
        return true;
    }

    @Override
    public int retryCount() {
        return NORMAL_RETRY_COUNT;
    }

    @Override
    public String uniqueKey() {
        return null;
    }

    public long getCid() {
        return cid;
    }

    public long getTime() {
        return time;
    }

    public long getTimeNS() {
        return timeNS;
    }

    public long getUid() {
        return uid;
    }

    public final void markRetry() {
        retriedCount++;
    }

    public final int nextRetryTime() {
        return calculateRetryTime(retriedCount);
    }

    /**
     * This is a strict comparison, so with the default of 3 the event is used up only after the
     * fourth markRetry.
     */
    public final boolean retryUseUp() {
        return retriedCount > retryCount();
    }

    public final void setCid(long cid) {
        this.cid = cid;
    }

    public final void setReportManager(ReportManager reportManager) {
        this.reportManager = reportManager;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    public final void setTimeNS(long timeNS) {
        this.timeNS = timeNS;
    }

    public final void setUid(long uid) {
        this.uid = uid;
    }
}
