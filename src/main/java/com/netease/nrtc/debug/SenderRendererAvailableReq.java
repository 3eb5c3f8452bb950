/*
 * Debug request whose answer holds a collection of renderer tags plus one single tag, delivered to
 * the caller's callback through resp.
 */
package com.netease.nrtc.debug;

import com.netease.yunxin.base.annotation.Keep;

import java.util.Collection;

@Keep
public class SenderRendererAvailableReq extends NRtcDebugReq<SenderRendererAvailableReq.Result> {

    @Keep
    public static class Result {
        private String tag;
        private Collection<String> tags;

        /**
         * The constructor takes the collection first and the single tag second, the reverse of the
         * field order.
         */
        public Result(Collection<String> tags, String tag) {
            this.tags = tags;
            this.tag = tag;
        }

        @Keep
        public String getTag() {
            return this.tag;
        }

        @Keep
        public Collection<String> getTags() {
            return this.tags;
        }
    }

    @Keep
    public SenderRendererAvailableReq(DebugReqCallback<Result> callback) {
        super(callback);
    }
}
