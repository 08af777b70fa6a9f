/*
 * Immutable tag tying a promotion container view to the PromotionItem it shows.
 */
package com.game.motionelf.adapter;

import com.game.motionelf.model.PromotionItem;

/**
 * 促销条目容器的标记
 */
public class PromotionTag {
	private PromotionItem item;

	public PromotionTag(PromotionItem item) {
		this.item=item;
	}

	public PromotionItem getItem() {
		return item;
	}
}
