/*
 * Styles a text view as a title badge from a UserTitle. It sets a left-to-right gradient
 * background with a stroke and rounded corners, the title text and its colour, and padding. All
 * sizes are converted from dp to px through DensityUtils. When the badge is made clickable, a tap
 * calls openUserTitleTutorial. That method reads the tutorial URL from the stored setup, lets
 * AppLinkRouter handle it first, and otherwise opens it in WebViewActivity.
 */
package com.netease.uu.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.netease.uu.activity.WebViewActivity
import com.netease.uu.model.UserTitle
import app.image.AppPrefs
import app.imgroup.AppLinkRouter
import util.DensityUtils

class UserTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : 
        AppCompatTextView(context, attrs, defStyleAttr) {
    
    
    fun setUserTitle(context: Context?, ut: UserTitle, clickable: Boolean, borderWidth: Float, cornerRadius: Int, pd: Rect) {
        // Color.parseColor throws IllegalArgumentException on a malformed string, so every colour
        // field of ut must parse.
        val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(Color.parseColor(ut.colorStart), Color.parseColor(ut.colorEnd)))
        gradientDrawable.setStroke(DensityUtils.floatToPx(context, borderWidth), Color.parseColor(ut.borderColor))
        gradientDrawable.cornerRadius = DensityUtils.toPx(context, cornerRadius).toFloat()
        background = gradientDrawable
    
        text = ut.title
        setTextColor(Color.parseColor(ut.textColor))
        // Each side of pd is a dp value converted on its own.
        setPadding(DensityUtils.toPx(context, pd.left), DensityUtils.toPx(context, pd.top), DensityUtils.toPx(context, pd.right), DensityUtils.toPx(context, pd.bottom))
        if (clickable) {
            // The listener is only set here; a later call with clickable false leaves an earlier
            // listener in place.
            setOnClickListener { view -> openUserTitleTutorial(context, this, view) }
        }
    }
    
    companion object {
    
        fun openUserTitleTutorial(context: Context?, userTitleView: UserTitleView, view: View) {
            // Returns without doing anything when no setup is stored.
            val setup = AppPrefs.getSetup() ?: return
            val url = setup.baikeUrls.userTitleTutorial
            if (url != null && url.isNotEmpty() && context != null) {
                // When the router handles the URL, no web page is opened.
                if (AppLinkRouter.handleNullableUrl(context, url)) {
                    return
                }
                // Launches from the view's own context rather than the context that was passed in.
                WebViewActivity.launcher.launch(userTitleView.context, "", url)
            }
        }
    }
}
