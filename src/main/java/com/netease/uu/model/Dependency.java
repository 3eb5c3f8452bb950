/*
 * Source-only annotation that holds two string constants for dependency strength, "strong" and
 * "none".
 */
package com.netease.uu.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Dependency {
    String STRONG = "strong";
    String NONE = "none";
}
