package reflection;

import kotlin.reflect.jvm.internal.KPropertyImpl;
import kotlin.reflect.jvm.internal.impl.types.TypeUtils;

/**
 * Whether the accessor's property has a non-null type, so a setter that writes its field must refuse null.
 */
public final class FieldAccessCheck {
    public final KPropertyImpl.Accessor accessor;

    public FieldAccessCheck(KPropertyImpl.Accessor accessor) {
        this.accessor = accessor;
    }

    public boolean isNotNull() {
        return !TypeUtils.isNullableType(accessor.getProperty().getDescriptor().getType());
    }
}
