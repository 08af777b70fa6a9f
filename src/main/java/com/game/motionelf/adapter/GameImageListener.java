package com.game.motionelf.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.b.a.b.a.b_2;
import com.b.a.b.f.a_2;

/**
 * Every callback is empty; it exists only to satisfy the loader's listener parameter.
 */
class GameImageListener implements a_2 {
	final GameListAdapter adapter;

	GameImageListener(GameListAdapter adapter) {
		this.adapter=adapter;
	}

	@Override
	public void a(String s, View view) {
		
	}

	@Override
	public void a(String s, View view, Bitmap bitmap) {
	}

	@Override
	public void a(String s, View view, b_2 reason) {
	}

	@Override
	public void b(String s, View view) {
	}
}
