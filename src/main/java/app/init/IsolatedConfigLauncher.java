/*
 * Runs start-up setup for the application when prefs allow it: it writes a boot log line, does the
 * Sentry Android setup configured by a SentryOptionsConfigurer, and adds a crash listener to
 * CrashReporter. invoke makes a fresh instance through create and runs invokeSuspend on it, which
 * returns ta.p_2.a on both paths.
 */
package app.init;

import android.app.Application;

import androidx.room.r0_2;

import app.eventlog.FeedbackLogger;
import app.image.AppPrefs;
import app.image.SentryOptionsConfigurer;

import cachekeys.k_2;

import crash.CrashReporter;

import eb.p_2;

import fb.j_2;

import io.sentry.android.core.k0_2;

import app.async.f0_2;

import xa.d_2;

import za.e;
import za.i_2;

@e(c = "", f = "IsolatedConfig.kt", l = {}, m = "invokeSuspend")
public final class IsolatedConfigLauncher extends i_2 implements p_2 {
    public final Application application;

    public IsolatedConfigLauncher(Application application, d_2<? super IsolatedConfigLauncher> completion) {
        super(2, (d_2) completion);
        this.application = application;
    }

    @Override
    public final d_2<ta.p_2> create(Object value, d_2<?> completion) {
        // create copies only the application into a new instance bound to the given completion.
        return (d_2<ta.p_2>) (d_2) new IsolatedConfigLauncher(this.application, (d_2) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((IsolatedConfigLauncher) (Object) create((f0_2) scope, (d_2) completion)).invokeSuspend(ta.p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        k_2.O(result);
        // When init is not allowed, no logging, Sentry setup or listener registration happens.
        if (!AppPrefs.isInitAllowed()) {
            return ta.p_2.a;
        }
        FeedbackLogger.Holder.INSTANCE.logInfo("BOOT", "");
        Application context = this.application;
        j_2.g(context, "context");
        SentryOptionsConfigurer sentryOptionsConfigurer = new SentryOptionsConfigurer(context);
        k0_2.b(context, new io.sentry.android.core.g_2(), sentryOptionsConfigurer);
        r0_2 crashListener = new r0_2(context, 0);
        CrashReporter.getInstance().addListener(crashListener);
        return ta.p_2.a;
    }
}
