// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.impl;

public class GlobalRef {

    public static android.content.Context applicationContext;
}
