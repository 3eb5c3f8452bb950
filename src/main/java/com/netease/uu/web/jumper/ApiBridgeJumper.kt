/*
 * Passes API requests from the web page through the app's network stack and returns each result to
 * a JavaScript callback. doJump turns the page's parameters into either a body string (PUT, POST,
 * PATCH) or query params. checkInterceptOrRequest may then answer at once from local data: emoji
 * packages from EmojiManager2, or a cached post from PostCacheManager. The network request is
 * queued in every case. When a local answer was already given, its result is not passed to the
 * page, though a post response still refreshes the post cache. Each reply is a JSON object holding
 * callback_id and response.
 */
package com.netease.uu.web.jumper

import com.google.gson.JsonNull
import com.netease.ps.framework.network.GsonHelper
import com.netease.ps.framework.network.Param
import com.netease.ps.framework.utils.ValidateUtils
import com.netease.uu.common.R
import com.netease.uu.core.ApiConfig
import com.netease.uu.fragment.WebViewFragment
import com.netease.uu.listener.BridgeListener
import com.netease.uu.logger.FeedbackLogger
import com.netease.uu.model.response.EmojiPackagesResponse
import com.netease.uu.network.ApiBridgeRequest
import app.image.EmojiManager2
import webview.PostCacheManager
import com.android.volley.VolleyError
import org.json.JSONException
import org.json.JSONObject
import java.util.regex.Pattern

class ApiBridgeJumper : Jumper() {
    private val supportMethodList = arrayListOf("api_bridge_request")

    private fun checkInterceptOrRequest(fragment: WebViewFragment,
                                        path: String?,
                                        callback: String?,
                                        callbackId: String?,
                                        params: List<Param>,
                                        httpMethod: String?,
                                        postContent: String?) {
        // Set when the page has already been answered locally, so the network listener stays
        // silent and the callback does not fire twice.
        var noNeedRequest = false
        // Set only for post paths, so that a fresh network response is written back to the post
        // cache.
        var updatePostCacheFun: ((String) -> Unit)? = null
        if (path != null) {
            if (isEmojiRequest(path)) {
                noNeedRequest = handleEmojiRequest(fragment, callback, callbackId)
            } else {
                if (isPostRequest(path)) {
                    // Example: /a/v1/community/post/123/456 gives communityId 123 and postId 456.
                    // A deeper path uses only its last two segments, and a query string stays
                    // inside postId, so …/456?x=1 gives postId 456?x=1.
                    val pathSegments = path.split("/")
                    val postId = pathSegments[pathSegments.size - 1]
                    val communityId = pathSegments[pathSegments.size - 2]
                    noNeedRequest = handlePostRequest(
                        fragment,
                        communityId,
                        postId,
                        callback,
                        callbackId
                    )
                    // Captures the ids so onSuccess stores the raw response under the same key
                    // that handlePostRequest reads.
                    updatePostCacheFun = { jsonData ->
                        PostCacheManager.postCache.put(
                            PostCacheManager.instance.buildCacheKey(communityId, postId),
                            jsonData
                        )
                    }

                    FeedbackLogger.getInstance()
                        .info("WEBVIEW", "intercept web can use post cache: " + noNeedRequest)
                }
            }
        }

        val url = fragment.webView?.url

        // Queued even when the page has already been answered from local data.
        fragment.addRequest(
            ApiBridgeRequest(
                httpMethod,
                path,
                url,
                params.toTypedArray(),
                postContent,
                object : BridgeListener() {
                    override fun onError(error: VolleyError) {
                        // Skips the error reply if the WebView is gone or a local answer was
                        // already delivered.
                        if (fragment.webView == null || noNeedRequest) {
                            return
                        }

                        try {
                            val data = JSONObject()
                            data.put("callback_id", callbackId)
                            val response = JSONObject()
                            // The error reply carries a fixed status and a localized network
                            // message instead of any server body.
                            response.put("status", "bad network")
                            response.put("message", fragment.getString(R.string.network_sucks))
                            data.put("response", response)

                            fragment.callJsObject(jsName(callback, "api_bridge_response"), data)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }

                    override fun onSuccess(response: String) {
                        // Runs before the WebView check, so the post cache is refreshed even if
                        // the page closed or was answered from cache.
                        updatePostCacheFun?.invoke(response)
                        if (fragment.webView == null || noNeedRequest) {
                            return
                        }

                        try {
                            val data = JSONObject()
                            data.put("callback_id", callbackId)
                            // The response body goes in as a raw string, not as parsed JSON.
                            data.put("response", response)
                            fragment.callJsObject(jsName(callback, "api_bridge_response"), data)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                }
            )
        )
    }

    private fun handleEmojiRequest(
        fragment: WebViewFragment,
        callback: String?,
        callbackId: String?
    ): Boolean {
        // With no emoji packages loaded, returns false so the network reply reaches the page;
        // otherwise the page is answered from these packages with status and message set to ok.
        EmojiManager2.getEmojiPackages() ?: return false
        if (fragment.webView != null) {
            val gson = GsonHelper()
            val response = EmojiPackagesResponse()
            response.status = "ok"
            response.message = "ok"
            response.emojiPackages = EmojiManager2.getEmojiPackages()
            val dumpResponse = gson.dump(response)

            try {
                val data = JSONObject()
                data.put("callback_id", callbackId)
                data.put("response", dumpResponse)
                fragment.callJsObject(jsName(callback, "api_bridge_response"), data)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        // True even when the WebView is null and nothing was sent; the network listener skips that
        // case anyway.
        return true
    }

    private fun handlePostRequest(
        fragment: WebViewFragment,
        communityId: String,
        postId: String,
        callback: String?,
        callbackId: String?
    ): Boolean {
        // A cache miss returns false so the network reply is forwarded instead.
        val cacheJson = PostCacheManager.postCache.get(PostCacheManager.instance.buildCacheKey(communityId, postId)) ?: return false
        return try {
            val data = JSONObject()
            data.put("callback_id", callbackId)
            data.put("response", cacheJson)
            fragment.callJsObject(jsName(callback, "api_bridge_response"), data)
            // True only after the cached JSON was handed to the page; a JSONException gives false,
            // and the network reply goes through.
            true
        } catch (e: JSONException) {
            e.printStackTrace()
            false
        }
    }

    private fun isEmojiRequest(path: String): Boolean {
        // A prefix match, so any query or deeper path under the emoticon list endpoint is served
        // locally.
        return path.startsWith(ApiConfig.Url.versionPath() + "/emoticons/list")
    }

    private fun isPostRequest(path: String): Boolean {
        // matches() needs the whole path to fit. Because [\S]+ also accepts slashes, two or more
        // non-empty segments after post/ qualify, while fewer do not.
        return Pattern.compile("/a/v1/community/post/[\\S]+/[\\S]+").matcher(path).matches()
    }

    private fun isRequestWithBody(httpMethod: String?): Boolean {
        // A method that ValidateUtils rejects is treated as GET. The comparison is case-sensitive,
        // so a lowercase post is sent without a body.
        val validHttpMethod = if (ValidateUtils.isValid(httpMethod)) httpMethod else "GET"
        return ("PUT" == validHttpMethod || "POST" == validHttpMethod
                || "PATCH" == validHttpMethod)
    }

    override fun doJump(fragment: WebViewFragment): Boolean {
        val path = getParamString("path")
        val currentUrl = fragment.webView?.url
        val callback = getParamString("callback")
        val callbackId = getParamString("callback_id")
        val jsonParams = getParam("params")
        val params = ArrayList<Param>()
        var postContent: String? = null
        val httpMethod = getParamString("method")

        // Body methods send the whole params object as one JSON string; other methods flatten it
        // into query params.
        if (isRequestWithBody(httpMethod)) {
            postContent = jsonParams?.toString()
        } else {
            if (jsonParams != null) {
                for (key in jsonParams.keySet()) {
                    try {
                        val element = jsonParams.get(key)
                        // JSON nulls are dropped. Other values go through Gson's asString, which
                        // throws for objects and for arrays with more than one element.
                        if (element !is JsonNull) {
                            params.add(Param(key, element.asString))
                        }
                    } catch (e: IllegalStateException) {
                        // A bad entry is logged and skipped; the remaining keys are still sent.
                        e.printStackTrace()
                        FeedbackLogger.getInstance()
                            .error("DATA", "api_bridge_request参数错误：" + jsonParams + ", " + jsonParams)
                    } catch (e: UnsupportedOperationException) {
                        e.printStackTrace()
                        FeedbackLogger.getInstance()
                            .error("DATA", "api_bridge_request参数错误：" + jsonParams + ", " + jsonParams)
                    }
                }
            }
        }

        checkInterceptOrRequest(
            fragment,
            path,
            callback,
            callbackId,
            params,
            httpMethod,
            postContent
        )

        // Always reports handled; the outcome reaches the page only through the JavaScript
        // callback.
        return true
    }

    override fun getSupportMethodList(): ArrayList<String> {
        return supportMethodList
    }
}
