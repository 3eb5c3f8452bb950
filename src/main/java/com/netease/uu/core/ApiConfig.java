/*
 * Builds API URLs and chooses server hosts and IPs from a separate config selected once per
 * process. Hosts are scheme plus a domain taken per service type, unless ApiBaseOverride supplies
 * a full base. Request paths are chosen by prefix against the mutable versionPath, so
 * setVersionPath changes both the URLs that are built and the service that getHostByPath picks.
 * The direct IP is chosen lazily, cached in static fields, and reused by getDomain(String) and
 * isUUDirectIp.
 */
package com.netease.uu.core;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.ps.framework.utils.ArrayUtils;
import com.netease.uu.model.DomainIPMap;
import com.netease.uu.model.response.SetupResponse;
import com.netease.uu.utils.PrefUtils;
import com.netease.uu.utils.UUUtils;

import java.util.List;

import app.host.ApiBaseOverride;

public class ApiConfig {

    public static class Url {
        private final static String SCHEME = "https://";
        private static String versionPath = "/a/v1";

        /**
         * static final, so the config is picked when Url is first loaded. Later changes to the
         * stored separate id do not affect this process.
         */
        private static final AbstractSeparateConfig sSeparateConfig = SeparateConfigFactory.getConfig(PrefUtils.getApiSeparateId(SeparateId.REG_TEST.name()));

        public static void setVersionPath(String path) {
            versionPath = path;
        }

        public static String versionPath() {
            return versionPath;
        }

        public static String getDomain(AbstractSeparateConfig.Type type) {
            return sSeparateConfig.getDomain(type);
        }

        public static String getDomain() {
            return getDomain(AbstractSeparateConfig.Type.CORE);
        }

        /**
         * A non-null override is returned as is, with no scheme added, and takes precedence for
         * every service type.
         */
        public static String getHost(AbstractSeparateConfig.Type type) {
            String localBase = ApiBaseOverride.get();
            if (localBase != null) return localBase;
            return SCHEME + getDomain(type);
        }

        /**
         * For example, with versionPath "/a/v1", "/a/v1/events/x" goes to EVENTS and
         * "/v2/feedback/x" goes to FEEDBACK whatever versionPath is. Any path matching no prefix
         * goes to CORE.
         */
        public static String getHostByPath(String type) {
            AbstractSeparateConfig.Type separateType = AbstractSeparateConfig.Type.CORE;
            if (type.startsWith(versionPath + "/events")) {
                separateType = AbstractSeparateConfig.Type.EVENTS;
            } else if (type.startsWith(versionPath + "/feedback") || type.startsWith("/v2/feedback")) {
                separateType = AbstractSeparateConfig.Type.FEEDBACK;
            } else if (type.startsWith(versionPath + "/community") || type.startsWith(versionPath + "/comment")) {
                separateType = AbstractSeparateConfig.Type.COMMUNITY;
            }

            return getHost(separateType);
        }

        public static String getHost() {
            return getHost(AbstractSeparateConfig.Type.CORE);
        }

        public static List<String> getDirectIpList(AbstractSeparateConfig.Type type) {
            return sSeparateConfig.getIpList(type);
        }

        @NonNull
        public static String getIP() {
            // 本次运行返回静态IP
            if (sCurrentReleaseIp == null) {
                // Picked on the first call even when a cached IP or the setup IP will be returned
                // instead.
                sCurrentReleaseIp = ArrayUtils.randomPick(sSeparateConfig.getIpList(AbstractSeparateConfig.Type.CORE));
            }

            // Once a non-empty IP is cached, later changes to the saved setup response are not
            // seen in this run.
            if (!TextUtils.isEmpty(sCurrentIP)) {
                return sCurrentIP;
            }

            SetupResponse setupResponse = PrefUtils.getSetup();
            String ipFromSetup = setupResponse == null ? null : setupResponse.serverIP;
            if (!TextUtils.isEmpty(ipFromSetup)) {
                sCurrentIP = ipFromSetup;
            } else {
                // Release builds use the random pick from the CORE list, and other builds always
                // use its first entry.
                if (UUUtils.isRelease()) {
                    sCurrentIP = sCurrentReleaseIp;
                } else sCurrentIP =
                        sSeparateConfig.getIpList(AbstractSeparateConfig.Type.CORE).get(0);
            }

            return sCurrentIP;
        }

        private static String sCurrentIP;
        private static String sCurrentReleaseIp;

        @Nullable
        public static String getDomain(@Nullable String domainOrIP) {
            if (domainOrIP == null)
                return null;

            // Calling getIP here also fixes the cached IP if it was not chosen yet.
            if (domainOrIP.equalsIgnoreCase(getIP())
                    || domainOrIP.equalsIgnoreCase(getDomain())) {
                return getDomain();
            } else {
                // Matching ignores case and returns the first stored mapping whose domain or IP
                // equals the input, or null when none does.
                for (DomainIPMap dm : PrefUtils.getDomainIPMapList()) {
                    if (domainOrIP.equalsIgnoreCase(dm.domain)
                            || domainOrIP.equalsIgnoreCase(dm.ip)) {
                        return dm.domain;
                    }
                }
                return null;
            }
        }

        /**
         * Unlike getDomain(String), these comparisons are case-sensitive.
         */
        public static boolean isUUDirectIp(String ip) {
            if (getIP().equals(ip)) return true;

            for (DomainIPMap dm : PrefUtils.getDomainIPMapList()) {
                if (dm.ip.equals(ip)) {
                    return true;
                }
            }
            return false;
        }

        public static String setup() {
            return getHost() + versionPath + "/setup";
        }

        public static String domainAvailability() {
            return getHost() + versionPath + "/generate_204";
        }

        public static String getAuth() {
            return getHost() + versionPath + "/auth";
        }

        public static String redpoint() {
            return getHost() + versionPath + "/redpoint";
        }

        public static String jump() {
            return getHost() + versionPath + "/jump";
        }

        public static String getNotice() {
            return getHost() + versionPath + "/notice";
        }

        public static String getNoticeDetail(String noticeId) {
            // The notice page and the baike page below are built without versionPath.
            return getHost() + "/html/online/article.html?notice_id=" + noticeId;
        }

        public static String getFpToken() {
            return getHost() + versionPath + "/fp/token";
        }

        public static String getVersionInfo() {
            return getHost() + versionPath + "/version";
        }

        public static String shareImage() {
            return getHost() + versionPath + "/share/image";
        }

        public static String subscribePush() {
            return getHost() + versionPath + "/push/subscribe";
        }

        public static String unsubscribePush() {
            return getHost() + versionPath + "/push/unsubscribe";
        }

        public static String getConfig() {
            return getHost() + versionPath + "/config";
        }

        public static String activatePush() {
            return getHost() + versionPath + "/push/activate";
        }

        public static String deactivatePush() {
            return getHost() + versionPath + "/push/deactivate";
        }

        public static String emojiPackages() {
            return getHost() + versionPath + "/emoticons/list";
        }

        public static String getInteractivePushState() {
            return getHost() + versionPath + "/push/interactive_push_switches";
        }

        public static String feedbackRedPoint() {
            return getHost() + versionPath + "/feedback/redpoint";
        }

        public static String getBaikeDetail(String url) {
            return getHost() + "/baike/" + url + ".html";
        }

        /**
         * For example, true and "42" give host + versionPath + "/baike/attitude/useful/42".
         */
        public static String baikeAttitude(boolean isUseful, String commentId) {
            return getHost() + versionPath + "/baike/attitude/"
                    + (isUseful ? "useful" : "useless") + "/" + commentId;
        }

        public static boolean isDebugHost() {
            // Read from preferences on each call, so this can differ from the id that chose
            // sSeparateConfig at load time.
            String regTestSeparateId = PrefUtils.getApiSeparateId(SeparateId.REG_TEST.name());
            // True only in non-release builds whose stored id is neither GRAYSCALE nor RELEASE.
            return (!UUUtils.isRelease()
                    && !(SeparateId.GRAYSCALE.name().equals(regTestSeparateId)
                    || SeparateId.RELEASE.name().equals(regTestSeparateId)));
        }

        public static boolean isGrayscaleDomain() {
            return PrefUtils.getApiSeparateId(AbstractSeparateConfig.Type.CORE.name())
                    .equals(SeparateId.GRAYSCALE.name());
        }
    }
}
