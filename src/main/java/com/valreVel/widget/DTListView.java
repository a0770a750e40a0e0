/*
 * A ListView that draws top and bottom shadow drawables over its rows, passes scroll deltas to an
 * optional OverScrollHelper, reports size changes, and supports drag-and-drop reordering. Dragging
 * is available only while a drop listener is set. A touch-down inside the left icon strip of an
 * allowed row copies that row's drawing cache into a bitmap, which is shown with a divider line in
 * two separate windows added through WindowManager. onTouchEvent then moves those windows,
 * recomputes the target position, and scrolls when the finger nears an edge. On up or cancel the
 * windows are removed and the from and to positions go to the drop listener. viewHeight, set in
 * onSizeChanged, defines the edge scroll zones.
 */
package com.valreVel.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import com.valreVel.view.OverScrollDrawableHelper;

public class DTListView extends ListView {

  private Drawable shadowTop = null;
  private Drawable shadowBottom = null;
  private OverScrollHelper overScrollHelper = null;
  private OverScrollListener sizeChangedListener = null;

  private Context context;

  private ImageView dragImage;

  private WindowManager windowManager;

  private WindowManager.LayoutParams dragImageParams;

  /**
   * Adapter positions of the dragged row and the drop target; toPosition is an insertion index, so
   * it equals getCount() when dropping after the last row.
   */
  private int fromPosition = -1;
  private int toPosition = -1;
  /**
   * Child index (relative to the first visible row) of the row whose top edge the divider marks;
   * -1 when no row is marked or the drop goes after the last row.
   */
  private int dragChildIndex = -1;
  /**
   * Width of the touch strip that starts a drag; computed on the first touch-down and cached after
   * that.
   */
  private int iconWidth = 0;
  /**
   * Raw screen y minus view y at touch-down, which converts view coordinates into the drag
   * windows' coordinates.
   */
  private int dragOffsetY;
  /**
   * Distance from the touched row's top to the touch point, so the drag image keeps that spot
   * under the finger.
   */
  private int touchOffsetY;
  private int viewHeight;
  private int scrollTopBound;
  private int scrollBottomBound;
  private Bitmap dragBitmap;
  private Drawable dividerDrawable = null;
  private View dragDivider;

  private WindowManager.LayoutParams dividerParams;

  private Rect iconRect = new Rect();
  private IntFilter dragChecker;

  private DimensionListener dropListener;

  private boolean drawShadowTop = true, drawShadowBottom = true;

  private final int touchSlop;

  public DTListView(Context context) {
    this(context, null);
  }

  public DTListView(Context context, AttributeSet attrs) {
    this(context, attrs, android.R.attr.listViewStyle);
  }

  /**
   * The built-in vertical fading edge is turned off; dispatchDraw draws the shadow drawables
   * instead.
   */
  public DTListView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.context = context;

    setVerticalFadingEdgeEnabled(false);

    Resources r = context.getResources();
    shadowTop = r.getDrawable(ResDrawable.listview_shadow_top);
    shadowBottom = r.getDrawable(ResDrawable.listview_shadow_bottom);

    ViewConfiguration vc = ViewConfiguration.get(context);
    touchSlop = vc.getScaledTouchSlop();
  }

  /**
   * Probes just below the bottom of the drag image, past one divider, to find the row before which
   * the item would be inserted, then sets toPosition and dragChildIndex and moves the divider
   * window to that row's top edge.
   */
  private void updateDragPosition() {
    View child = null;
    int position = 0;
    int top = -1;
    boolean bottom = false;

    // Note: we must check two positions in order to have the drag divider show
    // up both at the top of an item and the bottom (during the transition)

    if ((position = pointToPosition(0, dragImageParams.y - dragOffsetY + dragBitmap.getHeight()
        + getDividerHeight() + 1)) != ListView.INVALID_POSITION) {
      // Header rows and rows rejected by dragChecker never become targets; the code then falls
      // back to the previously marked row.
      if (position >= getHeaderViewsCount() && (dragChecker == null || dragChecker.accept(position))) {
        int p = position - getFirstVisiblePosition();
        View item = getChildAt(p);
        if (item != null) {
          top = item.getTop() - getDividerHeight() / 2;
          bottom = position == 0;
          // A row whose top edge is at or above the list's top is skipped unless it is adapter
          // position 0.
          if (top > 0 || bottom) {
            dragChildIndex = p;
            toPosition = position;
            child = item;
          }
        }
      }
    } else {
      // handle case when item added to bottom of list
      if (getFooterViewsCount() == 0 && getLastVisiblePosition() == getCount() - 1) {
        // When the first probe hits nothing, the last row is visible and there are no footers,
        // probing at the top of the drag image detects a drop after the last row: toPosition
        // becomes getCount() and the divider sits at that row's bottom in insert form.
        position = pointToPosition(0, dragImageParams.y - dragOffsetY);
        if (position != ListView.INVALID_POSITION && position == getCount() - 1) {
          int p = position - getFirstVisiblePosition();
          child = getChildAt(p);
          if (child != null) {
            dragChildIndex = -1;
            toPosition = position + 1;
            positionDragView(child.getBottom(), true);
            return;
          }
        }
      }
    }
    // Keeps the divider on the earlier marked row when this probe found no new target.
    if (child == null && dragChildIndex != -1) {
      child = getChildAt(dragChildIndex);
    }
    if (child != null) {
      if (top == -1) {
        top = child.getTop() - getDividerHeight() / 2;
      }
      if (top > 0 || bottom) {
        positionDragView(top, false);
      }
    }
  }

  /**
   * At drag start the bounds are set at least touchSlop from the touch, so small movements don't
   * scroll. Once the finger reaches the middle third, each bound returns to its one-third line.
   * Example: viewHeight 900, start y 200, slop 16 gives bounds 184 and 600; moving to y 300 sets
   * the top bound to 300.
   */
  private void clampScrollBounds(int y) {
    // adjust top of bottom bound based on the boundary of the touch event
    if (y >= viewHeight / 3) {
      scrollTopBound = viewHeight / 3;
    }
    if (y <= viewHeight * 2 / 3) {
      scrollBottomBound = viewHeight * 2 / 3;
    }
  }

  /**
   * Converts a view y into window y, centers the divider drawable on it, and in insert mode uses
   * half its height plus one. Example: intrinsic height 8, top 100, dragOffsetY 50 gives y 146 and
   * height 8, or height 5 when inserting. The window is updated only when y or height changes.
   */
  private void positionDragView(int top, boolean insert) {
    int h = dividerDrawable.getIntrinsicHeight();
    top += dragOffsetY;
    top -= h / 2;
    if (insert) {
      h = h / 2 + 1;
    }
    if (dividerParams.y != top || dividerParams.height != h) {
      dividerParams.y = top;
      dividerParams.height = h;
      windowManager.updateViewLayout(dragDivider, dividerParams);
    }
  }

  /**
   * stopDrag first removes any earlier drag windows. Both windows are non-focusable and
   * non-touchable, so touch events keep going to the list. The image is drawn at half alpha.
   */
  private void startDrag(Bitmap b, int y, int index) {
    stopDrag();

    toPosition = fromPosition = index;
    dragChildIndex = -1;
    dragImageParams = new WindowManager.LayoutParams();
    dragImageParams.gravity = Gravity.TOP;
    dragImageParams.x = 0;
    dragImageParams.y = y - touchOffsetY + dragOffsetY;
    dragImageParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    dragImageParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
    dragImageParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
    dragImageParams.format = PixelFormat.TRANSLUCENT;
    dragImageParams.windowAnimations = 0;
    dragImageParams.alpha = .5f;

    ImageView iv = dragImage = new ImageView(context);
    iv.setImageBitmap(b);
    dragBitmap = b;

    View div = dragDivider = new View(context);
    dividerDrawable = context.getResources().getDrawable(ResDrawable.dnd_list_divider);
    div.setBackgroundDrawable(dividerDrawable);

    dividerParams = new WindowManager.LayoutParams();
    dividerParams.copyFrom(dragImageParams);
    dividerParams.height = dividerDrawable.getIntrinsicHeight();
    dividerParams.width = ViewGroup.LayoutParams.FILL_PARENT;
    dividerParams.y = dragImageParams.y;
    // Places the divider at the bottom of the drag image, centered in the gap between rows.
    dividerParams.y += dragBitmap.getHeight() + getDividerHeight() / 2 - dividerDrawable.getIntrinsicHeight() / 2;
    dividerParams.alpha = 1f;

    // The WindowManager is fetched on the first drag; stopDrag only touches it after dragImage has
    // been set here.
    if (windowManager == null) {
      windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }
    windowManager.addView(iv, dragImageParams);
    windowManager.addView(div, dividerParams);
  }

  /**
   * Removes both windows and recycles the bitmap passed to startDrag. Calling it with no drag in
   * progress does nothing.
   */
  private void stopDrag() {
    if (dragImage != null) {
      windowManager.removeView(dragImage);
      dragImage.setImageDrawable(null);
      dragImage = null;
      windowManager.removeView(dragDivider);
      dragDivider.setBackgroundDrawable(null);
      dragDivider = null;
    }
    if (dragBitmap != null) {
      dragBitmap.recycle();
      dragBitmap = null;
    }
  }

  /**
   * Moves the image and recomputes the target only when its window y actually changes.
   */
  private void moveDragView(int y) {
    int ty = dragImageParams.y;
    dragImageParams.y = y - touchOffsetY + dragOffsetY;
    if (dragImageParams.y != ty) {
      windowManager.updateViewLayout(dragImage, dragImageParams);
      updateDragPosition();
    }
  }

  @Override
  public void dispatchDraw(Canvas canvas) {
    super.dispatchDraw(canvas);
    // Shadows are drawn after the children so they lie on top of the rows; a null drawable is
    // passed for each edge whose flag is off.
    OverScrollDrawableHelper.drawShadows(this, canvas, drawShadowTop ? shadowTop : null,
                          drawShadowBottom ? shadowBottom : null);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // No drag starts while dropListener is null, so the list behaves as a plain ListView.
    if (dropListener != null) {
      switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN: {
          int x = (int) ev.getX();
          int y = (int) ev.getY();
          int itemnum = pointToPosition(x, y);
          if (itemnum != ListView.INVALID_POSITION
              && (dragChecker == null || dragChecker.accept(itemnum))) {
            View item = getChildAt(itemnum - getFirstVisiblePosition());
            if (item != null) {
              View vw;
              // The strip is 1.25 times the width of a row child with id icon, or a quarter of the
              // list width without one. Example: a 400 px list with no icon gives 100.
              if (iconWidth == 0) {
                if ((vw = item.findViewById(ResId.icon)) != null) {
                  vw.getDrawingRect(iconRect);
                  iconWidth = (int) ((iconRect.right - iconRect.left) * 1.25f);
                } else {
                  iconWidth = (int) (getWidth() * .25);
                }
              }
              if (x < iconWidth) {
                touchOffsetY = y - item.getTop();
                // Raw y minus view y, used later to place the windows in screen terms.
                dragOffsetY = ((int) ev.getRawY()) - y;
                item.setDrawingCacheEnabled(true);
                Bitmap bm = item.getDrawingCache();
                if (bm != null) {
                  startDrag(Bitmap.createBitmap(bm), y, itemnum);
                  // Scroll zones begin no closer than touchSlop to the touch point and no further
                  // in than the one-third lines.
                  scrollTopBound = Math.min(y - touchSlop, viewHeight / 3);
                  scrollBottomBound = Math.max(y + touchSlop, viewHeight * 2 / 3);
                  // The down event is not intercepted; onTouchEvent takes over the drag once
                  // dragImage is set.
                  return false;
                }
              }
            }
          }
          break;
        }
      }
    }
    return super.onInterceptTouchEvent(ev);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);

    if (sizeChangedListener != null) {
      sizeChangedListener.onOverScrolled(this, w, h, oldw, oldh);
    }

    // Stored after the listener runs; the drag scroll zones use it.
    viewHeight = h;
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    boolean handled = false;
    int y;
    int itemnum;
    int speed = 0;
    // While a drag is active, every action is consumed here and none is passed to ListView.
    if (dropListener != null && dragImage != null) {
      switch (ev.getAction()) {
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
          stopDrag();
          if (dropListener != null) {
            // The drop is reported only for targets after the headers and no greater than
            // getCount(). It is not reported when the target equals fromPosition or fromPosition +
            // 1, since inserting there leaves the order unchanged. Example from 3: targets 3 and 4
            // are ignored, while 6 reports (3, 6).
            if (toPosition >= getHeaderViewsCount() && toPosition <= getCount()
                && toPosition != fromPosition && toPosition != fromPosition + 1) {
              dropListener.onValuesChanged(fromPosition, toPosition);
            }
          }
          break;
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_MOVE:
          y = (int) ev.getY();
          moveDragView(y);
          itemnum = pointToPosition(0, y);
          if (itemnum == AdapterView.INVALID_POSITION) {
            break;
          }
          clampScrollBounds(y);
          if (y > scrollBottomBound) {
            // scroll the list up a bit
            speed = y > (viewHeight + scrollBottomBound) / 2 ? 16 : 4;
          } else if (y < scrollTopBound) {
            // scroll the list down a bit
            speed = y < scrollTopBound / 2 ? -16 : -4;
          }
          if (speed != 0) {
            // Scrolls by reselecting the row at the list's vertical middle with its top shifted by
            // -speed, so a positive speed moves the content up.
            int ref = pointToPosition(0, viewHeight / 2);
            if (ref == AdapterView.INVALID_POSITION) {
              // we hit a divider or an invisible view, check somewhere else
              ref = pointToPosition(0, viewHeight / 2 + getDividerHeight() + 1);
            }
            if (ref != AdapterView.INVALID_POSITION) {
              View v = getChildAt(ref - getFirstVisiblePosition());
              if (v != null) {
                int pos = v.getTop();
                setSelectionFromTop(ref, pos - speed);
              }
            }
          }
          break;
      }
      handled = true;
    }
    if (handled) {
      return handled;
    }
    return super.onTouchEvent(ev);
  }

  @Override
  protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                 int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
                                 boolean isTouchEvent) {
    // The helper sees every vertical delta before the default overscroll handling runs.
    if (overScrollHelper != null) {
      overScrollHelper.onScrollDelta(this, deltaY);
    }
    return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                              maxOverScrollX, maxOverScrollY, isTouchEvent);
  }

  public void setDragChecker(IntFilter checker) {
    dragChecker = checker;
  }

  public void setDropListener(DimensionListener l) {
    dropListener = l;
  }


  public void setOverScrollHelper(OverScrollHelper overScrollHelper) {
    this.overScrollHelper = overScrollHelper;
    // A non-null helper applies its effect as soon as it is set.
    if (this.overScrollHelper != null) {
      this.overScrollHelper.applyOverScrollEffect(this);
    }
  }

  @Override
  public void setOverScrollMode(int mode) {
    // An OutOfMemoryError falls back to OVER_SCROLL_NEVER and skips the helper, as
    // OVER_SCROLL_NEVER itself does. Any other mode applies the set helper, or the static setup
    // when no helper is set.
    try {
      super.setOverScrollMode(mode);
      
      if (mode == View.OVER_SCROLL_NEVER) {
        return;
      }
    } catch(OutOfMemoryError e) {
      Log.e("DTListView", "Out of memory while setting overscroll.", e);
      super.setOverScrollMode(View.OVER_SCROLL_NEVER);
      return;
    }
    
    if (overScrollHelper != null) {
      overScrollHelper.applyOverScrollEffect(this);
    } else {
      OverScrollHelper.setupOverScroll(this);
    }
  }

  /**
   * Sets a listener that receives notifications when its size changes.
   *
   * @param listener The listener that receives notifications.
   */
  public void setSizeChangedListener(OverScrollListener listener) {
    sizeChangedListener = listener;
  }
}
