package com.fenberen.oa.base.utils;

import com.fenberen.oa.base.bean.FolderItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {
    /**
     * The files in a folder, or null when it is no folder.
     */
    public static List<FolderItem> filePath(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return null;
        }
        List<FolderItem> list = new ArrayList<>();
        for (File f : files) {
            if (f.isFile()) {
                list.add(new FolderItem(f.getName(), f.getAbsolutePath()));
            }
        }
        return list;
    }

    /**
     * The full paths of the sub-folders (one per file id) of a folder.
     */
    public static List<String> getFilePathId(File dir) {
        List<String> list = new ArrayList<>();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    list.add(f.getAbsolutePath());
                }
            }
        }
        return list;
    }
}
