package com.valreVel.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;
import com.valreVel.fonts.TypefaceLoader;

public class DTButton extends Button {
  private OverScrollListener mSizeChangedListener = null;


  public DTButton(Context context) {
    this(context, null);
  }

  public DTButton(Context context, AttributeSet attrs) {
    this(context, attrs, android.R.attr.buttonStyle);
  }

  public DTButton(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    
    Typeface tf = this.getTypeface();
    // Keeps the style the base Button resolved from attrs and uses normal style when no typeface
    // was set. Only the face is swapped, to the TypefaceLoader one for that style.
    setTypeface(TypefaceLoader.getTypefaceForStyle(context,
                                                     tf != null ? tf.getStyle() : Typeface.NORMAL));
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);

    if (mSizeChangedListener != null) {
      // Runs after super, so the listener sees the new size already applied. It gets both the new
      // and the old dimensions.
      mSizeChangedListener.onOverScrolled(this, w, h, oldw, oldh);
    }
  }

  /**
   * Sets a listener that receives notifications when its size changes.
   *
   * @param listener The listener that receives notifications.
   */
  public void setSizeChangedListener(OverScrollListener listener) {
    mSizeChangedListener = listener;
  }
}
