package com.netease.yunxin.report;

public final class R {

    private R() {
    }
}
