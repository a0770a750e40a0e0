/*
 * Drives DTToggleButton under Robolectric and checks what it draws, its checked state, its
 * listener calls and its measured size. Each button comes from the toggle helper, which lays it
 * out and wires it to a listener. That listener's veto reads allowToggle, and its reports collect
 * in toggled. The draw helper captures the labels and their colours as the recording canvas sees
 * them.
 */
package com.valreVel.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DTToggleButtonTest {

  private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
  private final List<String> labels = new ArrayList<>();
  private final List<Integer> labelColors = new ArrayList<>();
  // Records the labels that the toggle draws, with their colours.
  private final Canvas canvas = new Canvas(Bitmap.createBitmap(120, 40, Bitmap.Config.ARGB_8888)) {
    @Override
    public void drawText(String text, float x, float y, Paint paint) {
      // The superclass is never called, so nothing reaches the bitmap. Only each label and its
      // paint colour are kept, in call order.
      labels.add(text);
      labelColors.add(paint.getColor());
    }
  };
  private final List<DTToggleButton> toggled = new ArrayList<>();
  /**
   * The listener reads this on every toggle attempt; false makes onBeforeToggle veto the click.
   */
  private boolean allowToggle = true;

  private DTToggleButton toggle(AttributeSet attrs) {
    DTToggleButton toggle = new DTToggleButton(activity, attrs);
    // Both specs are 0, which MeasureSpec reads as UNSPECIFIED, so the button picks its own size.
    // Layout then gives it those bounds before anything is drawn.
    toggle.measure(0, 0);
    toggle.layout(0, 0, toggle.getMeasuredWidth(), toggle.getMeasuredHeight());
    toggle.setToggleListener(new ToggleListener() {
      @Override
      public boolean onBeforeToggle(DTToggleButton btn) {
        return allowToggle;
      }

      @Override
      public void onToggled(DTToggleButton btn) {
        toggled.add(btn);
      }
    });
    return toggle;
  }

  private List<String> draw(DTToggleButton toggle) {
    labels.clear();
    labelColors.clear();
    toggle.draw(canvas);
    // Returns a copy, so a later draw that clears labels leaves a frame the test still holds
    // unchanged.
    return new ArrayList<>(labels);
  }

  @Test
  public void clickSlidesTogglesAndReportsAfterTheSlide() throws Exception {
    DTToggleButton toggle = toggle(null);
    activity.setContentView(toggle);
    assertEquals(List.of("OFF"), draw(toggle));

    toggle.performClick();
    assertTrue(toggle.isChecked());
    // While sliding both labels move with the thumb.
    List<String> frame = draw(toggle);
    assertEquals(2, frame.size());
    // Polls for up to about one second (50 times 20 ms) until a frame shows one label. After each
    // frame the main looper is idled. The listener must stay silent while two labels show and must
    // have reported once as soon as only one does.
    for (int i = 0; i < 50 && frame.size() == 2; i++) {
      Thread.sleep(20);
      frame = draw(toggle);
      shadowOf(Looper.getMainLooper()).idle();
      assertEquals(frame.size() == 2 ? 0 : 1, toggled.size());
    }
    assertEquals(List.of("ON"), frame);
    // A further draw and idle must not report the same toggle a second time.
    draw(toggle);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(List.of(toggle), toggled);
  }

  @Test
  public void labelsAndColoursComeFromTheAttributes() {
    DTToggleButton empty = toggle(Robolectric.buildAttributeSet()
        .addAttribute(ResAttr.textOn, "").addAttribute(ResAttr.textOff, "").build());
    // Empty textOn and textOff fall back to OFF and ON, drawn in grey 135,135,135 when textColor
    // is absent.
    assertEquals(List.of("OFF"), draw(empty));
    assertEquals(Color.rgb(135, 135, 135), (int) labelColors.get(0));
    empty.setChecked(true);
    assertEquals(List.of("ON"), draw(empty));

    DTToggleButton given = toggle(Robolectric.buildAttributeSet()
        .addAttribute(ResAttr.textOn, "Yes").addAttribute(ResAttr.textOff, "No")
        .addAttribute(ResAttr.textColor, "#ff0000").build());
    assertEquals(List.of("No"), draw(given));
    assertEquals(Color.RED, (int) labelColors.get(0));
    given.setChecked(true);
    assertEquals(List.of("Yes"), draw(given));
  }

  @Test
  public void vetoKeepsTheStateAndSetCheckedEndsTheSlide() {
    DTToggleButton toggle = toggle(null);
    allowToggle = false;
    // A vetoed click returns false and leaves both the state and the drawn label as they were.
    assertFalse(toggle.performClick());
    assertFalse(toggle.isChecked());
    assertEquals(List.of("OFF"), draw(toggle));

    allowToggle = true;
    toggle.performClick();
    // setChecked during the slide must end the animation at once, so the next frame shows only the
    // OFF label.
    toggle.setChecked(false);
    assertEquals(List.of("OFF"), draw(toggle));
  }

  @Test
  public void sizeIsTheBackgroundPlusPaddingOnASoftwareLayer() {
    DTToggleButton toggle = new DTToggleButton(activity);
    toggle.setPadding(3, 4, 5, 6);
    toggle.measure(0, 0);
    // Width is 100 plus left and right padding 3 + 5; height is 32 plus top and bottom padding 4 +
    // 6.
    assertEquals(100 + 8, toggle.getMeasuredWidth());
    assertEquals(32 + 10, toggle.getMeasuredHeight());
    assertEquals(View.LAYER_TYPE_SOFTWARE, toggle.getLayerType());
  }
}
