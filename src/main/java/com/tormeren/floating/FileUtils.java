package com.tormeren.floating;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a file (an http URL, or a path on the phone) into a folder.
 */
public class FileUtils {

    /**
     * Writes to a temporary file first, so a failed fetch leaves an existing file as it was.
     */
    public static boolean saveFile(String source, String dirPath, String fileName) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File tmp = new File(dir, fileName + ".part");
        InputStream in = null;
        OutputStream out = null;
        try {
            if (source.startsWith("http://") || source.startsWith("https://")) {
                HttpURLConnection conn = (HttpURLConnection) new URL(source).openConnection();
                if (conn.getResponseCode() != 200) {
                    return false;
                }
                in = conn.getInputStream();
            } else {
                in = new java.io.FileInputStream(source);
            }
            out = new FileOutputStream(tmp);
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            out.close();
            out = null;
            File target = new File(dir, fileName);
            target.delete();
            return tmp.renameTo(target);
        } catch (Exception e) {
            Log.e("FileUtils", "save " + source + ": " + e);
            return false;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
            }
            tmp.delete();
        }
    }

    /**
     * Marks the file as just changed, so that the driver, which watches the folder, reads it again.
     */
    public static void refreshFile(String dirPath, String fileName) {
        File file = new File(dirPath, fileName);
        if (file.exists()) {
            file.setLastModified(System.currentTimeMillis());
        }
    }
}
