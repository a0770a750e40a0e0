/*
 * Draws one frame of a looping animation at a time, centred on the canvas origin and scaled to
 * width by height, in one of two modes chosen by the constructor. In sheet mode the frame is a
 * cell of a grid bitmap, picked by frameIndex. In array mode a base bitmap is drawn first, then a
 * white sheen: a moving linear gradient composed SRC_IN with the current stop's pre-scaled bitmap.
 * update advances frameIndex by elapsed time and, in array mode, maps the frame's place in the
 * loop onto four stops that choose the bitmap and gradient that draw uses.
 */
package com.valreVel.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.animation.LinearInterpolator;

public class SpriteSheetAnimator {

	int width, height;
	BitmapDrawable spriteDrawable;
	int frameCount;
	int frameWidth, frameHeight;
	int frameIndex;
	int frameRow, frameColumn;
	private int framesPerRow;
	float accumulatedTime;
	float frameDuration;
	float alpha;
	Paint paint;
	Rect sourceRect;
	RectF destRect;
	
	/**
	 * Four stops split the loop: frames whose loop fraction is at most 0.3 use stop 0, those up to
	 * 0.5 use stop 1, and so on. The anchors are fractions of width and height between which the
	 * sheen moves.
	 */
	float shadeStops[];
	float shadeAnchorY[];
	float shadeAnchorX[];
	/**
	 * currentStop also indexes bitmaps and frameShaders, so array mode needs at least four
	 * bitmaps.
	 */
	int currentStop, nextStop, previousStop;
	Bitmap bitmaps[];
	BitmapShader frameShaders[];
	Paint shadePaint;
	int highlightColors[];
	float highlightStops[];

	float gradientStartX, gradientStartY, gradientEndX, gradientEndY;
	float stopFraction;
	LinearInterpolator interpolator;
    boolean useBitmapArray = false;
    Bitmap bitmap;

    Matrix matrix;

	private Shader computeGradient( int stop1, int stop2, float rawStopFraction ) {
		// The fraction is kept at 0.01 or more. As the fraction goes from 0 to 1, the gradient
		// start moves from stop1's anchor halfway toward stop2's. The end moves from 40% of the
		// way (25% for stops 0 and 2) to past stop2. With stop 1 and fraction 0.5, the start is
		// 25% of the way and the end is 0.40 + 0.75 × 0.75 = 96.25%.
		float stopFraction = Math.max(0.01f, rawStopFraction);
		if ( stop1 != 0  && stop1 != 2 ) {
			gradientStartX = width * (shadeAnchorX[stop1] + 0.50f*stopFraction*(shadeAnchorX[stop2] - shadeAnchorX[stop1]));
			gradientStartY = height * (shadeAnchorY[stop1] + 0.50f*stopFraction*(shadeAnchorY[stop2] - shadeAnchorY[stop1]));
			gradientEndX = width * (shadeAnchorX[stop1] + (0.40f + 0.75f*Math.min(1.0f, 1.50f * stopFraction))*(shadeAnchorX[stop2] - shadeAnchorX[stop1]));
			gradientEndY = height * (shadeAnchorY[stop1] + (0.40f + 0.75f*Math.min(1.0f, 1.50f * stopFraction))*(shadeAnchorY[stop2] - shadeAnchorY[stop1]));
		} else {
			gradientStartX = width * (shadeAnchorX[stop1] + 0.50f*stopFraction*(shadeAnchorX[stop2] - shadeAnchorX[stop1]));
			gradientStartY = height * (shadeAnchorY[stop1] + 0.50f*stopFraction*(shadeAnchorY[stop2] - shadeAnchorY[stop1]));
			gradientEndX = width * (shadeAnchorX[stop1] + (0.25f + 0.82500005f*Math.min(1.0f, 1.50f * stopFraction))*(shadeAnchorX[stop2] - shadeAnchorX[stop1]));
			gradientEndY = height * (shadeAnchorY[stop1] + (0.25f + 0.82500005f*Math.min(1.0f, 1.50f * stopFraction))*(shadeAnchorY[stop2] - shadeAnchorY[stop1]));
		}

		highlightColors[1] = Color.argb((int)( 0.0f * (1.0f - 0.50f * stopFraction)), 255,255,255);
		// The middle colour's alpha rises as fraction × 382.5 until the fraction reaches 2/3,
		// where it is near 255, then falls toward 0 by fraction 1: 0.4 gives 153 and 1.0 gives 2.
		if ( 1.50f*stopFraction <= 1.0f ) {
			highlightColors[2] = Color.argb((int)(stopFraction*382.5f), 255, 255, 255);
		} else {
			highlightColors[2] = Color.argb((int)((1.0f - Math.max(0.0f, stopFraction - 0.67f)*3.0f)*255.0f), 255, 255, 255);
		}

		// With stops at 0.01 and 0.99 and transparent outer colours, the band fades out at both
		// ends.
		return new LinearGradient(gradientStartX, gradientStartY, gradientEndX, gradientEndY,
				highlightColors, highlightStops, Shader.TileMode.CLAMP);
	}

	private void createShaders() {
		// Each overlay bitmap is scaled once to the draw size, so the shader pixels line up with
		// the width by height rectangle drawn in draw.
		frameShaders = new BitmapShader[bitmaps.length];
		for( int i = 0; i < bitmaps.length; i++ ) {
			Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmaps[i], width, height, true);
			frameShaders[i] = new BitmapShader(scaledBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		}
	}

    /**
     * Sheet mode: defaults to 100 per frame in the units passed to update and to full alpha, then
     * setSpriteSheet reads the grid layout.
     */
    public SpriteSheetAnimator(int w, int h, Drawable drawable, int count, int fw, int fh ) {
		this.useBitmapArray = false;
		frameIndex = 0;
		accumulatedTime = 0.0f;
		frameDuration = 100.0f;
		alpha = 1.0f;
		paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		sourceRect = new Rect();
		destRect = new RectF();
		this.width = w;
		this.height = h;
		matrix = new Matrix();
		
    	setSpriteSheet(drawable, count, fw, fh);
	}
	
	/**
	 * Array mode: bitmap is the base image, bitmaps holds one overlay per stop, and count is the
	 * number of frames in the loop. The shaders are built at once, so bitmaps must be filled
	 * before the call.
	 */
	public SpriteSheetAnimator(int w, int h, Bitmap bitmap, Bitmap[] bitmaps, int count) {
		this.useBitmapArray = true;
		{
			frameIndex = 0;
			accumulatedTime = 0.0f;
			frameDuration = 100.0f;
			alpha = 1.0f;
			paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
			sourceRect = new Rect();
			destRect = new RectF();
			shadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			shadeAnchorX = new float[] { 0.6706f, 0.4353f, 0.9247f, 0.0588f };
			shadeAnchorY = new float[] { 1.0f, 0.0f, 0.3307f, 0.7323f };
			shadeStops = new float[] { 0.3f, 0.5f, 0.8f, 1.0f };
			currentStop = 0;
			nextStop = 1;
			previousStop = shadeStops.length - 1;
			stopFraction = 0.0f;
			interpolator = new LinearInterpolator();
			matrix = new Matrix();
			highlightColors = new int[] { Color.argb(0, 255, 255, 255), 0xffffffff, 0xffffffff, Color.argb(0, 255, 255, 255) };
			highlightStops = new float[] { 0.0f, 0.01f, 0.99f, 1.0f };
		}
		this.width = w;
		this.height = h;
		this.frameCount = count;
		this.bitmap = bitmap;
		this.bitmaps = bitmaps;
		
		createShaders();
	}
	
	public void setFrameDuration(float duration) {
		frameDuration = duration;
	}
	
	public void draw(Canvas canvas) {
		// save and restore undo the translate done in array mode.
		canvas.save();
		if ( !useBitmapArray ) {
			// calculating which frame
			frameRow = frameIndex / framesPerRow;
			frameColumn = frameIndex % framesPerRow;

			// set rectangles
			sourceRect.left = frameColumn * frameWidth;
			sourceRect.right = sourceRect.left + frameWidth;
			sourceRect.top = frameRow * frameHeight;
			sourceRect.bottom = sourceRect.top + frameHeight;

			// The destination is centred on the current canvas origin.
			destRect.left = -width*0.5f;
			destRect.right = destRect.left + width;
			destRect.top = -height*0.5f;
			destRect.bottom = destRect.top + height;

			// render frame
			paint.setAlpha((int) (alpha * 255));
			canvas.drawBitmap(spriteDrawable.getBitmap(), sourceRect, destRect, paint);
		} else {
			sourceRect.left = 0;
			sourceRect.right = bitmaps[currentStop].getWidth();
			sourceRect.top = 0;
			sourceRect.bottom = bitmaps[currentStop].getHeight();

			destRect.left = -width*0.5f;
			destRect.right = destRect.left + width;
			destRect.top = -height*0.5f;
			destRect.bottom = destRect.top + height;

			paint.setAlpha((int) (alpha * 255));
			canvas.drawBitmap(bitmap, sourceRect, destRect, paint);
			shadePaint.setColor( Color.WHITE );
			// SRC_IN keeps the gradient only where the frame shader has alpha, so the sheen takes
			// that bitmap's shape.
			ComposeShader composeShader = new ComposeShader(frameShaders[currentStop], computeGradient(currentStop, nextStop, stopFraction), PorterDuff.Mode.SRC_IN);
			shadePaint.setShader(composeShader);
			destRect.left = 0;
			destRect.right = width;
			destRect.top = 0;
			destRect.bottom = height;
			// The shader's origin is the canvas origin, so the canvas is moved to the frame's top
			// left and the rectangle is drawn from 0,0; this lines the scaled bitmap up with the
			// base image.
			canvas.translate(-width*0.5f, -height*0.5f);
			canvas.drawRect(destRect, shadePaint);
		}

		canvas.restore();
	}
	
	public void setSpriteSheet(Drawable drawable, int count, int fw, int fh) {
		if ( drawable instanceof BitmapDrawable ) {
			this.spriteDrawable = (BitmapDrawable) drawable;
		} else {
			Log.e("DTIndeterinateLogo", "WARNING.... only BitmapDrawables are supported for DTIndeterminateLogo");
		}

		frameCount = count;
		frameWidth = fw;
		frameHeight = fh;
		Log.d( "INDET", "Using spritesheet with bitmap: " + spriteDrawable.getBitmap() );
		// Integer division: a 512 px wide sheet of 128 px frames has 4 per row, and any extra
		// width is ignored. fw must be positive.
		framesPerRow = drawable.getIntrinsicWidth() / frameWidth;
	}

	public void update(float elapsedTime) {
		// At most one frame advances per call, and only when the accumulated time strictly exceeds
		// the duration: with 100 per frame, 90 plus 30 gives 120, which moves one frame and keeps
		// 20. count must be nonzero for the modulo.
		accumulatedTime += elapsedTime;
		if ( accumulatedTime > frameDuration ) {
			accumulatedTime -= frameDuration;
			frameIndex = (frameIndex+1) % frameCount;
		}

		if ( useBitmapArray ) {
			// frameIndex stays below frameCount, so the fraction is below 1 and the search always
			// finds a stop, since the last one is 1.0.
			float frameFraction = (float)frameIndex / frameCount;
			for ( int i = 0; i < shadeStops.length; i++ ) {
				if ( frameFraction <= shadeStops[i] ) {
					currentStop = i;
					break;
				}
			}

			nextStop = (currentStop + 1) % shadeStops.length;
			previousStop = currentStop - 1;
			if (previousStop < 0) previousStop = shadeStops.length - 1;

			// stopFraction is the position inside the current stop. For example, 20 frames at
			// index 7 give fraction 0.35, stop 1, and (0.35 - 0.3) / (0.5 - 0.3) = 0.25. Stop 0
			// measures from 0.
			if ( currentStop == 0 ) {
				float value = frameFraction / (shadeStops[currentStop]);
				stopFraction = interpolator.getInterpolation(value);
			} else {
				float value = (frameFraction - shadeStops[previousStop]) / (shadeStops[currentStop] - shadeStops[previousStop]);
				stopFraction = interpolator.getInterpolation(value);
			}
		}
	}

}
