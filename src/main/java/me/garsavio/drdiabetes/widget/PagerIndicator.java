/*
 * Draws a row of page dots and highlights the one at index. Each dot's diameter equals the view
 * height, and the leftover width is split evenly between the gaps, so the outer dots touch both
 * edges. With a count of one or less, nothing is drawn.
 */
package me.garsavio.drdiabetes.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PagerIndicator extends View {

	private Paint paint;
	private int count = 4;
	private int index = 0;
	private int colorIndex = 0xff43a0e0;
	private int colorOther = 0xffe1e5e8;

	public PagerIndicator(Context context) {
		super(context);
		initPaint();
	}

	public PagerIndicator(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PagerIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	private void initPaint() {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (count > 1) {
			int radius = getHeight() / 2;
			// Integer math. For example, width 100, height 10 and count 4 give space (100 - 40) /
			// 3 = 20, with centers at 5, 35, 65 and 95. A width below height * count makes space
			// negative, so the dots overlap.
			int space = (getWidth() - getHeight() * count) / (count - 1);
			for (int i = 0; i < count; i++) {
				paint.setColor(i == index ? colorIndex : colorOther);
				canvas.drawCircle((getHeight() + space) * i + radius, radius, radius, paint);
			}
		}
	}

	public void setColorIndex(int colorIndex) {
		this.colorIndex = colorIndex;
	}

	public void setColorOther(int colorOther) {
		this.colorOther = colorOther;
	}

	/**
	 * Unlike setIndex, this and the color setters do not invalidate, so the change shows only at
	 * the next redraw.
	 */
	public void setCount(int count) {
		this.count = count;
	}

	public void setIndex(int index) {
		this.index = index;
		invalidate();
	}

}
