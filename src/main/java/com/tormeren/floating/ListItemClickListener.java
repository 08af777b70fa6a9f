/*
 * Handles a tap on a strategy list row. It records the position, moves the highlight colours from
 * the previous row to the new one, shows the item's image from the cache or loads it, and sets up
 * the category button. It shares state with StrategyWindow and with FirstItemAutoSelect, whose
 * loaded flag marks a click as automatic.
 */
package com.tormeren.floating;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tormeren.gamehelper.StatsLogger;

class ListItemClickListener implements AdapterView.OnItemClickListener {
	ListItemClickListener(final StrategyWindow strategyWindow) {
		this.strategyWindow = strategyWindow;
	}

	final StrategyWindow strategyWindow;

	@Override
	public void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
		// StrategyButtonListener later reads selectedIndex to pick the item whose detail URL it
		// sends.
		this.strategyWindow.selectedIndex = position;
		// selectedText holds the previously highlighted entry; it is null until the first selection,
		// so there is nothing to restore.
		if (this.strategyWindow.selectedText != null) {
			this.strategyWindow.selectedText.setBackgroundColor(
					strategyWindow.context.getResources().getColor(
							com.game.motionelf.ColorRes.lib_color_2));
			this.strategyWindow.selectedText.setTextColor(strategyWindow.context.getResources().getColor(
					com.game.motionelf.ColorRes.lib_color_3));
		}

		// The tapped row's layout must contain a TextView with the name id, or the cast or the
		// colour calls fail.
		final TextView textView = (TextView) view
				.findViewById(com.game.motionelf.ResourceIds.name);

		textView.setBackgroundColor(strategyWindow.context.getResources().getColor(
				com.game.motionelf.ColorRes.white));
		textView.setTextColor(strategyWindow.context.getResources().getColor(
				com.game.motionelf.ColorRes.lib_color_4));
		// Kept so the next tap can restore this row's normal colours.
		strategyWindow.selectedText = textView;
		// The cache is keyed by image URL, so items sharing a URL share one bitmap.
		Bitmap bitmap = (Bitmap) ConfigCache.imageCache.get(((StrategyItem) strategyWindow.items.get(position)).getImageUrl());
		if (bitmap != null) {
			Log.e("mydatatest", "have");
			this.strategyWindow.categoryImage.setImageBitmap(bitmap);
		} else {
			Log.e("mydatatest", "no");
			// On a cache miss the image loader fills categoryImage using the window's display
			// options and listener.
			strategyWindow.imageLoader.displayImage(
					((StrategyItem) strategyWindow.items.get(position)).getImageUrl(), this.strategyWindow.categoryImage,
					this.strategyWindow.displayOptions, strategyWindow.imageListener);
		}
		this.strategyWindow.categoryButton.setText(((StrategyItem) this.strategyWindow.items.get(position))
				.getButtonText());
		// An empty button text hides the button entirely; a null text would throw here.
		if (((StrategyItem) strategyWindow.items.get(position)).getButtonText().equals(""))
			this.strategyWindow.categoryButton.setVisibility(View.GONE);
		else {
			this.strategyWindow.categoryButton.setVisibility(View.VISIBLE);
		}
		// The automatic first selection is not reported as a switch
		if (this.strategyWindow.loaded) {
			// Clearing this one-shot flag means every later tap, including one on the first row,
			// is logged.
			this.strategyWindow.loaded = false;
		} else {
			// The log text uses the first two characters of the title, so a title shorter than two
			// characters throws here.
			StatsLogger.log(
					10001,
					"切换-"
							+ ((StrategyItem) this.strategyWindow.items.get(position)).getTitle()
									.substring(0, 2));
		}
	}
}
