/*
 * Checks whether each of three apps, identified by the package-name constants, is installed on the
 * device.
 */
package com.norverex.eplatform.english.utiles;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 判断QQ、微信、微博客户端是否已安装（分享前使用）
 */
public class PackUtils {
    private static final String QQ = "com.tencent.mobileqq";
    private static final String WEIXIN = "com.tencent.mm";
    private static final String WEIBO = "com.sina.weibo";

    public static boolean isQQClientAvailable(Context context) {
        return isInstalled(context, QQ);
    }

    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, WEIXIN);
    }

    public static boolean isWeiboAvilible(Context context) {
        return isInstalled(context, WEIBO);
    }

    private static boolean isInstalled(Context context, String packageName) {
        // getPackageInfo throws NameNotFoundException for a package that isn't installed, so
        // returning normally means installed. Flags 0 ask for no extra package details.
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
