/*
 * Draws a table of glucose readings: each record is a row with a label and eight values, each
 * value shown in its record's color or as a placeholder when missing. setData stores the list and
 * asks for a redraw, onDraw lays out the rows from the fixed sizes set in initPaint, and onMeasure
 * gives the view a fixed size.
 */
package me.garsavio.drdiabetes.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

import me.garsavio.drdiabetes.common.Utils;
import me.garsavio.drdiabetes.model.GlucoseRecordUnit;

public class GlucoseGroupView extends View
{
    float labelX;
    private Paint paint;
    /**
     * Holds GlucoseRecordUnit items; null means nothing is drawn.
     */
    private ArrayList records;
    float rowHeight;

    public GlucoseGroupView(final Context context) {
        super(context);
        this.initPaint();
    }

    public GlucoseGroupView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GlucoseGroupView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initPaint();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GlucoseGroupView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.initPaint();
    }

    private void initPaint() {
        (this.paint = new Paint(Paint.ANTI_ALIAS_FLAG)).setTextSize(Utils.dpToPx(this.getContext(), 12.0f));
        this.labelX = Utils.dpToPx(this.getContext(), 40.0f);
        this.rowHeight = Utils.dpToPx(this.getContext(), 45.0f);
    }

    public ArrayList getGlucoseRecords() {
        return this.records;
    }
    
    // each row: a right-aligned label, then eight values in equal columns ("--" when missing)
    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        if (this.records != null) {
            // The first rowHeight pixels are kept for the label column, and the rest is split into
            // eight equal columns; example: width 1080 and rowHeight 135 give (1080 - 135) / 8 =
            // 118.125 per column.
            final float columnWidth = (this.getWidth() - this.rowHeight) / 8.0f;
            float rowBottom = 0.0f;
            final Iterator<GlucoseRecordUnit> iterator = this.records.iterator();
            while (iterator.hasNext()) {
                final GlucoseRecordUnit glucoseRecordUnit = iterator.next();
                // Each record moves down one row, so the first row's bottom is at rowHeight.
                rowBottom += this.rowHeight;
                // The text baseline sits one font spacing above the row's bottom edge.
                final float baseline = rowBottom - this.paint.getFontSpacing();
                this.paint.setColor(-7696237);
                // Subtracting the label width right-aligns it so it ends at labelX.
                canvas.drawText(glucoseRecordUnit.label, this.labelX - this.paint.measureText(glucoseRecordUnit.label), baseline, this.paint);
                for (int i = 0; i < 8; ++i) {
                    String text = "--";
                    // A value of -1 or less marks a missing reading and is shown as "--" in the
                    // fixed label color.
                    if (glucoseRecordUnit.values[i] > -1.0f) {
                        this.paint.setColor(glucoseRecordUnit.colors[i]);
                        text = String.format("%.1f", glucoseRecordUnit.values[i]);
                    }
                    else {
                        this.paint.setColor(-7696237);
                    }
                    // Column i starts at rowHeight + i * columnWidth, and the text is centered in
                    // it by half the leftover width.
                    canvas.drawText(text, this.rowHeight + i * columnWidth + (columnWidth - this.paint.measureText(text)) / 2.0f, baseline, this.paint);
                }
            }
        }
    }
    
    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Ignores both measure specs: the width is always the screen width and the height always
        // 340 dp.
        this.setMeasuredDimension(this.getResources().getDisplayMetrics().widthPixels, (int)Utils.dpToPx(this.getContext(), 340.0f));
    }
    
    public void setData(final ArrayList records) {
        this.records = records;
        // invalidate schedules onDraw so the new records are shown.
        this.invalidate();
    }
}
