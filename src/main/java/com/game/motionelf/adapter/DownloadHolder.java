/*
 * Holds the views of one download list row and the DownloadTask bound to it, reading the selected
 * index from its DownloadListAdapter. updateDownloadState shows the progress bar that matches the
 * task's state and shows the open button when the package is installed, and moveFocus steps focus
 * to a neighbouring row.
 */
package com.game.motionelf.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.game.motionelf.control.DownloadManager;
import com.game.motionelf.downloader.DownloadTask;

/**
 * 下载条目的ViewHolder，作为条目容器的标记
 */
public class DownloadHolder {
	final DownloadListAdapter adapter;
	View layoutTop;
	ImageView icon;
	TextView nameView;
	ProgressBar downloadingProgress;
	ProgressBar pauseProgress;
	TextView label1;
	TextView label2;
	TextView title1;
	TextView title2;
	//title2是已安装游戏的“打开”按钮，title1只是标签
	View.OnClickListener openClickListener;
	View.OnClickListener labelClickListener=null;
	int position=0;
	boolean selected=false;
	//0: 确认键开始或暂停下载；其他: 打开下载好的游戏
	public int state=-1;
	DownloadTask item=null;

	public DownloadHolder(DownloadListAdapter adapter) {
		this.adapter=adapter;
		openClickListener=new OpenGameClickListener(this);
	}

	//设了空监听的标签不接收点击
	void bindClickListeners() {
		title1.setClickable(false);
	}

	public void setItem(DownloadTask item) {
		this.item=item;
		// position must be set before setItem, because selection is compared against the adapter's
		// selectedIndex at this point.
		selected=position==adapter.selectedIndex;
	}

	public DownloadTask getTask() {
		return item;
	}

	public int getIndex() {
		return position;
	}

	//显示下载中或暂停的进度条，已安装的显示打开按钮
	void updateDownloadState() {
		downloadingProgress.setVisibility(item.isDownloading()?View.VISIBLE:View.INVISIBLE);
		pauseProgress.setVisibility(item.isPaused()?View.VISIBLE:View.INVISIBLE);
		title2.setVisibility(DownloadManager.getInstance().isInstalled(item.packageName)?View.VISIBLE:View.GONE);
	}

	//下载完成的条目总是打开游戏
	void setState(int state) {
		// Example: a finished task gets state 1 even when setState(0) is called, so confirm opens
		// it instead of restarting the download.
		this.state=item!=null && item.isDone() ? 1 : state;
	}

	void setClickState(int clickState) {
		title2.setSelected(clickState==1);
	}

	//0 向上，1 向下；到列表边上返回false
	public boolean moveFocus(int direction) {
		View container=(View)layoutTop.getParent();
		View next=container.focusSearch(direction==0?View.FOCUS_UP:View.FOCUS_DOWN);
		// A null result or a view not tagged with DownloadHolder means the edge of the list was
		// reached, and focus stays where it is.
		if(next==null || !(next.getTag() instanceof DownloadHolder)) {
			return false;
		}
		next.requestFocus();
		return true;
	}
}
