/*
 * Displays text as a rotated ribbon. An inner DTTextView built from the same attributes holds and
 * measures the text. This view sizes itself to the rotated bounds of that text and draws a
 * gradient band with an outline, then the inner text, on a canvas rotated by angle. Text and size
 * setters update both views so their measurements stay in step. The gradient is rebuilt when the
 * color changes or the width changes.
 */
package com.valreVel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;

/**
 * The view that displays text in a colorful ribbon.
 */
public class DTTextRibbon extends DTTextView {

  int strokeWidth = 1;
  /**
   * Base ribbon color; the gradient runs from a lighter to a darker variant of it.
   */
  int color = Color.argb(255, 68, 121, 162);
  /**
   * Rotation in degrees, used both by the size formulas and by rotateCanvas.
   */
  protected float angle = 45;
  Rect bounds = new Rect();
  /** The paint used to draw the ribbon. */
  Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  DTTextView textView;
  LinearGradient gradient;
  
  
  /**
   * The last measure specs, reused by setAngle to re-measure.
   */
  int lastWidthSpec, lastHeightSpec;
  
  public DTTextRibbon(Context context) {
    this(context, null);
  }

  public DTTextRibbon(Context context, AttributeSet attrs) {
    this(context, attrs, android.R.attr.textViewStyle);
  }

  public DTTextRibbon(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // The inner view gets the same attributes and style, so it starts with the same text and
    // appearance.
    this.textView = new DTTextView(context, attrs, defStyle);
  }

  /**
   * Helps blend a given color between the left and right side of the ribbon.
   * 
   * @param color the color value to use
   * @param amt the percentage change in the color
   * 
   * @return the adjusted color
   */
  private int adjustColor(int color, float amt) {
    // Adds the same offset to each channel, kept within 0 to 255. Example: 68,121,162 with 0.05
    // (+13) gives 81,134,175, and with -0.05 gives 55,108,149.
    return Color.argb(Color.alpha(color), clampChannel(Color.red(color) + Math.round(255f * amt)),
                      clampChannel(Color.green(color) + Math.round(255f * amt)),
                      clampChannel(Color.blue(color) + Math.round(255f * amt)));
  }

  private static int clampChannel(int value) {
    return Math.max(0, Math.min(255, value));
  }

  /**
   * Example with angle 45, w 100 and h 20: round(20 * 0.707) = 14, plus round(100 * 0.707) = 71,
   * plus 20 gives 105. rotatedHeight gives 105 as well at this angle.
   */
  private int rotatedWidth(int w, int h) {
    return (int) Math.round(h * Math.sin(angle * (Math.PI / 180)))
           + (int) Math.round(w * Math.cos(angle * (Math.PI / 180))) + h;
  }

  /**
   * Moves right by the text height, rotates about that point, then moves up half a height, so the
   * band's center line passes through the pivot.
   */
  private void rotateCanvas(Canvas canvas) {
    canvas.translate(textView.getMeasuredHeight(), 0);
    canvas.rotate(angle);
    canvas.translate(0, -textView.getMeasuredHeight() * 0.5f);
  }

  private int rotatedHeight(int w, int h) {
    return (int) Math.round(h * Math.cos(angle * (Math.PI / 180)))
           + (int) Math.round(w * Math.sin(angle * (Math.PI / 180))) + h;
  }

  /**
   * Shifts the text half a height to the right inside the band.
   */
  private void offsetCanvas(Canvas canvas) {
    canvas.translate(textView.getMeasuredHeight() * 0.5f, 0);
  }

  private void updateGradient() {
    // Spans the inner text's width horizontally; CLAMP extends the end colors beyond it.
    gradient = new LinearGradient(0, 0, textView.getMeasuredWidth(), 0, new int[] { adjustColor(color, 0.05f), adjustColor(color, -0.05f) }, new float[] { 0f, 1f }, Shader.TileMode.CLAMP);
  }

  /**
   * The band reaches half the text width beyond each end, plus one text height. Example w 100, h
   * 20: left -50, right 170. The same rectangle is filled with the gradient, then stroked in the
   * text's default color with the shader cleared.
   */
  private void drawRibbon(Canvas canvas) {
    bounds.left = -textView.getMeasuredWidth() / 2;
    bounds.right = textView.getMeasuredWidth() + textView.getMeasuredHeight()
                   + textView.getMeasuredWidth() / 2;
    bounds.top = 0;
    bounds.bottom = textView.getMeasuredHeight();
    paint.setStyle(Paint.Style.FILL);
    paint.setShader(gradient);
    canvas.drawRect(bounds, paint);
    paint.setShader(null);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(strokeWidth);
    paint.setColor(textView.getTextColors().getDefaultColor());
    canvas.drawRect(bounds, paint);
  }

  public int getColor() {
    return color;
  }

  /**
   * super.onDraw is not called, so only the inner view's text appears. The outer save keeps the
   * rotation, and the inner saves undo each part's own translation.
   */
  @Override
  public void onDraw(Canvas canvas) {
    canvas.save();
    
    rotateCanvas(canvas);
    canvas.save();
    
    drawRibbon(canvas);
    canvas.restore();
    canvas.save();
    offsetCanvas(canvas);
    
    textView.draw(canvas);
    canvas.restore();
    
    canvas.restore();
  }

  @Override
  public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    
    int w = textView.getMeasuredWidth();
    int h = textView.getMeasuredHeight();
    
    // The inner view is laid out at its measured size from this view's left and top.
    textView.layout(left, top, left + w, top + h);
  }
  
  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // A spec of 0 is UNSPECIFIED with size 0, so the inner text measures to its natural size.
    textView.onMeasure(0, 0);
    
    lastWidthSpec = widthMeasureSpec;
    lastHeightSpec = heightMeasureSpec;
    
    int w = textView.getMeasuredWidth();
    int h = textView.getMeasuredHeight();
    
    // Replaces the measurement from super.onMeasure with the rotated size, whatever the specs
    // allow.
    setMeasuredDimension(rotatedWidth(w, h), rotatedHeight(w, h));
  }
  
  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    
    // The inner view receives this view's size and not its own measured size.
    textView.onSizeChanged(w, h, oldw, oldh);
    
    if (w != oldw) {
      updateGradient();
    }
  }

  /**
   * Re-measures with the stored specs, which are 0 before the first onMeasure, then requests
   * layout and a redraw.
   */
  public void setAngle(float angle) {
    this.angle = angle;
    
    // Change the measurements
    measure(lastWidthSpec, lastHeightSpec);
    requestLayout();
    invalidate();
  }

  public void setColor(int color) {
    this.color = color;
    
    // Change the gradient
    updateGradient();
    invalidate();
  }

  
  /**
   * Set the text value for this view and for the inner view that draws the ribbon text.
   */
  public void setRibbonText(CharSequence text) {
    super.setText(text);
    
    try {
      // An exception from the inner view is printed and dropped; the outer text has already been
      // set.
      textView.setText(text);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }
  
  
  @Override
  public void setTextSize(float size) {
    super.setTextSize(size);
    
    // Keeps the inner view's text size, and so the ribbon's measured size, in step with this view.
    textView.setTextSize(size);
  }
  
  @Override
  public void setTextSize(int unit, float size) {
    super.setTextSize(unit, size);

    textView.setTextSize(unit, size);
  }
}
