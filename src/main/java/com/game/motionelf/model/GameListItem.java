/*
 * Adds statId, itemType and targetId, read from the same JSON object as the game fields; each
 * reads as 0 when missing.
 */
package com.game.motionelf.model;

import org.json.JSONObject;

/**
 * 栏目条目：显示为一款游戏，点击时按类型进入分类(0)、大类(1)或游戏详情(2)
 */
public class GameListItem extends GameInfo {
	public int statId;
	public int itemType;
	public int targetId;

	public GameListItem(JSONObject o) {
		super(o);
		statId=o.optInt("statId");
		itemType=o.optInt("itemType");
		targetId=o.optInt("targetId");
	}
}
