/*
 * Drag check for the nine-grid image list: given a move's from and to positions, it answers
 * whether the image at the target position has editing disabled; only the target position is read.
 */
package app.ui.adapter;

import com.netease.uu.adapter.NineGridImageAdapter;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class DisableEditLambda extends Lambda<Boolean> implements Function2<Integer, Integer, Boolean> {
    public final NineGridImageAdapter adapter;

    public DisableEditLambda(NineGridImageAdapter adapter) {
        super(2);
        this.adapter = adapter;
    }

    @Override
    public final Boolean invoke(Integer fromPosition, Integer toPosition) {
        fromPosition.intValue();
        return Boolean.valueOf(this.adapter.getImages().get(toPosition.intValue()).getDisableEdit());
    }
}
