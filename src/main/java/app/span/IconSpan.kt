package app.span

import android.content.Context
import com.netease.ps.framework.drawable.CenteredImageSpan
import com.netease.sj.R

/**
 * The "add" icon drawn in place of one character and centred on the text, as used in front of
 * the label of an add-friend button.
 */
class IconSpan(context: Context) : CenteredImageSpan(context, R.drawable.ic_add)
