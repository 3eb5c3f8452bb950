/*
 * Wraps an ItemTouchHelper as a one-argument Kotlin function that starts a manual drag of the view
 * holder it is given and returns Unit.
 */
package app.ui.handlers;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DragStartHandler extends Lambda<Unit> implements Function1<RecyclerView.ViewHolder, Unit> {
    public final ItemTouchHelper itemTouchHelper;

    public DragStartHandler(ItemTouchHelper itemTouchHelper) {
        super(1);
        this.itemTouchHelper = itemTouchHelper;
    }

    @Override
    public final Unit invoke(RecyclerView.ViewHolder obj) {
        RecyclerView.ViewHolder it = (RecyclerView.ViewHolder) obj;
        // A null holder fails here with an exception before startDrag is reached.
        Intrinsics.checkNotNullParameter(it, "it");
        this.itemTouchHelper.startDrag(it);
        return Unit.INSTANCE;
    }
}
