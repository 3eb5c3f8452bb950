// Stand-in for the RTC SDK enum: whether an RTC parameter may be written.
package com.netease.lava.base.annotation;

public enum AccessPolicy {
    READ, WRITE
}
