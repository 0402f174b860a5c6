/*
 * Builds a temp directory path under external storage and creates an empty file there, returning
 * null when storage is unmounted, the name is blank or creation fails.
 */
package com.dratalin.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 文件工具类.
 */
public class FileUtils {
    /**
     * The path always ends with a separator, so a file name can be appended directly; the context
     * argument is not used.
     */
    public static String getTempPath(Context context) {
        StringBuffer sb = new StringBuffer();
        sb.append(Environment.getExternalStorageDirectory());
        sb.append(File.separator);
        sb.append("msgcopy");
        sb.append(File.separator);
        sb.append("tmp");
        sb.append(File.separator);
        return sb.toString();
    }

    /**
     * 创建临时文件类
     *
     * @param path     临时文件路径
     * @param fileName 文件名称
     * @return 构建的文件类
     */
    public static File createTmpFile(String path, String fileName) {
        File tmpFile = null;
        if (!CommonUtil.isBlank(fileName)) {
            try {
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    tmpFile = new File(path + fileName);
                    tmpFile.getParentFile().mkdirs();
                    if (tmpFile.exists()) {
                        // Deleting first means the returned file starts empty rather than keeping
                        // old content.
                        tmpFile.delete();
                    }
                    tmpFile.createNewFile();
                }
            } catch (Exception e) {
                tmpFile = null;
                e.printStackTrace();
            }
        }
        return tmpFile;
    }
}
