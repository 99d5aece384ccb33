/*
 * Card view that paints a picture frame over its content. The frame fills everything outside an
 * image rectangle taken from FilmData, using either a solid background color or a tiled texture,
 * and a stroked border is drawn around that rectangle. setFilmData stores the data and invalidates
 * the view so that onDrawForeground repaints, and getBitmapShader supplies the texture only when
 * the frame style has no background color. Every touch event is handed to a TouchHelper, which
 * also decides whether to intercept.
 */
package com.welsavex.film.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.google.android.material.card.MaterialCardView;
import com.welsavex.base.AppHolder;
import com.welsavex.base.BitmapUtils;
import com.welsavex.base.FilmData;
import com.welsavex.base.FrameStyle;
import com.welsavex.base.TouchCallback;
import com.welsavex.base.TouchHelper;

public final class ImageFrameLayout extends MaterialCardView {
	public final Paint paint = new Paint();
	public FilmData filmData;
	public final Path maskPath = new Path();
	public final Path framePath = new Path();
	public final TouchHelper touchHandler;

	public ImageFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		TouchCallback callback = new TouchCallback(1, this);
		this.paint.setAntiAlias(true);
		this.touchHandler = new TouchHelper(getContext(), this, callback);
		setWillNotDraw(false);
	}

	/**
	 * Decodes the texture resource on every call and scales it by the style's texture scale times
	 * the density scale; for example, 0.5 × 2.0 gives 1.0, so scaling is skipped. It returns a
	 * repeating shader, or null when there is no data, no style, or a background color is set.
	 */
	private final BitmapShader getBitmapShader() {
		FilmData data = this.filmData;
		if (data != null) {
			FrameStyle style = data.frameStyle;
			if (style != null && style.backgroundColor == null) {
				Resources res = AppHolder.getApp().getResources();
				Bitmap bitmap = BitmapFactory.decodeResource(res, style.textureResId);
				float scale = style.textureScale * ((Number) FrameStyle.densityScale.getValue()).floatValue();
				if (scale != 1.0F) {
					bitmap = BitmapUtils.scale(bitmap, scale, scale);
				}

				Shader.TileMode mode = Shader.TileMode.REPEAT;

				return new BitmapShader(bitmap, mode, mode);
			}
		}

		return null;
	}

	@Override
	public final boolean dispatchTouchEvent(MotionEvent ev) {
		// Returning true marks every event as consumed, whatever the helper does with it.
		this.touchHandler.handleTouchEvent(ev);
		return true;
	}

	public final FilmData getFilmData() {
		return this.filmData;
	}

	@Override
	public final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	@Override
	public final void onDrawForeground(Canvas canvas) {
		super.onDrawForeground(canvas);
		FilmData data = this.filmData;
		if (data != null) {
			int width = data.imageAreaWidth;
			// A zero width or height means there is no image area, so nothing is drawn over the
			// content.
			if (width == 0) {
				return;
			}
			int height = data.imageAreaHeight;
			if (height == 0) {
				return;
			}

			float left = data.horizontalMargin;
			float top = data.topMargin;
			// Example: a horizontal margin of 20, a top margin of 30 and a 100×80 area give the
			// rectangle (20,30)-(120,110).
			float right = left + width;
			float bottom = top + height;
			Path path = this.framePath;
			path.reset();
			path.addRect(left, top, right, bottom, Path.Direction.CW);
			Path mask = this.maskPath;
			mask.reset();
			mask.addPath(path);
			// Inverse fill covers everything outside the frame rectangle.
			mask.setFillType(Path.FillType.INVERSE_WINDING);
			Paint framePaint = this.paint;
			// Reset clears the stroke style and shadow layer left from the previous draw, so
			// antialiasing has to be set again.
			framePaint.reset();
			framePaint.setAntiAlias(true);
			framePaint.setStyle(Paint.Style.FILL);
			framePaint.setShader(null);
			framePaint.setColor(Color.WHITE);
			// The first pass paints white under the frame area, so any transparent parts of the
			// texture show white.
			canvas.drawPath(mask, framePaint);
			Number color = data.frameStyle.backgroundColor;
			if (color != null) {
				framePaint.setColor(color.intValue());
			}

			// The second pass fills with the background color when one is set, and otherwise with
			// the tiled texture.
			framePaint.setShader(this.getBitmapShader());
			canvas.drawPath(mask, framePaint);
			framePaint.setColor(data.frameStyle.borderColor);
			framePaint.setShader(null);
			framePaint.setStrokeWidth(FilmData.BORDER_WIDTH);
			framePaint.setStyle(Paint.Style.STROKE);
			// Only textured frames get the black shadow around the border.
			if (data.frameStyle.backgroundColor == null) {
				framePaint.setShadowLayer(FilmData.SHADOW_RADIUS, 0.0F, 0.0F, Color.BLACK);
			}

			canvas.drawRect(left, top, right, bottom, framePaint);
		}
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent ev) {
		return this.touchHandler.shouldInterceptTouchEvent(ev);
	}

	public final void setFilmData(FilmData data) {
		// Invalidation is skipped only when both the old and the new data are null.
		if (this.filmData != null || data != null) {
			this.filmData = data;
			this.invalidate();
		}
	}
}
