/*
 * Replaces the names and views the transition proposed with this one view, keyed by its transition
 * name.
 */
package app.ui.handlers;

import android.app.SharedElementCallback;
import android.view.View;

import java.util.List;
import java.util.Map;

public final class SharedElementMapCallback extends SharedElementCallback {
    public SharedElementMapCallback(View view1) {
        view = view1;
    }

    @Override
    public final void onMapSharedElements(List<String> list, Map<String, View> map) {
        // Both collections are emptied first, so no other element takes part.
        list.clear();
        map.clear();
        list.add(view.getTransitionName());
        map.put(view.getTransitionName(), view);
    }

    public final View view;
}
