// Stand-in for ShareSDK's cn.sharesdk.wechat.friends.Wechat platform class (not served): its NAME and ShareParams.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat {
	public static final String NAME = "Wechat";

	public static class ShareParams extends Platform.ShareParams {
	}
}
