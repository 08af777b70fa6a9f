/*
 * Small helpers for the hall screens: byte counts as K or M text, showing or hiding a view,
 * opening a URL with an ACTION_VIEW intent, copying a directory tree, and extracting a .zip data
 * pack. copyDirectory calls itself for subfolders and hands single files to
 * FloatingUtils.copyFile, while unzipDataPack writes every entry under a folder named after the
 * archive.
 */
package com.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tormeren.gamehelper.FloatingUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 大厅用的工具方法
 */
public class HallUtils {

	//字节数显示为K或M，例如 2048 -> 2.0K
	public static String formatSize(long size) {
		// Below 1 MiB the value is shown in K, and at or above it in M, e.g. 1572864 -> 1.5M and
		// 1000 -> 1.0K.
		if(size<1024*1024) {
			return String.format(Locale.US, "%.1fK", size/1024f);
		}
		return String.format(Locale.US, "%.1fM", size/1024f/1024f);
	}

	//显示或隐藏
	public static void setViewState(View view, boolean visible) {
		view.setVisibility(visible?View.VISIBLE:View.GONE);
	}

	//用浏览器打开链接
	public static void openLink(Context context, String url) {
		Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	//把目录srcDir连同其内容复制到dstParent下
	public static void copyDirectory(String srcDir, String dstParent) {
		File src=new File(srcDir);
		// The copy keeps the source folder's own name, so copying /a/b into /c gives /c/b.
		File dst=new File(dstParent, src.getName());
		dst.mkdirs();
		File[] list=src.listFiles();
		// listFiles returns null when src is not a readable directory, which ends the loop with
		// only the empty target created.
		for(int i=0; list!=null && i<list.length; i++) {
			if(list[i].isDirectory()) {
				copyDirectory(list[i].getPath(), dst.getPath());
			} else {
				FloatingUtils.copyFile(list[i].getPath(), new File(dst, list[i].getName()).getPath());
			}
		}
	}

	//数据包(.zip)解压到去掉扩展名的同名目录
	public static void unzipDataPack(String path) {
		// The target folder is the path without its last extension, e.g. /sd/pack.zip -> /sd/pack.
		File dir=new File(path.substring(0, path.lastIndexOf('.')));
		try (ZipFile zip=new ZipFile(path)) {
			Enumeration entries=zip.entries();
			while(entries.hasMoreElements()) {
				ZipEntry entry=(ZipEntry)entries.nextElement();
				File out=new File(dir, entry.getName());
				if(entry.isDirectory()) {
					out.mkdirs();
					continue;
				}
				// Files may come before their directory entries, so parent folders are created for
				// each file.
				out.getParentFile().mkdirs();
				try (InputStream in=zip.getInputStream(entry); FileOutputStream os=new FileOutputStream(out)) {
					byte[] buffer=new byte[4096];
					int n;
					while((n=in.read(buffer))>0) os.write(buffer, 0, n);
				}
			}
		} catch (IOException e) {
			// A failed read or write stops the extraction and is only logged; files already
			// written stay on disk.
			e.printStackTrace();
		}
	}
}
