package reflection;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import kotlin.reflect.jvm.internal.KPropertyImpl;
import kotlin.reflect.jvm.internal.calls.CallerImpl;

/**
 * Builds the caller that reads (getter) or writes (setter) a property through its backing field: an instance field
 * takes the receiver (the bound one when the reference is bound), a static field of a @JvmStatic object member or
 * any other static field takes none.
 */
public final class FieldCallerFactory {
    public final KPropertyImpl.Accessor accessor;
    public final boolean isGetter;
    public final FieldAccessCheck fieldCheck;
    public final StaticInObjectCheck staticCheck;

    public FieldCallerFactory(KPropertyImpl.Accessor accessor, boolean isGetter, FieldAccessCheck fieldCheck,
            StaticInObjectCheck staticCheck) {
        this.accessor = accessor;
        this.isGetter = isGetter;
        this.fieldCheck = fieldCheck;
        this.staticCheck = staticCheck;
    }

    public CallerImpl<Field> invoke(Field field) {
        boolean bound = accessor.isBound();
        if (!Modifier.isStatic(field.getModifiers())) {
            Object receiver = bound ? accessor.getProperty().getBoundReceiver() : null;
            if (isGetter) {
                return bound ? new CallerImpl.FieldGetter.BoundInstance(field, receiver) : new CallerImpl.FieldGetter.Instance(field);
            }
            return bound ? new CallerImpl.FieldSetter.BoundInstance(field, fieldCheck.isNotNull(), receiver)
                    : new CallerImpl.FieldSetter.Instance(field, fieldCheck.isNotNull());
        }
        if (staticCheck.check()) {
            if (isGetter) {
                return bound ? new CallerImpl.FieldGetter.BoundJvmStaticInObject(field) : new CallerImpl.FieldGetter.JvmStaticInObject(field);
            }
            return bound ? new CallerImpl.FieldSetter.BoundJvmStaticInObject(field, fieldCheck.isNotNull())
                    : new CallerImpl.FieldSetter.JvmStaticInObject(field, fieldCheck.isNotNull());
        }
        return isGetter ? new CallerImpl.FieldGetter.Static(field) : new CallerImpl.FieldSetter.Static(field, fieldCheck.isNotNull());
    }
}
