/*
 * Tests DTListView's edge shadows, row drag and drop, scrolling while dragging, overscroll art and
 * helper callbacks. Also tests OverScrollDrawableHelper's reflection on a view that declares the
 * EdgeEffect fields itself, and DTScrollView with and without overscroll. Each list is 100 x 200
 * px inside a Robolectric activity, and touches go through dispatchTouchEvent. Drops and helper
 * calls are collected in lists that the tests then compare.
 */
package com.valreVel.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import com.valreVel.view.OverScrollDrawableHelper;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DTListViewTest {

  private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
  /**
   * Filled by the helper and the drop listener. JUnit makes a fresh instance for each test, so
   * both lists start empty.
   */
  private final List<String> calls = new ArrayList<>();
  private final List<int[]> drops = new ArrayList<>();

  /**
   * Overrides only the four callbacks. onScrollDelta and the active flags stay OverScrollHelper's
   * own, and the overscroll test relies on them.
   */
  private final OverScrollHelper helper = new OverScrollHelper() {
    @Override public void onScrollDownStarted() { calls.add("downStarted"); }
    @Override public void onScrollDownEnded() { calls.add("downEnded"); }
    @Override public void onScrollUpStarted() { calls.add("upStarted"); }
    @Override public void onScrollUpEnded() { calls.add("upEnded"); }
  };

  /** A list of 100 x 200 px whose rows are 30 px high, each with a 40 px icon at its left:
   * drags start left of 50 px (a quarter of the width, 25 px, where the icon is not found). */
  private DTListView list(int rows) {
    DTListView list = new DTListView(activity);
    // With no divider, row i spans y 30i to 30i + 30, so a touch's y maps straight onto a row.
    list.setDividerHeight(0);
    List<String> items = new ArrayList<>();
    for (int i = 0; i < rows; i++) {
      items.add("row " + i);
    }
    list.setAdapter(new ArrayAdapter<String>(activity, 0, items) {
      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
        FrameLayout row = new FrameLayout(activity);
        // Every row is fixed at 30 px, so the 200 px list shows six full rows and part of a
        // seventh.
        row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 30));
        View icon = new View(activity);
        icon.setId(ResId.icon);
        row.addView(icon, new FrameLayout.LayoutParams(40, 20));
        return row;
      }
    });
    // Setting the list as content attaches it to a window, and the layout call then fixes its size
    // at 100 x 200 before any test reads rows.
    activity.setContentView(list, new ViewGroup.LayoutParams(100, 200));
    layout(list);
    list.setDropListener((from, to) -> drops.add(new int[] {from, to}));
    return list;
  }

  private static void layout(View view) {
    view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
    view.layout(0, 0, 100, 200);
  }

  private static void touch(View view, int action, int x, int y) {
    // A single-pointer event with down time, event time and meta state all 0. It is recycled after
    // dispatch because obtain hands out pooled events.
    MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
    view.dispatchTouchEvent(event);
    event.recycle();
  }

  private static Bitmap draw(View view) {
    Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(bitmap));
    return bitmap;
  }

  @Test
  public void drawsTopAndBottomShadows() {
    Bitmap bitmap = draw(list(20));
    // The 6 px top shadow covers rows 0 to 5 and the 10 px bottom shadow rows 190 to 199. The
    // pixels just beyond each are empty, since the rows themselves draw nothing.
    assertEquals(0xff404040, bitmap.getPixel(50, 5));
    assertEquals(0, bitmap.getPixel(50, 6));
    assertEquals(0xff808080, bitmap.getPixel(50, 190));
    assertEquals(0, bitmap.getPixel(50, 189));
  }

  @Test
  public void dragAndDropReportsFromAndTo() {
    DTListView list = list(20);
    // Pressing at y 10 picks up row 0, and the release at y 75 is expected to give one drop, from
    // 0 to 3.
    touch(list, MotionEvent.ACTION_DOWN, 40, 10);
    touch(list, MotionEvent.ACTION_MOVE, 40, 75);
    touch(list, MotionEvent.ACTION_UP, 40, 75);
    assertEquals(1, drops.size());
    assertEquals(0, drops.get(0)[0]);
    assertEquals(3, drops.get(0)[1]);

    // A release where the drag started reports nothing.
    touch(list, MotionEvent.ACTION_DOWN, 5, 50);
    touch(list, MotionEvent.ACTION_UP, 5, 50);
    // Outside the icon area no drag starts.
    touch(list, MotionEvent.ACTION_DOWN, 60, 10);
    touch(list, MotionEvent.ACTION_MOVE, 60, 75);
    touch(list, MotionEvent.ACTION_UP, 60, 75);
    // The drag checker filters the rows that can be dragged.
    list.setDragChecker(position -> position != 0);
    touch(list, MotionEvent.ACTION_DOWN, 5, 10);
    touch(list, MotionEvent.ACTION_MOVE, 5, 75);
    touch(list, MotionEvent.ACTION_UP, 5, 75);
    // Still one drop: none of the three later gestures reported one, and the last did not because
    // the checker refuses row 0.
    assertEquals(1, drops.size());
  }

  @Test
  public void dragNearTheBottomScrollsTheList() {
    DTListView list = list(20);
    // Moving to y 195, 5 px above the bottom edge, scrolls the list. Laying it out again makes the
    // scroll visible as a first child whose top is above 0.
    touch(list, MotionEvent.ACTION_DOWN, 5, 10);
    touch(list, MotionEvent.ACTION_MOVE, 5, 195);
    layout(list);
    assertTrue(list.getChildAt(0).getTop() < 0);
    touch(list, MotionEvent.ACTION_UP, 5, 195);
  }

  @Test
  public void overScrollModeInstallsTheGlowAndTheHelperItsDrawables() {
    DTListView list = list(20);
    // Turning overscroll on installs glow art as the header and footer: a bitmap drawable, 16 px
    // high.
    list.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
    assertTrue(list.getOverscrollHeader() instanceof BitmapDrawable);
    assertEquals(16, list.getOverscrollFooter().getIntrinsicHeight());

    // Giving the list a helper replaces that art with the helper-gated drawables: the top kind as
    // header and the bottom kind as footer.
    list.setOverScrollHelper(helper);
    Drawable header = list.getOverscrollHeader();
    Drawable footer = list.getOverscrollFooter();
    assertTrue(header instanceof OverScrollEdgeDrawable);
    assertTrue(footer instanceof OverScrollGlowDrawable);
    // 16 x 16 bounds match the 16 x 16 bitmap the local draw uses, which is read at its centre,
    // (8, 8).
    header.setBounds(0, 0, 16, 16);
    footer.setBounds(0, 0, 16, 16);
    assertEquals(0, draw(header));
    // A negative delta turns the top art on and a positive one the bottom art, each turning the
    // other off. 0xffffeb3b is the colour expected at the bitmap's centre.
    helper.onScrollDelta(list, -5);
    assertEquals(0xffffeb3b, draw(header));
    assertEquals(0, draw(footer));
    helper.onScrollDelta(list, 5);
    assertEquals(0, draw(header));
    assertEquals(0xffffeb3b, draw(footer));
  }

  /**
   * Reads only the centre pixel, where 0 means the drawable drew nothing.
   */
  private static int draw(Drawable drawable) {
    Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
    drawable.draw(new Canvas(bitmap));
    return bitmap.getPixel(8, 8);
  }

  @Test
  public void scrollDeltasReachTheHelper() {
    DTListView list = list(20);
    // Below its parent's top: the rows are measured against the list's own height.
    list.layout(0, 300, 100, 500);
    list.setOverScrollHelper(helper);
    // Of overScrollBy's arguments, only deltaY and isTouchEvent are set. A negative delta reports
    // downStarted. Repeating a direction adds nothing, and reversing ends the current direction
    // before starting the other, as the expected lists trace.
    list.overScrollBy(0, -10, 0, 0, 0, 0, 0, 0, true);
    assertEquals(List.of("downStarted"), calls);
    list.overScrollBy(0, -10, 0, 0, 0, 0, 0, 0, true);
    list.overScrollBy(0, 10, 0, 0, 0, 0, 0, 0, true);
    assertEquals(List.of("downStarted", "downEnded", "upStarted"), calls);
    list.overScrollBy(0, 10, 0, 0, 0, 0, 0, 0, true);
    list.overScrollBy(0, -10, 0, 0, 0, 0, 0, 0, true);
    assertEquals(List.of("downStarted", "downEnded", "upStarted", "upEnded", "downStarted"), calls);

    calls.clear();
    // Three 30 px rows fit in 200 px, so there is nothing to scroll, and even a positive delta
    // reaches no callback.
    DTListView fitting = list(3);
    fitting.setOverScrollHelper(helper);
    fitting.overScrollBy(0, 10, 0, 0, 0, 0, 0, 0, true);
    assertTrue(calls.isEmpty());
  }

  /** Stands in for a platform whose EdgeEffect holds its art in mEdge and mGlow. */
  static class Effect {
    Drawable mEdge, mGlow;
  }

  /**
   * Declares the fields under the names setOverScrollDrawables looks up, so reflection finds them
   * on the runtime class itself.
   */
  static class EffectView extends View {
    Effect mEdgeGlowTop = new Effect(), mEdgeGlowBottom = new Effect();

    EffectView(Activity activity) {
      super(activity);
    }
  }

  @Test
  public void edgeEffectFieldsTakeTheArtWhereThePlatformHasThem() {
    EffectView view = new EffectView(activity);
    Drawable[] art = {new ColorDrawable(1), new ColorDrawable(2), new ColorDrawable(3), new ColorDrawable(4)};
    // Not a ListView, so only the reflected fields change.
    OverScrollDrawableHelper.setOverScrollDrawables(view, art[0], art[1], art[2], art[3]);
    assertSame(art[0], view.mEdgeGlowTop.mEdge);
    assertSame(art[1], view.mEdgeGlowTop.mGlow);
    assertSame(art[2], view.mEdgeGlowBottom.mEdge);
    assertSame(art[3], view.mEdgeGlowBottom.mGlow);
    // Where the fields are missing nothing is set and nothing fails.
    OverScrollDrawableHelper.setOverScrollDrawables(new View(activity), art[0], art[1], art[2], art[3]);
  }

  @Test
  public void scrollViewWorksWithAndWithoutOverScroll() {
    // In both modes the view must scroll to 50 and draw.
    for (int mode : new int[] {View.OVER_SCROLL_ALWAYS, View.OVER_SCROLL_NEVER}) {
      DTScrollView scroll = new DTScrollView(activity);
      scroll.setOverScrollMode(mode);
      View content = new View(activity);
      // The content's 500 px minimum height gives 300 px of scroll range inside the 200 px view.
      content.setMinimumHeight(500);
      scroll.addView(content);
      layout(scroll);
      scroll.scrollTo(0, 50);
      assertEquals(50, scroll.getScrollY());
      // Passes as long as drawing does not throw.
      draw(scroll);
    }
  }
}
