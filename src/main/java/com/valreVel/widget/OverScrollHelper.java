/*
 * Loads the over-scroll edge and glow drawables and hands them to OverScrollDrawableHelper for a
 * view, and tracks which end of a list is being pulled. onScrollDelta keeps two flags and calls
 * empty hook methods that subclasses can override when a side starts or ends.
 * applyOverScrollEffect wraps the glow's bitmap in drawables that get this helper, tying them to
 * the same instance.
 */
package com.valreVel.widget;

import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;

import com.valreVel.view.OverScrollDrawableHelper;

public abstract class OverScrollHelper {
	
	/**
	 * If loading either drawable runs out of memory, nothing is set on the view, because the
	 * helper call is skipped.
	 */
	public static void setupOverScroll(View view)
	{
		Resources r = view.getContext().getResources();
		try
		{
			final Drawable top = r.getDrawable(ResDrawable.overscroll_edge);
			final Drawable bottom = r.getDrawable(ResDrawable.overscroll_glow);
			OverScrollDrawableHelper.setOverScrollDrawables(view, top, bottom, top, bottom);
		} catch (OutOfMemoryError e)
		{
			Log.d("DTView", "OverScrollHelper OOM", e);
		}
	}

	/**
	 * After onScrollDelta returns, topActive and bottomActive are never both true, because each
	 * branch clears the other flag before setting its own.
	 */
	boolean topActive;
	
	boolean bottomActive;
	
	// True when the list has children and all of them fit inside its bounds
	private boolean isNotScrollable(AbsListView listView)
	{
		int count = listView.getChildCount();
		// An empty list counts as scrollable, so its deltas still change the flags.
		if (count == 0) return false;

        if (listView.getChildAt(0).getTop() < 0) return false;
        if (listView.getChildAt(count - 1).getBottom() > listView.getHeight()) return false;

        return true;
	}
	
	public void onScrollDelta(AbsListView listView, int delta)
	{
		// While every child fits on screen, deltas are ignored and both flags keep their values.
		if (!isNotScrollable(listView))
		{
			// Repeated deltas in one direction fire the start hook only once. Reversing ends the
			// other side first: -5 then +3 calls onScrollDownStarted, then onScrollDownEnded and
			// onScrollUpStarted. A delta of zero changes nothing.
			if (delta < 0)
			{
				if (!topActive)
				{
					if (bottomActive)
					{
						bottomActive = false;
						onScrollUpEnded();
					}

					topActive = true;
					onScrollDownStarted();
				}
			} else if (delta > 0)
			{
				if (!bottomActive)
				{
					if (topActive)
					{
						topActive = false;
						onScrollDownEnded();
					}

					bottomActive = true;
					onScrollUpStarted();
				}
			}
		}
	}

	public void onScrollDownEnded() {}

	public void onScrollDownStarted() {}

	public void onScrollUpEnded() {}

	public void onScrollUpStarted() {}

	public void applyOverScrollEffect(View view) {
		Resources r = view.getContext().getResources();
		Drawable top = null;
		Drawable bottom = null;
		// On OutOfMemoryError, any drawable not yet loaded stays null and is still passed on
		// below.
		try
		{
			top = r.getDrawable(ResDrawable.overscroll_edge);
			bottom = r.getDrawable(ResDrawable.overscroll_glow);
		} catch (OutOfMemoryError e)
		{
			Log.d("DTView", "OverScrollHelper OOM", e);
		}

		Drawable headerTop = bottom;
		// Only a BitmapDrawable glow is wrapped. Otherwise the plain glow, possibly null, fills
		// both header slots.
		if (bottom instanceof BitmapDrawable) {
			BitmapDrawable b = (BitmapDrawable) bottom;
			headerTop = new OverScrollEdgeDrawable(this, r, b.getBitmap());
		}

		Drawable headerBottom = bottom;
		if (bottom instanceof BitmapDrawable) {
			BitmapDrawable b = (BitmapDrawable) bottom;
			headerBottom = new OverScrollGlowDrawable(this, r, b.getBitmap());
		}
		
		OverScrollDrawableHelper.setOverScrollDrawables(view, top, headerTop, top, headerBottom);
	}
}
