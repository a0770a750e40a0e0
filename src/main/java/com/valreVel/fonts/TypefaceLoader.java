/*
 * Both methods pass straight through to the platform Typeface factories, and getTypefaceByName
 * always asks for the normal style of the named family.
 */
package com.valreVel.fonts;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Hands the views their typefaces: the default family in a style, or a system family by name.
 */
public class TypefaceLoader {

  public static Typeface getTypefaceForStyle(Context context, int style) {
    return Typeface.defaultFromStyle(style);
  }

  public static Typeface getTypefaceByName(Context context, String name) {
    return Typeface.create(name, Typeface.NORMAL);
  }
}
