// Stand-in for ShareSDK's cn.sharesdk.sina.weibo.SinaWeibo platform class (not served): its NAME and ShareParams.
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo {
	public static final String NAME = "SinaWeibo";

	public static class ShareParams extends Platform.ShareParams {
	}
}
