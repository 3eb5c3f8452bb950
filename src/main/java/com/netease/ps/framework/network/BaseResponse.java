package com.netease.ps.framework.network;

/**
 * 请求响应的数据需要实现此接口.
 */
public interface BaseResponse extends Validatable { }
