/*
 * An ImageView that draws a ring over its image showing rate as a percent. The completed part is
 * drawn in the full color, starting at the top and running clockwise, and the rest in the same
 * color at reduced alpha. The ring is a square of the view's height, centered horizontally and
 * inset by half the stroke. setRateAndColor does not repaint.
 */
package me.garsavio.drdiabetes.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

public class RateImage extends ImageView {

	private Paint paint;
	private RectF arcBounds;
	private int rate;
	private int color = 0xff41a3e2;

	public RateImage(Context context) {
		super(context);
		initPaint();
	}

	public RateImage(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RateImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	private float dpToPx(float dp) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}

	private void initPaint() {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStrokeWidth(dpToPx(4));
		paint.setStyle(Paint.Style.STROKE);
	}

	public void setRateAndColor(int rate, int color) {
		this.rate = rate;
		this.color = color;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Computed once on the first draw and not updated if the size changes.
		if (arcBounds == null) {
			// 0-360度，顺时针
			float pad = paint.getStrokeWidth() / 2;
			// Centers a square whose side is the height. For example, width 120, height 80 and an
			// 8 px stroke give pad 4, left 24 and right 96, a ring box 72 px wide and tall.
			float left = (getWidth() - getHeight()) / 2 + pad;
			float right = getWidth() - left;

			arcBounds = new RectF(left, pad, right, getHeight() - pad);
		}

		if (rate == 0) {
			// Keeps RGB and ANDs the alpha with 0x33, so opaque 0xff41a3e2 becomes 0x3341a3e2.
			paint.setColor(color & 0x33ffffff);
			canvas.drawArc(arcBounds, 0, 360, false, paint);
		} else if (rate == 100) {
			paint.setColor(color);
			canvas.drawArc(arcBounds, 0, 360, false, paint);
		} else {
			// Integer math, so rate 25 gives 90 degrees. The done arc runs from -89 to angle - 91
			// and the rest from angle - 89 to 269, leaving a 2-degree gap at the top and another
			// at the join.
			int angle = rate * 360 / 100;
			
			paint.setColor(color);
			canvas.drawArc(arcBounds, -89, angle - 2, false, paint);

			paint.setColor(color & 0x33ffffff);
			canvas.drawArc(arcBounds, angle - 89, 358 - angle, false, paint);
		}

	}
}
