/*
 * Checks that a textStyle attribute of bold gives DTButton a bold typeface. Also checks that its
 * size-changed listener hears each size-changing layout with both the new and the old dimensions.
 */
package com.valreVel.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Typeface;
import android.view.View;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DTButtonTest {

  @Test
  public void keepsTheResolvedStyleAndReportsSizeChanges() {
    DTButton button = new DTButton(RuntimeEnvironment.getApplication(),
        Robolectric.buildAttributeSet().addAttribute(android.R.attr.textStyle, "bold").build());
    assertEquals(Typeface.BOLD, button.getTypeface().getStyle());

    List<int[]> sizes = new ArrayList<>();
    button.setSizeChangedListener(
        (View v, int w, int h, int oldw, int oldh) -> sizes.add(new int[] {w, h, oldw, oldh}));
    // The first layout reports an old size of 0 x 0, since the button starts unlaid-out. The
    // second changes only the width, from 100 to 120, and still fires.
    button.layout(0, 0, 100, 40);
    button.layout(0, 0, 120, 40);
    assertArrayEquals(new int[] {100, 40, 0, 0}, sizes.get(0));
    assertArrayEquals(new int[] {120, 40, 100, 40}, sizes.get(1));
  }
}
