/*
 * Exposes the running Application as a global Context by reflectively calling
 * ActivityThread.currentApplication. Thin helpers for resources, strings, the package manager and
 * a main-process check are built on top of it. Each accessor, including context and
 * packageManager2, repeats the reflective lookup on every read, because nothing is cached.
 */
package app.image

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import util.SdkVersion

/**
 * 获取全局 [Context]
 */
val appContext: Context
    @SuppressLint("PrivateApi")
    get() {
        try {
            val currentApplicationMethod = Class.forName("android.app.ActivityThread").getMethod("currentApplication")
            return currentApplicationMethod.invoke(null) as Context
        } catch (ex: Exception) {
            // Any reflection failure becomes an IllegalStateException that keeps the original
            // cause. That includes a missing method, or a null result that fails the cast to
            // Context.
            throw IllegalStateException("Get context from activity thread failed", ex)
        }
    }

/**
 * Compares the current process name with the package name. On API 28 and above it uses the public
 * Application.getProcessName. Below that it uses the hidden ActivityThread.currentProcessName
 * through reflection.
 */
fun isMainProcess(): Boolean {
    val pkgName = appContext.packageName
    var mainProcessName: String? = null
    if (SdkVersion.isAtLeastApi28()) {
        mainProcessName = Application.getProcessName()
    } else {
        try {
            val currentProcessNameMethod =
                Class.forName("android.app.ActivityThread").getMethod("currentProcessName")
            mainProcessName = currentProcessNameMethod.invoke(null) as String
        } catch (ex: Exception) {
            // After a reflection failure mainProcessName stays null, so the comparison below
            // returns false.
            ex.printStackTrace()
        }

    }
    return pkgName == mainProcessName
}

fun getDimension(@DimenRes id: Int): Float {
    return appContext.resources.getDimension(id)
}

fun getDimensionPixelSize(@DimenRes id: Int): Int {
    return appContext.resources.getDimensionPixelSize(id)
}

val packageManager: PackageManager
    get() = appContext.packageManager

/** The same application context, under the name Java callers use (getContext()). */
val context: Context
    get() = appContext

/** The application's package manager, under the name Java callers use (getPackageManager2()). */
val packageManager2: PackageManager
    get() = appContext.packageManager

fun getString(@StringRes id: Int): String {
    return appContext.getString(id)
}

fun getStringFormatted(@StringRes id: Int, vararg formatArgs: Any): String {
    return appContext.getString(id, *formatArgs)
}
