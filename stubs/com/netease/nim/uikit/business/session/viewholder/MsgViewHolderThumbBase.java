// Stand-in for the IM UIKit's MsgViewHolderThumbBase (the maker's UIKit): the largest edge of an
// image thumbnail in the chat list, which the app hands to the SDK as its thumbnail size.
package com.netease.nim.uikit.business.session.viewholder;

import android.content.res.Resources;

public class MsgViewHolderThumbBase {
    public static int getImageMaxEdge() {
        return (int) (165.0f / 320.0f * Resources.getSystem().getDisplayMetrics().widthPixels);
    }
}
