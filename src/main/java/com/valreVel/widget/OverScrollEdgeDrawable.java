/*
 * A bitmap drawable that reads the shared OverScrollHelper's topActive flag on every draw and
 * draws nothing while it is false. Subclasses choose another flag by overriding isActive.
 */
package com.valreVel.widget;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

/**
 * Overscroll art for the top end: the bitmap, drawn only while its helper's scroll at the top is
 * active.
 */
public class OverScrollEdgeDrawable extends BitmapDrawable {

  final OverScrollHelper helper;

  public OverScrollEdgeDrawable(OverScrollHelper helper, Resources resources, Bitmap bitmap) {
    super(resources, bitmap);
    this.helper = helper;
  }

  boolean isActive() {
    return helper.topActive;
  }

  @Override
  public void draw(Canvas canvas) {
    if (isActive()) {
      super.draw(canvas);
    }
  }
}
