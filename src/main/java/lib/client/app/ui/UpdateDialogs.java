package lib.client.app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.netease.uu.event.CheckVersionResult;
import com.netease.uu.model.ChannelUri;
import com.netease.uu.utils.ChannelUriUtils;
import com.netease.uu.utils.VersionChecker;

import java.util.List;

/** The update entry points of the about screen, on the app's version checker. */
public final class UpdateDialogs {
    private UpdateDialogs() {
    }

    /** The first intent of this build's channel that some app on the device can open, else null. */
    @Nullable
    public static Intent findChannelIntent(Context context, List<ChannelUri> channels) {
        return ChannelUriUtils.getAvailableIntent(context, channels);
    }

    /** Shows the upgrade dialog; a manual check shows it however often it was shown before. */
    public static void showUpdateDialog(Activity activity, CheckVersionResult result, boolean manual) {
        VersionChecker.displayUpgradeConfirmDialog(activity, result, manual);
    }
}
