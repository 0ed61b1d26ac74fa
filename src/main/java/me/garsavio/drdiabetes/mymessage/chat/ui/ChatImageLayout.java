/*
 * Chat image bubble: an image view under a bubble overlay whose drawable depends on which side the
 * message is on. bind sets the side first and then the path. Setting the path loads a thumbnail
 * capped at 87 by 105 dp, from the network when the path starts with http and from a local file
 * otherwise, and makes a tap open the full photo for that path.
 */
package me.garsavio.drdiabetes.mymessage.chat.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.volley.toolbox.ImageLoader.ImageListener;

import me.garsavio.base.g6g7.G7Activity;
import me.garsavio.base.network.WebScheduler;
import me.garsavio.base.toolkit.ImageViewLoader;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.common.Utils;
import me.garsavio.drdiabetes.view.ViewPhotoActivity;

public class ChatImageLayout extends RelativeLayout {

    /**
     * Set only by setContent; loadImage and the click handler read it, so it must be non-null
     * before either one runs.
     */
    String imagePath;
    boolean leftSide;

    private ImageView bubbleView;
    private ImageView imageView;

    private void setImageOnClickListener(final ImageView imageView) {
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view's context must be a G7Activity or the cast throws.
                ((G7Activity) ChatImageLayout.this.getContext()).launchActivity(ViewPhotoActivity.class, "url", imagePath);
            }
        });
    }

    public void loadImage() {
        if (imagePath.startsWith("http")) {
            ImageListener listener = ImageViewLoader.getImageListener(imageView, R.color.image_placeholder, R.color.image_placeholder);
            WebScheduler.getInstance().getImageLoader().get(imagePath, listener,
                    (int) Utils.dpToPx(getContext(), 87), (int) Utils.dpToPx(getContext(), 105));
        } else {
            // The view is tagged with a cache key built from the same file URI and size that the
            // load below uses.
            imageView.setTag(ImageViewLoader.buildCacheKey(Uri.parse("file://" + imagePath),
                    (int) Utils.dpToPx(getContext(), 87), (int) Utils.dpToPx(getContext(), 105)));
            WebScheduler.getInstance().getImageLoader().loadImage(getContext(), imageView, "file://" + imagePath,
                    (int) Utils.dpToPx(getContext(), 87), (int) Utils.dpToPx(getContext(), 105), 0);
        }
    }

    public ChatImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        leftSide = readLeftSide(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.widget_chat_image_layout, this, true);

        imageView = (ImageView) findViewById(R.id.image_view);
        bubbleView = (ImageView) findViewById(R.id.bubble_view);
    }

    public void bind(boolean leftSide, String imagePath) {
        setLeftSide(leftSide);
        setContent(imagePath);
    }

    /**
     * Reads leftSide from the PlayBtn styleable. Only the indices actually set in the XML are
     * visited, so it returns true when the attribute is absent.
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

    public void setContent(String imagePath) {
        this.imagePath = imagePath;
        loadImage();
        // The listener reads imagePath when tapped, not when it is set, so it always opens the
        // path most recently passed in.
        setImageOnClickListener(imageView);
    }

    public void setLeftSide(boolean leftSide) {
        this.leftSide = leftSide;
        bubbleView.setBackgroundResource(this.leftSide ? R.drawable.image_bubble_left : R.drawable.image_bubble_right);
    }
}
