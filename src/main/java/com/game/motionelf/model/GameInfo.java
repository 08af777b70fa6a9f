/*
 * Copies one game's fields out of a catalogue JSON object once, in the constructor, and exposes
 * them through getters. Missing strings read as "" and missing numbers as 0, except id.
 */
package com.game.motionelf.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 游戏信息：大厅目录里的一款游戏，及可下载它的渠道
 */
public class GameInfo {
	private int id;
	private String name;
	private String size;
	private int score;
	private String iconUrl;
	private String packageName;
	private int type;
	private int mainType;
	private ArrayList channels=new ArrayList();

	public GameInfo(JSONObject o) {
		// A missing id reads as -1 rather than 0, so it cannot pass for a real game id.
		id=o.optInt("id", -1);
		name=o.optString("name");
		size=o.optString("size");
		score=o.optInt("score");
		iconUrl=o.optString("icon");
		packageName=o.optString("pkgname");
		type=o.optInt("type");
		mainType=o.optInt("maintype");
		JSONArray list=o.optJSONArray("channels");
		// A missing "channels" array leaves the list empty; each element becomes a ChannelInfo.
		for(int i=0; list!=null && i<list.length(); ++i) {
			channels.add(new ChannelInfo(list.optJSONObject(i)));
		}
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	//大小，单位M
	public String getSize() {
		return size;
	}

	//评分，以0.1分为单位
	public int getScore() {
		return score;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getPackageName() {
		return packageName;
	}

	//分类
	public int getType() {
		return type;
	}

	//大类
	public int getMainType() {
		return mainType;
	}

	/**
	 * Returns the list itself, so changes made by a caller show in this object.
	 */
	public ArrayList getChannels() {
		return channels;
	}
}
