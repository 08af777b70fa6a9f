/*
 * Immutable tag tying a mode container view to its ModeItem.
 */
package com.game.motionelf.adapter;

import com.game.motionelf.model.ModeItem;

/**
 * 模块条目容器的标记
 */
public class ModeTag {
	private ModeItem item;

	public ModeTag(ModeItem item) {
		this.item=item;
	}

	public ModeItem getItem() {
		return item;
	}
}
