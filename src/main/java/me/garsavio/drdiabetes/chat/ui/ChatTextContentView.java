/*
 * Text bubble for chat messages with a fixed 14 dp size and the primary text color. setData sets
 * the side, which picks the bubble drawable and padding, and then sets the text.
 */
package me.garsavio.drdiabetes.chat.ui;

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
        this.leftSide = readLeftSide(context, attrs);
        // Set in code after the superclass has applied the XML attributes, so these values
        // override any size or color given in the layout.
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        setTextColor(context.getResources().getColor(R.color.text_primary));
    }

    /**
     * Side first: setLeftSide replaces the background and padding, which then apply to the new
     * text.
     */
    public void setData(boolean left, CharSequence content) {
        setLeftSide(left);
        setContent(content);
    }

    /**
     * Same lookup as in ChatImageLayout: PlayBtn leftSide, defaulting to true.
     */
    public boolean readLeftSide(Context context, AttributeSet attrs) {
        boolean leftSide = true;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PlayBtn);
        for (int i = 0; i < ta.getIndexCount(); i++) {
            int attr = ta.getIndex(i);
            switch (attr) {
                case R.styleable.PlayBtn_leftSide:
                    leftSide = ta.getBoolean(attr, true);
                    break;
            }
        }
        ta.recycle();
        return leftSide;
    }

    public void setContent(CharSequence content) {
        this.content = content;
        setText(this.content);
    }


    public void setLeftSide(boolean leftSide) {
        this.leftSide = leftSide;
        // The unit is 5 dp truncated to pixels. At density 2 that is 10 px, so a left bubble gets
        // padding 30,20,20,20 and a right bubble 20,20,30,20, with the extra space on the bubble's
        // tail side.
        int padding = (int) Utils.dpToPx(getContext(), 5);
        int src;
        if (this.leftSide) {
            src = R.drawable.chat_bubble_text_left;
            setBackgroundResource(src);
            setPadding(padding * 3, padding * 2, padding * 2, padding * 2);
        } else {
            src = R.drawable.chat_bubble_text_right;
            setBackgroundResource(src);
            setPadding(padding * 2, padding * 2, padding * 3, padding * 2);
        }

    }
}
