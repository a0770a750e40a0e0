/*
 * Decides fit by building a throwaway StaticLayout of the text with the paint it is given. Callers
 * can therefore try a candidate text size on a copied paint without changing the view.
 */
package com.valreVel.text;

import android.text.StaticLayout;
import android.text.TextPaint;
import android.widget.TextView;

/**
 * Tells whether text fits a TextView's content box: laid out at the content width, it takes no
 * more lines than the view's maxLines and no more height than the content height.
 */
public class TextFitChecker {

  public static boolean fits(TextView view) {
    return textFits(view.getText().toString(), view, view.getPaint());
  }

  public static boolean textFits(String text, TextView view, TextPaint paint) {
    // Clamped at 0 so that padding wider than the view never gives the layout a negative width.
    int width = Math.max(0, view.getWidth() - view.getPaddingLeft() - view.getPaddingRight());
    // Not clamped: when the padding exceeds the view's height this is negative, and then no layout
    // height passes the check.
    int height = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
    StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width).build();
    // getMaxLines is -1 when the limit was given in pixels; the height check covers that case.
    int maxLines = view.getMaxLines();
    return (maxLines < 0 || layout.getLineCount() <= maxLines) && layout.getHeight() <= height;
  }
}
