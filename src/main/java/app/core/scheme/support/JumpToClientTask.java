package app.core.scheme.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import util.IntentUtil;

/**
 * Runs a moment after the "continue in the client" toast: hands the cross-client link to whatever
 * app takes it, then closes the scheme screen it came through.
 */
public final class JumpToClientTask implements Runnable {
    private final Uri uri;
    private final Context context;

    public JumpToClientTask(Uri uri, Context context) {
        this.uri = uri;
        this.context = context;
    }

    @Override
    public void run() {
        IntentUtil.startActivitySafely(context, new Intent(Intent.ACTION_VIEW, uri));
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
