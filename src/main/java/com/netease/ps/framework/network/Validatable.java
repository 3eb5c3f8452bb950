package com.netease.ps.framework.network;

/**
 * 抽象可验证数据有效性接口.
 */
public interface Validatable {

    /**
     * 验证数据是否有效.
     * @return 返回数据是否有效.
     */
    boolean isValid();
}
