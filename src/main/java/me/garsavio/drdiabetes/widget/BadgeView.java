/*
 * Draws a count badge: a filled circle in the badge color with the count centered in white, and
 * nothing at all when the count is zero. onMeasure always reports a fixed square sized from the
 * circle radius, whatever the parent allows. setBadge replaces the count and addCount changes it,
 * and both repaint.
 */
package me.garsavio.drdiabetes.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.common.Utils;

public class BadgeView extends View {

	private Paint paint;
	private static int textSizeDp = 12;
	/**
	 * Evaluates to 12 / 2 + 4 = 10 dp, which is the circle radius in onDraw and half the measured
	 * side.
	 */
	private static int radiusDp = textSizeDp / 2 + 4;
	private int count = 0;

	/**
	 * Field initializers run after the superclass constructor, so getResources is already usable
	 * here.
	 */
	private int badgeColor = getResources().getColor(R.color.dr_report_badge);
	private int textColor = getResources().getColor(R.color.white);

	public BadgeView(Context context) {
		super(context);

		initPaint();
	}

	/**
	 * Delegates to the three-argument constructor, which already calls initPaint, so the Paint is
	 * created twice on this path.
	 */
	public BadgeView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);

		initPaint();
	}

	public BadgeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initPaint();
	}

	private void initPaint() {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	}

	public void addCount(int delta) {
		// A delta of -1 is treated as +1, while other negatives subtract. For example, count 5
		// with delta -1 becomes 6, and with delta -2 it becomes 3.
		if (delta == -1) {
			count++;
		} else {
			count += delta;
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (count == 0) {
			return;
		}

		paint.setColor(badgeColor);
		canvas.drawCircle(getWidth() / 2, getHeight() / 2, Utils.dpToPx(getContext(), radiusDp), paint);

		paint.setColor(textColor);

		float textSizePx = Utils.dpToPx(getContext(), textSizeDp);
		paint.setTextSize(textSizePx);
		paint.setTextAlign(Paint.Align.CENTER);

		Rect bounds = new Rect();
		String numberString = String.valueOf(count);
		paint.getTextBounds(numberString, 0, String.valueOf(count).length(), bounds);
		Paint.FontMetricsInt fm = paint.getFontMetricsInt();
		// Centers the text vertically by putting the midpoint of the font's top-to-bottom span at
		// half the height. For example, height 22, top -12 and bottom 3 give (22 - 3 - 12) / 2 +
		// 12 = 3 + 12 = 15.
		int baseline = (getHeight() - fm.bottom + fm.top) / 2 - fm.top;
		canvas.drawText(numberString, getWidth() / 2, baseline, paint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Replaces the size from super.onMeasure with the circle diameter (20 dp) plus 2 px. If 20
		// dp converts to 40 px, the side is 42 px.
		int dimension = (int) Utils.dpToPx(getContext(), radiusDp * 2) + 2;
		setMeasuredDimension(dimension, dimension);
	}

	public void setBadge(int count) {
		this.count = count;
		invalidate();
	}

}
