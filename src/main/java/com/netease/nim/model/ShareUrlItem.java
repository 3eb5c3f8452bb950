/*
 * Holds a share's title, text, icon, url and an image-share flag, serializable whole.
 */
package com.netease.nim.model;

import java.io.Serializable;

/**
 * 分享数据载体。
 *
 */
public class ShareUrlItem implements Serializable {
    public String title;
    public String content;
    public String icon;
    public String url;
    public boolean isImageShare;
}
