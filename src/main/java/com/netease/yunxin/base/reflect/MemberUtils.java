/*
 * Helpers for reflective access, based on the access bits in Java modifier masks.
 */
package com.netease.yunxin.base.reflect;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Member;
import java.lang.reflect.Modifier;

public class MemberUtils {

    private final static int ACCESS_TEST = Modifier.PUBLIC | Modifier.PROTECTED | Modifier.PRIVATE;

    private MemberUtils() {
        // utility class
    }

    /**
     * Returns true only when it turned accessibility on, and that happens only for a public member
     * declared in a class with no public, protected or private modifier. A null object, an already
     * accessible object, any other member, or a SecurityException all return false.
     */
    public static boolean setAccessibleWorkaround(AccessibleObject o) {

        if (o == null || o.isAccessible()) {
            return false;
        } else {
            Member m = (Member) o;
            if (!o.isAccessible() && Modifier.isPublic(m.getModifiers()) &&
                    isPackageAccess(m.getDeclaringClass().getModifiers())) {
                try {
                    o.setAccessible(true);
                    return true;
                } catch (SecurityException e) {
                    return false;
                }
            }
            return false;
        }
    }

    public static boolean isPackageAccess(int modifiers) {
        // For example, a plain class with modifiers 0 passes, and a public class (with bit 1 set)
        // fails.
        return (modifiers & ACCESS_TEST) == 0;
    }

}
