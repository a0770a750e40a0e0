/*
 * drawShadows paints onto whatever canvas it is handed and uses the view's scroll offsets, so the
 * shadows stay at the visible edges. setOverScrollDrawables sets a ListView's overscroll header
 * and footer directly and reaches the EdgeEffect art through reflection. Missing fields and
 * reflection errors are logged under the tag DTView and otherwise ignored, so the call can be made
 * on any view.
 */
package com.valreVel.view;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import java.lang.reflect.Field;

/**
 * Draws edge shadows over a view and installs overscroll art: a ListView's overscroll header and
 * footer, and the edge and glow drawables inside the view's top and bottom EdgeEffect where the
 * platform has those fields.
 */
public class OverScrollDrawableHelper {

  /**
   * Draws top across the view's width at its visible top edge and bottom at its bottom edge, each
   * at its own height. A null drawable is skipped.
   */
  public static void drawShadows(View view, Canvas canvas, Drawable top, Drawable bottom) {
    // The scroll offsets are added because a view's canvas is translated by its scroll, so the
    // visible edges lie at scrollX and scrollY rather than at 0.
    int left = view.getScrollX();
    int right = left + view.getWidth();
    int y = view.getScrollY();
    if (top != null) {
      top.setBounds(left, y, right, y + top.getIntrinsicHeight());
      top.draw(canvas);
    }
    if (bottom != null) {
      // y becomes the visible bottom edge, and the bottom drawable's top is placed its intrinsic
      // height above that.
      y += view.getHeight();
      bottom.setBounds(left, y - bottom.getIntrinsicHeight(), right, y);
      bottom.draw(canvas);
    }
  }

  public static void setOverScrollDrawables(View view, Drawable topEdge, Drawable topGlow,
                                            Drawable bottomEdge, Drawable bottomGlow) {
    if (view instanceof ListView) {
      ((ListView) view).setOverscrollHeader(topGlow);
      ((ListView) view).setOverscrollFooter(bottomGlow);
    }
    // getField gives null where the view has no such field, and setField then does nothing for
    // that null target.
    Object top = getField(view, "mEdgeGlowTop");
    setField(top, "mEdge", topEdge);
    setField(top, "mGlow", topGlow);
    Object bottom = getField(view, "mEdgeGlowBottom");
    setField(bottom, "mEdge", bottomEdge);
    setField(bottom, "mGlow", bottomGlow);
  }

  // Looks the field up through the class hierarchy; null where the platform has none.
  private static Field findField(Object target, String name) {
    // Walks upward from the runtime class because getDeclaredField only sees fields declared on
    // that exact class. The first class that declares the name wins.
    for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
      try {
        Field field = c.getDeclaredField(name);
        field.setAccessible(true);
        return field;
      } catch (Exception e) {}
    }
    Log.d("DTView", "no field " + name + " in " + target.getClass().getName());
    return null;
  }

  private static Object getField(Object target, String name) {
    Field field = findField(target, name);
    try {
      return field != null ? field.get(target) : null;
    } catch (Exception e) {
      Log.d("DTView", "reflect error", e);
      return null;
    }
  }

  private static void setField(Object target, String name, Object value) {
    Field field = target != null ? findField(target, name) : null;
    if (field != null) {
      try {
        field.set(target, value);
      } catch (Exception e) {
        Log.d("DTView", "reflect error", e);
      }
    }
  }
}
