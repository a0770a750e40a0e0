/*
 * Tests DTTextView's size switching and shrinking, pressed colour, typefaces and shader, and
 * TextFitChecker on a plain TextView. Also tests DTTextRibbon's measurement and band colour. Sizes
 * are given in px and views are laid out by hand, so every width and height in the checks is
 * exact.
 */
package com.valreVel.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;
import com.valreVel.text.TextFitChecker;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/** Text widths scale with the text size only in native graphics. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DTTextViewTest {

  private static final String LONG_TEXT = "the quick brown fox jumps over the lazy dog";
  private final Context context = RuntimeEnvironment.getApplication();

  /**
   * Sets the text, then lays the view out at w x h. The tests read sizes after this first layout.
   */
  private DTTextView textView(AttributeSet attrs, String text, int w, int h) {
    DTTextView view = new DTTextView(context, attrs);
    view.setText(text);
    view.layout(0, 0, w, h);
    return view;
  }

  private static Robolectric.AttributeSetBuilder textSize(String size) {
    return Robolectric.buildAttributeSet().addAttribute(android.R.attr.textSize, size);
  }

  @Test
  public void switchesToTheFallbackSizeWhenTooWideAndBack() {
    // At 100 px wide, 20 px text keeps "ab" within the width but not the long sentence, so the
    // view drops to the 10 px fallback and returns to 20 px for "ab".
    DTTextView view = textView(textSize("20px").addAttribute(ResAttr.multilineTextSize, "10px")
        .build(), "ab", 100, 40);
    List<Integer> widths = new ArrayList<>();
    view.setSizeChangedListener((v, w, h, oldw, oldh) -> widths.add(w));
    assertEquals(20f, view.getTextSize(), 0f);
    view.setText(LONG_TEXT);
    assertEquals(10f, view.getTextSize(), 0f);
    view.setText("ab");
    assertEquals(20f, view.getTextSize(), 0f);

    // An explicit size becomes the size that the view returns to.
    view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 16);
    view.setText(LONG_TEXT);
    assertEquals(10f, view.getTextSize(), 0f);
    // Widening to 300 px gives 16 px text room for "ab", so the view returns to the explicit size.
    view.layout(0, 0, 300, 40);
    view.setText("ab");
    assertEquals(16f, view.getTextSize(), 0f);
    // Only the relayout to 300 reaches the listener. The listener was added after the first
    // layout, and the text-size switches did not change the view's width.
    assertEquals(List.of(300), widths);
  }

  @Test
  public void sizeTextToFitShrinksOverflowingTextOnly() {
    // The same attribute set builds both views, and only the text differs.
    AttributeSet attrs = textSize("30px").addAttribute(ResAttr.sizeTextToFit, "true").build();
    DTTextView fitting = textView(attrs, "ab", 100, 60);
    assertEquals(30f, fitting.getTextSize(), 0f);
    assertFalse(fitting.isOverflowing());

    DTTextView view = textView(attrs, LONG_TEXT, 100, 60);
    float size = view.getTextSize();
    assertTrue(size < 30f);
    assertFalse(view.isOverflowing());
    // It is the largest whole size that fits.
    TextPaint paint = new TextPaint(view.getPaint());
    // The view's paint is copied, so this probe at size + 1 leaves the view's own paint untouched.
    paint.setTextSize(size + 1);
    assertFalse(TextFitChecker.textFits(LONG_TEXT, view, paint));

    // Lines past maxLines overflow even where the height would hold them.
    TextView tall = new TextView(context);
    tall.setTextSize(TypedValue.COMPLEX_UNIT_PX, 10);
    tall.setText(LONG_TEXT);
    // 10 px text in 500 px of height fits by height whatever line count it takes, so maxLines 1
    // then fails on line count alone.
    tall.layout(0, 0, 100, 500);
    assertTrue(TextFitChecker.fits(tall));
    tall.setMaxLines(1);
    assertFalse(TextFitChecker.fits(tall));
  }

  @Test
  public void pressedColourAndTypefaces() {
    // textColorPressed adds a pressed entry to the colour list, while textColor stays the default.
    DTTextView pressed = new DTTextView(context, Robolectric.buildAttributeSet()
        .addAttribute(android.R.attr.textColor, "#00ff00")
        .addAttribute(ResAttr.textColorPressed, "#ff0000").build());
    assertEquals(0xffff0000,
        pressed.getTextColors().getColorForState(new int[] {android.R.attr.state_pressed}, 0));
    assertEquals(0xff00ff00, pressed.getTextColors().getDefaultColor());

    DTTextView web = new DTTextView(context, Robolectric.buildAttributeSet()
        .addAttribute(ResAttr.webTypeface, "serif").build());
    // webTypeface gives the same typeface object as Typeface.create does for that family in normal
    // style.
    assertSame(Typeface.create("serif", Typeface.NORMAL), web.getTypeface());

    // The log is cleared first, so the check below sees only this view's message.
    ShadowLog.clear();
    DTTextView asset = new DTTextView(context, Robolectric.buildAttributeSet()
        .addAttribute(ResAttr.assetTypeface, "Missing").build());
    // An asset font that cannot be loaded leaves the plain TextView default typeface and logs
    // under the tag DTTextView.
    assertSame(new TextView(context).getTypeface(), asset.getTypeface());
    assertFalse(ShadowLog.getLogsForTag("DTTextView").isEmpty());
  }

  @Test
  public void drawsWithTheGivenShader() {
    DTTextView view = textView(null, "ab", 100, 40);
    Shader shader = new LinearGradient(0, 0, 10, 0, 0xff000000, 0xffffffff, Shader.TileMode.CLAMP);
    // The shader must still be on the paint after a draw.
    view.setShader(shader);
    view.draw(new Canvas(Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888)));
    assertSame(shader, view.getPaint().getShader());
  }

  @Test
  public void ribbonMeasuresToTheRotatedBoxOfItsText() {
    DTTextRibbon ribbon = new DTTextRibbon(context);
    ribbon.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20);
    ribbon.setRibbonText("SALE");
    // measure(0, 0) passes two unspecified specs of size 0, so the ribbon takes whatever size its
    // text asks for.
    ribbon.measure(0, 0);
    assertEquals("SALE", ribbon.textView.getText().toString());
    assertEquals(20f, ribbon.textView.getTextSize(), 0f);
    int w = ribbon.textView.getMeasuredWidth();
    int h = ribbon.textView.getMeasuredHeight();
    // sqrt(0.5) is the sine and cosine of 45 degrees, so this is the text box turned 45 degrees,
    // each term rounded on its own. For w 40 and h 20 that is 14 + 28 + 20 = 62, for both width
    // and height.
    int diagonal = (int) Math.round(h * Math.sqrt(0.5)) + (int) Math.round(w * Math.sqrt(0.5)) + h;
    assertEquals(diagonal, ribbon.getMeasuredWidth());
    assertEquals(diagonal, ribbon.getMeasuredHeight());

    // At angle 0 the box is w + h wide and 2h tall.
    ribbon.setAngle(0);
    assertEquals(w + h, ribbon.getMeasuredWidth());
    assertEquals(2 * h, ribbon.getMeasuredHeight());

    // At 0 degrees the band's left part lies below the view's top, left of the text.
    ribbon.layout(0, 0, w + h, 2 * h);
    // The band colour is expected lighter by about 13 per channel: 0x33 to about 0x40 and 0x99 to
    // about 0xa6, each within 3.
    ribbon.setColor(0xff336699);
    Bitmap bitmap = Bitmap.createBitmap(w + h, 2 * h, Bitmap.Config.ARGB_8888);
    ribbon.draw(new Canvas(bitmap));
    int pixel = bitmap.getPixel(h + 2, h / 4);
    assertEquals(0x33 + 13, Color.red(pixel), 3);
    assertEquals(0x99 + 13, Color.blue(pixel), 3);

    // Channels near the ends stay within 0 to 255 instead of spilling into the next channel.
    ribbon.setColor(Color.WHITE);
    // With white, the same lightening would give 255 + 13, and red is expected to stay at 255.
    ribbon.draw(new Canvas(bitmap));
    assertEquals(255, Color.red(bitmap.getPixel(h + 2, h / 4)), 3);
  }
}
