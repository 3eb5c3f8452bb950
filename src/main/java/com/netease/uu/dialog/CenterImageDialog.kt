/*
 * Builds a centered dialog that cannot be cancelled; its title, message and both buttons stay
 * hidden until a fluent setter reveals them. In landscape, the constructor inflates the layout and
 * restacks the positive and negative buttons vertically at full width. Button clicks go through
 * listener classes that call the caller's listener and then dismiss the dialog. The close icon
 * does the same using closeListener. onCreate limits the window width to 312dp, and show only goes
 * ahead when DialogUtils.canShow allows it.
 */
package com.netease.uu.dialog

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatCheckBox
import com.netease.sj.R
import util.DialogUtil as DialogUtils
import com.netease.ps.framework.view.OnViewClickListener
import util.DensityUtils
import com.netease.uu.common.databinding.DialogCenterImageBinding

open class CenterImageDialog(context: Context, orientation: Int) : BaseDialog(context, R.style.Widget_AppTheme_Dialog) {
    var closeListener: OnViewClickListener? = null
    private val binding: DialogCenterImageBinding
    /**
     * Exposed so callers can read or change the checkbox state directly from the dialog.
     */
    val checkBox: AppCompatCheckBox

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_center_image, null, false)
        binding = DialogCenterImageBinding.bind(view)
        // Removing all children and re-adding positive before negative fixes their top-to-bottom
        // order, whatever order the layout file declares.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.buttonContainer.removeAllViews()
            binding.buttonContainer.orientation = LinearLayout.VERTICAL
            binding.buttonContainer.addView(binding.positive)
            binding.buttonContainer.addView(binding.negative)

            val params1 = binding.positive.layoutParams
            params1.width = ViewGroup.LayoutParams.MATCH_PARENT
            binding.positive.layoutParams = params1

            val params2 = binding.negative.layoutParams
            params2.width = ViewGroup.LayoutParams.MATCH_PARENT
            binding.negative.layoutParams = params2
        }
        setContentView(binding.root)
        // Neither touching outside nor pressing back dismisses the dialog, so it closes through
        // the close icon or one of the buttons.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        binding.close.setOnClickListener(object : OnViewClickListener() {
            override fun onViewClick(v: View) {
                closeListener?.onClick(v)
                dismiss()
            }
        })
        checkBox = binding.checkbox
    }

    fun setTitleRes(@StringRes res: Int): CenterImageDialog {
        binding.title.visibility = View.VISIBLE
        binding.title.setText(res)
        return this
    }

    fun setMessage(message: String): CenterImageDialog {
        binding.message.visibility = View.VISIBLE
        binding.message.text = message
        return this
    }

    fun setNegativeButton(text: String, onClickListener: OnViewClickListener?): CenterImageDialog {
        binding.negative.visibility = View.VISIBLE
        binding.negative.text = text
        binding.negative.setOnClickListener(NegativeButtonClickListener(onClickListener, this))
        return this
    }

    /**
     * Resolves the string and delegates, so both overloads set the same visibility, text and
     * dismissing listener.
     */
    fun setPositiveButton(@StringRes res: Int, onClickListener: OnViewClickListener?): CenterImageDialog {
        val text = context.getString(res)
        setPositiveButton(text, onClickListener)
        return this
    }

    fun setPositiveButton(text: String, onClickListener: OnViewClickListener?): CenterImageDialog {
        binding.positive.visibility = View.VISIBLE
        binding.positive.text = text
        binding.positive.setOnClickListener(PositiveButtonClickListener(onClickListener, this))
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val window = window ?: return
        val metrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(metrics)
        // Example: if 312dp converts to 936px on a 1080px-wide screen, the window width becomes
        // 936; on a screen 936px wide or narrower, the width from the theme is left as it is.
        val dp = DensityUtils.dpToPx(context, 312f)
        if (dp >= DensityUtils.getScreenWidth(context)) {
            return
        }
        val lp = window.attributes
        lp.width = dp
        window.attributes = lp
    }

    override fun show() {
        if (DialogUtils.canShow(this)) {
            super.show()
        }
    }
}
