/*
 * Draws a horizontal bar: a grey track, rounded into a pill by default, and a gradient fill
 * covering the rate fraction of the width from the left. The track and fill are drawn into an
 * offscreen layer, and the fill uses SRC_ATOP, so it lands only on pixels the track already covers
 * and takes its rounded ends. The XML constructor reads the rounded flag and both gradient colors,
 * each color defaulting to the theme primary. The bounds and gradient are built on the first draw
 * from the size at that moment, and then kept.
 */
package me.garsavio.drdiabetes.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import me.garsavio.drdiabetes.R;

public class ProgressBar extends View {

	private Paint backgroundPaint;
	private Paint fillPaint;

	private LinearGradient gradient;

	private float rate = 0;

	private boolean rounded = true;

	private RectF bounds;

	private int startColor;
	private int endColor;

	public ProgressBar(Context context) {
		super(context);

		initPaints();
	}

	/**
	 * The only constructor that reads XML attributes. The recycle call releases the TypedArray
	 * after all values are read.
	 */
	public ProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();

		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.progressbar);
		rounded = typedArray.getBoolean(R.styleable.progressbar_progressRounded, true);
		startColor = typedArray.getColor(R.styleable.progressbar_progressStartColor, getResources().getColor(R.color.br_theme_primary));
		endColor = typedArray.getColor(R.styleable.progressbar_progressStopColor, getResources().getColor(R.color.br_theme_primary));
		typedArray.recycle();
	}

	/**
	 * Reads no attributes, so startColor and endColor stay 0 (fully transparent) unless
	 * setGradientColors runs before the first draw.
	 */
	public ProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaints();
	}

	private void initPaints() {
		backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		backgroundPaint.setStyle(Paint.Style.FILL);
		backgroundPaint.setColor(getResources().getColor(R.color.progress_grey));

		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
	}

	/**
	 * Takes effect only before the first onDraw, because the gradient is created once from these
	 * colors and never rebuilt. This method also does not invalidate.
	 */
	public void setGradientColors(int startColor, int endColor) {
		this.startColor = startColor;
		this.endColor = endColor;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Built only once, so a later change of size keeps the first bounds.
		if (bounds == null) {
			bounds = new RectF(0, 0, getWidth(), getHeight());
		}

		if (gradient == null) {
			gradient = new LinearGradient(0, 0, getWidth(), 0, startColor, endColor, Shader.TileMode.MIRROR);
			fillPaint.setShader(gradient);
		}

		// Half the height gives semicircular ends when rounded is true.
		int radius = getHeight() / 2;
		if (rate > 0) {
			// The layer isolates the bar from whatever is already on the canvas behind the view.
			// SRC_ATOP then composites the fill only against the track drawn into this layer.
			int count = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);

			// 背景
			if (rounded) {
				canvas.drawRoundRect(bounds, radius, radius, backgroundPaint);
			} else {
				canvas.drawRect(bounds, backgroundPaint);
			}

			// 前景
			canvas.drawRect(0, 0, getWidth() * rate, getHeight(), fillPaint);

			// Composites the layer, with the track and its clipped fill, back onto the canvas.
			canvas.restoreToCount(count);
		} else {
			if (rounded) {
				canvas.drawRoundRect(bounds, radius, radius, backgroundPaint);
			} else {
				canvas.drawRect(bounds, backgroundPaint);
			}
		}
	}

	/**
	 * Clamps to 0..1, so 1.3 becomes 1 and -0.2 becomes 0. NaN fails both comparisons and is
	 * stored unchanged, and onDraw then draws only the track, because NaN > 0 is false.
	 */
	public void setRate(float rate) {
		if (rate > 1) {
			this.rate = 1;
		} else if (rate < 0) {
			this.rate = 0;
		} else {
			this.rate = rate;
		}

		invalidate();
	}
}
