// Stand-in for ShareSDK's cn.sharesdk.tencent.qzone.QZone platform class (not served): its NAME and ShareParams.
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

public class QZone {
	public static final String NAME = "QZone";

	public static class ShareParams extends Platform.ShareParams {
	}
}
