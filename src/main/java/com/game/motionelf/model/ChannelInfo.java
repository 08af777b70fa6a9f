/*
 * Reads a download channel's name, icon URL and URL from its JSON object; missing keys read as
 * empty strings. The URL decides visibility and the name decides the bundled icon.
 */
package com.game.motionelf.model;

import com.game.motionelf.R;

import org.json.JSONObject;

/**
 * 下载渠道：官方渠道显示自带的标志，其他渠道显示渠道名和图标
 */
public class ChannelInfo {
	private String name;
	private String iconUrl;
	private String url;

	public ChannelInfo(JSONObject o) {
		name=o.optString("name");
		iconUrl=o.optString("icon");
		url=o.optString("url");
	}

	//没有下载地址的渠道不显示
	public boolean isVisible() {
		// optString gives "" for a missing "url", so such a channel is hidden.
		return !url.equals("");
	}

	public String getName() {
		return name;
	}

	public int getIconRes() {
		// 0 means there is no drawable resource for this channel.
		return name.equals("官方") ? R.drawable.app_logo : 0;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getUrl() {
		return url;
	}
}
