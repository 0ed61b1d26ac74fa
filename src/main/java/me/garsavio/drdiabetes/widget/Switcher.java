/*
 * A two-state switch drawn entirely in onDraw as a pill-shaped track with a round white thumb,
 * which can be tapped or dragged. Touch handling moves through dragState: a tap toggles through
 * performClick, a drag moves thumbPosition, and on release completeDrag picks the final state from
 * fling velocity or from which half the thumb is in. setChecked snaps the thumb to the end that
 * matches the stored state, and every thumb change goes through setThumbPosition, which
 * invalidates so onDraw repaints from thumbPosition.
 */
package me.garsavio.drdiabetes.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.CompoundButton;

import me.garsavio.drdiabetes.R;

/**
 * Lay out of the switcher is like this:
 * <pre>
 *  -------------------------------------
 * |----(+)	        |                   |
 * |        Thumb     |      Track        |
 *  -------------------------------------
 * </pre>
 */
public class Switcher extends CompoundButton {

    /**
     * 0 idle, 1 finger down but not yet past touchSlop, 2 dragging the thumb; up or cancel always
     * resets it to 0.
     */
    private int dragState;

    /**
     * Obtained once per view and fed every touch event; it is cleared at each up or cancel so one
     * gesture's velocity doesn't mix into the next.
     */
    private VelocityTracker velocityTracker = VelocityTracker.obtain();
    private int minFlingVelocity;

    // Native down x | Native down y
    private float downX;
    /**
     * Hold the down point until dragging starts; after that downX is the last x at which the thumb
     * actually moved, so each move applies only the new distance.
     */
    private float downY;

    /**
     * Fraction of the scroll range from 0 to 1. 1 is the checked end, as setChecked maps checked
     * to 1. It has no initializer: the superclass constructor sets it through setChecked, and an
     * initializer would run after that.
     */
    private float thumbPosition;
    private int touchSlop;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF trackRect = new RectF();

    public Switcher(Context context) {
        super(context);
        init(context);
    }

    public Switcher(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Switcher(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private float toPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    private void init(Context context) {
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        minFlingVelocity = config.getScaledMinimumFlingVelocity();

        refreshDrawableState();
    }

    @Override
    public void toggle() {
        setChecked(!isChecked());
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // Uses isChecked() rather than the argument, so the thumb matches whatever state super
        // actually stored.
        setThumbPosition(isChecked() ? 1 : 0);
    }

    private void completeDrag(MotionEvent ev) {
        dragState = 0;		// reset state
        // Only a real release on an enabled view can change the state; a cancel or a disabled view
        // keeps the current state, and setChecked snaps the thumb back to its end.
        boolean commitChange = (MotionEventCompat.getActionMasked(ev) == MotionEvent.ACTION_UP) &&
                isEnabled();
        boolean newState;

        if (commitChange) {
            // Units of 1000 give pixels per second, the same unit as minFlingVelocity; a fast
            // enough fling decides by direction alone, rightward checking and leftward unchecking,
            // wherever the thumb is.
            velocityTracker.computeCurrentVelocity(1000);
            float xVelocity = velocityTracker.getXVelocity();
            if (Math.abs(xVelocity) > minFlingVelocity) {
                newState = xVelocity > 0;
            } else {
                // On a slow release, a thumb past the midpoint means checked: 0.6 checks, 0.5
                // unchecks.
                newState = getTargetCheckedState();
            }
        } else {
            newState = isChecked();
        }
        setChecked(newState);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        velocityTracker.addMovement(ev);
        float x, y, dx;
        final int action = MotionEventCompat.getActionMasked(ev);
        switch (action) {

            case MotionEvent.ACTION_DOWN: {
                // touch down
                x = MotionEventCompat.getX(ev, 0);
                y = MotionEventCompat.getY(ev, 0);
                dragState = 1;
                downX = x;
                downY = y;
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (dragState == 1 && action == MotionEvent.ACTION_UP && isEnabled()) {
                    // A release that never crossed the touch slop counts as a tap and toggles
                    // through performClick. A cancel or a disabled view keeps the state.
                    performClick();
                } else if (dragState == 2) {
                    completeDrag(ev);
                }
                // state reset
                dragState = 0;
                velocityTracker.clear();
                break;
            case MotionEvent.ACTION_MOVE:
                switch (dragState) {
                    case 1: {
                        // On state in which user is trying to drag.
                        // Check whether user is trying to drag the switcher.
                        x = MotionEventCompat.getX(ev, 0);
                        y = MotionEventCompat.getY(ev, 0);
                        boolean xDiff = Math.abs(x - downX) > touchSlop;
                        boolean yDiff = Math.abs(y - downY) > touchSlop;
                        if (xDiff || yDiff) {
                            // If so, switch to drag state
                            dragState = 2;
                            // Stops a scrolling parent from taking over the gesture once the drag
                            // has begun.
                            getParent().requestDisallowInterceptTouchEvent(true);

                            // update from previous offset
                            downX = x;
                            downY = y;
                        }
                        break;
                    }
                    case 2: {
                        // On state in which thumb is actually move
                        x = MotionEventCompat.getX(ev, 0);
                        // The thumb is a circle as wide as the view is tall, so it can travel
                        // width minus height; for example, width 100 and height 40 give 60, and a
                        // 30px move right from 0 gives 0.5.
                        int range = getThumbScrollRange(); // get the max valid dragWidth
                        dx = x - downX;
                        // A square view has range 0, so any movement jumps straight to an end.
                        float dxRatio = range != 0 ? dx / range : (dx > 0f ? 1.0f : -1.0f);
                        float newPos = clamp(dxRatio + thumbPosition, 0.0f, 1.0f);
                        // Once the thumb is clamped at an end, downX stays put, so the finger must
                        // come back past that point before the thumb moves again.
                        if (newPos != thumbPosition) {
                            downX = x;
                            setThumbPosition(newPos);
                        }
                        break;
                    }
                }
                break;
        }
        // Every event is consumed, so the rest of the gesture keeps arriving here.
        return true;
    }

    private boolean getTargetCheckedState() {
        return thumbPosition > 0.5f;
    }

    private int getThumbScrollRange() {
        return getWidth() - getHeight();
    }

    private void setThumbPosition(float pos) {
        thumbPosition = pos;
        invalidate();
    }

    public float clamp(float value, float min, float max) {
        float val = value;
        if (value < min) {
            val = min;
        } else if (value > max) {
            val = max;
        }
        return val;
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        // Minimum size is 30dp tall by 50dp wide, converted with the display density.
        return (int) toPx(30);
    }

    @Override
    protected int getSuggestedMinimumWidth() {
        return (int) toPx(50);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final float rx = getHeight() / 2, ry = getHeight() / 2;
        final float stroke = toPx(0.5f);

        /****************************************/
        /*             Draw border              */
        /****************************************/

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(getResources().getColor(R.color.switcher_border));
        trackRect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(trackRect, rx, ry, paint);

        /****************************************/
        /*             Draw background      	*/
        /****************************************/

        paint.setStyle(Paint.Style.FILL);
        // The fill is height plus the thumb's travel wide, so it grows from a thumb-sized circle
        // at position 0 to the whole track at 1.
        float dragWidth = thumbPosition * getThumbScrollRange();
        paint.setColor(getResources().getColor(R.color.switcher_fill));
        trackRect.set(0, 0, getHeight() + dragWidth, getHeight());
        canvas.drawRoundRect(trackRect, rx, ry, paint);

        /****************************************/
        /*             Draw thumb               */
        /****************************************/

        paint.setColor(Color.WHITE);
        trackRect.set(dragWidth, 0, getBottom() + dragWidth, getBottom());
        // The radius is cut by the stroke width so the thumb stays inside the border.
        canvas.drawCircle(dragWidth + rx, ry, ry - stroke, paint);
    }
}
