/*
 * Gathers unrelated static helpers behind one singleton: Sentry reporting of feedback breadcrumbs
 * and exceptions, lookup and wrapping of Java annotations for Kotlin reflection, and null-tolerant
 * comparison. It also finds classes through a ClassFinder and turns an Executor into a coroutine
 * dispatcher. As a Gson ObjectConstructor, the singleton produces a new empty LinkedTreeMap on
 * each call. The static session fields are public for other code to set and read; nothing in this
 * class touches them.
 */
package app.imaging;

import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;

import kotlin.jvm.internal.Intrinsics;

import io.sentry.android.core.z_2;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import finder.BinaryClass;
import finder.ClassFinder;

import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.FqName;

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaAnnotation;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorCoroutineDispatcherImpl;

import io.sentry.Breadcrumb;
import io.sentry.Sentry;
import io.sentry.SentryLevel;

public class CommonHelper implements ObjectConstructor<Object>, z_2 {
    public static final CommonHelper INSTANCE = new CommonHelper();
    public static String channel;
    public static String deviceId;
    public static int logLevel;
    public static String sessionId;
    public static String userId;

    /**
     * level must exactly match the name of a SentryLevel constant, such as "INFO"; any other
     * string makes valueOf throw IllegalArgumentException. The breadcrumb is not sent alone but
     * goes out with later Sentry events.
     */
    public static final void reportFeedback(String log, String level) {
        Intrinsics.checkNotNullParameter(log, "log");
        Breadcrumb breadcrumb = new Breadcrumb();
        breadcrumb.setCategory("feedback");
        breadcrumb.setMessage(log);
        breadcrumb.setLevel(SentryLevel.valueOf(level));
        Sentry.addBreadcrumb(breadcrumb);
    }

    /**
     * Returns the first annotation, in array order, whose annotation class has the fully qualified
     * name fqName, wrapped for reflection; returns null if none match.
     */
    public static final ReflectJavaAnnotation findAnnotation(Annotation[] annotations, FqName fqName) {
        Intrinsics.checkNotNullParameter(annotations, "<this>");
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        for (Annotation annotation : annotations) {
            if (Intrinsics.areEqual(ReflectClassUtilKt.getClassId(kotlin.jvm.JvmClassMappingKt.getJavaClass(kotlin.jvm.JvmClassMappingKt.getAnnotationClass(annotation))).asSingleFqName(), fqName)) {
                return new ReflectJavaAnnotation(annotation);
            }
        }
        return null;
    }

    /**
     * Wraps each annotation, keeping order, into a list presized to the array length; an empty
     * array gives an empty list.
     */
    public static final List wrapAnnotations(Annotation[] annotations) {
        Intrinsics.checkNotNullParameter(annotations, "<this>");
        ArrayList list = new ArrayList(annotations.length);
        int count = annotations.length;
        int index = 0;
        while (true) {
            if (index >= count) break;
            Annotation annotation = annotations[index];
            list.add(new ReflectJavaAnnotation(annotation));
            ++index;
        }
        return list;
    }

    public static final int compareNullable(Comparable comparable, Comparable comparable2) {
        // Null sorts before any non-null value, and the same reference, or two nulls, compares as
        // 0: (null, "a") gives -1, ("a", null) gives 1, otherwise compareTo decides.
        int result = comparable == comparable2 ? 0 : (comparable == null ? -1 : (comparable2 == null ? 1 : comparable.compareTo(comparable2)));
        return result;
    }

    /**
     * Returns null when the finder has no result for classId; otherwise returns that result
     * converted by toBinaryClass.
     */
    public static final BinaryClass findClassData(ClassFinder classFinder, ClassId classId) {
        Intrinsics.checkNotNullParameter(classFinder, "<this>");
        Intrinsics.checkNotNullParameter(classId, "classId");
        ClassFinder.Result result = classFinder.findClass(classId);
        return result == null ? null : result.toBinaryClass();
    }

    public static final CoroutineDispatcher asDispatcher(Executor executor) {
        return new ExecutorCoroutineDispatcherImpl(executor);
    }

    public static final void reportException(Throwable throwable) {
        Sentry.captureException(throwable);
    }

    @Override
    public Object construct() {
        return new LinkedTreeMap<>();
    }
}
