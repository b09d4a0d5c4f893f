package com.norbetia.mall.utils.share;

import java.io.File;

/**
 * File helpers for the multi-picture share.
 */
public class Tools {

    /**
     * Deletes the file, or every file below the folder (the folder itself stays).
     */
    public static void deletePic(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // Deletes depth-first. The folder passed in is kept.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    if (child.isDirectory()) {
                        deletePic(child);
                    }
                    // Once recursion has emptied a subfolder, delete() can remove it too. Failed
                    // deletes are ignored.
                    child.delete();
                }
            }
        } else {
            file.delete();
        }
    }
}
