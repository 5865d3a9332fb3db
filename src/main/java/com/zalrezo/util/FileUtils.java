/*
 * Reports whether a child path of a directory exists on disk; a subdirectory of that name also
 * counts.
 */
package com.zalrezo.util;

import java.io.File;

/**
 * 文件工具类
 */
public class FileUtils {
    /**
     * 目录dir下是否存在文件name
     */
    public static boolean isFileExits(String dir, String name) {
        return new File(dir, name).exists();
    }
}
