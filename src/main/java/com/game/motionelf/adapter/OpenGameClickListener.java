/*
 * On click, if the download row holds a task, sets click state 1 and passes the task's package
 * name to the ActivityMotionelf instance.
 */
package com.game.motionelf.adapter;

import android.view.View;

import com.game.motionelf.activity.ActivityMotionelf;

class OpenGameClickListener implements View.OnClickListener {
	final DownloadHolder holder;

	OpenGameClickListener(DownloadHolder holder) {
		this.holder=holder;
	}

	@Override
	public void onClick(View v) {
		if(null != holder.item) {
			holder.setClickState(1);
			ActivityMotionelf.getInstance().onDownloadItemClick(holder.item.packageName);
		}
	}
}
