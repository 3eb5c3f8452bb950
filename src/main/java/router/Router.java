package router;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.netease.ps.broker.core.BrokerLauncher;
import com.netease.ps.broker.core.BrokerManager;

/**
 * Opens an app screen by its route name ("main", "about_us", ...): the route is looked up under
 * the app's link scheme in the broker's route tables, which are loaded on first use.
 */
public final class Router {
    // The scheme the route tables register the app's screens under.
    private static final String SCHEME = "uu-community";

    private final Context context;

    public Router(Context context) {
        this.context = context;
    }

    /** For callers that name the fragment they open from: the screen is still opened from context. */
    public Router(Context context, @Nullable Fragment from) {
        this(context);
    }

    public Builder route(String path) {
        BrokerManager.INSTANCE.init();
        BrokerManager.INSTANCE.setGlobalScheme(SCHEME);
        return new Builder(BrokerLauncher.with(context).setPathWithGlobalScheme(path));
    }

    /**
     * Extras and flags of one screen opening; open() starts the screen and says whether a screen
     * was found for the route.
     */
    public static final class Builder {
        private final BrokerLauncher.BrokerLauncherRequest request;

        Builder(BrokerLauncher.BrokerLauncherRequest request) {
            this.request = request;
        }

        public Builder addFlags(int flags) {
            request.addFlags(flags);
            return this;
        }

        // A distinct action each time, so an already open screen takes the new extras.
        public Builder setTimestamp(String timestamp) {
            request.setAction(timestamp);
            return this;
        }

        public Builder setRequestId(String requestId) {
            return setTimestamp(requestId);
        }

        public Builder putBoolean(String key, boolean value) {
            request.putExtra(key, value);
            return this;
        }

        public Builder putInt(String key, int value) {
            request.putExtra(key, value);
            return this;
        }

        public Builder putString(String key, String value) {
            request.putExtra(key, value);
            return this;
        }

        public Builder putExtra(String key, String value) {
            request.putExtra(key, value);
            return this;
        }

        public Builder putExtra(String key, int value) {
            return putInt(key, value);
        }

        public boolean open() {
            return request.launch();
        }

        public boolean start() {
            return open();
        }
    }
}
