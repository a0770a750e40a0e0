/*
 * Callbacks for DTToggleButton clicks: onBeforeToggle may veto, onToggled follows the slide.
 */
package com.valreVel.widget;

public interface ToggleListener {
	public boolean onBeforeToggle(DTToggleButton btn);
	public void onToggled(DTToggleButton btn);
}
