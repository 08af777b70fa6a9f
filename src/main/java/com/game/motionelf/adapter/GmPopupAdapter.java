/*
 * Feeds a popup list of GmInfo entries that appears endless: it reports Integer.MAX_VALUE as the
 * count, and each position wraps onto the stored list. setList copies the entries and notifies the
 * list view so that visible rows are redrawn.
 */
package com.game.motionelf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.motionelf.R;
import com.game.motionelf.model.GmInfo;

import java.util.ArrayList;

/**
 * Gm弹出菜单适配器
 *
 */
public class GmPopupAdapter extends BaseAdapter {
	
	private LayoutInflater inflater=null;
	private ArrayList list=new ArrayList();
	
	//构造器
	public GmPopupAdapter(Context context) {
		inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	//设置数据源
	public void setList(ArrayList list) {
		this.list.clear();
		this.list.addAll(list);
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// Reports a near-unbounded count so scrolling never reaches an end; the rows actually
		// shown come from the modulo in getView.
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int adjust=position;
		GmInfo item=null;
		if(adjust>=0 && list.size()>0) {
			// Wraps the position, so with three entries position 7 shows entry 1; with an empty
			// list, item stays null and the row's texts and icons are left untouched.
			adjust=adjust%list.size();
			item=(GmInfo)list.get(adjust);
		}
		GmHolder holder=null;
		if(convertView==null){
			holder=new GmHolder(this);
			convertView=inflater.inflate(R.layout.item_popup_gm, null);
			holder.name=(TextView)convertView.findViewById(R.id.tv_gm_name);
			holder.selectedIcon=(ImageView)convertView.findViewById(R.id.iv_gm_icon_s);
			holder.normalIcon=(ImageView)convertView.findViewById(R.id.iv_gm_icon_n);
			convertView.setTag(holder);
		}else{
			holder=(GmHolder)convertView.getTag();
		}
		holder.setView(convertView);
		if(item!=null) {
			holder.name.setText(item.getName());
			holder.normalIcon.setBackgroundResource(item.getNormalIconRes());
			holder.selectedIcon.setBackgroundResource(item.getSelectedIconRes());
		}
		
		return convertView;
	}
}
