/*
 * Picks a hardware video encoder for a codec type and builds a VideoHardwareEncoder from it, and
 * separately estimates an H.264 level from resolution, frame rate and bit rate. createEncoder and
 * the availability checks all go through findEncoder, which tries a settings-defined compat
 * encoder first, then a per-device blacklist setting, then scans the system codec list. In that
 * scan, findTargetEncoder requires a supported color or surface format and an accepted name
 * prefix. The static disabledMimeTypes set is changed by the enable and disable methods and read
 * by isH264Enabled. getH264Level converts its inputs to macroblock counts and scans
 * encoderProfiles for the first row that fits.
 */
package com.netease.nrtc.video.codec;

import android.media.MediaCodecInfo;
import android.os.Build;

import com.netease.nrtc.compat.CompatInitializer;
import com.netease.nrtc.compat.SettingKey;
import com.netease.nrtc.engine.impl.Engine;
import com.netease.nrtc.video.gl.EglBase14;
import com.netease.yunxin.base.annotation.Keep;
import com.netease.yunxin.base.trace.Trace;
import com.netease.yunxin.base.utils.ArrayUtils;
import com.netease.yunxin.base.utils.Compatibility;
import com.netease.yunxin.base.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @description: 硬件编码器辅助类，提供编码器配置及这些配置中信息。
 */

@Keep
public class VideoHardwareEncoderHelper extends BaseHardwareCodec {

    /**
     * Describes a chosen encoder by codec name, color format and surface format; either format may
     * be null, but the specs built in this class always carry at least one non-null format.
     */
    public static class EncoderSpec {
        public final String  codecName;
        public final Integer colorFormat;
        public final Integer surfaceFormat;
        /**
         * The specs created here use Collections.EMPTY_MAP, which rejects puts, so a caller has to
         * replace the map rather than fill it.
         */
        public Map<String, Object> params;

        public EncoderSpec(String codecName, Integer colorFormat, Integer surfaceInputFormat, Map<String, Object> params) {
            this.codecName = codecName;
            this.colorFormat = colorFormat;
            this.params = params;
            this.surfaceFormat = surfaceInputFormat;
        }

        @Override
        public String toString() {
            // A null format prints as "00", so a spec with only a surface format shows "Color:
            // 0x00".
            String cf = colorFormat != null ? Integer.toHexString(colorFormat) : "00";
            String sf = surfaceFormat != null ? Integer.toHexString(surfaceFormat) : "00";
            String ps = params != null ? params.toString() : "{}";
            return "Name:" + codecName + ". Color: 0x" + cf + ". Surface: 0X" + sf + ". Params: " + ps;
        }
    }

    private static final String TAG = "VideoHardwareEncoderHelper";

    // Mime types for which hardware encoding has been disabled.
    private static Set<String> disabledMimeTypes = new HashSet<>();

    /**
     * 根据格式查找可用编码器，检查顺序如下：
     * <p>
     * 1、兼容性编码器
     * 2、黑名单检查，机型在黑名单中则不使用硬编
     * 3、系统编码器，返回第一个满足格式及厂商要求的编码器
     * <p>
     * 注意：如果找不到任何合适的编码器则返回null
     */
    private static EncoderSpec findEncoder(VideoCodecType videoCodecType) {
        // Below KitKat no hardware encoder is offered at all, not even the compat one.
        if (!Compatibility.runningOnKitkatOrHigher()) {
            return null;
        }

        // 1、compatible version is always the first choice.
        EncoderSpec compatibleVer = findCompatEncoder(videoCodecType);
        if (compatibleVer != null) {
            Trace.i(TAG, "Found compat encoder " + compatibleVer.toString());
            return compatibleVer;
        }

        // 2、black list check before encoder check.
        if (isHwEncoderBlacklisted(videoCodecType)) {
            // The blacklist is only consulted after the compat lookup failed, so a configured
            // compat encoder takes priority over it.
            Trace.i(TAG, "Model: " + Build.MODEL + " has black listed hw encoder.");
            return null;
        }

        // 3、recognize which codec info can be selected at last.
        MediaCodecInfo[] codecInfos = getCodecInfos();
        // A null codec list from getCodecInfos is reported as no encoder rather than thrown to the
        // caller.
        if (codecInfos == null) {
            Trace.i(TAG, "Cannot retrieve codec info.");
            return null;
        }

        // Codecs are tried in the order getCodecInfos returns them and the first acceptable one
        // wins; null entries and decoders are skipped.
        for (MediaCodecInfo ci : codecInfos) {
            if (ci == null) continue;
            if (!isEncoderInfo(ci))
                continue;
            Trace.d(TAG, "Found available encoder " + ci.getName());

            EncoderSpec targetSpec = findTargetEncoder(ci, videoCodecType);
            if (targetSpec != null) {
                Trace.i(TAG, "Found target encoder " + targetSpec.toString());
                return targetSpec;
            }
        }

        return null;
    }

    /**
     * This only adds the H.264 mime type to disabledMimeTypes; findEncoder and createEncoder never
     * read that set, only isH264Enabled does.
     */
    public static void disableH264Encoding() {
        Trace.i(TAG, "HW H264 encoding is disabled");
        disabledMimeTypes.add(VideoCodecType.H264.mimeType());
    }

    public static void enableH264Encoding() {
        Trace.i(TAG, "HW H264 encoding is enabled");
        disabledMimeTypes.remove(VideoCodecType.H264.mimeType());
    }

    @Keep
    public static VideoHardwareEncoder createEncoder(String mimeType,
                                              boolean useSurfaceMode,
                                              EglBase14.Context sharedContext,
                                              long nativeWorkingContext) {
        // Enum valueOf matches constant names, so mimeType must be a name such as "H264", and any
        // other string throws IllegalArgumentException; types other than H264 and H265 end with
        // null from findEncoder because no name prefix is accepted for them.
        VideoCodecType videoCodecType = VideoCodecType.valueOf(mimeType);
        EncoderSpec targetSpec = findEncoder(videoCodecType);
        if (targetSpec == null) {
            return null;
        }

        // Surface mode is used only if the caller asks for it and isCompatSpecSupported accepts
        // the codec name on this API level; otherwise the encoder is built with surface mode off.
        return new VideoHardwareEncoder(targetSpec.codecName,
                videoCodecType,
                targetSpec.surfaceFormat,
                targetSpec.colorFormat,
                null,
                getEncoderFrameRate(videoCodecType),
                useSurfaceMode && isCompatSpecSupported(targetSpec),
                nativeWorkingContext,
                sharedContext);
    }

    public static boolean isH264EncoderAvailable() {
        // Runs the full lookup, including the codec scan, on every call; nothing is cached.
        return findEncoder(VideoCodecType.H264) != null;
    }

    public static boolean isH264Enabled() {
        // The disabled-set check comes first, so a disabled type skips the codec scan through
        // short-circuit evaluation.
        return !disabledMimeTypes.contains(VideoCodecType.H264.mimeType()) &&
                isH264EncoderAvailable();
    }


    /**
     * Returns the names of encoders that start with one of five prefixes, null if the codec list
     * can't be read, and an empty list when none match; startsWith is case-sensitive, so the
     * "OMX.MTK.VIDEO" prefix must match in upper case.
     */
    public static List<String> getVendorEncoderNames() {
        MediaCodecInfo[] codecInfos = getCodecInfos();
        if (codecInfos == null) {
            Trace.e(TAG, "Cannot retrieve codec info.");
            return null;
        }

        List<String> encoderNames = new ArrayList<>();
        for (MediaCodecInfo ci : codecInfos) {
            if (ci == null) continue;
            if (!isEncoderInfo(ci))
                continue;

            if (ci.getName().startsWith("OMX.qcom.video")
                    || ci.getName().startsWith("OMX.hisi.video")
                    || ci.getName().startsWith("OMX.sprd.video")
                    || ci.getName().startsWith("OMX.Exynos.video")
                    || ci.getName().startsWith("OMX.MTK.VIDEO")) {
                encoderNames.add(ci.getName());
            }
        }

        return encoderNames;
    }

    /**
     * 根据媒体的格式选择不同的帧率策略。
     */
    private static int getEncoderFrameRate(VideoCodecType videoCodecType) {
        // Both supported types start at 20; H.264 drops to 5 when Engine.New1v1 is set, and any
        // other type throws.
        int scaledFRate = 20;
        switch (videoCodecType) {
            case H264:
                scaledFRate = Engine.New1v1 ? 5 : scaledFRate;
                break;
            case H265:
                break;
            default:
                throw new IllegalArgumentException("Unsupported VideoCodecType " + videoCodecType);
        }
        return scaledFRate;
    }

    /**
     * 查找兼容版本硬编名称和格式
     */
    private static EncoderSpec findCompatEncoder(VideoCodecType videoCodecType) {
        // Only H.264 has compat settings; for any other type the name stays null and the method
        // returns null.
        String compatCodecName = null;
        int compatColorFormat = -1;
        int compatSurfaceFormat = -1;
        switch (videoCodecType) {
            case H264:
                compatCodecName = (String) CompatInitializer.get(SettingKey.COMPAT_H264_ENCODER_NAME);
                // Missing integer settings fall back to -1.
                compatColorFormat = CompatInitializer.getInt(SettingKey.COMPAT_H264_ENCODER_COLOR_FORMAT, -1);
                compatSurfaceFormat = CompatInitializer.getInt(SettingKey.COMPAT_H264_ENCODER_SURFACE_FORMAT, -1);
                break;
        }

        // A format is kept only if it appears in the inherited surfaceFormats or colorFormats
        // arrays; for example, a color of -1 with a listed surface format yields a spec whose
        // color is null. If neither format is listed, the compat name is ignored and the system
        // scan runs.
        if (StringUtils.isNotEmpty(compatCodecName)) {
            Integer compatSFmt = ArrayUtils.contains(surfaceFormats, compatSurfaceFormat) ?
                    compatSurfaceFormat : null;
            Integer compatCFmt = ArrayUtils.contains(colorFormats, compatColorFormat) ?
                    compatColorFormat : null;
            if (compatCFmt != null || compatSFmt != null) {
                return new EncoderSpec(compatCodecName, compatCFmt, compatSFmt, Collections.EMPTY_MAP);
            }
        }

        return null;
    }


    /**
     * 硬编的编码器黑名单机制
     */
    private static boolean isHwEncoderBlacklisted(VideoCodecType videoCodecType) {
        // Only H.264 reads a blacklist setting, and an unset value counts as false.
        switch (videoCodecType) {
            case H264:
                return CompatInitializer.getBoolean(SettingKey.H264_HW_ENCODER_BLACKLISTED, false);
            default:
                return false;
        }
    }

    /**
     * 根据编码器名称判断是否属于可使用的硬编厂商
     */
    private static boolean isEncoderNameBlacklisted(MediaCodecInfo ci, VideoCodecType videoCodecType) {
        // Returns true when the name starts with one of the prefixes listed for the type, and
        // findTargetEncoder keeps only encoders for which this is true; H265 accepts two prefixes
        // and any other type none.
        String compName = ci.getName();
        switch (videoCodecType) {
            case H264:
                return compName.startsWith("OMX.qcom.")
                        || compName.startsWith("OMX.Exynos.")
                        || compName.startsWith("OMX.sprd.")
                        || compName.startsWith("OMX.hisi.");
            case H265:
                return compName.startsWith("OMX.qcom.")
                        || compName.startsWith("OMX.hisi.");
        }
        return false;
    }

    private static boolean isEncoderInfo(MediaCodecInfo ci) {
        return ci != null && ci.isEncoder();
    }

    /**
     * 从系统可选硬编中查找可用的编码器
     */
    private static EncoderSpec findTargetEncoder(MediaCodecInfo ci, VideoCodecType videoCodecType) {
        // isCodecSupported and selectSupported come from BaseHardwareCodec; the encoder must
        // support the mime type and offer at least one of the known color or surface formats.
        if (!isCodecSupported(ci, videoCodecType))
            return null;

        Integer targetCFmt = selectSupported(colorFormats, ci.getCapabilitiesForType(videoCodecType.mimeType()));
        Integer targetSFmt = selectSupported(surfaceFormats, ci.getCapabilitiesForType(videoCodecType.mimeType()));

        if (targetCFmt == null && targetSFmt == null) {
            return null;
        }

        // The name check runs last, after both formats have been selected.
        if (!isEncoderNameBlacklisted(ci, videoCodecType)) {
            return null;
        }

        return new EncoderSpec(ci.getName(), targetCFmt, targetSFmt, Collections.EMPTY_MAP);
    }

    /**
     * Surface input depends on name prefix and API level: "OMX.qcom." and "OMX.hisi." need
     * Lollipop or higher, "OMX.Exynos." needs Marshmallow or higher, and every other name returns
     * false.
     */
    private static boolean isCompatSpecSupported(EncoderSpec encoderSpec) {
        String codecName = encoderSpec.codecName;
        if (Compatibility.runningOnLollipopOrHigher() && codecName.startsWith("OMX.qcom.")) {
            return true;
        } else if (Compatibility.runningOnMarshmallowOrHigher() && codecName.startsWith("OMX.Exynos.")) {
            return true;
        } else {
            return Compatibility.runningOnLollipopOrHigher() && codecName.startsWith("OMX.hisi.");
        }
    }

    /**
     * H.264 level limits: max macroblocks per second, max frame size in macroblocks,
     * max frame dimension in macroblocks, max bit rate and the matching level.
     */
    public static int[][] encoderProfiles = {{1485, 99, 28, 64, 1},
            {1485, 99, 28, 128, 2},
            {3000, 396, 56, 192, 4},
            {6000, 396, 56, 384, 8},
            {11880, 396, 56, 768, 16},
            {11880, 396, 56, 2000, 32},
            {19800, 792, 79, 4000, 64},
            {20250, 1620, 113, 4000, 128},
            {40500, 1620, 113, 10000, 256},
            {108000, 3600, 169, 14000, 512},
            {216000, 5120, 202, 20000, 1024},
            {245760, 8192, 256, 20000, 2048},
            {245760, 8192, 256, 50000, 4096},
            {522240, 8704, 263, 50000, 8192},
            {589824, 22080, 420, 135000, 16384},
            {983040, 36864, 543, 240000, 32768},
            {2073600, 36864, 543, 240000, 65536}};

    /**
     * Integer division rounded toward positive infinity for either sign. For example, 1281/16
     * becomes (1281+15)/16 = 81 while 1280/16 stays 80, and -7/-2 becomes (-7-2+1)/-2 = 4; a zero
     * denominator throws ArithmeticException.
     */
    private static int ceilDiv(int nominator, int denominator) {
        if (denominator < 0) {
            return (nominator < 0 ? nominator + denominator + 1 : nominator) / denominator;
        } else {
            return (nominator >= 0 ? nominator + denominator - 1 : nominator) / denominator;
        }
    }

    /**
     * Returns the last column of the first encoderProfiles row whose four limits all hold, or 0 if
     * none does. Every column is non-decreasing down the table, so the first match is the smallest
     * row that fits.
     */
    public static int getH264Level(int width, int height, int fps, int bitRate, int mediaProfile) {
        switch (mediaProfile) {
            case MediaCodecInfo.CodecProfileLevel.AVCProfileHigh:
            case MediaCodecInfo.CodecProfileLevel.AVCProfileConstrainedHigh:
                // The bit rate is scaled to table units, with larger divisors for the High and
                // High10 profiles; 1,000,000 bps on a default profile becomes 1000.
                bitRate = ceilDiv(bitRate, 1250);
                break;
            case MediaCodecInfo.CodecProfileLevel.AVCProfileHigh10:
                bitRate = ceilDiv(bitRate, 3000);
                break;
            default:
                bitRate = ceilDiv(bitRate, 1000);
        }
        // Worked example: 640x480 at 30 fps gives 40x30 macroblocks, fSize 1200, frameLength 36000
        // and sizeLength 40. With a bit rate of 1000, the first row that fits all four limits is
        // {40500, 1620, 113, 10000, 256}, so the method returns 256.
        int widthMbs = ceilDiv(width, 16);
        int heightMbs = ceilDiv(height, 16);
        int fSize = widthMbs * heightMbs;
        int frameLength = fSize * fps;
        int sizeLength = Math.max(widthMbs, heightMbs);
        for (int[] aProfile : encoderProfiles) {
            if (frameLength <= aProfile[0]
                    && fSize <= aProfile[1]
                    && sizeLength <= aProfile[2]
                    && bitRate <= aProfile[3]) {
                return aProfile[4];
            }
        }
        return 0;
    }
}
