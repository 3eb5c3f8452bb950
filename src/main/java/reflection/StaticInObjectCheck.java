package reflection;

import kotlin.reflect.jvm.internal.KPropertyImpl;
import kotlin.reflect.jvm.internal.UtilKt;

/**
 * Whether the accessor's property is a @JvmStatic member of an object (its static accessors then take no receiver).
 */
public final class StaticInObjectCheck {
    public final KPropertyImpl.Accessor accessor;

    public StaticInObjectCheck(KPropertyImpl.Accessor accessor) {
        this.accessor = accessor;
    }

    public boolean check() {
        return accessor.getProperty().getDescriptor().getAnnotations().hasAnnotation(UtilKt.getJVM_STATIC());
    }
}
