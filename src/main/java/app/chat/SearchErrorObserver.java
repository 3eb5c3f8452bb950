/*
 * Shows each non-empty error string from the search-person screen as a toast; null and empty
 * strings are ignored.
 */
package app.chat;

import androidx.lifecycle.Observer;

import com.netease.ps.im.fragment.SearchPersonFragment;
import com.netease.uu.widget.UUToast;

public final class SearchErrorObserver implements Observer {
    public static final SearchErrorObserver INSTANCE = new SearchErrorObserver();

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        String str = (String) obj;
        SearchPersonFragment.Companion companion = SearchPersonFragment.Companion;
        // i works as a flag: 1 means null or empty, and 0 means there is text to show.
        int i = 0;
        if (str == null || str.length() == 0) {
            i = 1;
        }
        if (i == 0) {
            UUToast.display(str);
        }
    }
}
