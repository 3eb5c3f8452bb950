// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.yunxin.nos.sdk;

public class NosToken {
}
