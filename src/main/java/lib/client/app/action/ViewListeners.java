package lib.client.app.action;

import android.view.View;

import com.netease.ps.framework.utils.ClipboardUtils;
import com.netease.sj.R;
import com.netease.uu.utils.UUUtils;
import com.netease.uu.widget.UUToast;

import lib.client.app.base.ChannelConfig;

/** Listeners shared by screens. */
public final class ViewListeners {
    private ViewListeners() {
    }

    /**
     * A long press on the app logo copies the version, channel and device line, for support
     * questions.
     */
    public static final View.OnLongClickListener LOGO_LONG_CLICK = v -> {
        String info = ChannelConfig.versionName + " " + ChannelConfig.channel + " " + UUUtils.getDeviceInfo();
        if (ClipboardUtils.copyString(v.getContext(), info)) {
            UUToast.display(R.string.already_copied);
        }
        return true;
    };
}
