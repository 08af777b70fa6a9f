package com.tormeren.floating;

import java.io.File;

/**
 * Fetches a file (an http URL, or a path on the phone) into a folder, as the sync page's saves do.
 */
public class FileUtils {

    /**
     * Returns ConfigFileHelper's result for fetching source into dirPath/fileName.
     */
    public static boolean saveFile(String source, String dirPath, String fileName) {
        return ConfigFileHelper.save(source, dirPath, fileName);
    }

    /**
     * Marks the file as just changed, so that the driver, which watches the folder, reads it again.
     */
    public static void refreshFile(String dirPath, String fileName) {
        // A missing file is left alone, since setLastModified does not create one.
        File file = new File(dirPath, fileName);
        if (file.exists()) {
            file.setLastModified(System.currentTimeMillis());
        }
    }
}
