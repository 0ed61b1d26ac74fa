/*
 * Content view for image messages. It holds a local path and a remote URL and decides which one to
 * load at 87x105 dp. A tap opens a full photo screen with both values. It also switches the bubble
 * background between the left and right variants by side.
 */
package me.garsavio.drdiabetes.chat.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.volley.toolbox.ImageLoader;

import java.io.File;

import me.garsavio.base.g6g7.G7Activity;
import me.garsavio.base.network.WebScheduler;
import me.garsavio.base.toolkit.ImageViewLoader;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.common.Utils;
import me.garsavio.drdiabetes.view.ViewPhotoActivity;

public class ChatImageLayout extends RelativeLayout {
    String localPath;
    String remoteUrl;
    private ImageView image;
    private ImageView bubble;
    /**
     * Set from XML at construction and overwritten by every setData call.
     */
    boolean leftSide;

    public ChatImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads the leftSide attribute before inflation, and it defaults to true when the
        // attribute is absent.
        this.leftSide = readLeftSide(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.chat_image_layout, this, true);
        image = (ImageView) findViewById(R.id.chat_image_view);
        bubble = (ImageView) findViewById(R.id.chat_image_bubble);
    }

    private void loadLocalImage(String url) {
        // The view is tagged with a cache key built from the same file URI and pixel size that the
        // load call below uses.
        image.setTag(ImageViewLoader.buildCacheKey(Uri.parse("file://" + url), (int) Utils.dpToPx(getContext(), 87), (int) Utils.dpToPx(getContext(), 105)));
        WebScheduler.getInstance().getImageLoader().loadImage(getContext(), image, "file://" + url, (int) Utils.dpToPx(getContext(), 87), (int) Utils.dpToPx(getContext(), 105), 0);
    }

    private void loadRemoteImage(String url) {
        // The placeholder color is shown while the network request runs and again if it fails.
        ImageLoader.ImageListener imageListener = ImageViewLoader.getImageListener(image, R.color.chat_image_placeholder, R.color.chat_image_placeholder);
        WebScheduler.getInstance().getImageLoader().get(url, imageListener, (int) Utils.dpToPx(getContext(), 87), (int) Utils.dpToPx(getContext(), 105));
    }

    private void setImageOnClickListener(ImageView imageView) {
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((G7Activity) getContext()).launchActivity(ViewPhotoActivity.class,
                        "url", remoteUrl + "",
                        "native_path", localPath + ""
                );
            }
        });
    }

    /**
     * The local copy wins when its file exists. Otherwise remoteUrl is fetched over the network if
     * it starts with "http", or loaded as a file if it names an existing one. With neither, no
     * load is started.
     */
    public void loadImage() {
        if (!TextUtils.isEmpty(localPath) && new File(localPath).exists()) {
            loadLocalImage(localPath);
        } else if (!TextUtils.isEmpty(remoteUrl)) {
            if (remoteUrl.startsWith("http")) {
                loadRemoteImage(remoteUrl);
            } else if (new File(remoteUrl).exists()) {
                loadLocalImage(remoteUrl);
            }
        }
    }

    public void setImagePaths(String localPath, String remoteUrl) {
        this.localPath = localPath;
        this.remoteUrl = remoteUrl;
        // The paths must be stored first, because loadImage reads these fields.
        loadImage();
        setImageOnClickListener(image);
    }


    /**
     * Bubble side first, then paths and loading. ChatHolder calls this on every bind.
     */
    public void setData(boolean left, String localPath, String url) {
        setLeftSide(left);
        setImagePaths(localPath, url);
    }

    /**
     * Reads the PlayBtn styleable, the same attribute set the play button uses. It loops over only
     * the attributes present and keeps true unless leftSide is given.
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


    /**
     * Only the bubble overlay changes; the image view itself is not mirrored.
     */
    public void setLeftSide(boolean leftSide) {
        this.leftSide = leftSide;
        int src;
        if (this.leftSide) {
            src = R.drawable.chat_bubble_image_left;
        } else {
            src = R.drawable.chat_bubble_image_right;
        }
        bubble.setBackgroundResource(src);
    }
}
