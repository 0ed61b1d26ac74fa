package me.garsavio.base.widget.rulerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Read-only horizontal ruler from min to max in steps of 0.1, with a mark in the middle: the
 * ruler is shifted so that the value set sits under the mark. Whole numbers get a long tick and,
 * when labels are on, their number (followed by unit, if any).
 */
public class RecyclerRulerView extends View {
    private int minValue = 0;
    private int maxValue = 10;
    private boolean showLabels = true;
    private String unit;
    private float value;

    private float tickSpacing;
    private Paint tickPaint;
    private Paint markPaint;
    private Paint textPaint;

    public RecyclerRulerView(Context context) {
        this(context, null);
    }

    public RecyclerRulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tickSpacing = dp(8);
        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickPaint.setColor(Color.GRAY);
        tickPaint.setStrokeWidth(dp(1));
        markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        markPaint.setColor(Color.RED);
        markPaint.setStrokeWidth(dp(2));
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * unit may be null (no unit after the numbers); value is where the ruler starts, as setValue.
     */
    public void initRuler(int min, int max, boolean showLabels, String unit, int value) {
        this.minValue = min;
        this.maxValue = max;
        this.showLabels = showLabels;
        this.unit = unit;
        setValue(value);
    }

    /**
     * Values outside min..max are shown at the nearest end.
     */
    public void setValue(float value) {
        this.value = Math.max(minValue, Math.min(maxValue, value));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) dp(60), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float longTick = getHeight() / 2f;
        float shortTick = longTick / 2f;
        for (int tenth = minValue * 10; tenth <= maxValue * 10; tenth++) {
            float x = centerX + (tenth / 10f - value) * 10 * tickSpacing;
            if (x < 0 || x > getWidth()) {
                continue;
            }
            boolean whole = tenth % 10 == 0;
            canvas.drawLine(x, 0, x, whole ? longTick : shortTick, tickPaint);
            if (whole && showLabels) {
                String label = String.valueOf(tenth / 10) + (unit == null ? "" : unit);
                canvas.drawText(label, x, longTick - textPaint.ascent() + dp(2), textPaint);
            }
        }
        canvas.drawLine(centerX, 0, centerX, longTick + dp(4), markPaint);
    }
}
