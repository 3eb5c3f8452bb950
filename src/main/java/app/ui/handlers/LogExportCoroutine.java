/*
 * Kotlin suspend lambda that builds a log archive for the export screen: it asks StorageDirs for
 * the activity's "export" directory and has FeedbackLogger write an encrypted zip into it. The
 * result is the zip File, or null when the directory is unavailable or zip creation throws.
 */
package app.ui.handlers;

import com.netease.uu.activity.LogExportActivity;

import java.io.File;

import app.eventlog.FeedbackLogger;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import util.StorageDirs;

@DebugMetadata(c = "com.netease.uu.activity.LogExportActivity$getUULog$2", f = "LogExportActivity.kt", l = {}, m = "invokeSuspend")
public final class LogExportCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LogExportActivity activity;

    public LogExportCoroutine(LogExportActivity activity, Continuation<? super LogExportCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Each create yields a fresh instance bound to the same activity, which invoke then runs
        // with Unit as the resumed value.
        return (Continuation<Unit>) (Continuation) new LogExportCoroutine(activity, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((LogExportCoroutine) (Object) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        // Rethrows when resumed with a failure; no suspending call follows, so the body runs
        // straight through in one pass.
        ResultKt.throwOnFailure(result);
        File file = null;
        File tempDir = StorageDirs.getDir(activity, "export");
        if (tempDir != null) {
            try {
                file = FeedbackLogger.Holder.INSTANCE.createEncryptedZip(tempDir);
            } catch (Exception e) {
                // Exceptions are printed and swallowed, so callers receive null instead of an
                // error.
                e.printStackTrace();
            }
        }
        return file;
    }
}
