/*
 * A LinearLayout that can build its background from three drawables (top, middle, bottom) given as
 * attributes, combined into a LayeredDrawable. The constructor records the combined top and bottom
 * height as the minimum height and the middle drawable's height as the step size. onMeasure then
 * raises the measured height so that the part above the minimum is a whole number of middle steps.
 * If a child id is given, the added height is also applied to that child as top padding. An
 * attribute can stop the view from showing a pressed state.
 */
package com.valreVel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import com.valreVel.drawable.LayeredDrawable;

// Adjust size of drawn background as needed.

public class DTLinearLayout extends LinearLayout {
  
  /**
   * Id of the child that receives the height added in onMeasure as top padding; 0 means no child
   * is padded.
   */
  private int paddingViewId = 0;
  
  /**
   * Intrinsic height of the middle background drawable.
   */
  private int dividerHeight = 0;
  /**
   * Combined height of the top and bottom background drawables.  This is the minimum height of the view.
   */
  private int minHeight = 0;
  
  /**
   * The three-part background drawable.
   */
  private LayeredDrawable backgroundDrawable = null;
  
  
  /**
   * When false, setPressed drops every call, so the view never enters the pressed state; the
   * attribute can override the default of true.
   */
  private boolean pressable = true;
  
  public DTLinearLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    
    TypedArray typedArray = context.obtainStyledAttributes(attrs, ResStyleable.DTLinearLayout);
    
    try {
      pressable = typedArray.getBoolean(ResStyleable.DTLinearLayout_pressable, pressable);
      
      Drawable topDrawable = typedArray.getDrawable(ResStyleable.DTLinearLayout_backgroundTop);
      Drawable middleDrawable = typedArray.getDrawable(ResStyleable.DTLinearLayout_backgroundMiddle);
      Drawable bottomDrawable = typedArray.getDrawable(ResStyleable.DTLinearLayout_backgroundBottom);
      
      // The layered background is used only if all three parts are present; otherwise
      // backgroundDrawable stays null and onMeasure keeps the standard measurement.
      if (topDrawable != null && middleDrawable != null && bottomDrawable != null) {
        minHeight = topDrawable.getIntrinsicHeight() + bottomDrawable.getIntrinsicHeight();
        dividerHeight = middleDrawable.getIntrinsicHeight();
        
        // dividerHeight is the divisor in onMeasure's modulo, so a zero value must not reach it;
        // returning here leaves backgroundDrawable null, and the finally block still recycles the
        // array.
        if (minHeight == 0 || dividerHeight == 0) {
          Log.e("DTLinearLayout", "zero height three background assets");
          return;
        }
  
        paddingViewId = typedArray.getResourceId(ResStyleable.DTLinearLayout_padChild, 0);
        backgroundDrawable = new LayeredDrawable(topDrawable, middleDrawable, bottomDrawable);
  
        setBackgroundDrawable(backgroundDrawable);
      }
    } finally {
      typedArray.recycle();
    }
  }
  
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    
    if (backgroundDrawable != null) {
      int height  = 0;
      int measuredHeight = this.getMeasuredHeight();

      // Example with minHeight 40 and dividerHeight 12: a measured height of 25 becomes 40; 70
      // gives delta (70 - 40) % 12 = 6, so 70 + 6 = 76, which is 40 + 3 * 12. Heights of exactly
      // 40, or 40 plus an exact multiple, leave height at 0, and the measurement is kept.
      if (measuredHeight != 0) {
        if (measuredHeight < minHeight) {
          height = minHeight;
        } else if (measuredHeight > minHeight) {
          int delta = (measuredHeight - minHeight) % dividerHeight;
          if (delta > 0) {
            height = measuredHeight + (dividerHeight - delta);
          }
        }
        
        
        if (height != 0) {
          if (paddingViewId != 0) {
            View paddingView = findViewById(paddingViewId);
            if (paddingView != null) {
              // Replaces all four paddings of that child, setting left, right and bottom to 0 and
              // top to the added height, so its content moves down by the extra space.
              paddingView.setPadding(0, height - measuredHeight, 0, 0);
            }
          }
          
          // Only the height changes; the width from super.onMeasure is kept.
          this.setMeasuredDimension(this.getMeasuredWidth(), height);
        }
      }
    }
  }
  
  @Override
  public void setPressed(boolean pressed) {
    if (pressable) {
      super.setPressed(pressed);
    }
  }
}
