/*
 * Reads a module's name and type from JSON; a missing type reads as 0.
 */
package com.game.motionelf.model;

import org.json.JSONObject;

/**
 * 模块：0 全部游戏，1 游戏管理
 */
public class ModeItem {
	private String name;
	private int type;

	public ModeItem(JSONObject o) {
		name=o.optString("name");
		type=o.optInt("type");
	}

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}
}
