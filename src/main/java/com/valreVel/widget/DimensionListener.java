/*
 * Callback receiving a width and a height through onValuesChanged.
 */
package com.valreVel.widget;

public interface DimensionListener {
	public void onValuesChanged(int w, int h);
}
