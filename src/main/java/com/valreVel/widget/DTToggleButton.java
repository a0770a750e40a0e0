/*
 * Draws an on/off switch in place of the CheckBox button. A background drawable fixes the view's
 * size, and onSizeChanged builds from it the paths for the thumb, the two resting tracks and a
 * pill-shaped clip, along with the label rectangles and the gradients. A click is first offered to
 * the ToggleListener, which can veto it; otherwise the checked state flips and a 150 ms slide
 * starts. While the slide runs, onDraw moves the thumb and both labels by the animation fraction
 * and keeps invalidating. Once it ends, onDraw draws the track for the current state and posts a
 * ToggleRunnable that calls onToggled.
 */
package com.valreVel.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.CheckBox;

import com.valreVel.fonts.TypefaceLoader;

public class DTToggleButton extends CheckBox 
{
	
	//=====================================================================================
	// variables
	//=====================================================================================
	private float density = 0.0f;
	
	/**
	 * Gives the view its size in onMeasure and the geometry in onSizeChanged. Its bounds are fixed
	 * once in the constructor, offset by the padding.
	 */
	private Drawable toggleBackground = null;

	/**
	 * Pill outline around both track ends, used to clip the sliding thumb and labels.
	 */
	private Path clipPath    = new Path();
	private Path thumbPath   = new Path();
	private Path offTrackPath = new Path();
    private Path onTrackPath  = new Path();
	
    /**
     * Both paints are shared by the thumb and the tracks; their gradient shaders are set in
     * onSizeChanged.
     */
    private Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint fillPaint   = new Paint(Paint.ANTI_ALIAS_FLAG);
	
	private LinearGradient strokeGradient = null;
	private LinearGradient fillGradient   = null;

    /**
     * Horizontal shift of the thumb path at the unchecked end; it is negative, as worked out in
     * onSizeChanged.
     */
    private int thumbOffset = 0;
    /**
     * Pixels the thumb moves from one end to the other.
     */
    private int thumbTravel = 0;
    
    /**
     * Areas in which the on and off labels are centred.
     */
    private RectF onLabelRect = null;
    private RectF offLabelRect = null;
    
    private TextPaint labelPaint = null;
    
    private String onText = null, offText = null;
    
    private LinearGradient labelGradient = null;
    
    /**
     * 0 doubles as "not set" for both colours, which selects the built-in grey fill and the grey
     * off label.
     */
    private int baseColor = 0;
    private int offTextColor = 0;
    
    /**
     * Package-private so that ToggleRunnable can read it when it runs.
     */
    ToggleListener toggleListener = null;
    /**
     * Horizontal margin of 50 dp past the view's edges within which a drag still keeps the parent
     * from intercepting.
     */
    private int touchSlop = 0;
    
    // animation parameters
    private long animStartTime = 0L;
    /**
     * Elapsed equal to duration means finished, so the switch starts at rest.
     */
    private float animDuration = 1.0f;
    private float animElapsed = 1.0f;
    private float animFrom = 0.0f;
    private float animTo = 1.0f;
    private Interpolator animInterpolator = new AccelerateInterpolator();
    /**
     * Set by the last animated frame; the next resting frame clears it and posts the onToggled
     * callback.
     */
    private boolean pendingToggleCallback = false;
    
    //------------------------------------------------------------------------------------------
    // constructors
    //------------------------------------------------------------------------------------------
	
	public DTToggleButton(Context context) {
		this(context, null);
	}

	public DTToggleButton(Context context, AttributeSet attrs) {
		this(context, attrs, ResAttr.toggleButtonStyle);
	}

	public DTToggleButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		TypedArray attrsArray = context.obtainStyledAttributes(attrs, ResStyleable.DTToggleButton);
		try {
			onText = attrsArray.getString( ResStyleable.DTToggleButton_textOn );
			offText = attrsArray.getString( ResStyleable.DTToggleButton_textOff );
	        baseColor = attrsArray.getColor( ResStyleable.DTToggleButton_baseColor, 0 );
	        offTextColor = attrsArray.getColor( ResStyleable.DTToggleButton_textColor, 0 );
		} finally {
			attrsArray.recycle();
		}
		
		// Missing or empty labels fall back to ON and OFF.
		if ( TextUtils.isEmpty(onText) )
			onText = "ON";
		if ( TextUtils.isEmpty(offText) )
			offText = "OFF";
		
		Resources resources = context.getResources();
		density = resources.getDisplayMetrics().density;
		
		toggleBackground = resources.getDrawable(ResDrawable.toggle_background);	
	    touchSlop = (int)(50.0f*density);

	    int left = getPaddingLeft();
	    int top = getPaddingTop();
	    int height = toggleBackground.getIntrinsicHeight();
	    
		toggleBackground.setBounds(left, top, toggleBackground.getIntrinsicWidth()+left, height+top);
	    
	    labelPaint = new TextPaint(); 
	    labelPaint.setAntiAlias(true);
	    labelPaint.setSubpixelText(true);
	    // Label size is 45% of the background height, so a 40 px background gives 18 px.
	    labelPaint.setTextSize( (int)(height*0.45) );
	    labelPaint.setTypeface( TypefaceLoader.getTypefaceForStyle(context, Typeface.BOLD) );
	    
	    LayerTypeCompat.setLayerTypeCompat(this, LAYER_TYPE_SOFTWARE, null);
	}
	
    //------------------------------------------------------------------------------------------------------------------------------------------------
	private int lighten(int argb) {
		// Adds 20 to each colour channel, capped at 255, and keeps alpha: 0x30 becomes 0x44.
		int r = Color.red(argb) + 20;
		r = Math.min(255, r);
		int g = Color.green(argb) + 20;
		g = Math.min(255, g);
		int b = Color.blue(argb) + 20;
		b = Math.min(255, b);
		int a = Color.alpha(argb);
		return Color.argb(a, r, g, b);
	}
	
    //------------------------------------------------------------------------------------------
    private void animateToChecked(float duration) {
        animFrom = 0.0f;
        animTo  = 1.0f;
        // A zero duration marks the slide as already finished, so the next draw shows the resting
        // state.
        animElapsed = duration == 0 ? 1.0f : 0;
        // At least 1 ms, so getAnimationFraction never divides by zero.
        animDuration = Math.max(1, duration);
        // The start time is the reference for the elapsed time of the first frame.
        animStartTime = System.currentTimeMillis();
        invalidate();
    }
	
    //------------------------------------------------------------------------------------------
    private boolean isAnimationFinished() {
        return animElapsed >= animDuration;
    }
    
    //------------------------------------------------------------------------------------------
    private int darken(int argb) {
        // Subtracts 20 from each channel, floored at 0, and keeps alpha: 0x30 becomes 0x1c.
        int r = Color.red(argb) - 20;
        r = Math.max(0, r);
        int g = Color.green(argb) - 20;
        g = Math.max(0, g);
        int b = Color.blue(argb) - 20;
        b = Math.max(0, b);
        int a = Color.alpha(argb);
        return Color.argb(a, r, g, b);
    }
	
    //------------------------------------------------------------------------------------------
    private void animateToUnchecked(float duration) {
        // Mirror of animateToChecked, sliding from 1 back to 0.
        animFrom = 1;
        animTo  = 0;
        animElapsed = duration == 0 ? 1.0f : 0;
        animDuration = Math.max(1, duration);
        animStartTime = System.currentTimeMillis();
        invalidate();
    }
    
    //------------------------------------------------------------------------------------------
    private float getAnimationFraction() {
        long now = System.currentTimeMillis();
        // Each call advances by the time since the previous call, capped at 50 ms so a stalled
        // frame cannot jump the slide. At 16 ms per frame a 150 ms slide takes about ten frames.
        // The time stamp is reset here, so this must be called once per drawn frame.
        long delta = Math.min(50, now - animStartTime);
        animStartTime = now;

        // On the final step the result equals animTo exactly, for example 1 + (0 - 1) * 1 = 0,
        // which is what onDraw tests with ==.
        if(animElapsed < animDuration) {
            animElapsed += delta;
            animElapsed = Math.min(animElapsed, animDuration);
            float interpolated = animInterpolator.getInterpolation(animElapsed/animDuration);
            return animFrom + (animTo - animFrom)*interpolated;
        }
        return animTo;
    }
    
    //------------------------------------------------------------------------------------------	
    
    void drawLabel(Canvas canvas, boolean off, int extraOffset) {
    	// Centres the text in its rectangle using its measured bounds, then shifts it by
    	// extraOffset: a 40 px wide text in a rectangle from 0 to 100 starts at x 30. The baseline
    	// sits half the text height below the centre.
    	if ( off ) {
    		Rect r = new Rect();
	   		labelPaint.getTextBounds(offText, 0, offText.length(), r);
	   		float textWidth = r.right - r.left;
	   		float textHeight = r.bottom - r.top;
	   		
	   		int x = (int)((offLabelRect.left + (offLabelRect.right - offLabelRect.left)/2.0f - textWidth/2.0f));
	    	int y = (int)(offLabelRect.top + (offLabelRect.bottom - offLabelRect.top)/2.0f + textHeight/2.0f);
	    	// The paint is shared with the on label, so its gradient and glow must be cleared
	    	// here.
	    	labelPaint.setShader(null);
	    	if ( offTextColor != 0 )
	    		labelPaint.setColor(offTextColor);
	    	else
	    		labelPaint.setARGB(255, 135, 135, 135);
	    	
	    	labelPaint.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
	    	canvas.drawText(offText, x+extraOffset, y, labelPaint);
    	} else {
    		Rect r = new Rect();
	   		labelPaint.getTextBounds(onText, 0, onText.length(), r);
	   		float textWidth = r.right - r.left;
	   		float textHeight = r.bottom - r.top;
	   		
	   		int x = (int)((onLabelRect.left + (onLabelRect.right - onLabelRect.left)/2.0f - textWidth/2.0f));
	    	int y = (int)(onLabelRect.top + (onLabelRect.bottom - onLabelRect.top)/2.0f + textHeight/2.0f);
	    	
	    	// color
	    	if ( labelGradient == null ) {
	    		int c1 = Color.argb(255, 22, 184, 255);
	    		int c2 = Color.argb(255, 72, 234, 255);
	    		labelGradient = new LinearGradient( 0.0f, y - textHeight, 0.0f, y, new int[] {c1, c2}, null, Shader.TileMode.CLAMP);
	    	}
	    	labelPaint.setShader(labelGradient);
	    	labelPaint.setShadowLayer(2.0f, 0.0f, 0.0f, Color.argb(255, 109, 181, 255));
	    	canvas.drawText(onText, x+extraOffset, y, labelPaint);
    	}
    }
    
    //------------------------------------------------------------------------------------------
    
	@Override
    protected void onDraw(Canvas canvas) {
		// The background is drawn in both cases; everything else depends on whether a slide is
		// running.
		toggleBackground.draw(canvas);
		
		if ( isAnimationFinished() ) {
			if ( isChecked() ) {
				canvas.drawPath(onTrackPath, fillPaint);
				canvas.drawPath(onTrackPath, strokePaint);
				drawLabel(canvas, false, 0);
			} else {
				canvas.drawPath(offTrackPath, fillPaint);
				canvas.drawPath(offTrackPath, strokePaint);
				drawLabel(canvas, true, 0);
			}
			
	        // Reaching here means the final animated frame has passed. The callback is posted so
	        // it runs after this draw, and only if a listener is set at this moment.
	        if( pendingToggleCallback ) {
	            pendingToggleCallback = false;
	            if( toggleListener != null )
	            	post(new ToggleRunnable(this));
	        }
		} else {
			float anim = getAnimationFraction();
			// thumbDelta goes from 0 at unchecked to thumbTravel at checked.
			int thumbDelta = (int)(anim*thumbTravel);
			canvas.save();
			// The clip is applied only below Honeycomb or on a canvas without hardware
			// acceleration.
			if( Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB || !canvas.isHardwareAccelerated() ) {
			    canvas.clipPath(clipPath);
			}
			// The on label starts thumbTravel to the left and slides into place, while the off
			// label slides right out of its place, so each label travels with the thumb.
			drawLabel(canvas, false, -thumbTravel + thumbDelta);
			drawLabel(canvas, true, thumbDelta);
			// thumbOffset places the thumb at the unchecked end; at fraction 1 the total shift is
			// thumbTravel plus thumbOffset.
			canvas.translate(thumbDelta+thumbOffset, 0);
			canvas.drawPath(thumbPath, fillPaint);
			canvas.drawPath(thumbPath, strokePaint);
			canvas.restore();
			// Keeps frames coming until the slide ends.
			postInvalidate();
	        // The exact comparison works because getAnimationFraction returns animTo itself at the
	        // end.
	        if( anim == animTo )
	            pendingToggleCallback = true;
		}		
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The measure specs are ignored: the size is always the background's intrinsic size plus
		// padding.
		setMeasuredDimension(
				toggleBackground.getIntrinsicWidth()+getPaddingLeft()+getPaddingRight(), 
				toggleBackground.getIntrinsicHeight()+getPaddingTop()+getPaddingBottom());
	}
		
    //------------------------------------------------------------------------------------------
    
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    	// The geometry comes from the background's intrinsic size and the padding, not from w and
    	// h.
    	int bw = toggleBackground.getIntrinsicWidth();
    	int bh = toggleBackground.getIntrinsicHeight();
    	
    	int top = getPaddingTop();
    	int left = getPaddingLeft();
    	
    	// these are all for the control button outline
    	int actualTop = 4+top;
    	// The outline runs 4 px inside the background's top and bottom edges.
    	int actualBottom = -4+top+bh;
    	// Worked at density 1 with a 40 px high background and no padding: skew 11, thumb width
    	// 50, offThumbRect from 4 to 39, circle width 35, circle centre x 22, arcLeftX 30, and
    	// thumbOffset -(50 - (17 + 8 + 11) - 3) = -11.
    	int skew = (int)(11.34f*density);
    	int thumbWidth = (int)(50.0f*density);
    	int thumbLeft = left+1;
    	int thumbRight = thumbLeft+thumbWidth;
    	
    	// The thumb is a trapezoid whose top edge is narrowed by skew on each side.
    	thumbPath.reset();
    	thumbPath.moveTo(thumbLeft, actualBottom);
    	thumbPath.lineTo(thumbRight, actualBottom);
    	thumbPath.lineTo(thumbRight-skew, actualTop);
    	thumbPath.lineTo(thumbLeft+skew, actualTop);
    	thumbPath.lineTo(thumbLeft, actualBottom);
    	thumbPath.close();
    	
    	// offThumbRect is the square that holds the left end's half circle, ending 1 px short of
    	// the background height. addArc from 90 degrees sweeping 180 draws its left half.
    	RectF offThumbRect = new RectF(left+4, actualTop, -1+left+bh, actualBottom);
    	int thumbCircleWidth = (int)(offThumbRect.right-offThumbRect.left);
    	int thumbCircleRight = (int)(offThumbRect.right - thumbCircleWidth/2);
    	int arcSpacerSize = (int)(8.0f*density);
    	int arcLeftX = thumbCircleRight+arcSpacerSize;
    	thumbOffset = -(thumbWidth - (thumbCircleWidth/2+arcSpacerSize+skew) - 3);
    	
    	// Off track: the left half circle, then a slanted edge that leans like the thumb's sides.
    	offTrackPath.reset();
    	offTrackPath.addArc(offThumbRect, 90, 180);
    	offTrackPath.lineTo(arcLeftX, offThumbRect.top);
    	offTrackPath.lineTo(arcLeftX+skew, offThumbRect.bottom);
    	offTrackPath.lineTo(thumbCircleRight, offThumbRect.bottom);
    	offTrackPath.close();
    	
    	// The on end mirrors the off end: a circle of the same width sits 5 px inside the
    	// background's right edge, and its right half is drawn from -90 degrees.
    	int onThumbLeft = bw+left-5-thumbCircleWidth;
    	int arcCircleSpace = thumbCircleWidth/2;
    	RectF onThumbRect = new RectF(onThumbLeft, offThumbRect.top, onThumbLeft+thumbCircleWidth, offThumbRect.bottom);
    	int onThumbRight = (int)(onThumbRect.right - thumbCircleWidth/2);
    	int onArcRightX = onThumbRight - arcSpacerSize;
    	
    	onTrackPath.reset();
    	onTrackPath.addArc(onThumbRect, -90, 180);
    	onTrackPath.lineTo(onArcRightX-skew, onThumbRect.bottom);
    	onTrackPath.lineTo(onArcRightX, onThumbRect.top);
    	onTrackPath.lineTo(onThumbRight, onThumbRect.top);
    	onTrackPath.close();
    	
    	int labelHalfSpacer = (int)(6.0f*density);
    	
    	// Each label area spans the track minus the other end's cap, spacer, skew and a half
    	// spacer, so the on label sits to the left of the thumb and the off label to its right.
    	onLabelRect = new RectF(offThumbRect.left, offThumbRect.top, onThumbRect.right-arcCircleSpace-arcSpacerSize-skew-labelHalfSpacer, offThumbRect.bottom);
    	offLabelRect = new RectF(offThumbRect.left+arcCircleSpace+skew+arcSpacerSize+labelHalfSpacer, offThumbRect.top, onThumbRect.right, offThumbRect.bottom);

        RectF onTrackBounds = new RectF();
        onTrackPath.computeBounds(onTrackBounds, false);

        // This simplifies to the on track's left edge minus the left padding minus thumbOffset. At
        // the checked end the shift thumbTravel + thumbOffset therefore moves the thumb's left
        // edge, which starts at left + 1, to the on track's left edge + 1.
        thumbTravel = (int) (onTrackBounds.left - offThumbRect.left - thumbOffset + (offThumbRect.left - left));

        float clipDelta = 1.0f;
        // The end squares grow by 1 px on every side, so the clip encloses the track outlines with
        // a 1 px margin.
        offThumbRect.inset(-clipDelta, -clipDelta);
        onThumbRect.inset(-clipDelta, -clipDelta);

        // A left half circle, then arcTo joins the right half circle with a straight top edge; the
        // line to the bottom middle and close form the bottom edge.
        clipPath.reset();
        clipPath.addArc(offThumbRect, 90, 180);
        clipPath.arcTo(onThumbRect, -90, 180);
        clipPath.lineTo(offThumbRect.left + (offThumbRect.right - offThumbRect.left)/2.0f, offThumbRect.bottom);
        clipPath.close();
    	
    	int strokeColor = Color.argb(255, 0x6f, 0x6f, 0x6f);
    	int strokeEndColor = Color.argb(255, 0x56, 0x56, 0x56);
    	
    	// paint objects
       strokeGradient = new LinearGradient(0, actualTop, 0, actualBottom, new int[] {strokeColor, strokeEndColor}, null, Shader.TileMode.CLAMP);
       
       // A stroke width of 0 draws one-pixel hairlines.
       strokePaint.setStrokeWidth(0.0f);
       strokePaint.setStyle(Paint.Style.STROKE);
       strokePaint.setShader(strokeGradient);
       
       // A custom base colour becomes a dark-to-light gradient of that colour. It fills both tracks
       // and the thumb.
       if ( baseColor == 0 ) {
	       // The built-in fill runs from dark grey at the top to lighter grey at the bottom.
	       int fillColor = Color.argb(255, 0x30, 0x30, 0x30);
	       int fillEndColor = Color.argb(255, 0x4d, 0x4d, 0x4d);
	       fillGradient = new LinearGradient(0, actualTop, 0, actualBottom, new int[] {fillColor, fillEndColor}, null, Shader.TileMode.CLAMP);
       } else {
           fillGradient = new LinearGradient(0, actualTop, 0, actualBottom, new int[] {darken(baseColor), lighten(baseColor)}, null, Shader.TileMode.CLAMP);
       }
       
       fillPaint.setStyle(Paint.Style.FILL);
       fillPaint.setShader(fillGradient);       
    }
   
    //------------------------------------------------------------------------------------------

	@Override
    public boolean onTouchEvent(MotionEvent event) {
		// During a drag the parent is told not to intercept while the finger stays within
		// touchSlop of the left and right edges, and is allowed to again once the finger leaves.
		// With a slop of 50 and a width of 100, x from -50 up to just under 150 keeps the touch.
		if(event.getAction() == MotionEvent.ACTION_MOVE) {
			float x = event.getX();
			boolean enabled = x >= -touchSlop && x < getWidth()+touchSlop;
			ViewParent parent = getParent();
			if( parent != null ) {
				parent.requestDisallowInterceptTouchEvent(enabled);
			}
		}
        // While a slide runs every event is consumed without reaching CheckBox, so no click can
        // start another toggle.
        return isAnimationFinished() ? super.onTouchEvent(event) : true;
    }
	
    //------------------------------------------------------------------------------------------
    
    @Override
    public boolean performClick() {
        // A veto from onBeforeToggle returns false before the state or any click handling changes.
        if( toggleListener != null ) {
            if( !toggleListener.onBeforeToggle(this) )
                return false;
        }

        // The state is read before super.performClick toggles it, so a button that was checked
        // slides to unchecked.
        boolean checked = isChecked();
        boolean retValue = super.performClick();
        
        if( checked )
            animateToUnchecked(150.0f);
        else
            animateToChecked(150.0f);

        return retValue;
    }
    
    //------------------------------------------------------------------
    @Override
    public void setChecked(boolean checked) {
        // A running slide is jumped to its end so the new state is drawn at rest. If the last
        // animated frame has not run yet, no onToggled callback is posted for that slide.
        if(!isAnimationFinished())
              animElapsed = animDuration;
        super.setChecked(checked);
        invalidate();
    }
    
    //=====================================================================================
    // Public Interface
    //=====================================================================================
    
    public void setToggleListener(ToggleListener l) {
		toggleListener = l;
	}
}
