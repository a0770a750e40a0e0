/*
 * A ScrollView that logs an OutOfMemoryError thrown by setOverScrollMode instead of letting it
 * propagate, and that runs OverScrollHelper.setupOverScroll for every mode other than
 * OVER_SCROLL_NEVER.
 */
package com.valreVel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ScrollView;

public class DTScrollView extends ScrollView {

  public DTScrollView(Context context) {
    this(context, null);
  }

  public DTScrollView(Context context, AttributeSet attrs) {
    this(context, attrs, android.R.attr.scrollViewStyle);
  }

  public DTScrollView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public void setOverScrollMode(int mode) {
    try {
      super.setOverScrollMode(mode);
    } catch(OutOfMemoryError e) {
      Log.e("DTScrollView", "Runing low on mem, couldn't set overscroll", e);
    }
    // Runs even after the super call failed, because the caught error does not return early.
    if (mode != ScrollView.OVER_SCROLL_NEVER) {
      OverScrollHelper.setupOverScroll(this);
    }
  }
}
