package com.tormeren.floating;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Saves a config file into a folder: an http(s) source is fetched, any other is copied as a local
 * path. Nothing is written unless the whole file was read.
 */
class ConfigFileHelper {

	static boolean save(String src, String destDir, String destName) {
		InputStream in = null;
		try {
			if (src.startsWith("http://") || src.startsWith("https://")) {
				HttpURLConnection conn = (HttpURLConnection) new URL(src).openConnection();
				// Any status but 200 returns false before anything is read or written.
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return false;
				}
				in = conn.getInputStream();
			} else {
				in = new FileInputStream(src);
			}
			// The whole source is buffered in memory first, so a failed read leaves an existing
			// target file untouched.
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				data.write(buffer, 0, n);
			}
			File dir = new File(destDir);
			// The mkdirs result is ignored. If the folder is missing, the FileOutputStream below
			// throws and false is returned.
			dir.mkdirs();
			FileOutputStream out = new FileOutputStream(new File(dir, destName));
			try {
				// A failure partway through writing can leave a partial file behind.
				data.writeTo(out);
			} finally {
				out.close();
			}
			return true;
		} catch (IOException e) {
			Log.e("ConfigFileHelper.save", e.toString());
			return false;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
