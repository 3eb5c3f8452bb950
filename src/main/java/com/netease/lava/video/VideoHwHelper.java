/*
 * Answers whether the device has usable H.264 hardware codecs. hasH264HwDecoder and
 * hasH264HwEncoder first reject models listed in their own blocklists. They then scan the platform
 * codec list from getCodecInfos for a codec of the right direction that supports the H.264 MIME
 * type and whose name starts with a known hardware prefix. isHardwareSupportedCompat decides from
 * CompatVideoCodecInfo vendor checks instead. Nothing is cached, so each call queries
 * MediaCodecList again.
 */
package com.netease.lava.video;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;

import com.netease.lava.api.Trace;
import com.netease.lava.webrtc.CompatVideoCodecInfo;

import java.util.Arrays;

public class VideoHwHelper {
    private static final String TAG = "VideoHwHelper";

    // Devices on which the H.264 hardware encoder is not used.
    private static final String[] H264_HW_ENCODE_BLACKLIST = new String[]{
            "SAMSUNG-SGH-I337",
            "Nexus 7",
            "Nexus 4",
            "P6-C00",
            "HM 2A",
            "XT105",
            "XT109",
            "XT1060",
            "vivo Y67A",
            "PAFM00",
            "PACM00",
            "PBAM00",
    };

    // Devices on which the H.264 hardware decoder is not used.
    private static final String[] H264_HW_DECODE_BLACKLIST = new String[]{
            "SAMSUNG-SGH-I337",
            "Nexus 7",
            "Nexus 4",
            "P6-C00",
            "HM 2A",
            "XT105",
            "XT109",
            "XT1060",
            "vivo Y67A",
            "PAFM00",
            "PACM00",
            "COL-AL10",
            "OPPO R9m",
            "PAR-AL00",
            "MHA-AL00",
            "PBAM00",
            "LYA-AL00",
    };

    // Name prefixes of H.264 hardware codecs.
    private static final String[] supportedH264HwCodecPrefixes =
            new String[]{"OMX.qcom.", "OMX.Exynos.", "OMX.MTK.", "OMX.IMG.TOPAZ.", "OMX.hisi.",
                    "OMX.k3.", "OMX.amlogic.", "OMX.rk.", "OMX.MS."};


    /**
     * Treats a codec as hardware only by its name prefix; only H264 has prefixes, so every other
     * type returns false.
     */
    private static boolean isHardwareSupported(MediaCodecInfo info, VideoHwCodecType type) {
        String name = info.getName();
        switch (type) {
            case H264:
                for (String prefix : supportedH264HwCodecPrefixes) {
                    // The match is case-sensitive: "OMX.qcom.video.encoder.avc" matches
                    // "OMX.qcom.".
                    if (name.startsWith(prefix)) {
                        return true;
                    }
                }
                return false;

            default:
                return false;
        }
    }

    private static boolean isEncoder(MediaCodecInfo info) {
        // A null info counts as not an encoder.
        return info != null ? info.isEncoder() : false;
    }

    private static boolean findCodecForType(VideoHwCodecType type, boolean encoder) {
        MediaCodecInfo[] codecInfos = getCodecInfos();
        if (codecInfos == null) {
            Trace.i(TAG, "Cannot retrieve codec info.");
            return false;
        }
        for (MediaCodecInfo info : codecInfos) {
            // Skips null slots, which the legacy listing path leaves when getCodecInfoAt fails,
            // and skips codecs of the wrong direction.
            if (info == null ||
                    (encoder && !isEncoder(info)) ||
                    (!encoder && isEncoder(info))) {
                continue;
            }
            for (String supportedType : info.getSupportedTypes()) {
                // Returns on the first codec that lists the MIME type and passes the prefix check.
                if (type.mimeType().equals(supportedType)) {
                    if (isHardwareSupported(info, type)) {
                        Trace.i(TAG, "Found available " + (encoder ? "encoder" : "decoder")
                                + ": " + info.getName());
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Utility method to get all MediaCodecInfo
     */
    private static MediaCodecInfo[] getCodecInfos() {
        // API 22 and later read the REGULAR_CODECS list in one call; older releases query each
        // index.
        if (Build.VERSION.SDK_INT > 21) {
            return (new MediaCodecList(MediaCodecList.REGULAR_CODECS)).getCodecInfos();
        } else {
            // A failing index leaves its slot null instead of aborting the whole listing.
            MediaCodecInfo[] infos = new MediaCodecInfo[MediaCodecList.getCodecCount()];
            for (int i = 0; i < MediaCodecList.getCodecCount(); i++) {

                try {
                    MediaCodecInfo mediaCodecInfo = MediaCodecList.getCodecInfoAt(i);
                    infos[i] = mediaCodecInfo;
                } catch (Exception t) {
                    continue;
                }
            }
            return infos;
        }
    }

    public static boolean hasH264HwDecoder() {
        // Build.MODEL must match a blocklist entry exactly, including case, to skip the codec
        // scan.
        if (Arrays.asList(H264_HW_DECODE_BLACKLIST).contains(Build.MODEL)) {
            return false;
        }
        boolean ret = findCodecForType(VideoHwCodecType.H264, false);
        return ret;
    }

    public static boolean hasH264HwEncoder() {
        if (Arrays.asList(H264_HW_ENCODE_BLACKLIST).contains(Build.MODEL)) {
            return false;
        }
        boolean ret = findCodecForType(VideoHwCodecType.H264, true);
        return ret;
    }

    /**
     * When encoder is true, the result depends only on isHardWareVendorQualcomm,
     * isHardWareVendorHisi or isHardWareVendorMediaTek. Otherwise, decoder true requires
     * isHardWareVendorQualcomm, while decoder false accepts isHardWareVendorQualcomm or
     * isHardWareVendorHisi.
     */
    public static boolean isHardwareSupportedCompat(boolean decoder, boolean encoder) {
        boolean fastDecoder = false;
        boolean fastEncoder = false;
        if (!encoder) {
            if (decoder) {
                if (CompatVideoCodecInfo.isHardWareVendorQualcomm()) {
                    fastDecoder = true;
                }
            } else {
                if (CompatVideoCodecInfo.isHardWareVendorQualcomm()
                        || CompatVideoCodecInfo.isHardWareVendorHisi()) {
                    fastDecoder = true;
                }
            }
        }

        if (encoder) {
            if (CompatVideoCodecInfo.isHardWareVendorQualcomm()
                    || CompatVideoCodecInfo.isHardWareVendorHisi()
                    || CompatVideoCodecInfo.isHardWareVendorMediaTek()) {
                fastEncoder = true;
            }
        }
        // At most one of the two flags can be set, since they depend on opposite values of
        // encoder.
        return fastDecoder | fastEncoder;
    }
}
