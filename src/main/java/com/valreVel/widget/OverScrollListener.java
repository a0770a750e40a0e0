package com.valreVel.widget;

import android.view.View;

public interface OverScrollListener
{
	/**
	 * Receives the view and its new and old sizes, as DTTextView, DTButton and DTListView pass them
	 * from onSizeChanged.
	 */
	public abstract void onOverScrolled(View v, int w, int h, int oldw, int oldh);
}
