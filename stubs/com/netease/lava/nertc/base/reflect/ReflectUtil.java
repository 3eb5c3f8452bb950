// Stand-in for the RTC SDK's reflection helper (cannot be had).
package com.netease.lava.nertc.base.reflect;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class ReflectUtil {

    public static List<Field> getClassStaticField(Class<?> cls) {
        List<Field> out = new ArrayList<>();
        for (Field f : cls.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers())) out.add(f);
        }
        return out;
    }

    public static <T extends Annotation> T getFieldAnnotationsByType(Field field, Class<T> type) {
        return field.getAnnotation(type);
    }
}
