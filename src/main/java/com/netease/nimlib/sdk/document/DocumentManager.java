package com.netease.nimlib.sdk.document;

import com.netease.nimlib.document.c_2;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.document.model.DMData;

import java.util.List;

/**
 * Abstract document API, reached through getInstance. Query and delete are void and deliver their
 * outcome only through the RequestCallback.
 */
public abstract class DocumentManager {

    /**
     * 获取单例对象
     *
     * @return 文档管理对象单例
     */
    public static DocumentManager getInstance() {
        // Every caller gets whatever object the static field c_2.a.a holds, so all callers share
        // its state.
        return c_2.a.a;
    }

    /**
     * 查询单个文档信息
     *
     * @param callback 文档信息
     */
    public abstract void querySingleDocumentData(String docId, RequestCallback<DMData> callback);

    /**
     * 查询文档信息列表
     *
     * @param limit 查询数量
     * @param callback 文档信息列表
     */
    public abstract void queryDocumentDataList(String keyword, int limit, RequestCallback<List<DMData>> callback);

    /**
     * 删除文档
     *
     * @param docId 该文档的ID
     * @param callback 回调接口
     */
    public abstract void delete(String docId, RequestCallback<Void> callback);
}
