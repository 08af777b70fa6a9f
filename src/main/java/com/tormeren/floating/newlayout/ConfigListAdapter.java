/*
 * List adapter that shows each string in a list as a row with a name and a hidden icon, and marks
 * one row at a time by showing its icon. getView binds names and always hides the icon.
 * highlightPosition then reaches into the ListView's visible children to show the icon on the
 * chosen row and hide the one shown before. The adapter keeps the ListView it serves so that it
 * can map a position to an on-screen child.
 */
package com.tormeren.floating.newlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.game.motionelf.DrawableResources;
import com.game.motionelf.ResourceIds;
import com.game.motionelf.LayoutIds;

import java.util.List;

public class ConfigListAdapter extends BaseAdapter{
		private Context context;
		/**
		 * Backing list shared by reference with the owner, which mutates it and calls
		 * notifyDataSetChanged; each element must be a CharSequence for getView's cast.
		 */
		private List items;
		private ImageView selectedImage = null;//当前选中的图标
		private int highlightMode;//1:显示current图标,其他:显示selected图标
		private ListView listView;

		public ConfigListAdapter(Context context, ListView listView, List items, int highlightMode) {
			this.context = context;
			this.listView = listView;
			this.items = items;
			this.highlightMode = highlightMode;
		}
		
		/**
		 * Only a row currently on screen can be marked; a position outside the first..last visible
		 * range returns without touching the previous highlight.
		 */
		public void highlightPosition(int position) {//用改变图片和背景的方法实现选中效果
			int first = listView.getFirstVisiblePosition();
			int last = listView.getLastVisiblePosition();
			if(position < first || position > last){
				return;//此position未显示在当前列表中
			}
			// Children are indexed from the first visible row, e.g. first visible 3 and position 5
			// give child 2.
			View itemView = listView.getChildAt(position - first);
			// Hides the icon marked last time, so this method shows at most one icon at once.
			if (selectedImage != null) {
				selectedImage.setVisibility(View.INVISIBLE);
			}
			ImageView iv_img = (ImageView)itemView.findViewById(ResourceIds.iv_img);
			iv_img.setVisibility(View.VISIBLE);
			if(highlightMode == 1){
				iv_img.setBackgroundResource(com.game.motionelf.DrawableResources.floatingsetting_icon_current);
			}else{
				iv_img.setBackgroundResource(com.game.motionelf.DrawableResources.floatingsetting_icon_selected);
			}
			// Remembers the image view, not the position, so the next call hides whatever view
			// this is by then.
			selectedImage = iv_img;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Ids equal positions, which is what getItemIdAtPosition hands to the posted click
			// tasks.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ConfigRowHolder holder = null;
			if(convertView == null){
				// Inflates a new row only when there is no recycled view, and caches its two child
				// views in a holder stored as the tag.
				convertView = LayoutInflater.from(context).inflate(com.game.motionelf.LayoutIds.lib_item_floatingsetting_first, null);
				holder = new ConfigRowHolder();
				holder.icon = (ImageView) convertView.findViewById(ResourceIds.iv_img);
				holder.name = (TextView) convertView.findViewById(ResourceIds.tv_name);
				convertView.setTag(holder);
			}else{
				holder = (ConfigRowHolder) convertView.getTag();
			}
			// Every bind hides the icon, so a row that scrolls back into view loses its mark until
			// highlightPosition runs again.
			holder.icon.setVisibility(View.INVISIBLE);
			holder.name.setText((CharSequence)items.get(position));
			return convertView;
		}
	}
