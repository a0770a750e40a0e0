/*
 * Reuses the parent's gated draw and changes only the flag it reads, to bottomActive, so one
 * helper switches the two ends on and off separately.
 */
package com.valreVel.widget;

import android.content.res.Resources;
import android.graphics.Bitmap;

/**
 * Overscroll art for the bottom end: the bitmap, drawn only while its helper's scroll at the
 * bottom is active.
 */
public class OverScrollGlowDrawable extends OverScrollEdgeDrawable {

  public OverScrollGlowDrawable(OverScrollHelper helper, Resources resources, Bitmap bitmap) {
    super(helper, resources, bitmap);
  }

  @Override
  boolean isActive() {
    return helper.bottomActive;
  }
}
