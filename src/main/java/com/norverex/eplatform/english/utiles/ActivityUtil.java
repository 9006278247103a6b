/*
 * Returns the device's ANDROID_ID setting, or the literal "unknown" when that setting reads as
 * null.
 */
package com.norverex.eplatform.english.utiles;

import android.content.Context;
import android.provider.Settings;

/**
 * 设备相关工具
 */
public class ActivityUtil {

	/**
	 * 设备号（百度识别的 cuid），取 ANDROID_ID
	 */
	public static String getDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "unknown" : id;
	}
}
