/*
 * Base type for vendor push channels. Each channel fixes a platform id at construction, and
 * PushHelper stores and looks up reg ids under that id. Subclasses supply the support check,
 * register and unregister; prepare is an optional hook.
 */
package app.push2;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public abstract class PushChannel {
    public final int platform;

    public PushChannel(int platform){
      this.platform = platform;
    }

    public abstract boolean isSupported(Context context);

    /**
     * Empty by default; Meizu and Xiaomi override it to set up SDK logging.
     */
    public void prepare(Context context){

    }

    public abstract void register(Activity activity);

    public abstract void unregister(Context context);

    /** Logs, for debugging, this channel's platform and whether it is supported here. */
    public void logDebugInfo(Context context) {
        Log.d("PushManager", getClass().getSimpleName() + " platform " + platform + ", supported: "
                + isSupported(context));
    }
}
