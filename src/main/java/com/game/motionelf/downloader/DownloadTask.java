/*
 * One game download: the constructor fixes the source URL and target file, start launches a thread
 * running run, and pause changes state so that thread stops at its next read. run resumes with an
 * HTTP Range request when bytes are already on disk and appends to the file. On completion it
 * marks the task done and calls DownloadManager.onDownloaded, and each chunk and the end of each
 * run call notifyChanged.
 */
package com.game.motionelf.downloader;

import android.net.Uri;

import com.game.motionelf.control.DownloadManager;
import com.game.motionelf.model.ChannelInfo;
import com.game.motionelf.model.GameInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载任务：在自己的线程里把游戏文件从所选渠道下载到存储，可暂停，继续时从已下载的位置接着下载
 */
public class DownloadTask implements Runnable {
	public static final int STATE_WAITING=0;
	public static final int STATE_DOWNLOADING=1;
	public static final int STATE_PAUSED=2;
	public static final int STATE_DONE=3;
	public static final int STATE_FAILED=4;

	public int id;
	public int gameId;
	public String name;
	public String iconUrl;
	public String packageName;
	public String url;
	public File file;
	public volatile long downloadedSize=0;
	public volatile long totalSize=0;
	/**
	 * Volatile because the UI thread writes it in pause while the download thread reads it in its
	 * loop.
	 */
	public volatile int state=STATE_WAITING;
	private final DownloadManager manager;
	private Thread thread=null;

	public DownloadTask(DownloadManager manager, int id, GameInfo game, ChannelInfo channel, File dir) {
		this.manager=manager;
		this.id=id;
		gameId=game.getId();
		name=game.getName();
		iconUrl=game.getIconUrl();
		packageName=game.getPackageName();
		url=channel.getUrl();
		//文件以包名命名，扩展名同下载地址(.apk或数据包.zip)
		String path=Uri.parse(url).getPath();
		// Example: package com.a.b with a URL path ending /files/x.apk gives com.a.b.apk in dir.
		file=new File(dir, packageName+path.substring(path.lastIndexOf('.')));
	}

	public boolean isDownloading() {
		return state==STATE_DOWNLOADING;
	}

	public boolean isPaused() {
		return state==STATE_PAUSED;
	}

	public boolean isDone() {
		return state==STATE_DONE;
	}

	public boolean canStart() {
		return state==STATE_WAITING || state==STATE_PAUSED || state==STATE_FAILED;
	}

	//正在下载的任务可以暂停
	public boolean isRunning() {
		return state==STATE_DOWNLOADING;
	}

	public void start() {
		if(!canStart()) return;
		//暂停的线程读完当前一段就结束，等它结束再接着写文件
		if(thread!=null) {
			try {
				// Joining makes sure the previous run has closed the file before a new run opens
				// it for appending.
				thread.join();
			} catch (InterruptedException e) {
			}
		}
		state=STATE_DOWNLOADING;
		thread=new Thread(this);
		thread.start();
	}

	public void pause() {
		if(isRunning()) state=STATE_PAUSED;
	}

	@Override
	public void run() {
		HttpURLConnection connection=null;
		InputStream in=null;
		OutputStream out=null;
		try {
			file.getParentFile().mkdirs();
			connection=(HttpURLConnection)new URL(url).openConnection();
			// Example: with 1000 bytes on disk the header is bytes=1000-, and a server that
			// honours it answers 206.
			if(downloadedSize>0) connection.setRequestProperty("Range", "bytes="+downloadedSize+"-");
			int code=connection.getResponseCode();
			if(code!=HttpURLConnection.HTTP_OK && code!=HttpURLConnection.HTTP_PARTIAL) {
				throw new IOException("HTTP "+code);
			}
			//服务器不支持断点时从头下载
			if(code==HttpURLConnection.HTTP_OK) downloadedSize=0;
			// Example: 1000 resumed bytes plus a Content-Length of 4000 gives a total of 5000.
			totalSize=downloadedSize+connection.getContentLengthLong();
			in=connection.getInputStream();
			// Appends only when resuming; a fresh or restarted download truncates the file.
			out=new FileOutputStream(file, downloadedSize>0);
			byte[] buffer=new byte[4096];
			int n;
			// The loop ends on a pause, or when read returns -1 at the end of the stream.
			while(state==STATE_DOWNLOADING && (n=in.read(buffer))>0) {
				out.write(buffer, 0, n);
				downloadedSize+=n;
				manager.notifyChanged();
			}
			// A state still at downloading means the stream ended, not that the task was paused.
			if(state==STATE_DOWNLOADING) {
				state=STATE_DONE;
				manager.onDownloaded(this);
			}
		} catch (IOException e) {
			// downloadedSize is kept, so a later start resumes from the bytes already written.
			state=STATE_FAILED;
		} finally {
			try {
				if(in!=null) in.close();
				if(out!=null) out.close();
			} catch (IOException e) {
			}
			if(connection!=null) connection.disconnect();
			manager.notifyChanged();
		}
	}
}
