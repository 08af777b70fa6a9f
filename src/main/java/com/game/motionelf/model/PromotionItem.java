/*
 * Reads a promotion from JSON in the constructor. value stays a string so it can hold an id or a
 * link. Missing fields read as "" or 0.
 */
package com.game.motionelf.model;

import org.json.JSONObject;

/**
 * 促销条目：类型见PromotionClickListener，value是游戏id、栏目id或链接
 */
public class PromotionItem {
	private String title;
	private int type;
	private String value;
	private int openMode;
	private String imageUrl;

	public PromotionItem(JSONObject o) {
		title=o.optString("title");
		type=o.optInt("type");
		value=o.optString("value");
		openMode=o.optInt("openMode");
		imageUrl=o.optString("image");
	}

	public String getTitle() {
		return title;
	}

	public int getType() {
		return type;
	}

	public String getValue() {
		return value;
	}

	public int getOpenMode() {
		return openMode;
	}

	public String getImageUrl() {
		return imageUrl;
	}
}
