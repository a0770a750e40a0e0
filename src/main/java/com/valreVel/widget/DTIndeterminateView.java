package com.valreVel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The view that swaps images in a logo.
 */
public class DTIndeterminateView extends ImageView {
  
  /** Animates the logo frames. */
  SpriteSheetAnimator animator;
  
  /** Options used to decode the logo bitmaps. */
  BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
  
  /** Four frames for a logo. */
  Bitmap[] frames = new Bitmap[4];
  /** The bitmap that represents the logo. */
  Bitmap logo;
  /** Logo width and heights.*/
  int logoWidth, logoHeight;
  /** The duration to display each frame. */
  int frameTime = -1;
  
  /** The elapsed time since the last frame. */
  float elapsed;
  /** The frame count passed to the animator. */
  int frameCount;
  
  
  /** Indicates whether animation should start automatically. */
  boolean autoStart = false;
  /** Indicates whether the logo is swapping images. */
  boolean running = false;
  
  
  /** Indicates whether the layered bitmaps are animated, at the logo bitmap's own size. */
  boolean procedural = false;
  /** The scale type, based on ImageView's scale type. **/
  ScaleType scaleType = ScaleType.FIT_XY;
  
  /** The sprite sheet the frames are cut from. */
  Drawable spriteSheet;
  
  /** The time of the last frame update. */
  double lastFrameTime = 0;
  
  
  public DTIndeterminateView(Context context) {
    super(context);
  }
  
  public DTIndeterminateView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }
  
  public DTIndeterminateView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs);
    // Set before any decode below, so the four frames and the logo all decode as 32-bit bitmaps
    // with alpha.
    decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
    
    TypedArray a = context.obtainStyledAttributes(attrs, ResStyleable.DTIndeterminateLogo, defStyle, 0);

    spriteSheet = a.getDrawable(ResStyleable.DTIndeterminateLogo_spriteSheet);
    
    int resID0 = a.getResourceId(ResStyleable.DTIndeterminateLogo_prog_layer_1, -1);
    int resID1 = a.getResourceId(ResStyleable.DTIndeterminateLogo_prog_layer_2, -1);
    int resID2 = a.getResourceId(ResStyleable.DTIndeterminateLogo_prog_layer_3, -1);
    int resID3 = a.getResourceId(ResStyleable.DTIndeterminateLogo_prog_layer_4, -1);
    int resID = a.getResourceId(ResStyleable.DTIndeterminateLogo_prog_base, -1);
    
    frames[0] = BitmapFactory.decodeResource(getResources(), resID0, decodeOptions);
    frames[1] = BitmapFactory.decodeResource(getResources(), resID1, decodeOptions);
    frames[2] = BitmapFactory.decodeResource(getResources(), resID2, decodeOptions);
    frames[3] = BitmapFactory.decodeResource(getResources(), resID3, decodeOptions);
    logo = BitmapFactory.decodeResource(getResources(), resID, decodeOptions);
    
    
    // -1 means unset. In that case onSizeChanged replaces these with the logo bitmap's own size.
    logoWidth = a.getInteger(ResStyleable.DTIndeterminateLogo_frameW, -1);
    logoHeight = a.getInteger(ResStyleable.DTIndeterminateLogo_frameH, -1);
    
    frameCount = a.getInteger(ResStyleable.DTIndeterminateLogo_frameCount, 1);
    
    frameTime = a.getInteger(ResStyleable.DTIndeterminateLogo_frameTime, -1);
    
    autoStart = a.getBoolean(ResStyleable.DTIndeterminateLogo_autoPlay, false);
    
    
    
    procedural = a.getBoolean(ResStyleable.DTIndeterminateLogo_procedural, false);
    a.recycle();
    
    // Without autoPlay, running stays false until startAnimation is called.
    if (autoStart) {
      startAnimation();
    }
  }
  
  // Creates the animator for the given render size.
  private SpriteSheetAnimator createAnimator(boolean procedural, int w, int h) {

    if (!procedural) {
      return new SpriteSheetAnimator(w, h, spriteSheet, frameCount, logoWidth, logoHeight);
    }
    
    return new SpriteSheetAnimator(w, h, logo, frames, frameCount);
  }

  /**
   * Begins animating logo frames.
   */
  public void startAnimation() {
    running = true;
    invalidate();
  }

  @Override
  public void draw(Canvas canvas) {
    // Update the frames!
    elapsed = Math.min(100.0f, (float) (System.currentTimeMillis() - lastFrameTime));
    lastFrameTime = System.currentTimeMillis();

    // animator is only created in onSizeChanged, so it is null before the first layout.
    if (animator != null) {
      animator.update(elapsed);
    }

    // draw within the available room
    canvas.save();
    
    // Moves the origin to the centre of the padded content box. Example: width 200 with 10/10
    // padding gives 10 + 180 / 2 = 100.
    canvas.translate(getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2,
                     getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2);
    
    if (animator != null) {
      animator.draw(canvas);
    }
    
    canvas.restore();
    
    // While running, every draw schedules the next one. Nothing in this class sets running back to
    // false.
    if (running) {
      invalidate();
    }
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    
    int availWidth = w - getPaddingLeft() - getPaddingRight();
    int availHeight = h - getPaddingTop() - getPaddingBottom();
    int renderWidth = availWidth;
    int renderHeight = availHeight;
    
    /** If the source image size should always be used, */
    if (procedural || logoWidth < 0 || logoHeight < 0) {
      // This overwrites the attribute values for good, so every later size change also uses the
      // bitmap size.
      logoWidth = logo.getWidth();
      logoHeight = logo.getHeight();
    }
    
    // FIT_XY, and any scale type not listed below, keeps the render size equal to the available
    // area.
    ScaleType newScaleType = getScaleType();
    /** Determine the scale and stretch type. */
    if (newScaleType != ScaleType.FIT_XY) {
      if (newScaleType == ScaleType.CENTER_INSIDE) {
        /**
         * For CENTER_INSIDE, we want to: Only scale the image
         * down if it exceeds the width or height of the panel.
         */
        float scale = Math.min(1.0f, Math.min(availWidth / (float) logoWidth, availHeight / (float) logoHeight));
        
        renderWidth = (int) (logoWidth * scale);
        renderHeight = (int) (logoHeight * scale);
      } else if (newScaleType == ScaleType.FIT_CENTER) {
        // Scales up as well as down. Example: a 100x50 logo in 200x200 gives 1 / max(0.5, 0.25) =
        // 2, so it renders at 200x100.
        float scale = 1.0f / Math.max(logoWidth / (float) availWidth, logoHeight / (float) availHeight);
        
        renderWidth = (int) (logoWidth * scale);
        renderHeight = (int) (logoHeight * scale);
      } else if (newScaleType == ScaleType.CENTER_CROP) {
        // CENTER_CROP draws the logo at its unscaled size.
        renderWidth = logoWidth;
        renderHeight = logoHeight;
      }
    }
    
    // With procedural the animator uses the logo bitmap and frames. Otherwise it uses
    // spriteSheet and the logo dimensions.
    animator = createAnimator(procedural, renderWidth, renderHeight);
    
    if (frameTime > 0) {
      // A frameTime of 0 or less (the default is -1) keeps the animator's own frame duration.
      animator.setFrameDuration(frameTime);
    }
    
  }
}
