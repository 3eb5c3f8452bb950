// Stand-in for the IM UIKit's MoonUtil: puts a message's text into a TextView. The UIKit's emoji
// image spans are not part of this stand-in, so emoji codes stay as typed text.
package com.netease.nim.uikit.business.session.emoji;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public final class MoonUtil {
    private MoonUtil() {
    }

    public static void identifyFaceExpression(Context context, View textView, String value, int align) {
        if (textView instanceof TextView) {
            ((TextView) textView).setText(value);
        }
    }
}
