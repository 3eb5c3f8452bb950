package app.ui.adapter;

import com.netease.uu.adapter.NineGridImageAdapter;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class DisableEditLambda extends Lambda implements Function2 {
    public final NineGridImageAdapter adapter;

    public DisableEditLambda(NineGridImageAdapter nineGridImageAdapter) {
        super(2);
        this.adapter = nineGridImageAdapter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj).intValue();
        // Only the second argument indexes images; an index outside the list throws.
        return Boolean.valueOf(this.adapter.images.get(((Number) obj2).intValue()).getDisableEdit());
    }
}
