/*
 * Reads catalog and chartlet from the data object and writes them back under the same keys, so a
 * parsed sticker repacks to the same data.
 */
package com.netease.nim.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 贴图消息：贴图所在的目录（catalog）和贴图名（chartlet）。
 */
public class StickerAttachment extends CustomAttachment {

    private static final String KEY_CATALOG = "catalog";
    private static final String KEY_CHARTLET = "chartlet";

    private String catalog;
    private String chartlet;

    public StickerAttachment() {
        super(CustomAttachmentType.Sticker);
    }

    @Override
    protected void parseData(JSONObject data) {
        // A key missing from the data reads as null. Nothing checks that both keys are present.
        catalog = data.getString(KEY_CATALOG);
        chartlet = data.getString(KEY_CHARTLET);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_CATALOG, catalog);
        data.put(KEY_CHARTLET, chartlet);
        return data;
    }

    public String getCatalog() {
        return catalog;
    }

    public String getChartlet() {
        return chartlet;
    }
}
