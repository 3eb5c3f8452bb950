/*
 * Declares callbacks for looking up an account ID and reporting coded errors.
 */
package com.netease.nim.highavailable;

public interface HighAvailableCallback {

     String getAccid();

     void reportError(int code, String tag, String message, String detail);

}
