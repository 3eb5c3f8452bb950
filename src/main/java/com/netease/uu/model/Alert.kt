/*
 * Gson-mapped description of a server alert with a title, a message and up to three buttons,
 * turned into a UUAlertDialog. isValid checks the buttons, message and id, and it also forces
 * style to "system". create builds a dialog only for that style and returns null for any other. So
 * isValid must run before create, or create will return null. Every button click goes through
 * handleUri, which routes the button's uri, notifies the stored DialogListener and closes a
 * hosting UUSchemeActivity.
 */
package com.netease.uu.model

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View

import androidx.annotation.IntDef

import app.dialog.UUAlertClickListener
import app.imgroup.AppLinkRouter

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import com.netease.uu.activity.UUSchemeActivity
import com.netease.uu.activity.WebViewActivity
import com.netease.uu.dialog.BaseDialog
import com.netease.uu.dialog.UUAlertDialog

import listener.ViewClickListener

import lib.core.base.common.util.ValidationHelper as DataChecks

import com.netease.ps.framework.network.Validatable

class Alert(
    @field:[Expose SerializedName("style")]
    var style: String? = null,
    @field:[Expose SerializedName("id")]
    var id: String? = null,
    @field:[Expose SerializedName("title")]
    var title: String? = null,
    @field:[Expose SerializedName("message")]
    var message: String? = null,
    @field:[Expose SerializedName("positive")]
    var positive: Button? = null,
    @field:[Expose SerializedName("neutral")]
    var neutral: Button? = null,
    @field:[Expose SerializedName("negative")]
    var negative: Button? = null
) : Validatable {

    @Retention(AnnotationRetention.SOURCE)
    @IntDef(ButtonType.POSITIVE, ButtonType.NEGATIVE, ButtonType.NEUTRAL)
    annotation class ButtonType {
        companion object {
            const val POSITIVE = 0
            const val NEGATIVE = 1
            const val NEUTRAL = 2
        }
    }

    interface DialogListener {
        fun onDialogShowed()
        fun onButtonClicked(@ButtonType type: Int)
    }

    /**
     * Set by create and read when a button is clicked or the dialog is shown. A second create call
     * on the same Alert replaces the listener for dialogs built earlier.
     */
    private var listener: DialogListener? = null

    /**
     * A null or blank uri skips navigation, but the listener is still notified and a scheme
     * activity is still finished. If AppLinkRouter does not handle the uri, it opens in
     * WebViewActivity.
     */
    private fun handleUri(context: Context, uri: String?, @ButtonType type: Int) {
        if (uri != null && !uri.isBlank()) {
            if (!AppLinkRouter.handleNullableUrl(context, uri)) {
                WebViewActivity.start(context, "", uri)
            }
        }
        listener?.onButtonClicked(type)
        // A UUSchemeActivity exists only to host this alert, so it is closed after any button
        // press.
        if (context is UUSchemeActivity) {
            context.finish()
        }
    }

    /**
     * Stores the listener, then returns a non-cancelable dialog only when style is "system".
     * Otherwise it returns null and builds nothing.
     */
    fun create(context: Context, listener: DialogListener?): BaseDialog? {
        this.listener = listener
        if (STYLE_SYSTEM == style) {
            val dialog = UUAlertDialog(context)
            dialog.setCancelable(false)
            // With a title, the title becomes the main text and message goes into the hint view.
            // Without one, message is the main text and the hint keeps its layout visibility.
            if (!TextUtils.isEmpty(title)) {
                dialog.setMessageWithFlag(title)
                dialog.binding.hint.visibility = View.VISIBLE
                dialog.binding.hint.text = message
            } else {
                dialog.setMessageWithFlag(message)
            }
            dialog.binding.hint.gravity = Gravity.CENTER_HORIZONTAL
            dialog.binding.hint.textSize = 14f
            val positive = this.positive
            if (positive != null) {
                // The positive entry is attached through setNegativeButton, but its click still
                // reports ButtonType.POSITIVE.
                dialog.setNegativeButton(positive.text, object : ViewClickListener() {
                    override fun onViewClick(v: View) {
                        handleUri(context, positive.uri, ButtonType.POSITIVE)
                    }
                })
            }
            val neutral = this.neutral
            if (neutral != null) {
                // The dialog has no setter for the neutral button, so the binding's view is shown
                // and wired directly, wrapped in UUAlertClickListener together with the dialog.
                val clickListener = object : ViewClickListener() {
                    override fun onViewClick(v: View) {
                        handleUri(context, neutral.uri, ButtonType.NEUTRAL)
                    }
                }
                dialog.binding.neutral.visibility = View.VISIBLE
                dialog.binding.neutral.text = neutral.text
                dialog.binding.neutral.setOnClickListener(UUAlertClickListener(dialog, clickListener))
            }
            val negative = this.negative
            if (negative != null) {
                // The negative entry is attached through setPositiveButton, but its click still
                // reports ButtonType.NEGATIVE.
                dialog.setPositiveButton(negative.text, object : ViewClickListener() {
                    override fun onViewClick(v: View) {
                        handleUri(context, negative.uri, ButtonType.NEGATIVE)
                    }
                })
            }
            // Reads this.listener when the dialog is shown, not the listener passed to this call.
            dialog.addOnShowListener {
                this.listener?.onDialogShowed()
            }
            return dialog
        }
        return null
    }

    /**
     * Overwrites style before any check, so a server-sent style is discarded. Each non-null button
     * must pass its own isValid, and at least one button must exist. For example, all three
     * buttons null gives false. The result then comes from DataChecks.allNotEmpty(message, id).
     */
    override fun isValid(): Boolean {
        style = STYLE_SYSTEM
        positive?.let {
            if (!it.isValid()) {
                return false
            }
        }
        negative?.let {
            if (!it.isValid()) {
                return false
            }
        }
        neutral?.let {
            if (!it.isValid()) {
                return false
            }
        }
        if (positive == null && neutral == null && negative == null) {
            return false
        }
        return DataChecks.allNotEmpty(message, id)
    }

    companion object {
        private const val STYLE_SYSTEM = "system"
    }
}
