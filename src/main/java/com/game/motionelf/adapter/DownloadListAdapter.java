/*
 * Binds DownloadTask entries onto a fixed row of TVItemContainer views and tracks which slot
 * should take focus. setContainers must run before setItems: it stores the views, attaches a
 * DownloadHolder to each and clears its texts and progress bars. setItems then rebinds every
 * container by index, filling in name, icon, progress, size and status text, and collapses slots
 * with no task. selectedIndex is shared state that requestSelectedFocus reads and that
 * setSelectedIndex, resetSelection and selectLastVisible set; it must stay within the container
 * range.
 */
package com.game.motionelf.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.common.util.HallUtils;
import com.tormeren.gamehelper.FloatingUtils;
import com.tormeren.gamehelper.AppConfig;
import com.tormeren.layout.TVItemContainer;
import com.game.motionelf.R;
import com.game.motionelf.control.DownloadManager;
import com.game.motionelf.downloader.DownloadTask;

import java.util.ArrayList;

public class DownloadListAdapter {
	//组件
	Context context;
	private ArrayList containers=new ArrayList();//下载列表的组件
	private ArrayList items=new ArrayList();
	private DisplayImageOptions displayOptions=null;//图片加载的设置
	private ImageLoader imageLoader=null;//图片加载器的实例
	//选中项索引
	public int selectedIndex=0;
	
	public DownloadListAdapter(Context context) {
		this.context=context;
		//图片加载器
		imageLoader=ImageLoader.getInstance();
		// Unlike the other adapters, resetViewBeforeLoading is true here, so a reused icon is
		// cleared to the placeholder before each new load instead of briefly showing the previous
		// task's image.
		displayOptions=new DisplayImageOptions.Builder()
		.showImageOnLoading(R.color.transparent)
		.showImageForEmptyUri(R.color.transparent)
		.showImageOnFail(R.color.transparent)
		.resetViewBeforeLoading(true)
		.cacheInMemory(true)
		.cacheOnDisk(false)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
	}
	
	//加载图片的监听器
	public ImageLoadingListener imageListener=new DownloadImageListener(this);
	
	//获取一个有效的ViewHolder对象
	private DownloadHolder getHolder(int position, View convertView) {
		DownloadHolder holder;
		Object tag=convertView.getTag();
		if(tag==null || !(tag instanceof DownloadHolder)) {
			holder=new DownloadHolder(this);
			holder.layoutTop=convertView.findViewById(R.id.layout_top);
			holder.icon=(ImageView)convertView.findViewById(R.id.iv_icon);
			holder.nameView=(TextView)convertView.findViewById(R.id.tv_name);
			holder.downloadingProgress=(ProgressBar)convertView.findViewById(R.id.pb_progress_dding);
			holder.pauseProgress=(ProgressBar)convertView.findViewById(R.id.pb_progress_pause);
			holder.label1=(TextView)convertView.findViewById(R.id.tv_label_1);
			holder.label2=(TextView)convertView.findViewById(R.id.tv_label_2);
			holder.title1=(TextView)convertView.findViewById(R.id.tv_title1);
			holder.title2=(TextView)convertView.findViewById(R.id.tv_title2);
			// Click handlers are wired once, when the holder is created, and survive later rebinds
			// because the holder stays in the view's tag.
			holder.title2.setOnClickListener(holder.openClickListener);
			holder.title1.setOnClickListener(holder.labelClickListener);
			holder.position=position;
			holder.bindClickListeners();
			// Tagging the icon with the holder lets code that is handed only the icon view reach
			// the holder and its task.
			holder.icon.setTag(holder);
			//将标记设为holder
			convertView.setTag(holder);
		} else {
			holder=(DownloadHolder)convertView.getTag();
		}
		return holder;
	}
	
	//重置View
	private void resetView(int position, View convertView) {
		DownloadHolder holder=getHolder(position, convertView);
		holder.nameView.setText("");
		holder.downloadingProgress.setProgress(0);
		holder.pauseProgress.setProgress(0);
		holder.downloadingProgress.setVisibility(View.INVISIBLE);
		holder.pauseProgress.setVisibility(View.INVISIBLE);
		holder.label1.setText("");
		holder.label2.setText("");
		holder.title2.setVisibility(View.GONE);
	}
	
	//绑定View
	private void bindView(int position, View convertView) {
		DownloadTask item=null;
		if(position<items.size()) item=(DownloadTask)items.get(position);
		DownloadHolder holder=getHolder(position, convertView);
		// The holder is looked up before the null check so that layoutTop can be collapsed too;
		// GONE removes the slot from layout, unlike the INVISIBLE used by the other adapters.
		if(item==null) {
			convertView.setVisibility(View.GONE);
			holder.layoutTop.setVisibility(View.GONE);
		} else {
			convertView.setVisibility(View.VISIBLE);
			holder.layoutTop.setVisibility(View.VISIBLE);
			if(AppConfig.debug) {
				if(item.isDownloading()) Log.e(item.name, "下载中: " +item.downloadedSize);
				else if(item.isPaused()) Log.e(item.name, "暂停: " +item.downloadedSize);
			}
			holder.setItem(item);
			imageLoader.displayImage(item.iconUrl, holder.icon, displayOptions, imageListener);
			holder.nameView.setText(item.name);
			// A zero or negative total would break the percentage, so progress is forced to 0;
			// otherwise it is the downloaded share out of 100, so 30 of 120 gives 25, and both
			// bars get the same value.
			if(item.totalSize<=0) {
				holder.downloadingProgress.setProgress(0);
				holder.pauseProgress.setProgress(0);
			} else {
				int progress=(int)(item.downloadedSize*100/item.totalSize);
				holder.downloadingProgress.setProgress(progress);
				holder.pauseProgress.setProgress(progress);
			}
			String format="%s / %s";
			// Shows downloaded over total, each formatted by HallUtils.formatSize.
			String label1=String.format(format,
					HallUtils.formatSize(item.downloadedSize),
					HallUtils.formatSize(item.totalSize));
			holder.label1.setText(label1);
			String label2=DownloadManager.getInstance().formatStatus(item.gameId);
			holder.label2.setText(label2);
			holder.updateDownloadState();

			// The holder's own selected flag picks state 0, and anything else picks -1, so
			// rebinding after a data refresh does not force every slot into one fixed state.
			if(holder.selected) {
				holder.setState(0);
			} else {
				holder.setState(-1);
			}
		}
	}
	
	
	
	//设置选中项索引
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex=selectedIndex;
	}
	//选择最后一项可见项
	public void selectLastVisible() {
		// Scans from the last container back and stops at the first VISIBLE one; if none is
		// visible, selectedIndex is left unchanged.
		for(int i=containers.size()-1; i>=0; --i) {
			TVItemContainer container=(TVItemContainer)containers.get(i);
			if(container.getVisibility()==View.VISIBLE) {
				selectedIndex=i;
				break;
			}
		}
	}
	
	//设置数据源
	public void setItems(ArrayList items) {
		this.items.clear();
		this.items.addAll(items);
		//刷新显示
		for(int i=0; i<containers.size(); ++i) {
			TVItemContainer container=(TVItemContainer)containers.get(i);
			bindView(i, container);
		}
	}
	
	//重置选中状态,设置将选中的是第一个
	public void resetSelection() {
		this.selectedIndex=0;
	}
	
	//设置容器
	public void setContainers(ArrayList containers) {
		this.containers.clear();
		this.containers.addAll(containers);
		for(int i=0; i<containers.size(); ++i) {
			TVItemContainer container=(TVItemContainer)containers.get(i);
			resetView(i, container);
		}
	}
	
	//请求焦点
	public void requestSelectedFocus() {
		// Throws IndexOutOfBoundsException if selectedIndex lies outside the current container
		// list, for example after the containers shrink.
		FloatingUtils.focusView((TVItemContainer)containers.get(selectedIndex));
	}
	
	//禁用焦点
	public void disableFocus() {
		// Clearing both focus flags keeps key and touch focus from landing on any slot until
		// enableFocus runs.
		for(int i=containers.size()-1; i>=0; --i) {
			TVItemContainer container=(TVItemContainer)containers.get(i);
			container.setFocusable(false);
			container.setFocusableInTouchMode(false);
		}
	}
	
	//启用焦点
	public void enableFocus() {
		for(int i=containers.size()-1; i>=0; --i) {
			TVItemContainer container=(TVItemContainer)containers.get(i);
			container.setFocusable(true);
			container.setFocusableInTouchMode(true);
		}
	}
}
