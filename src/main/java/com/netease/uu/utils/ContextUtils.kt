/*
 * Top-level helpers reach the application Context through reflection on ActivityThread, so any
 * code can read resources, strings, dimensions and package info without holding a Context. Every
 * access looks the Context up again. isMainProcess compares the package name with the current
 * process name, which comes from Application.getProcessName on Android P and newer and from
 * ActivityThread by reflection before that.
 */
package com.netease.uu.utils

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import androidx.annotation.ArrayRes
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import android.os.Build

val context: Context
    @SuppressLint("PrivateApi")
    get() = try {
        Class.forName("android.app.ActivityThread")
            .getMethod("currentApplication")
            .invoke(null) as Context
    } catch (e: Exception) {
        // A failed lookup is fatal: it throws rather than returning null.
        throw IllegalStateException("Get context from activity thread failed", e)
    }

private val currentProcessName: String?
    @SuppressLint("PrivateApi")
    get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        Application.getProcessName()
    } else {
        try {
            Class.forName("android.app.ActivityThread")
                .getMethod("currentProcessName")
                .invoke(null) as String
        } catch (e: Exception) {
            // A reflection failure gives null, so isMainProcess is then false.
            e.printStackTrace()
            null
        }
    }

fun getDimenFloat(@DimenRes resId: Int): Float {
    return context.resources.getDimension(resId)
}

fun getDimenPx(@DimenRes resId: Int): Int {
    return context.resources.getDimensionPixelSize(resId)
}

fun getPackageInfo(packageName: String, flags: Int = 0): PackageInfo? {
    return try {
        packageManager.getPackageInfo(packageName, flags)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
}

val packageManager: PackageManager
    get() = context.packageManager

fun getString(@StringRes resId: Int): String {
    return context.getString(resId)
}

fun getStringArray(@ArrayRes resId: Int): Array<String> {
    return context.resources.getStringArray(resId)
}

val isMainProcess: Boolean
    get() = context.packageName == currentProcessName

fun getString(@StringRes resId: Int, vararg formatArgs: Any): String {
    return context.getString(resId, *formatArgs)
}
