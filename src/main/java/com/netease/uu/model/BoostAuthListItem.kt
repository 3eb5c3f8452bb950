/*
 * A vertical row that shows a BoostAuthModel: an optional divider, a label with an optional hint
 * icon, and either an action button or plain text. setBoostAuthModel stores the model and calls
 * refreshUI, which copies the model's values into the child views. Until a model is set, refreshUI
 * and the visibility logging do nothing. Button clicks call the model's listener and then log the
 * click. A plain-text item logs a success event when its container becomes visible.
 */
package com.netease.uu.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import com.netease.sj.R
import com.netease.uu.model.log.effect.BoostAuthItemButtonClickLog
import com.netease.uu.model.log.effect.BoostAuthItemShowAuthSuccess
import lib.core.app.log.BoostLogger
import lib.core.app.ui.databinding.BoostAuthListItemBinding
import com.netease.ps.framework.view.OnViewClickListener

class BoostAuthListItem @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Built by hand in init from the looked-up child views, including the nested
     * BoostAuthItemText.
     */
    val binding: BoostAuthListItemBinding
    private var boostAuthModel: BoostAuthModel? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.boost_auth_list_item, this)
        // A layout missing any of these IDs fails here with a NullPointerException naming the
        // resource.
        val clickButton = findViewById<AppCompatButton>(R.id.boost_auth_item_click_button)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.boost_auth_item_click_button)
            )
        val clickButtonContainer = findViewById<FrameLayout>(R.id.boost_auth_item_click_button_container)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    resources.getResourceName(R.id.boost_auth_item_click_button_container)
            )
        val horizontalDivider = findViewById<View>(R.id.boost_auth_item_horizontal_divider)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.boost_auth_item_horizontal_divider)
            )
        val plainText = findViewById<AppCompatTextView>(R.id.boost_auth_item_plain_text)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.boost_auth_item_plain_text)
            )
        val itemText = findViewById<BoostAuthItemText>(R.id.boost_auth_item_text)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.boost_auth_item_text)
            )
        binding = BoostAuthListItemBinding(
            this,
            clickButton,
            clickButtonContainer,
            horizontalDivider,
            plainText,
            itemText
        )
        // Set after inflation so the inflated children are stacked vertically.
        orientation = VERTICAL
    }

    fun getBoostAuthModel(): BoostAuthModel? {
        return boostAuthModel
    }

    fun setBoostAuthModel(boostAuthModel: BoostAuthModel?) {
        this.boostAuthModel = boostAuthModel
        // Every call redraws straight away, so changes to the model's fields need another set or
        // an explicit refreshUI call.
        refreshUI()
    }

    public override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // log show auth succeed event
        if (changedView.id != R.id.boost_auth_list_layout_container) return
        if (visibility != View.VISIBLE) return
        val model = boostAuthModel ?: return
        // Only plain-text items log, because that state shows auth already granted instead of a
        // button.
        if (model.getAuthButtonType() == BoostAuthButtonType.PLAIN_TEXT) {
            BoostLogger.Holder.INSTANCE.log(BoostAuthItemShowAuthSuccess(model.boostAuthName))
        }
    }

    fun refreshUI() {
        val model = boostAuthModel ?: return
        binding.boostAuthItemHorizontalDivider.visibility = if (model.showHorizontalDivider) {
            VISIBLE
        } else {
            GONE
        }
        // -1 means the model has no hint, so the icon is removed from layout.
        binding.boostAuthItemText.getTextIcon().visibility = if (model.hintResId != -1) {
            VISIBLE
        } else {
            GONE
        }

        // When labelResId is -1, the label keeps whatever text it had before.
        if (model.labelResId != -1) {
            binding.boostAuthItemText.getTextLabel().text = resources.getString(model.labelResId)
        }

        if (model.hintResId != -1) {
            // The hint text and name are passed to the label view, which positions the icon on its
            // next pre-draw and shows the tooltip when the icon is tapped.
            binding.boostAuthItemText.setTextHint(resources.getString(model.hintResId))
            binding.boostAuthItemText.boostAuthName = model.boostAuthName
        }

        if (model.getAuthButtonType() == BoostAuthButtonType.CLICK_BUTTON) {
            // Each refresh replaces the click handler with one bound to the current model.
            binding.boostAuthItemClickButton.setOnClickListener(object : OnViewClickListener() {

                override fun onViewClick(v: View?) {
                    model.buttonClickListener.onClick(v)
                    BoostLogger.Holder.INSTANCE.log(BoostAuthItemButtonClickLog(model.boostAuthName))
                }
            })
            binding.boostAuthItemClickButton.visibility = VISIBLE
            binding.boostAuthItemClickButton.text = model.getButtonText(this)
            // INVISIBLE rather than GONE keeps the plain-text view's space in the layout while the
            // button is shown.
            binding.boostAuthItemPlainText.visibility = INVISIBLE
        } else if (model.getAuthButtonType() == BoostAuthButtonType.PLAIN_TEXT) {
            // The button is hidden but keeps its space, so the row keeps the same layout in both
            // modes.
            binding.boostAuthItemClickButton.visibility = INVISIBLE
            binding.boostAuthItemPlainText.visibility = VISIBLE
            binding.boostAuthItemPlainText.text = model.getButtonText(this)
        }
    }
}
