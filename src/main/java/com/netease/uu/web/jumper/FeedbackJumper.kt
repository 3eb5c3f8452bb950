/*
 * Connects feedback calls from a web page to network requests and reports each result back to the
 * page through JavaScript. The init block pairs each page method name with a handler. Every
 * handler reads its input with getParamString or parses it from data, starts a request, and then
 * returns at once, so the result arrives later through a UUNetworkListener. Listing and
 * conversation requests go through fragment.addRequest, while new feedback and replies are
 * uploaded through the FeedbackLogger singleton. Replies are pushed only while fragment.webView is
 * non-null, to a function name built by jsName from the page's callback and a default name.
 */
package com.netease.uu.web.jumper

import com.netease.ps.framework.network.GsonHelper
import com.netease.uu.common.R
import com.netease.uu.fragment.WebViewFragment
import com.netease.uu.listener.UUNetworkListener
import com.netease.uu.logger.FeedbackLogger
import com.netease.uu.model.FeedbackReply
import com.netease.uu.model.NewFeedback
import com.netease.uu.model.response.FailureResponse
import com.netease.uu.model.response.FeedbackConversationResponse
import com.netease.uu.model.response.FeedbackListResponse
import com.netease.uu.model.response.FeedbackResponse
import com.netease.uu.model.response.SimpleResponse
import com.netease.uu.network.feedback.FeedbackAttitudeRequest
import com.netease.uu.network.feedback.FeedbackConversationRequest
import com.netease.uu.network.feedback.FeedbackListRequest
import com.netease.uu.utils.EventLogUtils
import com.android.volley.VolleyError
import org.json.JSONException
import org.json.JSONObject

/**
 * Routes five page method names to their handlers, so each name in the table is one bridge call
 * the page can make (new_feedback is answered before by app/jsbridge NewFeedbackHandler).
 */
class FeedbackJumper : CombineJumper() {

    /**
     * Each entry maps a page method name to the handler that receives the WebViewFragment, for
     * example reply_feedback to handlerReplyFeedback.
     */
    init {
        add("feedback_attitude") { handleAttitude(it) }
        add("reply_feedback") { handlerReplyFeedback(it) }
        add("get_feedback_conversation") { handleGetFeedbackConversion(it) }
        add("new_feedback") { handleNewFeedback(it) }
        add("get_feedback_list") { handleGetFeedbackList(it) }
    }

    private fun handleAttitude(fragment: WebViewFragment): Boolean {
        val id = getParamString("id")
        // data must be a JSON object with a boolean useful member; otherwise this line throws
        // before any request is queued.
        val useful = data!!.asJsonObject.get("useful").asBoolean

        // The listener reports nothing back to the page: success is ignored and errors are only
        // printed.
        fragment.addRequest(FeedbackAttitudeRequest(useful, id, object : UUNetworkListener<SimpleResponse>() {
            override fun onError(error: VolleyError) {
                error.printStackTrace()
            }

            override fun onFailure(response: FailureResponse<SimpleResponse>): Boolean {
                return false
            }

            override fun onSuccess(response: SimpleResponse) {
            }
        }))

        // Returns true as soon as the request is queued, before its outcome is known.
        return true
    }

    private fun handleGetFeedbackConversion(fragment: WebViewFragment): Boolean {
        val callback = getParamString("callback")
        val callbackId = getParamString("callback_id")

        val feedbackId = getParamString("feedback_id")

        fragment.addRequest(FeedbackConversationRequest(feedbackId, object : UUNetworkListener<FeedbackConversationResponse>() {
            // The failure text is resolved once, when the listener is built, and then shared by
            // both failure paths.
            private val failText = fragment.getString(R.string.get_feedback_conversation_failed)

            override fun onError(error: VolleyError) {
                error.printStackTrace()
                // If the WebView is gone when the response arrives, the result is dropped
                // silently.
                if (fragment.webView != null) {
                    // The failure payload is a hand-built {"msg": ...} string with no callback_id,
                    // unlike the success payload.
                    fragment.callJs(jsName(callback, "return_feedback_conversation"), "{\"msg\": \"${failText}\"}")
                }
            }

            override fun onFailure(response: FailureResponse<FeedbackConversationResponse>): Boolean {
                if (fragment.webView != null) {
                    fragment.callJs(jsName(callback, "return_feedback_conversation"), "{\"msg\": \"${failText}\"}")
                }
                return false
            }

            override fun onSuccess(response: FeedbackConversationResponse) {
                // The callback id is set on the response before it is serialized, so the page can
                // match the reply to its call.
                response.callbackId = callbackId

                if (fragment.webView != null) {
                    fragment.callJs(jsName(callback, "return_feedback_conversation"), GsonHelper().dump(response))
                }
            }
        }))

        return true
    }

    /**
     * Follows the same pattern as the conversation handler: the page's callback receives the
     * serialized list on success, or a msg object on error or failure.
     */
    private fun handleGetFeedbackList(fragment: WebViewFragment): Boolean {
        val callbackId = getParamString("callback_id")
        val callback = getParamString("callback")

        fragment.addRequest(FeedbackListRequest(object: UUNetworkListener<FeedbackListResponse>() {
            override fun onError(error: VolleyError) {
                error.printStackTrace()
                if (fragment.webView != null) {
                    fragment.callJs(jsName(callback, "put_feedback_list"), "{\"msg\": \"${fragment.getString(R.string.get_feedback_list_failed)}\"}")
                }
            }

            override fun onFailure(response: FailureResponse<FeedbackListResponse>): Boolean {
                if (fragment.webView != null) {
                    fragment.callJs(jsName(callback, "put_feedback_list"), "{\"msg\": \"${fragment.getString(R.string.get_feedback_list_failed)}\"}")
                }
                return false
            }

            override fun onSuccess(response: FeedbackListResponse) {
                response.callbackId = callbackId
                if (fragment.webView != null) {
                    fragment.callJs(jsName(callback, "put_feedback_list"), GsonHelper().dump(response))
                }
            }
        }))
        return true
    }

    private fun handleNewFeedback(fragment: WebViewFragment): Boolean {
        // If data does not parse into a NewFeedback, the handler returns false and no upload
        // starts.
        val newFeedback = GsonHelper().loads(data, NewFeedback::class.java) ?: return false
        val callback = newFeedback.callback
        val callbackId = newFeedback.callbackId
        // The current network type is stamped onto the payload before it is uploaded.
        newFeedback.networkType =  EventLogUtils.getNetworkType()

        val listener = object : UUNetworkListener<FeedbackResponse>() {
            override fun onError(error: VolleyError) {
                error.printStackTrace()

                val webView = fragment.webView
                if (webView != null) {
                    try {
                        val result = JSONObject()
                        result.put("callback_id", callbackId)
                        result.put("success", false)
                        result.put("msg", webView.resources.getString(R.string.new_feedback_failed))

                        // webView.post queues the JavaScript call on the view's message queue
                        // rather than calling it directly from the listener.
                        webView.post { fragment.callJsObject(jsName(callback, "return_new_feedback"), result)  }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onFailure(response: FailureResponse<FeedbackResponse>): Boolean {
                val webView = fragment.webView
                if (webView != null) {
                    try {
                        val result = JSONObject()
                        result.put("callback_id", callbackId)
                        result.put("success", false)
                        result.put("msg", fragment.getString(R.string.new_feedback_failed))

                        webView.post { fragment.callJsObject(jsName(callback, "return_new_feedback"), result)  }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                return false
            }

            // The success result carries only callback_id and success true, with no msg field.
            override fun onSuccess(response: FeedbackResponse) {
                val webView = fragment.webView
                if (webView != null) {
                    try {
                        val result = JSONObject()
                        result.put("callback_id", callbackId)
                        result.put("success", true)

                        webView.post { fragment.callJsObject(jsName(callback, "return_new_feedback"), result)  }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        }

        // The payload and the listener must both be set on the shared logger before startUpload is
        // called.
        FeedbackLogger.getInstance()
                .setNewFeedback(newFeedback)
                .setListener(listener)
                .startUpload()

        return true
    }

    /**
     * Mirrors handleNewFeedback for a FeedbackReply payload, using the reply_feedback_failed text
     * and return_reply_feedback as the default function name.
     */
    private fun handlerReplyFeedback(fragment: WebViewFragment): Boolean {
        val replyFeedback = GsonHelper().loads(data, FeedbackReply::class.java) ?: return false

        val callback = replyFeedback.callback
        val callbackId = replyFeedback.callbackId
        replyFeedback.networkType =  EventLogUtils.getNetworkType()

        val listener = object : UUNetworkListener<FeedbackResponse>() {
            override fun onError(error: VolleyError) {
                error.printStackTrace()

                val webView = fragment.webView
                if (webView != null) {
                    try {
                        val result = JSONObject()
                        result.put("callback_id", callbackId)
                        result.put("success", false)
                        result.put("msg", fragment.getString(R.string.reply_feedback_failed))

                        webView.post { fragment.callJsObject(jsName(callback, "return_reply_feedback"), result)  }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onFailure(response: FailureResponse<FeedbackResponse>): Boolean {
                val webView = fragment.webView
                if (webView != null) {
                    try {
                        val result = JSONObject()
                        result.put("callback_id", callbackId)
                        result.put("success", false)
                        result.put("msg", fragment.getString(R.string.reply_feedback_failed))

                        webView.post { fragment.callJsObject(jsName(callback, "return_reply_feedback"), result)  }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                return false
            }

            override fun onSuccess(response: FeedbackResponse) {
                val webView = fragment.webView
                if (webView != null) {
                    try {
                        val result = JSONObject()
                        result.put("callback_id", callbackId)
                        result.put("success", true)
                        webView.post { fragment.callJsObject(jsName(callback, "return_reply_feedback"), result)  }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        }

        // The reply payload is passed through the same setNewFeedback entry point that new
        // feedback uses.
        FeedbackLogger.getInstance()
                .setNewFeedback(replyFeedback)
                .setListener(listener)
                .startUpload()

        return true
    }
}
