/*
 * TextView that picks its font from attributes or from TypefaceLoader and can adapt its text size
 * to the width it is given. The size set through setTextSize is remembered as originalTextSize.
 * fitTextToWidth swaps in a fallback size when the text at that size is wider than the content
 * area, and shrinkTextToFit steps the size down until TextFitChecker reports a fit. Both run after
 * each text change through AutoSizeWatcher and after each width change in onSizeChanged, which
 * first restores the original size. Code that resizes calls super.setTextSize so the remembered
 * size is left untouched.
 */
package com.valreVel.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.widget.TextView;

import com.valreVel.fonts.TypefaceLoader;
import com.valreVel.text.TextFitChecker;

import java.util.Locale;

public class DTTextView extends TextView {

    //-------------------------------------------------------------------------------

    protected float originalTextSize = 0.0f;
    /**
     * Pixel size used when the text at the original size is wider than the view; 0 turns this
     * behaviour off.
     */
    private int fallbackTextSize = 0;
    /**
     * When true, shrinkTextToFit may lower the size one pixel at a time.
     */
    private boolean autoFit = false;
    /**
     * Applied to the paint on every draw once it is set.
     */
    Shader shader;

    private OverScrollListener sizeChangedListener = null;

    int measuredWidthSpec, measuredHeightSpec;

    //-------------------------------------------------------------------------------

    public DTTextView(Context context) {
        this(context, null);
    }

    public DTTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public DTTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Captures the size from the style before any fitting changes it.
        originalTextSize = getTextSize();
        String fontAsset = null, fontType = null;
        Integer pressedColor = null;

        TypedArray attrsArray = context.obtainStyledAttributes(attrs, ResStyleable.DTTextView);
        try {
            fallbackTextSize = attrsArray.getDimensionPixelSize(
                ResStyleable.DTTextView_multilineTextSize, fallbackTextSize);
            fontAsset = attrsArray.getString(ResStyleable.DTTextView_assetTypeface);
            fontType = attrsArray.getString(ResStyleable.DTTextView_webTypeface);
            // Stays null when the attribute is missing, so the pressed colour state list is only
            // built when the attribute is set.
            pressedColor = attrsArray.hasValue(ResStyleable.DTTextView_textColorPressed)
                ? attrsArray.getColor(ResStyleable.DTTextView_textColorPressed, 0xffffffff) : null;
            autoFit = attrsArray.getBoolean(ResStyleable.DTTextView_sizeTextToFit, false);
        } finally {
            attrsArray.recycle();
        }

        if ( pressedColor != null ) {
    	    ColorStateList textColor = this.getTextColors();
    	    // The empty state set matches every state, so it must come last: the pressed colour
    	    // wins while pressed, and the earlier default text colour is used otherwise.
    	    int[][] states = new int[][] {{android.R.attr.state_pressed}, new int[0]};
    	    int[] colors = new int[] {pressedColor, textColor.getDefaultColor()};
    	    ColorStateList colorStateList = new ColorStateList(states, colors);
    	    setTextColor(colorStateList);
    	}

        // Without an asset font, the typeface is replaced by the loader's typeface for the current
        // style, using NORMAL when no typeface is set yet.
        if ( fontAsset == null ) {
          Typeface tf = getTypeface();
          int style = tf != null ? tf.getStyle() : Typeface.NORMAL;
          tf = TypefaceLoader.getTypefaceForStyle(context, style);
          setTypeface(tf);
        }

        // The asset font is skipped while the default locale language is el. A load failure is
        // only logged, and the previous typeface stays.
        if( fontAsset != null && !"el".equalsIgnoreCase(Locale.getDefault().getLanguage()) ) {
            try {
                String fontFileName = String.format("fonts/%s.ttf", fontAsset);
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontFileName);
                if(typeface != null) setTypeface(typeface);
            } catch( Exception e ) {
                Log.e("DTTextView", "failed to create typeface from asset", e);
            }
      }

        // Applied last, so a named typeface that the loader resolves wins over the asset font.
        if(fontType != null) {
            Typeface tf = TypefaceLoader.getTypefaceByName(context, fontType);
            if( tf != null )
                setTypeface(tf);
        }

        // The watcher is added only when one of the two resizing modes is on.
        if( fallbackTextSize > 0 || autoFit ) {
            // we need a listener when we have a fallback text size or auto fit
            addTextChangedListener(new AutoSizeWatcher(this));
        }
    }

    //-------------------------------------------------------------------------------

    void fitTextToWidth() {
        // Measures the text at the original size rather than the current one, so shorter text can
        // get the original size back. Example: at an original size of 40 px, text measuring 300 px
        // in a 250 px content width gets the fallback size. Before layout getWidth() is 0, so
        // non-empty text takes the fallback until onSizeChanged runs this again.
        if( fallbackTextSize > 0 ) {
        	TextPaint textPaint = new TextPaint(getPaint());
            textPaint.setTextSize(originalTextSize);
            int textWidth = (int)textPaint.measureText(getText().toString());
            int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            float finalTextSize = textWidth > viewWidth ? fallbackTextSize :
                                  originalTextSize;
            float currentTextSize = getTextSize();
            if( currentTextSize != finalTextSize ) {
            	// super skips the override, which would record the fallback as the original size
            	// and call this method again.
            	super.setTextSize(TypedValue.COMPLEX_UNIT_PX, finalTextSize);
            }
        }
    }
    
    public boolean isOverflowing() {
    	return !TextFitChecker.fits(this);
    } 
    
    protected void shrinkTextToFit() {
        // The search starts from the original size and goes down one pixel per try: from 20 px it
        // tests 19, 18 and so on, keeping the first size that fits. If even 0 px does not fit, the
        // size is left as it is.
        if( autoFit && isOverflowing() ) {
            boolean okay = false;
            float size = originalTextSize;
            // Works on a copy of the view's paint, so the trial sizes never touch the paint used
            // for drawing.
            TextPaint paint = new TextPaint();
            paint.set(getPaint());
            // shrink from original size until we fit
            while( !okay && size > 0.0f ) {
            	size--;
            	paint.setTextSize(size);
            	okay = TextFitChecker.textFits(getText().toString(), this, paint);
            }
            if( okay) {
            	super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            }
        }
    }
        
    //--------------------------------------------------------------------------------
    
    @Override
    protected void onDraw(Canvas canvas) {
    	if(shader != null)
    		getPaint().setShader(shader);
    	super.onDraw(canvas);
    }
    
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        
        measuredWidthSpec = widthMeasureSpec;
        measuredHeightSpec = heightMeasureSpec;
    }
    
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    	// Only a width change refits. The size is reset to the original first, so both fitting
    	// steps start from it.
    	if( w != oldw ) {
    		super.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize);
    		fitTextToWidth();
    		shrinkTextToFit();
        }
    	// The listener hears about every size change, after any refit.
    	if (sizeChangedListener != null)
    		sizeChangedListener.onOverScrolled(this, w, h, oldw, oldh);
    }
    
    //============================================================================
    // Public Interface
    //============================================================================
    public void setShader(Shader shader) {
    	this.shader = shader;
    }
    
    public void setSizeChangedListener(OverScrollListener listener) {
    	sizeChangedListener = listener;
    }

    @Override
    public void setTextSize(float size) {
        // The new size becomes the original for later fitting, and the width fit is applied at
        // once; shrinkTextToFit is not run here.
        super.setTextSize(size);
        originalTextSize = getTextSize();
        fitTextToWidth();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        originalTextSize = getTextSize();
        fitTextToWidth();
    }

}
