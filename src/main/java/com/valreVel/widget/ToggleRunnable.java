/*
 * Runnable that hands a DTToggleButton to its listener's onToggled when run.
 */
package com.valreVel.widget;

class ToggleRunnable implements Runnable {
    final DTToggleButton button;
    ToggleRunnable(DTToggleButton toggle) {
        button = toggle;
    }
    @Override
    public void run() {
        button.toggleListener.onToggled(button);
    }
}
