/*
 * A TextView that draws its text as usual and, when setShowBadge(true) has been called, paints a
 * small filled circle near its top-right corner; setShowBadge only flips the flag and requests a
 * redraw.
 */
package me.garsavio.drdiabetes.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.common.Utils;

public class BadgeImage extends TextView {

    private Paint paint;        // paint to draw the badge
    private boolean showBadge = false;  // show badge flag
    /**
     * Gap between the dot's right edge and the view's right edge, in dp; onDraw converts it with
     * Utils.dpToPx on every draw.
     */
    private int badgeOffset = 12;

    public BadgeImage(Context context) {
        super(context);
    }

    public BadgeImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BadgeImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BadgeImage(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showBadge) {
            // The Paint is built on the first draw that shows the badge and kept afterwards, so
            // the color resource is read only once.
            if (paint == null) {
                paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(getResources().getColor(R.color.badge_dot));
            }

            float radius = Utils.dpToPx(getContext(), 5.0F);
            // The center sits one radius below the top and one radius plus the offset in from the
            // right, so the circle touches the top edge and ends badgeOffset short of the right
            // edge.
            canvas.drawCircle(getWidth() - Utils.dpToPx(getContext(), badgeOffset) - radius, radius, radius, paint);
        }
    }

    public void setShowBadge(boolean showBadge) {
        this.showBadge = showBadge;
        invalidate();
    }
}
