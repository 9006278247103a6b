// Stand-in for ShareSDK's cn.sharesdk.tencent.qq.QQ platform class (not served): its NAME and ShareParams.
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ {
	public static final String NAME = "QQ";

	public static class ShareParams extends Platform.ShareParams {
	}
}
