/*
 * Binds a list of ChannelInfo entries onto a fixed set of prebuilt TVItemContainer views, slot by
 * slot, rather than creating views on demand. setContainers must come first: it stores the views
 * and attaches a ChannelHolder to each through resetView. setData then copies the items and
 * rebinds every container by index, hiding slots that have no item or an item flagged not visible.
 * Icons come either from a resource id or from a URL loaded by the shared ImageLoader.
 */
package com.game.motionelf.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tormeren.layout.ScreenScale;
import com.tormeren.layout.TVItemContainer;
import com.game.motionelf.R;
import com.game.motionelf.model.ChannelInfo;

import java.util.ArrayList;

public class ChannelAdapter {
	private Context context;
	/**
	 * Untyped list whose elements are cast to TVItemContainer, so any other element type fails
	 * with ClassCastException when the slots are reset or bound.
	 */
	private ArrayList containers=new ArrayList();
	private ArrayList items=new ArrayList();
	private DisplayImageOptions displayOptions=null;
	private ImageLoader imageLoader=null;
	
	public ChannelAdapter(Context context) {
		this.context=context;
		//图片加载器
		imageLoader=ImageLoader.getInstance();
		// A transparent placeholder is used while loading, for an empty URI and on failure; the
		// old image stays in the view until the new one arrives; caching is memory only and
		// RGB_565 drops alpha to halve bitmap memory.
		displayOptions=new DisplayImageOptions.Builder()
		.showImageOnLoading(R.color.transparent)
		.showImageForEmptyUri(R.color.transparent)
		.showImageOnFail(R.color.transparent)
		.resetViewBeforeLoading(false)
		.cacheInMemory(true)
		.cacheOnDisk(false)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
	}
	
	//加载图片的监听器
	public ImageLoadingListener imageListener=new ChannelImageListener(this);
	
	//获取一个有效的ViewHolder对象
	private ChannelHolder getHolder(int position, View convertView) {
		ChannelHolder holder;
		Object tag=convertView.getTag();
		// The view's tag caches the holder, so child views are looked up only the first time a
		// view is seen; position keeps the index from that first call and is not updated later.
		if(tag==null || !(tag instanceof ChannelHolder)) {
			holder=new ChannelHolder(this);
			holder.normalIcon=(ImageView)convertView.findViewById(R.id.iv_channel_n);
			holder.selectedIcon=(ImageView)convertView.findViewById(R.id.iv_channel_s);
			holder.icon=(ImageView)convertView.findViewById(R.id.iv_channel_icon);
			holder.nameView=(TextView)convertView.findViewById(R.id.iv_channel_name);
			holder.position=position;
			convertView.setTag(holder);
		} else {
			holder=(ChannelHolder)convertView.getTag();
		}
		return holder;
	}
	
	//重置View
	private void resetView(int position, View convertView) {
		ChannelHolder holder=getHolder(position, convertView);
		holder.nameView.setText("");
		holder.normalIcon.setVisibility(View.VISIBLE);
		holder.selectedIcon.setVisibility(View.INVISIBLE);
	}
	
	//绑定View
	private void bindView(int position, View convertView) {
		ChannelInfo item=null;
		if(position>=0 && position<items.size()) item=(ChannelInfo)items.get(position);
		// Slots past the end of items, null entries and entries flagged not visible become
		// INVISIBLE, which keeps their layout space.
		if(item==null || !item.isVisible()) {
			convertView.setVisibility(View.INVISIBLE);
		} else {
			convertView.setVisibility(View.VISIBLE);
			ChannelHolder holder=getHolder(position, convertView);
			if(item.getName().equals("")) {
				holder.nameView.setVisibility(View.GONE);
			} else if(item.getName().equals("官方")){
				holder.nameView.setVisibility(View.GONE);
				ViewGroup.LayoutParams lp = holder.icon.getLayoutParams();
				lp.height = (int) (23 * ScreenScale.widthScale);
				lp.width = (int) (100 * ScreenScale.widthScale);
				holder.icon.setLayoutParams(lp);
			}else{
				holder.nameView.setText(item.getName());
				holder.nameView.setVisibility(View.VISIBLE);
				ViewGroup.LayoutParams lp = holder.icon.getLayoutParams();
				lp.height = (int) (23 * ScreenScale.widthScale);
				lp.width = (int) (23 * ScreenScale.widthScale);
				holder.icon.setLayoutParams(lp);
			}
			
			// A positive resource id wins over the URL; with neither, the icon keeps whatever
			// image it last showed.
			if(item.getIconRes()>0) {
				holder.icon.setImageResource(item.getIconRes());
			} else if(!item.getIconUrl().equals("")){
				//加载图片
				imageLoader.displayImage(item.getIconUrl(), holder.icon, displayOptions, imageListener);
			}
			holder.setItem(item);
		}
	}
	
	//设置数据源
	public void setData(ArrayList list) {
		this.items.clear();
		this.items.addAll(list);
		//刷新显示
		for(int i=0; i<containers.size(); ++i) {
			TVItemContainer container=(TVItemContainer)containers.get(i);
			bindView(i, container);
		}
	}
	
	//设置容器
	public void setContainers(ArrayList list) {
		this.containers.clear();
		this.containers.addAll(list);
		for(int i=0; i<containers.size(); ++i) {
			TVItemContainer container=(TVItemContainer)containers.get(i);
			resetView(i, container);
		}
	}
}
