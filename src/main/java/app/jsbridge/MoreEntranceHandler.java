/*
 * Serves two page calls on a WebViewActivity: one hides the toolbar's more button, the other shows
 * it with a tap listener that builds the bottom sheet from the call's data. Items lacking a name
 * or method are dropped, and the user sees a parameter error when the list is missing, empty or
 * left with no usable item.
 */
package app.jsbridge;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.netease.sj.R;
import com.netease.uu.activity.WebViewActivity;
import com.netease.uu.dialog.UUBottomDialog;
import com.netease.uu.fragment.WebViewFragment;
import com.netease.uu.widget.UUToast;

import java.util.ArrayList;
import java.util.Arrays;

import listener.ViewClickListener;
import util.DataChecks;

/**
 * The page's more menu, as the web jumper family's ShareJumper answers it: show_more_entrance shows
 * the toolbar's more button, whose tap lists the page's items (item_name, click_method, text_color:
 * "negative" or a color) in a bottom sheet, and a tapped item calls the page's click_method;
 * hide_more_entrance hides the button.
 */
public final class MoreEntranceHandler extends JsJumper {
    /**
     * The method names this jumper answers; the jumper family reads them through
     * getSupportedMethods.
     */
    public final ArrayList<String> supportedMethods = new ArrayList<>(Arrays.asList("show_more_entrance", "hide_more_entrance"));

    @Override
    public boolean jump(WebViewFragment fragment) {
        // The fragment must be hosted by a WebViewActivity, as the cast here requires.
        WebViewActivity activity = (WebViewActivity) fragment.requireActivity();
        // Any other supported method, that is show_more_entrance, goes on to show the button.
        if ("hide_more_entrance".equals(getMethodName())) {
            activity.setMoreButton(false, null);
            return true;
        }
        // The data is read now: this one handler takes over the data of every later call.
        JsonElement data = getRequestData();
        // The menu is built on each tap, not now, so each tap checks the fragment and the data
        // afresh.
        activity.setMoreButton(true, v -> showMenu(data, fragment));
        return true;
    }

    private void showMenu(JsonElement data, WebViewFragment fragment) {
        JsonElement list = readElement(data, "list");
        // A missing, non-array or empty list, or a fragment already detached, gives a parameter
        // error instead of a sheet.
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0 || fragment.getActivity() == null) {
            UUToast.display(R.string.param_error);
            return;
        }
        UUBottomDialog dialog = new UUBottomDialog(fragment.requireActivity());
        // Stays true until an item with both name and click method is added.
        boolean none = true;
        for (JsonElement item : (JsonArray) list) {
            String name = readString(item, "item_name");
            String clickMethod = readString(item, "click_method");
            // An item with an empty or missing name or click method is skipped silently.
            if (DataChecks.allNotEmpty(name, clickMethod)) {
                dialog.addItem(name, color(fragment.requireActivity(), readString(item, "text_color")), false, new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        // The web view may be gone by the time the item is tapped; calling JS then
                        // has no page to reach.
                        if (fragment.getWebView() == null) {
                            UUToast.display(R.string.param_error);
                            return;
                        }
                        // Calls the page's function by the given name, with no argument.
                        fragment.callJs(clickMethod, null);
                    }
                }, true);
                none = false;
            }
        }
        // Every item was skipped, so an empty sheet is not shown.
        if (none) {
            UUToast.display(R.string.param_error);
            return;
        }
        dialog.show();
    }

    /**
     * Maps text_color: "negative" gives the common gray, a missing value the default item color,
     * anything else goes through Color.parseColor.
     */
    private static int color(Context context, String text) {
        if ("negative".equals(text)) {
            return ContextCompat.getColor(context, R.color.common_gray);
        }
        try {
            return text != null ? Color.parseColor(text) : ContextCompat.getColor(context, R.color.webview_more_item_default);
        } catch (IllegalArgumentException e) {
            return ContextCompat.getColor(context, R.color.webview_more_item_default);
        }
    }

    @Override
    public ArrayList<String> getSupportedMethods() {
        return supportedMethods;
    }
}
