/*
 * Picks an Android hardware video decoder for H.264 or H.265 and wraps it in a
 * VideoHardwareDecoder. createDecoder parses the type name and calls findDecoder. findDecoder
 * first tries a decoder named in the compat settings, then honours a settings blacklist, then
 * scans the platform codec list for a decoder that has a supported color format and a known vendor
 * name prefix. The static disabled mime-type set, changed by disableHwH264 and enableHwH264, is
 * read only by isH264HwDecodingEnabled; findDecoder ignores it. Nothing is cached, so each call
 * repeats the lookup.
 */
package com.netease.nrtc.video.codec;

import android.media.MediaCodecInfo;
import android.os.Build;

import com.netease.nrtc.compat.CompatInitializer;
import com.netease.nrtc.compat.SettingKey;
import com.netease.yunxin.base.annotation.Keep;
import com.netease.yunxin.base.trace.Trace;
import com.netease.yunxin.base.utils.ArrayUtils;
import com.netease.yunxin.base.utils.Compatibility;
import com.netease.yunxin.base.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@Keep
public class VideoHardwareDecoderHelper extends BaseHardwareCodec {

	private static final String TAG = "VideoHardwareDecoderHelper";
	
	/**
	 * Mime types whose hardware decoding was switched off, shared by all callers of this class.
	 */
	private static Set<String> disabledMimeTypes = new HashSet<>();
	
    private static DecoderInfo findDecoder(VideoCodecType codecType, boolean useSurface) {
    	// Below KitKat no decoder is returned, whatever the compat settings hold.
    	if(!Compatibility.runningOnKitkatOrHigher()) {
    		return null;
    	}
    	// Compat settings are checked before the blacklist, so a configured decoder name is still
    	// used on a blacklisted model.
    	DecoderInfo compatDecoder = findCompatDecoder(codecType, useSurface);
		if (compatDecoder != null) {
			Trace.i(TAG, "Found compat decoder " + compatDecoder.name + ". Color: 0x"
					+ Integer.toHexString(compatDecoder.colorFormat) + ". Surface: " + useSurface);
    		return compatDecoder;
    	}

		if (isHwDecoderBlacklisted(codecType)) {
			Trace.i(TAG, "Model: " + Build.MODEL + " has black listed hw decoder.");
			return null;
		}

        final MediaCodecInfo[] codecInfoList = getCodecInfos();
        if (codecInfoList == null) {
            Trace.i(TAG, "Cannot retrieve codec info.");
            return null;
        }

        // The first matching entry in platform order wins; later candidates are not compared.
        for (MediaCodecInfo info : codecInfoList) {
			if(info == null || isEncoderInfo(info)) {
				continue;
			}
            DecoderInfo decoderInfo = findTargetDecoder(info, codecType);
			if (decoderInfo != null) {
				Trace.i(TAG, "Found target decoder " + decoderInfo.name + ". Color: 0x"
						+ Integer.toHexString(decoderInfo.colorFormat));
				return decoderInfo;
			}
        }
        return null;
    }

	public static void disableHwH264() {
		Trace.i(TAG, "HW H264 decoding is disabled");
		disabledMimeTypes.add(VideoCodecType.H264.mimeType());
	}

	public static void enableHwH264() {
		Trace.i(TAG, "HW H264 decoding is enabled");
		disabledMimeTypes.remove(VideoCodecType.H264.mimeType());
	}
	
	@Keep
	public static VideoHardwareDecoder createDecoder(String codecType, boolean useSurface, long nativeContext, long webrtcContext) {
		// valueOf throws IllegalArgumentException for a name that is not a VideoCodecType
		// constant, instead of returning null.
		final VideoCodecType type = VideoCodecType.valueOf(codecType);
		DecoderInfo info = findDecoder(type, useSurface);
		if (info == null) {
			return null;
		}
		return new VideoHardwareDecoder(info.name, type, info.colorFormat, info.extra, nativeContext, webrtcContext);
	}

	public static boolean hasH264Decoder() {
		// Passes useSurface as false, so a compat decoder counts only when its color is in
		// SUPPORTED_COLOR_FORMATS.
		return findDecoder(VideoCodecType.H264, false) != null;
	}
	
	public static boolean isH264HwDecodingEnabled() {
		// The disabled set is checked first, so the codec lookup is skipped while H.264 is
		// switched off.
		return !disabledMimeTypes.contains(VideoCodecType.H264.mimeType()) && hasH264Decoder();
	}
	
	public static List<String> getVendorDecoderNames() {
        // Returns null when codec info cannot be read, and an empty list when no decoder matches.
        final MediaCodecInfo[] codecInfoList = getCodecInfos();
        if (codecInfoList == null) {
            Trace.i(TAG, "Cannot retrieve codec info.");
            return null;
        }

		ArrayList<String> results = new ArrayList<>();
        for (MediaCodecInfo info : codecInfoList) {
			if(info == null || isEncoderInfo(info)) {
				continue;
			}
			
			// These prefixes differ from isKnownVendorDecoder: they are narrower (".video") and
			// include MTK, which that check does not accept.
			if(info.getName().startsWith("OMX.qcom.video") ||
					info.getName().startsWith("OMX.hisi.video") ||
					info.getName().startsWith("OMX.sprd.video") ||
					info.getName().startsWith("OMX.Exynos.video") ||
					info.getName().startsWith("OMX.MTK.VIDEO")
			) {
				results.add(info.getName());
			}
        }
        return results;
    }

	/**
	 * DecoderInfo
	 *
	 * Name, color format and extra value used to create the hardware decoder.
	 */
	public static class DecoderInfo {
		public final String name;
		public final int colorFormat;
		/**
		 * Null except on the compat path for H.264, which reads it from settings.
		 */
		public final Integer extra;

		public DecoderInfo(String name, int colorFormat, Integer extra) {
			this.name = name;
			this.colorFormat = colorFormat;
			this.extra = extra;
		}
	}

	/**
	 * Find value from init compat data.
	 *
	 * @return DecoderInfo or null
	 */
	private static DecoderInfo findCompatDecoder(VideoCodecType codecType, boolean useSurface) {
		String name = null;
		// -1 marks a missing color setting. Without surface output, -1 fails the supported-format
		// check.
		int color = -1;
		Integer extra = null;

		switch (codecType) {
			case H264:
				name = (String) CompatInitializer.getValue(SettingKey.H264_DECODER_NAME);
				color = CompatInitializer.getInt(SettingKey.H264_DECODER_COLOR, -1);
				extra = (Integer) CompatInitializer.getValue(SettingKey.H264_DECODER_EXTRA);
				break;
			case H265:
				name = (String) CompatInitializer.getValue(SettingKey.H265_DECODER_NAME);
				color = CompatInitializer.getInt(SettingKey.H265_DECODER_COLOR, -1);
				break;
			default:
				break;
		}

		boolean findDecoder = false;

		// With surface output only the name is required. For example, a name with color -1 yields
		// DecoderInfo(name, -1, extra), while the byte-buffer path returns null for it.
		if (useSurface) {
			if(StringUtils.isNotEmpty(name)) {
				findDecoder = true;
			}
		} else {
			if(StringUtils.isNotEmpty(name) && ArrayUtils.contains(SUPPORTED_COLOR_FORMATS, color)) {
				findDecoder = true;
			}
		}

		if(findDecoder) {
			return new DecoderInfo(name, color, extra);
		}

		return null;
	}

	/**
	 * A white list is already built in.
	 */
	private static boolean isKnownVendorDecoder(final MediaCodecInfo info, final VideoCodecType type) {
		boolean vendorMatch = false;
		final String name = info.getName();
		// Any type other than H264 or H265 stays false, so the scan never selects a decoder for
		// it.
		switch (type) {
		case H264:
			vendorMatch = name.startsWith("OMX.qcom.") || name.startsWith("OMX.Exynos.") || name.startsWith("OMX.sprd.")
					|| name.startsWith("OMX.hisi.");
			break;
		case H265:
			vendorMatch = name.startsWith("OMX.qcom.") || name.startsWith("OMX.hisi.");
			break;
		default:
			break;
		}
		return vendorMatch;
	}

	/**
	 * return true if match the blacklist.
	 */
	private static boolean isHwDecoderBlacklisted(final VideoCodecType codecType) {
		// Only H.264 has a blacklist setting, and it defaults to false when unset.
		switch (codecType) {
		case H264:
			return CompatInitializer.getBoolean(SettingKey.H264_DECODER_BLACKLISTED, false);
		default:
			break;
		}
		return false;
	}

	private static boolean isEncoderInfo(MediaCodecInfo info) {
		return info != null && info.isEncoder();
	}

	private static DecoderInfo findTargetDecoder(final MediaCodecInfo info, final VideoCodecType codecType) {
        if (!isCodecSupported(info, codecType)) {
            return null;
        }
        MediaCodecInfo.CodecCapabilities codecCapabilities = null;
		Integer matchColor = null;
        // If reading capabilities or matching colors throws, matchColor stays null and this codec
        // is skipped.
        try {
			codecCapabilities = info.getCapabilitiesForType(codecType.mimeType());
			matchColor = matchColorFormat(SUPPORTED_COLOR_FORMATS, codecCapabilities);
        } catch (Exception e) {
            Trace.w(TAG, "isSupportedCodec failed:" + e);
        }

		if (matchColor == null) {
			return null;
		}

        // Check if this is supported decoder.
        boolean hwKnownSupportedCodec = isKnownVendorDecoder(info, codecType);

        boolean hwSupportedCodec = hwKnownSupportedCodec;

        if (!hwSupportedCodec) {
            return null;
        }
        // Scanned decoders carry no extra value.
        return new DecoderInfo(info.getName(), matchColor, null);
    }
}
