// Stand-in for Tencent's open SDK com.tencent.tauth.Tencent (not served): the activity-result hook only.
package com.tencent.tauth;

import android.content.Intent;

public class Tencent {
	/** No QQ login or share activity runs here, so no result belongs to Tencent. */
	public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
		return false;
	}
}
