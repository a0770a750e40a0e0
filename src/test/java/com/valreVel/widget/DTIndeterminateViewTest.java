/*
 * Tests DTIndeterminateView in both of its drawing modes, sprite sheet and procedural layers, by
 * drawing into real bitmaps with native graphics and reading pixels back. SpriteSheetAnimator is
 * also tested directly for frame stepping and render size. Views are built from attribute sets, so
 * the tests also cover how the attributes reach the animator.
 */
package com.valreVel.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView.ScaleType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DTIndeterminateViewTest {

  private final Context context = RuntimeEnvironment.getApplication();

  /** A sprite-sheet logo of 25 x 16 px frames cut from toggle_background (0x202020). */
  private DTIndeterminateView spriteView() {
    return new DTIndeterminateView(context, Robolectric.buildAttributeSet()
        .addAttribute(ResAttr.spriteSheet, "@drawable/toggle_background")
        .addAttribute(ResAttr.frameW, "25").addAttribute(ResAttr.frameH, "16")
        .addAttribute(ResAttr.frameCount, "8").addAttribute(ResAttr.frameTime, "40").build());
  }

  /**
   * Layout comes first because there is no animator to draw until the view has been laid out. The
   * bitmap is the layout size, so pixels map one to one.
   */
  private static Bitmap draw(DTIndeterminateView view, int w, int h) {
    view.layout(0, 0, w, h);
    Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(bitmap));
    return bitmap;
  }

  @Test
  public void spriteSheetFrameIsDrawnCentredInThePaddedBox() {
    DTIndeterminateView view = spriteView();
    // Drawing before the first layout, when there is no animator yet, draws nothing.
    view.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
    view.setPadding(10, 10, 10, 10);
    // FIT_CENTER doubles the 25 x 16 frame to 50 x 32 inside the 50 x 36 box.
    Bitmap bitmap = draw(view, 70, 56);
    // The frame spans x 10 to 60 and y 12 to 44, because the 4 px of spare height split 2 above
    // and 2 below inside the 10 px padding. (11, 13) and (58, 43) lie just inside its corners, and
    // (11, 11) and (35, 45) lie just outside it, above and below.
    assertEquals(0xff202020, bitmap.getPixel(11, 13));
    assertEquals(0xff202020, bitmap.getPixel(58, 43));
    assertEquals(0, bitmap.getPixel(11, 11));
    assertEquals(0, bitmap.getPixel(35, 45));
    // The frameTime attribute of 40 arrives unchanged as the animator's frame duration.
    assertEquals(40f, view.animator.frameDuration, 0f);
  }

  @Test
  public void updateAdvancesOneFrameACallAndWraps() {
    // Frames 0 to 3 of a 2 x 2 sheet: red, green, blue, white.
    Bitmap sheet = Bitmap.createBitmap(50, 32, Bitmap.Config.ARGB_8888);
    // Each frame is one solid colour, so any pixel inside the drawn frame identifies it.
    Canvas sheetCanvas = new Canvas(sheet);
    Paint paint = new Paint();
    int[] colours = {Color.RED, Color.GREEN, Color.BLUE, Color.WHITE};
    for (int i = 0; i < 4; i++) {
      paint.setColor(colours[i]);
      // Frame i sits at column i % 2 and row i / 2. Frame 3, for example, covers x 25 to 50 and y
      // 16 to 32.
      sheetCanvas.drawRect(25 * (i % 2), 16 * (i / 2), 25 * (i % 2) + 25, 16 * (i / 2) + 16, paint);
    }
    SpriteSheetAnimator animator = new SpriteSheetAnimator(10, 10,
        new BitmapDrawable(context.getResources(), sheet), 4, 25, 16);
    // Each step's expected frame sits at the same index in frames. A large step of 250 still moves
    // only one frame. Of the two zero steps, the first advances and the second does not. The last
    // step wraps from frame 3 back to 0.
    float[] steps = {250, 0, 0, 60, 100};
    int[] frames = {1, 2, 2, 3, 0};
    for (int i = 0; i < steps.length; i++) {
      animator.update(steps[i]);
      Bitmap out = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(out);
      // The output is read at (5, 5), the translated origin, where the current frame's colour must
      // show.
      canvas.translate(5, 5);
      animator.draw(canvas);
      assertEquals("step " + i, colours[frames[i]], out.getPixel(5, 5));
    }
  }

  @Test
  public void layeredModeDrawsTheBaseWithTheStopHighlight() {
    DTIndeterminateView view = new DTIndeterminateView(context, Robolectric.buildAttributeSet()
        .addAttribute(ResAttr.procedural, "true")
        .addAttribute(ResAttr.prog_base, "@drawable/toggle_background")
        .addAttribute(ResAttr.prog_layer_1, "@drawable/overscroll_glow")
        .addAttribute(ResAttr.prog_layer_2, "@drawable/overscroll_glow")
        .addAttribute(ResAttr.prog_layer_3, "@drawable/overscroll_glow")
        .addAttribute(ResAttr.prog_layer_4, "@drawable/overscroll_glow")
        .addAttribute(ResAttr.frameCount, "10").addAttribute(ResAttr.frameTime, "10").build());
    // Counts pixels whose red channel equals the base colour 0x20 and pixels brighter than 0x30.
    // Both counts must be non-zero, so the base shows and some lighter layer is drawn over part of
    // it.
    Bitmap bitmap = draw(view, 100, 32);
    int base = 0, lighter = 0;
    for (int x = 0; x < 100; x++) {
      for (int y = 0; y < 32; y++) {
        int red = Color.red(bitmap.getPixel(x, y));
        base += red == 0x20 ? 1 : 0;
        lighter += red > 0x30 ? 1 : 0;
      }
    }
    assertTrue(base > 0);
    assertTrue(lighter > 0);
  }

  @Test
  public void scaleTypesSetTheRenderSize() {
    ScaleType[] types = {ScaleType.FIT_XY, ScaleType.CENTER_INSIDE, ScaleType.FIT_CENTER,
        ScaleType.CENTER_CROP};
    // Each row holds the render width and height after a 100 x 100 layout, then after a 20 x 20
    // one, for the 25 x 16 frame. FIT_XY fills the box. CENTER_INSIDE keeps 25 x 16 until it must
    // shrink by 0.8, and 16 x 0.8 = 12.8 is kept as 12. FIT_CENTER scales by 4, then by 0.8.
    // CENTER_CROP keeps the frame size both times.
    int[][] sizes = {{100, 100, 20, 20}, {25, 16, 20, 12}, {100, 64, 20, 12}, {25, 16, 25, 16}};
    for (int i = 0; i < types.length; i++) {
      DTIndeterminateView view = spriteView();
      view.setScaleType(types[i]);
      view.layout(0, 0, 100, 100);
      int[] large = {view.animator.width, view.animator.height};
      // Laying out the same view again at a new size checks that the render size is recomputed,
      // not kept from the first layout.
      view.layout(0, 0, 20, 20);
      assertEquals(types[i].name(), sizes[i][0] + "x" + sizes[i][1] + " " + sizes[i][2] + "x"
          + sizes[i][3], large[0] + "x" + large[1] + " " + view.animator.width + "x"
          + view.animator.height);
    }
  }
}
