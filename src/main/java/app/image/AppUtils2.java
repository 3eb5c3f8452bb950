/*
 * Collects static helpers for several unrelated jobs. Custom-event tracking goes through
 * trackCustomEvent, which first syncs the tracker's on/off state from the Common_ta_enable config
 * key via checkStatStatus and isTaEnabled, then makes a reflective call. Both depend on the
 * initialized flag and the Class and Method fields, which this class only reads. formatMessage
 * fills "{}" placeholders left to right and hands each argument to appendValue, which renders
 * arrays recursively and marks self-containing arrays with "...". The remaining helpers map Kotlin
 * property descriptors to reflective callers, copy type parameters with substituted bounds,
 * collect exceptions from undelivered-element handlers, and build debug strings and NTP
 * timestamps.
 */
package app.image;

import android.content.Context;

import jobsupport.Empty;
import kotlinx.coroutines.Incomplete;
import jobsupport.IncompleteStateBox;
import qqauth.QQAuthInfo;
import kotlin.NoWhenBranchMatchedException;
import base.Results;
import kotlin.ResultKt;
import kotlin.reflect.jvm.internal.UtilKt;
import kotlin.reflect.jvm.internal.calls.InlineClassAwareCallerKt;
import app.ui.callback.SearchContract;
import kotlin.reflect.jvm.internal.calls.Caller;
import kotlin.reflect.jvm.internal.calls.CallerImpl;
import kotlin.reflect.jvm.internal.calls.ThrowingCaller;
import kotlin.reflect.jvm.internal.calls.InternalUnderlyingValOfInlineClass;
import lib.qq.open.utils.OpenConfig;
import kotlin.coroutines.Continuation;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities;
import diagnostics.Reporter;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.AbstractTypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.TypeParameterDescriptorImpl;
import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.coroutines.internal.Symbol;
import kotlinx.coroutines.internal.UndeliveredElementException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ExceptionsKt;
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt;
import qqlog.AppLogger;
import logging.FormattingTuple;
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf;
import kotlin.reflect.jvm.internal.KDeclarationContainerImpl;
import reflection.FieldAccessCheck;
import reflection.FieldCallerFactory;
import kotlin.reflect.jvm.internal.JvmFunctionSignature;
import kotlin.reflect.jvm.internal.KPropertyImpl;
import kotlin.reflect.jvm.internal.JvmPropertySignature;
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError;
import kotlin.reflect.jvm.internal.RuntimeTypeMapper;
import reflection.StaticInObjectCheck;
import kotlin.reflect.jvm.internal.impl.resolve.InlineClassesUtilsKt;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;
import kotlin.reflect.jvm.internal.impl.types.Variance;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AppUtils2 {
    public static SearchContract client = null;
    /**
     * The IM bridge the search, push-setting and share screens call (showMessage, create*Fragment,
     * setRefreshing, bindEmojiPackage). Like client, it is null until IM start-up assigns it.
     */
    public static SearchContract combineInterface = null;

    /**
     * Shared marker objects. Each is a separate instance, so holding one of them tells which
     * outcome was reached.
     */
    public static final Symbol COMPLETING_ALREADY = new Symbol("COMPLETING_ALREADY");
    public static final Symbol COMPLETING_WAITING_CHILDREN = new Symbol("COMPLETING_WAITING_CHILDREN");
    public static final Symbol COMPLETING_RETRY = new Symbol("COMPLETING_RETRY");
    public static final Symbol TOO_LATE_TO_CANCEL = new Symbol("TOO_LATE_TO_CANCEL");
    public static final Symbol SEALED = new Symbol("SEALED");
    /**
     * Two shared Empty instances that differ only in the flag given to the constructor: false for
     * EMPTY_NEW and true for EMPTY_ACTIVE.
     */
    public static final Empty EMPTY_NEW = new Empty(false);
    public static final Empty EMPTY_ACTIVE = new Empty(true);

    public static void trackCustomEvent(Context context, QQAuthInfo logTaShared, String... eventIds) {
        // Does nothing until initialized is true, because the reflective handles below are
        // unusable before then.
        if (!initialized) {
            return;
        }

        // Refreshes the tracker's enabled state from config before every event, so a change to
        // Common_ta_enable takes effect on the next call.
        checkStatStatus(context, logTaShared);

        try {
            // Method.invoke packs the trailing arguments as {context, "requireApi", eventIds}, so
            // the target method takes three parameters and the last one is the whole String array.
            // Any failure, including a null requireApiMethod, is only logged.
            requireApiMethod.invoke(openConfigClass, context, "requireApi", eventIds);
        } catch (Exception e) {
            AppLogger.error("OpenConfig", "trackCustomEvent exception: " + e.toString());
        }
    }



    /**
     * Asks the config to update, then reads Common_ta_enable. An Integer counts as true unless it
     * is 0, and a Boolean is used as it is. A missing key or any other type, such as the string
     * "1", gives false. For example, 1 gives true and 0 gives false.
     */
    public static boolean isTaEnabled(final Context context, QQAuthInfo config) {
        OpenConfig openConfigHelper = OpenConfig.getInstance(context, config.appId);
        openConfigHelper.logDebug("get Common_ta_enable");
        openConfigHelper.update();
        Object value = openConfigHelper.json.opt("Common_ta_enable");
        boolean enabled = false;

        if (value != null) {
            if (value instanceof Integer) {
                enabled = !value.equals(0);
            } else if (value instanceof Boolean) {
                enabled = (Boolean) value;
            }
        }

        return enabled;
    }

    /**
     * Reflection handles used by trackCustomEvent and checkStatStatus. They start as false and
     * null, and this class never assigns them.
     */
    public static boolean initialized = false;
    public static Class openConfigClass = null;
    public static Method requireApiMethod = null;
    public static Method setStatusMethod = null;
    public static Class trackerClass = null;

    public static void checkStatStatus(Context context, QQAuthInfo config) {

        try {
            boolean isTaEnabled = isTaEnabled(context, config);
            if (isTaEnabled) {
                // If setStatusMethod is still null, the NullPointerException is caught below and
                // logged, so checkStatStatus never throws.
                setStatusMethod.invoke(trackerClass, true);
            } else {
                setStatusMethod.invoke(trackerClass, false);
            }
        } catch (Exception e) {
            AppLogger.error("OpenConfig", "checkStatStatus exception: " + e.toString());
        }
    }

    // Picks the reflective caller used for a property's getter or setter.
    public static final Caller createAccessorCaller(KPropertyImpl.Accessor accessor, boolean isGetter) {
        KDeclarationContainerImpl.Companion companion = KDeclarationContainerImpl.Companion;
        Caller caller;
        // A property whose signature matches the local-property pattern gets ThrowingCaller
        // instead of a real accessor.
        if (companion.getLOCAL_PROPERTY_SIGNATURE$kotlin_reflection().matches(accessor.getProperty().getSignature())) {
            caller = ThrowingCaller.INSTANCE;
        } else {
            // These checks and the field-caller factory are built first because several branches
            // below fall back to a field caller or test whether a static method belongs to an
            // object.
            StaticInObjectCheck staticCheck = new StaticInObjectCheck(accessor);
            FieldAccessCheck fieldCheck = new FieldAccessCheck(accessor);
            FieldCallerFactory fieldCallerFactory = new FieldCallerFactory(accessor, isGetter, fieldCheck, staticCheck);
            RuntimeTypeMapper mapper = RuntimeTypeMapper.INSTANCE;
            // The JVM-level signature decides the branch. Only four signature kinds are handled,
            // and any other kind ends in NoWhenBranchMatchedException.
            JvmPropertySignature signature = mapper.mapPropertySignature(accessor.getProperty().getDescriptor());
            Caller innerCaller;
            if (signature instanceof JvmPropertySignature.KotlinProperty) {
                JvmPropertySignature.KotlinProperty kotlinProperty = (JvmPropertySignature.KotlinProperty) signature;
                JvmProtoBuf.JvmPropertySignature propertyProto = kotlinProperty.getSignature();
                Method method = null;
                JvmProtoBuf.JvmMethodSignature accessorProto;
                // The metadata may have no getter or setter entry for the property. In that case
                // method stays null and the code falls back to the inline-class or field paths.
                if (isGetter) {
                    accessorProto = propertyProto.hasGetter() ? propertyProto.getGetter() : null;
                } else {
                    accessorProto = propertyProto.hasSetter() ? propertyProto.getSetter() : null;
                }
                if (accessorProto != null) {
                    method = accessor.getProperty().getContainer().findMethodBySignature(
                            kotlinProperty.getNameResolver().getString(accessorProto.getName()),
                            kotlinProperty.getNameResolver().getString(accessorProto.getDesc()));
                }
                if (method == null) {
                    // An internal underlying property of an inline class is read through its unbox
                    // method rather than through a field.
                    if (InlineClassesUtilsKt.isUnderlyingPropertyOfInlineClass(accessor.getProperty().getDescriptor())
                            && Intrinsics.areEqual(accessor.getProperty().getDescriptor().getVisibility(), DescriptorVisibilities.INTERNAL)) {
                        Class inlineClass = UtilKt.toJavaClass((ClassDescriptor) accessor.getProperty().getDescriptor().getContainingDeclaration());
                        if (inlineClass == null) {
                            throw new KotlinReflectionInternalError("Underlying property of inline class " + accessor.getProperty()
                                    + " should have a field");
                        }
                        Method unboxMethod = InlineClassAwareCallerKt.getUnboxMethod(inlineClass, accessor.getProperty().getDescriptor());
                        innerCaller = accessor.isBound()
                                ? new InternalUnderlyingValOfInlineClass.Bound(unboxMethod, boundReceiver(accessor))
                                : new InternalUnderlyingValOfInlineClass.Unbound(unboxMethod);
                    } else {
                        // With no accessor method, the backing Java field is the last resort. A
                        // property with neither a method nor a field is an error.
                        Field field = accessor.getProperty().getJavaField();
                        if (field == null) {
                            throw new KotlinReflectionInternalError("No accessors or field is found for property " + accessor.getProperty());
                        }
                        innerCaller = fieldCallerFactory.invoke(field);
                    }
                } else if (!Modifier.isStatic(method.getModifiers())) {
                    innerCaller = accessor.isBound()
                            ? new CallerImpl.Method.BoundInstance(method, boundReceiver(accessor))
                            : new CallerImpl.Method.Instance(method);
                } else if (staticCheck.check()) {
                    innerCaller = accessor.isBound()
                            ? new CallerImpl.Method.BoundJvmStaticInObject(method)
                            : new CallerImpl.Method.JvmStaticInObject(method);
                } else {
                    // Any other static method gets a plain static caller, and the bound form
                    // passes the receiver as an argument.
                    innerCaller = accessor.isBound()
                            ? new CallerImpl.Method.BoundStatic(method, boundReceiver(accessor))
                            : new CallerImpl.Method.Static(method);
                }
            } else if (signature instanceof JvmPropertySignature.JavaField) {
                innerCaller = fieldCallerFactory.invoke(((JvmPropertySignature.JavaField) signature).getField());
            } else if (signature instanceof JvmPropertySignature.JavaMethodProperty) {
                Method accessorMethod;
                if (isGetter) {
                    accessorMethod = ((JvmPropertySignature.JavaMethodProperty) signature).getGetterMethod();
                } else {
                    JvmPropertySignature.JavaMethodProperty methodProperty = (JvmPropertySignature.JavaMethodProperty) signature;
                    accessorMethod = methodProperty.getSetterMethod();
                    // A Java method property may have a getter only, so asking for its setter
                    // fails with the getter named in the message.
                    if (accessorMethod == null) {
                        throw new KotlinReflectionInternalError("No source found for setter of Java method property: "
                                + methodProperty.getGetterMethod());
                    }
                }
                innerCaller = accessor.isBound()
                        ? new CallerImpl.Method.BoundInstance(accessorMethod, boundReceiver(accessor))
                        : new CallerImpl.Method.Instance(accessorMethod);
            } else if (signature instanceof JvmPropertySignature.MappedKotlinProperty) {
                JvmFunctionSignature.KotlinFunction functionSignature;
                if (isGetter) {
                    functionSignature = ((JvmPropertySignature.MappedKotlinProperty) signature).getGetterSignature();
                } else {
                    functionSignature = ((JvmPropertySignature.MappedKotlinProperty) signature).getSetterSignature();
                    if (functionSignature == null) {
                        throw new KotlinReflectionInternalError("No setter found for property " + accessor.getProperty());
                    }
                }
                KDeclarationContainerImpl container = accessor.getProperty().getContainer();
                Method method = container.findMethodBySignature(functionSignature.getMethodName(), functionSignature.getMethodDesc());
                if (method == null) {
                    throw new KotlinReflectionInternalError("No accessor found for property " + accessor.getProperty());
                }
                Modifier.isStatic(method.getModifiers());
                // This branch returns here, so its caller is not passed through the inline-class
                // wrapping applied after the other branches.
                return accessor.isBound()
                        ? new CallerImpl.Method.BoundInstance(method, boundReceiver(accessor))
                        : new CallerImpl.Method.Instance(method);
            } else {
                throw new NoWhenBranchMatchedException();
            }
            // Wraps the chosen caller so that inline-class values are boxed or unboxed where the
            // accessor's descriptor requires it.
            caller = InlineClassAwareCallerKt.createInlineClassAwareCallerIfNeeded(innerCaller, accessor.getDescriptor(), false);
        }
        return caller;
    }

    /**
     * Runs the handler on one element and returns the exception to carry forward, so a caller can
     * feed the result into the next call and collect failures across many elements. On success the
     * given exception is returned unchanged, and it may be null. The first failure creates a new
     * UndeliveredElementException. Later failures are added as suppressed to the existing one,
     * unless the throwable is already its cause.
     */
    public static final UndeliveredElementException callUndeliveredHandler(Function1 handler, Object element,
            UndeliveredElementException undeliveredException) {
        try {
            handler.invoke(element);
        } catch (Throwable t) {
            if (undeliveredException == null || undeliveredException.getCause() == t) {
                return new UndeliveredElementException(
                        Intrinsics.stringPlus("Exception in undelivered element handler for ", element), t);
            }
            ExceptionsKt.addSuppressed(undeliveredException, t);
        }
        return undeliveredException;
    }

    public static final Object boundReceiver(KPropertyImpl.Accessor $this$boundReceiver) {
        KPropertyImpl descriptor = $this$boundReceiver.getProperty();
        return descriptor.getBoundReceiver();
    }

    /**
     * A transform takes priority over everything else. Without one, null and CharSequence values
     * are appended directly (Appendable writes "null" for null), a Character is appended as a
     * single char, and anything else goes through String.valueOf. For example, 5 gives "5" and 'x'
     * gives "x".
     */
    public static final <E> void appendElement(Appendable $this$appendElement, E element, Function1<? super E, ? extends CharSequence> transform) throws IOException {
        if (transform != null) {
            $this$appendElement.append(transform.invoke(element));
            return;
        }
        if (element != null ? element instanceof CharSequence : true) {
            $this$appendElement.append((CharSequence) element);
        } else if (element instanceof Character) {
            $this$appendElement.append(((Character) element).charValue());
        } else {
            $this$appendElement.append(String.valueOf(element));
        }
    }

    public static final String simpleClassName(Object $this$simpleClassName) {
        return $this$simpleClassName.getClass().getSimpleName();
    }

    /**
     * Hex form of the identity hash code. For example, an identity hash of 255 gives "ff".
     */
    public static final String identityHex(Object $this$identityHex) {
        return Integer.toHexString(System.identityHashCode($this$identityHex));
    }

    public static final FormattingTuple formatOne(String messagePattern, Object arg) {
        // Wraps the single argument in an array. If it is a Throwable, formatMessage treats it as
        // the throwable rather than as a value.
        return formatMessage(messagePattern, new Object[]{arg});
    }

    public static final FormattingTuple formatTwo(String messagePattern, Object argA, Object argB) {
        // If argB is a Throwable, it becomes the tuple's throwable and only argA fills a
        // placeholder. For example, ("a {}", "x", ex) gives "a x" with ex attached.
        return formatMessage(messagePattern, new Object[]{argA, argB});
    }

    public static boolean isNullOrEmpty(CharSequence charSequence) {
        return charSequence == null || charSequence.length() == 0;
    }


    public static final FormattingTuple formatMessage(String messagePattern, Object[] argArray) {
        Throwable throwable;

        // argArray must not be null. A trailing Throwable is split off and dropped from the
        // arguments, so it never fills a placeholder.
        if (argArray.length != 0 && argArray[argArray.length - 1] instanceof Throwable) {
            throwable = (Throwable) argArray[argArray.length - 1];
        } else {
            throwable = null;
        }
        if (throwable != null) {
            if (argArray.length == 0) {
                throw new IllegalStateException("non-sensical empty or null argument array");
            }
            int trimmedCopyLen = argArray.length - 1;
            Object[] trimmedCopy = new Object[trimmedCopyLen];
            System.arraycopy(argArray, 0, trimmedCopy, 0, trimmedCopyLen);
            argArray = trimmedCopy;
        }
        // Room for the pattern plus 50 characters as a first guess; the builder grows if arguments
        // are longer.
        int len = messagePattern.length() + 50;
        StringBuilder sbuf = new StringBuilder(len);
        int i = 0;
        // Arguments fill placeholders in order. For example, "a {} b {}" with ("x", "y") gives "a
        // x b y". Extra placeholders stay as literal "{}", and extra arguments are left out of the
        // text but kept in the tuple.
        for (int L = 0; L < argArray.length; L++) {
            int j = messagePattern.indexOf("{}", i);
            if (j == -1) {
                if (i == 0) {
                    // If the first search finds no placeholder at all, the pattern is returned
                    // untouched.
                    return new FormattingTuple(messagePattern, argArray, throwable);
                }
                // Placeholders ran out before the arguments did, so the rest of the pattern is
                // appended and formatting stops.
                StringBuilder append = sbuf.append(messagePattern, i, messagePattern.length());
                return new FormattingTuple(append.toString(), argArray, throwable);
            } else if (j != 0 && messagePattern.charAt(j - 1) == '\\') {
                // One backslash before "{}" drops the backslash and writes the brace pair
                // literally. Two backslashes keep one backslash and still substitute the argument.
                if (!(j >= 2 && messagePattern.charAt(j - 2) == '\\')) {
                    // escaped "{}": emit a literal brace and keep the argument for the next placeholder
                    L--;
                    sbuf.append(messagePattern, i, j - 1);
                    sbuf.append('{');
                    i = j + 1;
                } else {
                    sbuf.append(messagePattern, i, j - 1);
                    // Each argument gets a fresh map, so cycle tracking in appendValue covers only
                    // that argument's own nesting.
                    HashMap<Object, Object> hashMap = new HashMap<Object, Object>();
                    appendValue(sbuf, argArray[L], hashMap);
                    i = j + 2;
                }
            } else {
                sbuf.append(messagePattern, i, j);
                HashMap<Object, Object> hashMap2 = new HashMap<Object, Object>();
                appendValue(sbuf, argArray[L], hashMap2);
                i = j + 2;
            }
        }
        StringBuilder append2 = sbuf.append(messagePattern, i, messagePattern.length());
        return new FormattingTuple(append2.toString(), argArray, throwable);
    }

    /**
     * null prints as "null". A non-array prints its toString(), and if toString() throws, the
     * failure is reported and "[FAILED toString()]" is written instead. Arrays are dispatched by
     * element type, and every reference array, such as a String[], takes the Object[] path.
     */
    public static void appendValue(StringBuilder stringBuilder, Object o, Map<Object, Object> single) {
        if (o == null) {
            stringBuilder.append("null");
            return;
        }
        if (!o.getClass().isArray()) {
            try {
                stringBuilder.append(o.toString());
                return;
            } catch (Throwable t) {
                Reporter.report("SLF4J: Failed toString() invocation on an object of type [" + o.getClass().getName() + "]", t);
                stringBuilder.append("[FAILED toString()]");
                return;
            }
        }
        if (o instanceof boolean[]) {
            appendArray(stringBuilder, (boolean[]) o);
        } else if (o instanceof byte[]) {
            appendArray(stringBuilder, (byte[]) o);
        } else if (o instanceof char[]) {
            appendArray(stringBuilder, (char[]) o);
        } else if (o instanceof short[]) {
            appendArray(stringBuilder, (short[]) o);
        } else if (o instanceof int[]) {
            appendArray(stringBuilder, (int[]) o);
        } else if (o instanceof long[]) {
            appendArray(stringBuilder, (long[]) o);
        } else if (o instanceof float[]) {
            appendArray(stringBuilder, (float[]) o);
        } else if (o instanceof double[]) {
            appendArray(stringBuilder, (double[]) o);
        } else {
            appendArray(stringBuilder, (Object[]) o, single);
        }
    }

    /**
     * Writes elements separated by ", " inside brackets. For example, {true, false} gives "[true,
     * false]", and an empty array gives "[]".
     */
    private static void appendArray(StringBuilder stringBuilder, boolean[] array) {
        stringBuilder.append('[');
        int len = array.length;
        for (int i = 0; i < len; i++) {
            stringBuilder.append(array[i]);
            if (i != len - 1)
                stringBuilder.append(", ");
        }
        stringBuilder.append(']');
    }

    /**
     * Bytes print as signed numbers. For example, {-1, 2} gives "[-1, 2]".
     */
    private static void appendArray(StringBuilder stringBuilder, byte[] array) {
        stringBuilder.append('[');
        int len = array.length;
        for (int i = 0; i < len; i++) {
            stringBuilder.append(array[i]);
            if (i != len - 1)
                stringBuilder.append(", ");
        }
        stringBuilder.append(']');
    }

    /**
     * Chars print as characters rather than numbers. For example, {'a', 'b'} gives "[a, b]".
     */
    private static void appendArray(StringBuilder stringBuilder, char[] array) {
        stringBuilder.append('[');
        int len = array.length;
        for (int i = 0; i < len; i++) {
            stringBuilder.append(array[i]);
            if (i != len - 1)
                stringBuilder.append(", ");
        }
        stringBuilder.append(']');
    }

    private static void appendArray(StringBuilder stringBuilder, short[] array) {
        stringBuilder.append('[');
        int len = array.length;
        for (int i = 0; i < len; i++) {
            stringBuilder.append(array[i]);
            if (i != len - 1)
                stringBuilder.append(", ");
        }
        stringBuilder.append(']');
    }

    private static void appendArray(StringBuilder stringBuilder, int[] array) {
        stringBuilder.append('[');
        int len = array.length;
        for (int i = 0; i < len; i++) {
            stringBuilder.append(array[i]);
            if (i != len - 1) {
                stringBuilder.append(", ");
            }
        }
        stringBuilder.append(']');
    }

    private static void appendArray(StringBuilder stringBuilder, long[] array) {
        stringBuilder.append('[');
        int len = array.length;
        for (int i = 0; i < len; i++) {
            stringBuilder.append(array[i]);
            if (i != len - 1) {
                stringBuilder.append(", ");
            }
        }
        stringBuilder.append(']');
    }

    /**
     * Floats use StringBuilder's float form. For example, {1f} gives "[1.0]".
     */
    private static void appendArray(StringBuilder stringBuilder, float[] array) {
        stringBuilder.append('[');
        int len = array.length;
        for (int i = 0; i < len; i++) {
            stringBuilder.append(array[i]);
            if (i != len - 1) {
                stringBuilder.append(", ");
            }
        }
        stringBuilder.append(']');
    }

    private static void appendArray(StringBuilder stringBuilder, double[] array) {
        stringBuilder.append('[');
        int len = array.length;
        for (int i = 0; i < len; i++) {
            stringBuilder.append(array[i]);
            if (i != len - 1) {
                stringBuilder.append(", ");
            }
        }
        stringBuilder.append(']');
    }

    private static void appendArray(StringBuilder stringBuilder, Object[] array, Map<Object, Object> single) {
        stringBuilder.append('[');
        // The map holds the arrays currently being printed. Arrays use identity for equals and
        // hashCode, so only the same instance matches. An array that contains itself, a = {1, a},
        // prints as "[1, [...]]".
        boolean present = single.containsKey(array);
        if (!present) {
            single.put(array, null); // add placeholder
            int len = array.length;
            for (int i = 0; i < len; i++) {
                appendValue(stringBuilder, array[i], single);
                if (i != len - 1) {
                    stringBuilder.append(", ");
                }
            }
            // The entry is removed once the array is finished. The same array appearing twice side
            // by side, not nested, is therefore printed in full both times.
            single.remove(array); // remove the placeholder
        } else {
            stringBuilder.append("...");
        }
        stringBuilder.append(']');
    }

    public static TypeSubstitutor substitute(List<? extends TypeParameterDescriptor> typeParameters, TypeSubstitution originalSubstitution, DeclarationDescriptor newContainingDeclaration, List result) {
        // Null checks use codes 1 to 3 in throwNullArgument, which always throws
        // IllegalArgumentException.
        if (originalSubstitution == null) {
            throwNullArgument(1);
            throw null;
        }
        if (newContainingDeclaration == null) {
            throwNullArgument(2);
            throw null;
        }
        if (result == null) {
            throwNullArgument(3);
            throw null;
        }

        TypeSubstitutor substitution = substituteTypeParameters(typeParameters, originalSubstitution, newContainingDeclaration, result, (boolean[]) null);
        // Turns the null return of substituteTypeParameters, meaning a bound could not be
        // substituted, into an AssertionError.
        if (substitution == null) {
            throw new AssertionError("Substitution failed");
        } else {
            return substitution;
        }
    }

    /**
     * Works in two passes. The first pass makes a new descriptor for every type parameter. Only
     * then are the bounds substituted, because a bound may name another parameter of the same
     * list, as in <T, U : T>, and that parameter's new descriptor must already exist. The new
     * descriptors are appended to result in input order. Returns null if any bound fails, and
     * result has already been filled by then.
     */
    public static TypeSubstitutor substituteTypeParameters(List<? extends TypeParameterDescriptor> typeParameters, TypeSubstitution originalSubstitution, DeclarationDescriptor newContainingDeclaration, List result, boolean[] wereChanges) {
        if (originalSubstitution == null) {
            throwNullArgument(6);
            throw null;
        }
        if (newContainingDeclaration == null) {
            throwNullArgument(7);
            throw null;
        }
        if (result == null) {
            throwNullArgument(8);
            throw null;
        }

        // Maps each old type constructor to a projection of its replacement's default type. The
        // second pass uses it to redirect references to the old parameters.
        HashMap substitutionContext = new HashMap<>();

        HashMap<TypeParameterDescriptor, AbstractTypeParameterDescriptor> mapping = new HashMap<TypeParameterDescriptor, AbstractTypeParameterDescriptor>();

        int index = 0;

        Iterator<? extends TypeParameterDescriptor> iterator = typeParameters.iterator();

        while (iterator.hasNext()) {
            TypeParameterDescriptor typeParameter = iterator.next();

            // The new parameters are numbered 0, 1, 2… by their position in the list, not by their
            // old index, and are owned by newContainingDeclaration.
            AbstractTypeParameterDescriptor substitutedTypeParameter = TypeParameterDescriptorImpl.createForFurtherModification(newContainingDeclaration, typeParameter.getAnnotations(), typeParameter.isReified(), typeParameter.getVariance(), typeParameter.getName(), index++, typeParameter.getSource(), typeParameter.getStorageManager());
            substitutionContext.put(typeParameter.getTypeConstructor(), new TypeProjectionImpl(substitutedTypeParameter.getDefaultType()));
            mapping.put(typeParameter, substitutedTypeParameter);
            result.add(substitutedTypeParameter);
        }

        TypeConstructorSubstitution contextSubstitutor = TypeConstructorSubstitution.Companion.createByConstructorsMap(substitutionContext, false);

        // Both substitutors apply the caller's substitution first and then the old-to-new
        // parameter mapping. The backwards one uses the non-approximating form of the caller's
        // substitution.
        TypeSubstitutor originalSubstitutor = TypeSubstitutor.createChainedSubstitutor(originalSubstitution, contextSubstitutor);
        TypeSubstitutor backwardsSubstitutor = TypeSubstitutor.createChainedSubstitutor(originalSubstitution.replaceWithNonApproximating(), contextSubstitutor);

        iterator = typeParameters.iterator();
        while (iterator.hasNext()) {
            TypeParameterDescriptor typeParameter = iterator.next();

            TypeParameterDescriptorImpl substitutedTypeParameter = (TypeParameterDescriptorImpl) mapping.get(typeParameter);

            for (KotlinType upperBound : typeParameter.getUpperBounds()) {

                ClassifierDescriptor boundClassifier = upperBound.getConstructor().getDeclarationDescriptor();

                TypeSubstitutor usedSubstitutor;

                if (boundClassifier instanceof TypeParameterDescriptor) {
                    TypeParameterDescriptor boundTypeParameter = (TypeParameterDescriptor) boundClassifier;
                    Intrinsics.checkNotNullParameter(boundTypeParameter, "typeParameter");

                    // Only a bound that is itself a type parameter with recursive bounds uses the
                    // approximating substitutor. Every other bound uses the backwards one.
                    if (TypeUtilsKt.hasTypeParameterRecursiveBounds(boundTypeParameter, null, null))
                        usedSubstitutor = originalSubstitutor;
                    else
                        usedSubstitutor = backwardsSubstitutor;

                } else {
                    usedSubstitutor = backwardsSubstitutor;
                }

                KotlinType substitutedBound = usedSubstitutor.substitute(upperBound, Variance.OUT_VARIANCE);
                if (substitutedBound == null) {
                    return null;
                }

                // Reports a change whenever a substituted bound is a different object from the
                // original, and only when the caller passed a flag array.
                if (substitutedBound != upperBound && wereChanges != null) {
                    wereChanges[0] = true;
                }
                substitutedTypeParameter.addUpperBound(substitutedBound);
            }

            // Marks the copy as complete only after all of its upper bounds have been added.
            substitutedTypeParameter.setInitialized();
        }

        return originalSubstitutor;
    }

    /**
     * Whole seconds since the Unix epoch, truncated toward zero, plus 2208988800 (the NTP epoch,
     * 1900). A Date at 0 ms gives 2208988800, and one at 1500 ms gives 2208988801.
     */
    public static long toNtpTime(Date date) {
        return (date.getTime() / 1000) + 2208988800L;
    }

    public static final Object unwrapValue(Object $this$unwrap) {
        // A box with a non-null state yields that state. Anything else, including a box whose
        // state is null, is returned as it is.
        if ($this$unwrap instanceof IncompleteStateBox) {
            Incomplete state = ((IncompleteStateBox) $this$unwrap).state;
            if (state != null) {
                return state;
            }
        }
        return $this$unwrap;
    }

    /**
     * Builds a message for the null-check codes and always throws. Code 4 uses the "must not
     * return null" form with two values and throws IllegalStateException. Every other code throws
     * IllegalArgumentException naming a parameter: 1 and 6 give originalSubstitution, 2 and 7 give
     * newContainingDeclaration, 3 and 8 give result, and any other code gives typeParameters.
     */
    public static void throwNullArgument(int p) {
        String str = p != 4 ? "Argument for @NotNull parameter '%s' of %s.%s must not be null"
                : "@NotNull method %s.%s must not return null";
        Object[] objArray = new Object[p != 4 ? 3 : 2];
        String fqdn;
        switch (p) {
            case 1:
            case 6:
                fqdn = "originalSubstitution";
                break;
            case 2:
            case 7:
                fqdn = "newContainingDeclaration";
                break;
            case 3:
            case 8:
                fqdn = "result";
                break;
            case 4:
                fqdn = "kotlin/reflect/jvm/internal/impl/types/DescriptorSubstitutor";
                break;
            default:
                fqdn = "typeParameters";
                break;
        }
        objArray[0] = fqdn;

        if (p != 4) {
            objArray[1] = "kotlin/reflect/jvm/internal/impl/types/DescriptorSubstitutor";
        } else {
            objArray[1] = "substituteTypeParameters";
        }
        if (p != 4) {
            objArray[2] = "substituteTypeParameters";
        }
        String format = String.format(str, objArray);
        throw p != 4 ? new IllegalArgumentException(format) : new IllegalStateException(format);
    }

    public static final String toDebugString(Continuation moc) {
        String str;

        // A DispatchedContinuation prints through its own toString().
        if (moc instanceof DispatchedContinuation) {
            str = moc.toString();
        } else {
            Object aResult;
            try {
                // Other continuations give toString() plus "@" plus the identity hex. If
                // toString() throws, the failure is captured here and replaced below by the class
                // name, for example "Foo@1b6d3586".
                aResult = moc + "@" + identityHex(moc);
            } catch (Throwable result) {
                aResult = ResultKt.createFailure(result);
            }

            Throwable ex = Results.exceptionOrNull(aResult);

            if (ex != null) {
                aResult = moc.getClass().getName() + "@" + identityHex(moc);
            }

            str = (String) aResult;
        }

        return str;
    }

}
