/*
 * Top-level helpers, exposed to Java as ApkSignValidateFailedLogKt, each building an
 * ApkSignValidateFailedLog with one fixed reason string and sending it through the shared
 * EventLogger instance.
 */
@file:JvmName("ApkSignValidateFailedLogKt")

package com.netease.uu.model.log.boost

import app.eventlog.EventLogger as BoostLogger

/**
 * No signature was read, so null is passed and the log carries no signature field.
 */
fun getSignFailed(gid: String) {
    BoostLogger.Holder.INSTANCE.log(ApkSignValidateFailedLog(REASON_GET_SIGNATURE_FAILED, gid, null))
}

fun noSignProvider(gid: String, signature: List<String>) {
    BoostLogger.Holder.INSTANCE.log(ApkSignValidateFailedLog(REASON_NO_SIGNATURE_PROVIDER, gid, signature))
}

fun signMisMatch(gid: String, signature: List<String>) {
    BoostLogger.Holder.INSTANCE.log(ApkSignValidateFailedLog(REASON_SIGNATURE_MISMATCH, gid, signature))
}

private const val REASON_GET_SIGNATURE_FAILED = "get_signature_failed"
private const val REASON_NO_SIGNATURE_PROVIDER = "no_signature_provider"
private const val REASON_SIGNATURE_MISMATCH = "signature_mismatch"
