/*
 * A label with an icon placed just after the end of the label's last line; tapping the icon shows
 * the hint text in a tooltip. A pre-draw listener and window focus changes run
 * prepareHintTextIfNeed, which moves the icon and sets its click handler. The icon is set up only
 * after setTextHint has been given non-empty text. Tooltip show and hide events are logged with
 * boostAuthName when it is set. The last tooltip is kept in tooltipView, so
 * hideBoostAuthItemHintIfNeeded can close it.
 */
package com.netease.uu.model

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.netease.sj.R
import com.netease.uu.model.log.effect.BoostAuthItemHideHintLog
import com.netease.uu.model.log.effect.BoostAuthItemShowHintLog
import com.netease.uu.widget.ViewTooltip
import lib.core.app.log.BoostLogger
import lib.core.app.ui.databinding.BoostAuthListItemTextBinding
import lib.core.framework.common.utils.DensityUtils

class BoostAuthItemText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val binding: BoostAuthListItemTextBinding
    /**
     * Used only for the tooltip show and hide logs; while it is null, nothing is logged.
     */
    var boostAuthName: BoostAuthName? = null
    private var tooltipView: ViewTooltip.TooltipView? = null
    /**
     * While this is empty, prepareHintTextIfNeed returns at once, leaving the icon unpositioned
     * and without a click handler.
     */
    private var textHint: String = ""
    /**
     * Runs before each draw, so the icon follows label text changes; returning true lets the draw
     * go ahead.
     */
    private val preDrawListener = ViewTreeObserver.OnPreDrawListener {
        prepareHintTextIfNeed()
        true
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.boost_auth_list_item_text, this)
        // Each required child is looked up by ID; a layout without it fails here with the resource
        // name in the message.
        val textIcon = findViewById<AppCompatImageView>(R.id.boost_auth_item_text_icon)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.boost_auth_item_text_icon)
            )
        val textLabel = findViewById<AppCompatTextView>(R.id.boost_auth_item_text_label)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.boost_auth_item_text_label)
            )
        binding = BoostAuthListItemTextBinding(this, textIcon, textLabel)
        viewTreeObserver.addOnPreDrawListener(preDrawListener)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removing before adding keeps a single registration when the view is attached again.
        viewTreeObserver.removeOnPreDrawListener(preDrawListener)
        viewTreeObserver.addOnPreDrawListener(preDrawListener)
    }

    override fun onDetachedFromWindow() {
        // Unregistered on detach so the listener no longer runs for a view that is off screen.
        viewTreeObserver.removeOnPreDrawListener(preDrawListener)
        super.onDetachedFromWindow()
    }

    fun getTextIcon(): AppCompatImageView {
        return binding.boostAuthItemTextIcon
    }

    fun getTextLabel(): AppCompatTextView {
        return binding.boostAuthItemTextLabel
    }

    fun getTextHint(): String {
        return textHint
    }

    fun setTextHint(textHint: String) {
        this.textHint = textHint
    }

    private fun prepareHintTextIfNeed() {
        if (TextUtils.isEmpty(textHint)) return
        // The label has no layout before its first measure; positioning then waits for a later
        // pre-draw.
        if (binding.boostAuthItemTextLabel.layout != null) {
            val lineCount: Int = binding.boostAuthItemTextLabel.layout.lineCount
            if (lineCount > 0) {
                val lastLineWidth = binding.boostAuthItemTextLabel.layout.getLineWidth(lineCount - 1).toInt()
                val layoutParams = binding.boostAuthItemTextIcon.layoutParams as LayoutParams
                // The icon's left margin equals the width of the label's last line. For example,
                // if the text wraps to two lines and the second is 120px wide, the icon sits 120px
                // from the left and is bottom-aligned with that line. With a single line it is
                // centred vertically.
                layoutParams.leftMargin = lastLineWidth
                if (lineCount == 1) {
                    layoutParams.gravity = Gravity.CENTER_VERTICAL
                } else {
                    layoutParams.gravity = Gravity.BOTTOM
                }
                binding.boostAuthItemTextIcon.layoutParams = layoutParams
            }
        }

        if (textHint.isNotEmpty()) {
            // Setting the listener on every pass replaces the earlier one, so one tap shows one
            // tooltip.
            binding.boostAuthItemTextIcon.setOnClickListener {
                // Padding and sizes are given in dp and converted to pixels against the current
                // context each time the icon is clicked.
                val paddingVertical = DensityUtils.dp2px(context, 8f)
                val paddingBottom = DensityUtils.dp2px(context, 6f)
                val paddingHorizontal = DensityUtils.dp2px(context, 9f)
                // Each click builds a new tooltip and overwrites the stored reference with the one
                // show returns.
                setTooltipView(
                    ViewTooltip.on(binding.boostAuthItemTextIcon)
                        .color(Color.parseColor("#E61B1B20"))
                        .textColor(Color.WHITE)
                        .corner(DensityUtils.dp2px(context, 8f))
                        .clickToHide(true)
                        .distanceWithView(0)
                        .padding(
                            paddingHorizontal,
                            paddingVertical,
                            paddingHorizontal,
                            paddingBottom
                        )
                        .position(ViewTooltip.Position.TOP)
                        .align(ViewTooltip.Align.CENTER)
                        .arrowHeight(0)
                        .arrowWidth(0)
                        .text(textHint)
                        .textSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                        .setTextGravity(Gravity.CENTER)
                        .setTextMaxWidth(DensityUtils.dp2px(context, 272f))
                        .onDisplay {
                            // The log is written only when boostAuthName has been set, which
                            // BoostAuthListItem does together with the hint.
                            boostAuthName?.let { boostAuthName ->
                                BoostLogger.Holder.INSTANCE.log(
                                    BoostAuthItemShowHintLog(
                                        boostAuthName
                                    )
                                )
                            }
                        }
                        .onHide {
                            boostAuthName?.let { boostAuthName ->
                                BoostLogger.Holder.INSTANCE.log(
                                    BoostAuthItemHideHintLog(
                                        boostAuthName
                                    )
                                )
                            }
                        }
                        .show()
                )
            }
        } else {
            binding.boostAuthItemTextIcon.visibility = INVISIBLE
        }
    }

    fun hideBoostAuthItemHintIfNeeded() {
        // Does nothing if no tooltip has been shown yet.
        tooltipView?.close()
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // Regaining or losing focus repeats the positioning, covering cases where no pre-draw has
        // run since the text changed.
        prepareHintTextIfNeed()
    }

    fun setTooltipView(tooltipView: ViewTooltip.TooltipView?) {
        this.tooltipView = tooltipView
    }

    fun getTooltipView(): ViewTooltip.TooltipView? {
        return tooltipView
    }
}
