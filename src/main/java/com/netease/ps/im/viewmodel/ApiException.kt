/*
 * Exception holding a cause, message and numeric code as its own fields.
 */
package com.netease.ps.im.viewmodel

class ApiException(val e:Throwable,val errorMessage:String, val errorCode: Int):Throwable() {
}
