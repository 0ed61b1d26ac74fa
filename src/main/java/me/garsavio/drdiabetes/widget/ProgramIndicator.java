/*
 * Draws a four-stop progress track inset 40dp from each side. The line is blue up to the stop at
 * lastIndex and grey after it, with a dot at every stop. The selected stop gets a larger two-layer
 * dot and a text label above it. setSelection stores the index and label, measures the label and
 * repaints. setLastIndex stores its value without repainting.
 */
package me.garsavio.drdiabetes.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import me.garsavio.drdiabetes.common.Utils;

public class ProgramIndicator extends View {

	private Paint paint;
	private int lastIndex = 0;
	/**
	 * -1 matches no stop, so nothing is drawn as selected until setSelection is called.
	 */
	private int selectedIndex = -1;
	private Rect textBounds;
	private String text = "";

	public ProgramIndicator(Context context) {
		super(context);
		initPaint();
	}

	public ProgramIndicator(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ProgramIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	private void initPaint() {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(Utils.dpToPx(getContext(), 12));
		paint.setStrokeWidth(Utils.dpToPx(getContext(), 2));
		textBounds = new Rect();
		// Measures the initial empty text, so textBounds starts with zero width.
		paint.getTextBounds(text, 0, text.length(), textBounds);
	}

	public void setSelection(int index, String text) {
		// A repeated index returns early even with new text, so the label only changes when the
		// index changes.
		if (index == selectedIndex) {
			return;
		}

		selectedIndex = index;

		this.text = text;
		paint.getTextBounds(this.text, 0, this.text.length(), textBounds);

		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		float y = getHeight() - Utils.dpToPx(getContext(), 10);
		float start = Utils.dpToPx(getContext(), 40);
		// Four stops make three steps. For example, width 400 px and start 80 px give step 80,
		// with stops at 80, 160, 240 and 320, the last being width minus start.
		float step = (getWidth() - 2 * start) / 3;
		float radius = Utils.dpToPx(getContext(), 3.5f);
		float lastTextBaseline = y - Utils.dpToPx(getContext(), 16);
		float lastX = start + step * lastIndex;

		paint.setColor(0xff41a3e2);
		canvas.drawLine(start, y, lastX, y, paint);
		paint.setColor(0xffd4dadd);
		canvas.drawLine(lastX, y, getWidth() - start, y, paint);

		paint.setColor(0xff41a3e2);

		for (int i = 0; i < 4; i++) {
			float x = step * i + start;

			if (i == selectedIndex) {
				// Starts the text half its measured width left of the stop, so the label is
				// centered over it.
				canvas.drawText(text, x - textBounds.width() / 2, lastTextBaseline, paint);
				paint.setColor(0x3341a3e2);
				canvas.drawCircle(x, y, Utils.dpToPx(getContext(), 7.5f), paint);
				paint.setColor(0xff41a3e2);
				canvas.drawCircle(x, y, Utils.dpToPx(getContext(), 4.5f), paint);
			} else if (i > lastIndex) {
				paint.setColor(0xffd4dadd);
				canvas.drawCircle(x, y, radius, paint);
			} else {
				canvas.drawCircle(x, y, radius, paint);
			}
		}
	}

	public void setLastIndex(int lastIndex) {
		this.lastIndex = lastIndex;
	}

}
