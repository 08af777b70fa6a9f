/*
 * Process-wide registry of DownloadTask objects, plus behaviour reporting. ActivityMotionelf calls
 * init, then addTask from channel clicks; each task downloads on its own thread and calls
 * onDownloaded and notifyChanged, which posts message 100 to whatever list handler is set.
 * Finished .zip packs are queued for extraction and data copying on one background thread, and
 * formatStatus turns a task's state into the text shown in lists.
 */
package com.game.motionelf.control;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.game.motionelf.downloader.DownloadTask;
import com.game.motionelf.model.ChannelInfo;
import com.game.motionelf.model.GameInfo;
import com.tormeren.gamehelper.AppState;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 下载管理：游戏的下载任务、数据包的安装，以及大厅点击的统计
 */
public class DownloadManager {
	/**
	 * Created lazily on the first getInstance; init must run before isInstalled or report, which
	 * both use context.
	 */
	private static DownloadManager instance=null;
	private Context context;
	private ArrayList tasks=new ArrayList();
	//数据包按顺序解压、复制
	private ExecutorService installer=Executors.newSingleThreadExecutor();
	//下载列表的Handler，任务每次变化都发消息100
	public Handler handler=null;

	public static DownloadManager getInstance() {
		if(instance==null) {
			instance=new DownloadManager();
		}
		return instance;
	}

	public void init(Context context) {
		// The application context is kept, so the singleton does not hold on to an activity.
		this.context=context.getApplicationContext();
	}

	public ArrayList getTasks() {
		return tasks;
	}

	public DownloadTask getTask(int id) {
		for(int i=0; i<tasks.size(); ++i) {
			DownloadTask task=(DownloadTask)tasks.get(i);
			if(task.id==id) return task;
		}
		return null;
	}

	private DownloadTask findTask(int gameId) {
		for(int i=0; i<tasks.size(); ++i) {
			DownloadTask task=(DownloadTask)tasks.get(i);
			if(task.gameId==gameId) return task;
		}
		return null;
	}

	//从所选渠道下载游戏；已有的任务继续下载
	public DownloadTask addTask(GameInfo game, ChannelInfo channel) {
		DownloadTask task=findTask(game.getId());
		if(task==null) {
			// Ids start at 1 and follow list order, e.g. the third task added gets id 3.
			task=new DownloadTask(this, tasks.size()+1, game, channel, new File(AppState.storageRoot, "tormeren/download"));
			tasks.add(task);
		}
		// start does nothing unless the task is waiting, paused or failed, so clicking a channel
		// of a running or finished game only refreshes the list.
		task.start();
		notifyChanged();
		return task;
	}

	public void startDownload(int id) {
		DownloadTask task=getTask(id);
		if(task!=null) task.start();
		notifyChanged();
	}

	public void pauseDownload(int id) {
		DownloadTask task=getTask(id);
		if(task!=null) task.pause();
		notifyChanged();
	}

	public String formatStatus(int gameId) {
		DownloadTask task=findTask(gameId);
		if(task==null) return "";
		// Installed takes precedence over any download state.
		if(isInstalled(task.packageName)) return "已安装";
		switch(task.state) {
			case DownloadTask.STATE_DOWNLOADING:
				return "下载中";
			case DownloadTask.STATE_PAUSED:
				return "已暂停";
			case DownloadTask.STATE_DONE:
				return "下载完成";
			case DownloadTask.STATE_FAILED:
				return "下载失败";
			default:
				return "等待下载";
		}
	}

	public boolean isInstalled(String packageName) {
		try {
			// getPackageInfo throws NameNotFoundException for a package that is not installed.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public void notifyChanged() {
		if(handler!=null) handler.sendEmptyMessage(100);
	}

	//数据包(.zip)解压到同名目录，其中的data、obb目录复制到存储的Android/data、Android/obb，游戏安装包是其中的<包名>.apk
	public void onDownloaded(DownloadTask task) {
		String path=task.file.getPath();
		if(path.endsWith(".zip")) {
			// Example: .../download/com.a.b.zip extracts into .../download/com.a.b, and the task's
			// file then becomes .../download/com.a.b/com.a.b.apk.
			File dir=new File(path.substring(0, path.length()-4));
			// The single-thread executor runs these in submission order, so copying starts only
			// after extraction has finished.
			installer.execute(new UnzipRunnable(this, path));
			installer.execute(new DataCopyRunnable(this, new File(dir, "data"), new File(dir, "obb")));
			task.file=new File(dir, task.packageName+".apk");
		}
	}

	public void recordColumnClick(int statId) {
		report("column", String.valueOf(statId));
	}

	public void recordModeClick() {
		report("mode", "all_game");
	}

	public void recordPromotionClick(String title) {
		report("promotion", title);
	}

	public void recordGameClick(int gameId, String title, String source) {
		// Sent as source:gameId:title, e.g. home:12:Name.
		report("game", source+":"+gameId+":"+title);
	}

	private void report(String type, String value) {
		StatsReporter reporter=StatsReporter.getInstance();
		// The reporter gets this manager's context on first use.
		if(reporter.context==null) reporter.init(context);
		reporter.reportBehavior(type, value);
	}
}
