/*
 * Binds GameInfo entries onto a fixed set of TVItemContainer slots and keeps a selectedIndex that
 * drives focus requests. setContainers stores the slots and prepares a GameHolder for each;
 * setItems copies the games and rebinds the slots by index, hiding those with no game. Entries
 * with a negative id are drawn as empty placeholders, while real games show name, size, score and
 * an icon loaded through the shared ImageLoader. The focus helpers act either on the slot at
 * selectedIndex or on every slot at once.
 */
package com.game.motionelf.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tormeren.gamehelper.FloatingUtils;
import com.tormeren.layout.TVItemContainer;
import com.game.motionelf.R;
import com.game.motionelf.model.GameInfo;

import java.util.ArrayList;

/**
 * 游戏列表适配器
 */
public class GameListAdapter {
	//组件
	private Context context;
	private ArrayList containers=new ArrayList();
	private ArrayList items=new ArrayList();
	private DisplayImageOptions displayOptions=null;
	private ImageLoader imageLoader=null;
	//选中项索引
	public int selectedIndex=0;
	
	public GameListAdapter(Context context) {
		this.context=context;
		//图片加载器
		imageLoader=ImageLoader.getInstance();
		// Caching is memory only in RGB_565; with resetViewBeforeLoading false, a reused icon
		// keeps its old image until the new one loads.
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
	public ImageLoadingListener imageListener=new GameImageListener(this);
	
	//获取一个有效的ViewHolder对象
	private GameHolder getHolder(int position, View convertView) {
		GameHolder holder;
		Object tag=convertView.getTag();
		if(tag==null || !(tag instanceof GameHolder)) {
			holder=new GameHolder(this);
			holder.layoutTop=convertView.findViewById(R.id.layout_top);
			holder.layoutInfoSelected=convertView.findViewById(R.id.layout_info_selected);
			holder.iconBg=(ImageView)convertView.findViewById(R.id.iv_icon_bg);
			holder.icon=(ImageView)convertView.findViewById(R.id.iv_icon);
			holder.name=(TextView)convertView.findViewById(R.id.tv_name);
			holder.label1=(TextView)convertView.findViewById(R.id.tv_label_1);
			holder.label2=(TextView)convertView.findViewById(R.id.tv_label_2);
			holder.position=position;
			// initViews runs once per holder, after all the child views have been found.
			holder.initViews();
			convertView.setTag(holder);
		} else {
			holder=(GameHolder)convertView.getTag();
		}
		return holder;
	}
	
	//重置View
	private void resetView(int position, View convertView) {
		GameHolder holder=getHolder(position, convertView);
		holder.name.setText("");
		holder.label1.setText("");
		holder.label2.setText("");
		holder.iconBg.setVisibility(View.VISIBLE);
	}
	
	
	
	//绑定View
	private void bindView(int position, View convertView) {
		GameInfo item=null;
		if(position<items.size()) item=(GameInfo)items.get(position);
		if(item==null) {
			// INVISIBLE keeps the empty slot's space, so the remaining slots do not shift.
			convertView.setVisibility(View.INVISIBLE);
		} else {
			convertView.setVisibility(View.VISIBLE);
			GameHolder holder=getHolder(position, convertView);
			// A negative id marks a filler entry: the texts are cleared, a transparent drawable is
			// set and the icon background is shown, with no image load.
			if(item.getId()<0){
				holder.name.setText("");
				holder.label1.setText("");
				holder.label2.setText("");
				holder.icon.setImageResource(R.drawable.transparent);
				holder.iconBg.setVisibility(View.VISIBLE);
			}else{
				holder.name.setText(item.getName());
				// Size is shown with an M suffix, so 120 becomes 120M.
				holder.label1.setText(item.getSize()+"M");
				// The score is stored in tenths: 85 becomes 8.5 and prints as 8.5. The span
				// enlarges only the first character by 1.5 times, so 100 gives 10.0 with just the
				// 1 enlarged.
				float score=item.getScore()*1.0f/10;
				String spanned=String.format("%.01f", score);
				SpannableString ss = new SpannableString(spanned);
				ss.setSpan(new RelativeSizeSpan(1.5f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.label2.setText(ss);
			
				//加载Icon
				imageLoader.displayImage(item.getIconUrl(), holder.icon, displayOptions, imageListener);
			}

			holder.setItem(item);
		}
	}
	
	/**
	 * Walks back from the last slot to the first VISIBLE one; selectedIndex stays as it was if
	 * every slot is hidden.
	 */
	public void selectLastVisible() {
		for(int i=containers.size()-1; i>=0; --i) {
			TVItemContainer container=(TVItemContainer)containers.get(i);
			if(container.getVisibility()==View.VISIBLE) {
				selectedIndex=i;
				break;
			}
		}
	}
	
	
	//设置选中项索引
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex=selectedIndex;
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
	
	//重置选中状态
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
		// Both this method and clearSelectedFocus index containers directly, so selectedIndex must
		// lie within the slot count.
		FloatingUtils.focusView((TVItemContainer)containers.get(selectedIndex));
	}
	
	//清除焦点
	public void clearSelectedFocus() {
		TVItemContainer container=(TVItemContainer)containers.get(selectedIndex);
		container.clearFocus();
	}
	
	//禁用焦点
	public void disableFocus() {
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
