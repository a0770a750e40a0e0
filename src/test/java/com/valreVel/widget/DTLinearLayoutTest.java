/*
 * Tests DTLinearLayout's three-part background, the height rounding it does around the child named
 * by padChild, and the pressable attribute. Also tests LayeredDrawable's passing of state, alpha
 * and colour filter to its parts. Heights are checked by measuring with an exact width and an
 * unspecified height, and the background by reading pixel rows from a real bitmap.
 */
package com.valreVel.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import com.valreVel.drawable.LayeredDrawable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DTLinearLayoutTest {

  private final Context context = RuntimeEnvironment.getApplication();

  /** Top 6 px (0x404040), middle tiles of 10 px (0x808080), bottom 6 px (0x2196f3). */
  private DTLinearLayout layout(String pressable) {
    Robolectric.AttributeSetBuilder attrs = Robolectric.buildAttributeSet()
        .addAttribute(ResAttr.backgroundTop, "@drawable/listview_shadow_top")
        .addAttribute(ResAttr.backgroundMiddle, "@drawable/listview_shadow_bottom")
        .addAttribute(ResAttr.backgroundBottom, "@drawable/dnd_list_divider")
        .addAttribute(ResAttr.padChild, "@id/icon");
    if (pressable != null) {
      attrs.addAttribute(ResAttr.pressable, pressable);
    }
    return new DTLinearLayout(context, attrs.build());
  }

  /**
   * The unspecified height spec lets the layout choose its own height from the child's minimum
   * height and the background parts.
   */
  private static View measureWithChild(DTLinearLayout layout, int childHeight) {
    View child = new View(layout.getContext());
    child.setId(ResId.icon);
    child.setMinimumHeight(childHeight);
    layout.addView(child);
    layout.measure(View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    return child;
  }

  @Test
  public void roundsToWholeTilesAndPadsTheChild() {
    DTLinearLayout layout = layout(null);
    assertTrue(layout.getBackground() instanceof LayeredDrawable);
    View child = measureWithChild(layout, 25);
    // From a 25 px child, 6 + 6 leaves 13 px, which becomes two whole 10 px tiles, so 6 + 20 + 6 =
    // 32. The 7 px gained shows up as the child's top padding.
    assertEquals(32, layout.getMeasuredHeight());
    assertEquals(7, child.getPaddingTop());

    layout.layout(0, 0, 20, 32);
    Bitmap bitmap = Bitmap.createBitmap(20, 32, Bitmap.Config.ARGB_8888);
    layout.draw(new Canvas(bitmap));
    // The rows sit on each side of each boundary: the top part ends at 5, the tiles fill 6 to 25,
    // and the bottom part starts at 26. The tile seam at 15 and 16 is grey on both sides.
    int[] rows = {0, 5, 6, 15, 16, 25, 26, 31};
    int[] colours = {0xff404040, 0xff404040, 0xff808080, 0xff808080, 0xff808080, 0xff808080,
        0xff2196f3, 0xff2196f3};
    for (int i = 0; i < rows.length; i++) {
      assertEquals("row " + rows[i], colours[i], bitmap.getPixel(10, rows[i]));
    }
  }

  @Test
  public void growsToTopPlusBottom() {
    DTLinearLayout layout = layout(null);
    // A 5 px child is shorter than top plus bottom, so the height is 6 + 6 = 12 with no tile
    // between them.
    measureWithChild(layout, 5);
    assertEquals(12, layout.getMeasuredHeight());
  }

  @Test
  public void pressableFalseBlocksThePressedState() {
    // With pressable set to false, setPressed(true) leaves isPressed false. Without the attribute,
    // pressing works as usual.
    DTLinearLayout blocked = layout("false");
    blocked.setPressed(true);
    assertFalse(blocked.isPressed());
    DTLinearLayout pressable = layout(null);
    pressable.setPressed(true);
    assertTrue(pressable.isPressed());
  }

  @Test
  public void partsTakeTheStateAlphaAndFilter() {
    Drawable pressed = new ColorDrawable(0xffff0000);
    StateListDrawable top = new StateListDrawable();
    top.addState(new int[] {android.R.attr.state_pressed}, pressed);
    top.addState(new int[0], new ColorDrawable(0xff00ff00));
    ColorDrawable middle = new ColorDrawable(0xff0000ff);
    // Built directly rather than from attributes so each part can be inspected. Only the top part
    // is stateful, which is enough to make isStateful true.
    LayeredDrawable layered = new LayeredDrawable(top, middle, new ColorDrawable(0xff000000));
    assertTrue(layered.isStateful());
    layered.setState(new int[] {android.R.attr.state_pressed});
    // The top part's state list switches to its pressed item, which shows the state reached it
    // through onStateChange.
    assertSame(pressed, top.getCurrent());
    layered.setAlpha(0x80);
    // Alpha and the filter are checked on the middle part, and the same calls go to all three
    // parts.
    assertEquals(0x80, middle.getAlpha());
    ColorFilter filter = new PorterDuffColorFilter(0xff000000, PorterDuff.Mode.SRC_IN);
    layered.setColorFilter(filter);
    assertSame(filter, middle.getColorFilter());
  }
}
