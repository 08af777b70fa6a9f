/*
 * Holds one menu entry's name, its icon resources for the normal and selected states, and the page
 * number it opens. All four are set once in the constructor.
 */
package com.game.motionelf.model;

/**
 * 游戏管理弹出菜单的一项：页面名、图标和它打开的页面
 */
public class GmInfo {
	private String name;
	private int normalIconRes;
	private int selectedIconRes;
	private int page;

	public GmInfo(String name, int normalIconRes, int selectedIconRes, int page) {
		this.name=name;
		this.normalIconRes=normalIconRes;
		this.selectedIconRes=selectedIconRes;
		this.page=page;
	}

	public String getName() {
		return name;
	}

	public int getNormalIconRes() {
		return normalIconRes;
	}

	public int getSelectedIconRes() {
		return selectedIconRes;
	}

	public int getPage() {
		return page;
	}
}
