/*
 * Returns the app-private record directory with a trailing separator, so callers can append a file
 * name as RecorderManager does. The directory is created on each call if it is absent.
 */
package com.norverex.eplatform.english.utiles;

import com.norverex.eplatform.english.MyApplication;

import java.io.File;

/**
 * 文件目录工具类
 */
public class FileUtils {

    /**
     * 录音文件目录，以分隔符结尾
     */
    public static String getRECORDDir() {
        File dir = new File(MyApplication.getContext().getFilesDir(), "record");
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
