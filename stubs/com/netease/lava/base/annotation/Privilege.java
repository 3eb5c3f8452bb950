// Stand-in for the RTC SDK enum: who may read or write an RTC parameter.
package com.netease.lava.base.annotation;

public enum Privilege {
    PUBLIC, PROTECTED, PRIVATE
}
