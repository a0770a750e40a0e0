package com.valreVel.widget;

import android.view.View;

public interface OverScrollListener
{
	/**
	 * Receives the over-scrolled view; clampedX and clampedY are ints here.
	 */
	public abstract void onOverScrolled(View v, int scrollX, int scrollY, int clampedX, int clampedY);
}
