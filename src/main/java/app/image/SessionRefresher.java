package app.image;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import java.util.UUID;

/**
 * Holds the analytics session id that every BaseLog carries. Until the first refresh the id is the
 * placeholder "minimum_session_transitional_period"; a refresh draws a new random id and stamps
 * lastRefreshTime with elapsedRealtime (wall-clock changes do not move it).
 */
public final class SessionRefresher {
    public static final String TRANSITIONAL_SESSION = "minimum_session_transitional_period";

    public static final SessionRefresher INSTANCE = new SessionRefresher();

    public static volatile String sessionId = TRANSITIONAL_SESSION;

    /** elapsedRealtime of the last refresh; 0 before the first one. */
    public static volatile long lastRefreshTime;

    /** elapsedRealtime taken when the user logged out; null while none was taken. */
    @Nullable
    public static Long lastDelay;

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Runnable refresh = SessionRefresher::refreshNow;

    private SessionRefresher() {
    }

    /** Starts a new session after delayMs (at once for 0); a pending refresh is replaced. */
    public void refreshSession(long delayMs) {
        handler.removeCallbacks(refresh);
        if (delayMs <= 0) {
            refreshNow();
        } else {
            handler.postDelayed(refresh, delayMs);
        }
    }

    public static void scheduleRefresh(long delayMs) {
        INSTANCE.refreshSession(delayMs);
    }

    private static void refreshNow() {
        sessionId = UUID.randomUUID().toString();
        lastRefreshTime = SystemClock.elapsedRealtime();
    }
}
