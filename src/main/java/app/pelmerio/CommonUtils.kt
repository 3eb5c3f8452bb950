/*
 * Collects small extension helpers: cancelling a channel with a wrapped cause, showing and hiding
 * the soft keyboard, computing JVM erasure classes of reflected Kotlin types, attaching
 * enhancement origins to internal reflection types, adding suppressed exceptions, and classifying
 * network exceptions. The file-level Suppress is what lets this code use internal kotlin-reflect
 * classes such as KTypeImpl and the descriptor types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.pelmerio

import com.android.volley.NoConnectionError as k_2
import com.android.volley.TimeoutError as u_2
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import java.net.BindException
import java.net.ConnectException
import java.net.HttpRetryException
import java.net.MalformedURLException
import java.net.NoRouteToHostException
import java.net.PortUnreachableException
import java.net.ProtocolException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.URISyntaxException
import java.net.UnknownHostException
import java.net.UnknownServiceException
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLException
import kotlin.reflect.jvm.internal.impl.types.TypeWithEnhancement as b1_2
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType as d1_2
import kotlin.reflect.jvm.internal.impl.types.SimpleType as g0_2
import kotlin.reflect.jvm.internal.impl.types.SimpleTypeWithEnhancement as i0_2
import kotlin.reflect.jvm.internal.impl.types.FlexibleType as t_2
import kotlin.reflect.jvm.internal.impl.types.FlexibleTypeWithEnhancement as v_2
import kotlin.reflect.jvm.internal.impl.types.KotlinType as z_2
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.jvm.internal.KTypeImpl
import kotlinx.coroutines.channels.ReceiveChannel
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind

/**
 * 取消通道
 */
fun ReceiveChannel<*>.cancelWithCause(cause: Throwable?) {
    // A null cause cancels with no exception, and a CancellationException cause is passed as is.
    // Any other cause is wrapped in a new CancellationException whose cause is the original,
    // because cancel takes only a CancellationException.
    var exception: CancellationException? = null
    if (cause != null) {
        exception = cause as? CancellationException
        if (exception == null) {
            exception = CancellationException("Channel was consumed, consumer had failed")
            exception.initCause(cause)
        }
    }
    cancel(exception)
}

inline fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.apply {
        hideSoftInputFromWindow(windowToken, 0)
    }
}

inline fun View.showKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.apply {
        // First requests the keyboard for this view, then also toggles it forced on.
        showSoftInput(this@showKeyboard, InputMethodManager.SHOW_FORCED)
        toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }
}

fun KClassifier.erasureClass(): KClass<*> {
    // A KClass is its own erasure, and a type parameter is resolved through its upper bounds. Any
    // other classifier throws.
    if (this is KClass<*>) return this
    if (this !is KTypeParameter) {
        throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")
    }
    // 优先取上界中种类不是 2 和 5 的类，否则取第一个上界
    val isClassAndNotInterface =
        { descriptor: ClassDescriptor? -> descriptor != null && descriptor.kind != ClassKind.INTERFACE && descriptor.kind != ClassKind.ANNOTATION_CLASS }
    // Each bound is cast to KTypeImpl so its descriptor can be read, and interfaces and annotation
    // classes are skipped. For example, with T : Comparable<T>, Number, Comparable is skipped and
    // Number's erasure is returned. With no class bound the first bound is used, and with no
    // bounds at all the result is Any.
    return upperBounds.firstOrNull {
        isClassAndNotInterface((it as KTypeImpl).type.constructor.declarationDescriptor as? ClassDescriptor)
    }?.jvmErasure ?: upperBounds.firstOrNull()?.jvmErasure ?: Any::class
}
/**
 * A type with no classifier throws; otherwise the work is done by erasureClass.
 */
val KType.jvmErasure: KClass<*>
    get() {
        return classifier?.erasureClass() ?: throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")
    }

/**
 * With no origin the type is returned unchanged. A SimpleType is wrapped as
 * SimpleTypeWithEnhancement and a FlexibleType as FlexibleTypeWithEnhancement; any other
 * UnwrappedType throws.
 */
fun d1_2.wrapWithOrigin(origin: z_2?): d1_2 {
    return when {
        origin == null -> this
        this is g0_2 -> i0_2(this, origin)
        this is t_2 -> v_2(this, origin)
        else -> throw NoWhenBranchMatchedException()
    }
}

fun Throwable.addSuppressedException(exception: Throwable) {
    // Skips self-suppression, which Throwable.addSuppressed rejects with IllegalArgumentException.
    if (this !== exception) addSuppressed(exception)
}

fun z_2.getOrigin(): z_2? {
    // Returns the enhancement only when the type is a TypeWithEnhancement, and null otherwise.
    return (this as? b1_2)?.enhancement
}

fun d1_2.wrapWithOriginOf(origin: z_2): d1_2 {
    // If origin carries no enhancement, the type is returned unchanged.
    return wrapWithOrigin(origin.getOrigin())
}

/**
 * Matches the listed java.net and SSL failures plus Volley's TimeoutError and NoConnectionError.
 * Any other exception, such as a plain IOException, counts as non-network.
 */
fun Exception.isNetworkException(): Boolean {
    return when (this) {
        is BindException, is ConnectException,
        is HttpRetryException, is MalformedURLException,
        is NoRouteToHostException, is PortUnreachableException,
        is ProtocolException, is SocketException,
        is SocketTimeoutException, is SSLException,
        is UnknownHostException, is UnknownServiceException,
        is URISyntaxException, is u_2, is k_2 -> true
        else -> false
    }
}
