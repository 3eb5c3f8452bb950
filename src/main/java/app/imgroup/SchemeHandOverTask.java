package app.imgroup;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Hands a uu-mobile link to the app that owns that scheme (kind 2, the only kind), then closes
 * the scheme screen it was opened from.
 */
public final class SchemeHandOverTask implements Runnable {
    public final Uri uri;
    public final Context context;
    public final int kind;

    public SchemeHandOverTask(Uri uri, Context context, int kind) {
        this.uri = uri;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
