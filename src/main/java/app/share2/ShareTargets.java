/*
 * Holds two fixed lists of share option names. isTool reports whether a name is in platforms, and
 * isPlatform whether it is in tools; MORE is in both lists, so both return true for it.
 */
package app.share2;

import java.util.ArrayList;

public final class ShareTargets {
	public final static ArrayList<String> tools = new ArrayList<String>() {
		{
			add("IM");
			add("SJ_POST");
			add("WECHAT_FRIENDS");
			add("WECHAT_TIMELINE");
			add("QQ_FRIENDS");
			add("QQ_ZONE");
			add("SINA_WEIBO");
			add("FACEBOOK");
			add("TWITTER");
			add("MORE");
		}
	};
	public final static ArrayList<String> platforms = new ArrayList<String>() {
		{
			add("IMAGE_SHARE");
			add("COPY_LINK");
			add("SAVE_ALBUM");
			add("REFRESH");
			add("MORE");
		}
	};
	
	public static boolean isTool(String sharePlatform) {
		return platforms.contains(sharePlatform);
	}
	
	public static boolean isPlatform(String sharePlatform) {
		return tools.contains(sharePlatform);
	}
	
}
