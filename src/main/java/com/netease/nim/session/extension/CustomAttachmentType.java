package com.netease.nim.session.extension;

/**
 * 自定义消息附件类型
 */
public interface CustomAttachmentType {

    /**
     * 贴图
     */
    final int Sticker = 3;

    /**
     * 群分享
     */
    final int TeamShare = 7;

    /**
     * 链接分享
     */
    final int UrlItemShare = 8;
}
