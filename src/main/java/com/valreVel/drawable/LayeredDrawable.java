/*
 * Makes one background out of three drawables by placing the parts itself on every draw, so any
 * bounds a part had before are overwritten each time. Anything that changes how the parts look is
 * passed on to each part in turn.
 */
package com.valreVel.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Three-part background: top at the top of the bounds, bottom at the bottom, each at its own
 * height, and middle repeated at its own height in between. State, alpha and colour filter pass
 * to all three parts.
 */
public class LayeredDrawable extends Drawable {

  private final Drawable top, middle, bottom;

  public LayeredDrawable(Drawable top, Drawable middle, Drawable bottom) {
    this.top = top;
    this.middle = middle;
    this.bottom = bottom;
  }

  @Override
  public void draw(Canvas canvas) {
    // Example: bounds 0 to 32, with top and bottom 6 px high and middle 10 px, give topEnd 6 and
    // bottomStart 26. Tiles then go at 6 and 16, and the second ends exactly at 26.
    Rect b = getBounds();
    int topEnd = b.top + top.getIntrinsicHeight();
    int bottomStart = b.bottom - bottom.getIntrinsicHeight();
    // A middle part with no positive intrinsic height (0, or -1 for none) stops the loop before it
    // starts, so nothing is tiled.
    int tile = middle.getIntrinsicHeight();
    // Drawn before bottom, so a last tile that runs past the space is covered by it.
    for (int y = topEnd; tile > 0 && y < bottomStart; y += tile) {
      middle.setBounds(b.left, y, b.right, y + tile);
      middle.draw(canvas);
    }
    top.setBounds(b.left, b.top, b.right, topEnd);
    top.draw(canvas);
    bottom.setBounds(b.left, bottomStart, b.right, b.bottom);
    bottom.draw(canvas);
  }

  @Override
  public boolean isStateful() {
    return top.isStateful() || middle.isStateful() || bottom.isStateful();
  }

  @Override
  protected boolean onStateChange(int[] state) {
    // Each part gets setState even after an earlier one has reported a change. The |= keeps the
    // later calls from being skipped, as || would skip them.
    boolean changed = top.setState(state);
    changed |= middle.setState(state);
    changed |= bottom.setState(state);
    return changed;
  }

  @Override
  public void setAlpha(int alpha) {
    top.setAlpha(alpha);
    middle.setAlpha(alpha);
    bottom.setAlpha(alpha);
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {
    top.setColorFilter(colorFilter);
    middle.setColorFilter(colorFilter);
    bottom.setColorFilter(colorFilter);
  }

  @Override
  public int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }
}
