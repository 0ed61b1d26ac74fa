/*
 * Text chat bubble: a TextView with 14dp black text whose background and padding follow the
 * message side. The side starts from the leftSide XML attribute, which defaults to true, and bind
 * sets the side before the text.
 */
package me.garsavio.drdiabetes.mymessage.chat.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.common.Utils;

public class ChatTextContentView extends TextView {

    CharSequence content;
    boolean leftSide;

    public ChatTextContentView(Context context, AttributeSet attrs) {
        super(context, attrs);

        leftSide = readLeftSide(context, attrs);

        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        setTextColor(context.getResources().getColor(R.color.black));
    }

    public void bind(boolean left, CharSequence content) {
        setLeftSide(left);
        setContent(content);
    }

    /**
     * Uses the same PlayBtn styleable lookup as the other chat views and returns true when
     * leftSide is not set.
     */
    public boolean readLeftSide(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PlayBtn);
        boolean left = true;

        for (int i = 0; i < a.getIndexCount(); i++) {
            int index = a.getIndex(i);
            switch (index) {
                case R.styleable.PlayBtn_leftSide:
                    left = a.getBoolean(index, true);
                    break;
            }
        }
        a.recycle();

        return left;
    }

    public void setContent(CharSequence content) {
        this.content = content;
        setText(this.content);
    }

    public void setLeftSide(boolean leftSide) {
        this.leftSide = leftSide;

        // All padding is a multiple of 5dp, with the extra 5dp on the outer edge. If Utils.dpToPx
        // gives 10px, a left bubble gets 30px on its left and 20px on the other sides, and a self
        // bubble gets 30px on its right.
        int padding5dp = (int) Utils.dpToPx(getContext(), 5);
        if (this.leftSide) {
            setBackgroundResource(R.drawable.bubble_left);
            setPadding(padding5dp * 3, padding5dp * 2, padding5dp * 2, padding5dp * 2);
        } else {
            setBackgroundResource(R.drawable.bubble_self);
            setPadding(padding5dp * 2, padding5dp * 2, padding5dp * 3, padding5dp * 2);
        }
    }
}
