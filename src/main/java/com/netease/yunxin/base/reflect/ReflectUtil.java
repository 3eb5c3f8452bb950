/*
 * Lists a class's public static fields or their current values through reflection, and looks up a
 * single annotation on a field.
 */
package com.netease.yunxin.base.reflect;

import com.netease.yunxin.base.utils.Checker;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class ReflectUtil {
    public static List<Field> getClassStaticField(Class cls){
        // getFields returns only public fields, including inherited ones, so non-public static
        // fields never appear.
        Field[] fields = cls.getFields();
        List<Field> r = new ArrayList<>();

        for(Field f :fields){
            if((f.getModifiers()&Modifier.STATIC)!=0){
                r.add(f);
            }
        }

        return r;
    }

    public static List<Object> getClassStaticFieldValue(Class cls){
        Field[] fields = cls.getFields();
        List<Object> r = new ArrayList<>();

        for(Field f :fields){
            // Tests the modifier text instead of the STATIC bit. For a field, the text contains
            // "static" only when that bit is set.
            if(Modifier.toString(f.getModifiers()).contains("static")){
                try {
                    // For a static field, the instance argument is ignored, so null is passed. A
                    // field that throws IllegalAccessException is logged and skipped, which can
                    // leave this list shorter than getClassStaticField's.
                    r.add(f.get(null));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }

        return r;
    }

    public static <A extends Annotation> A getFieldAnnotationsByType(Field f, Class<A> a){
        Checker.checkNotNull(f);
        Checker.checkNotNull(a);
        // Returns null when the field does not carry that annotation.
        return f.getAnnotation(a);
    }
}
