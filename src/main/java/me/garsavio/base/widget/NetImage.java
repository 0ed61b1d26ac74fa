package me.garsavio.base.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import me.garsavio.base.network.WebScheduler;

/**
 * ImageView that shows a picture from a URL, loaded and cached through the WebScheduler's image
 * loader. A new load cancels the one still pending, so a reused list row never ends up with
 * another row's picture. With clear true the old picture is removed at once; with false it stays
 * until the new one arrives, so rebinding the same picture (chat, message list) does not flicker.
 * An empty URL leaves the view as it is.
 */
public class NetImage extends ImageView {
    private ImageLoader.ImageContainer imageContainer;

    public NetImage(Context context) {
        super(context);
    }

    public NetImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * width and height (px) bound the decoded size; 0 keeps the picture's own size.
     */
    public void loadImage(String url, int width, int height, boolean clear) {
        cancelLoad();
        if (clear) {
            setImageDrawable(null);
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        imageContainer = WebScheduler.getInstance().getImageLoader().get(url,
                new ImageLoader.ImageListener() {
                    @Override
                    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                        if (response.getBitmap() != null) {
                            setImageBitmap(response.getBitmap());
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }, width, height);
    }

    private void cancelLoad() {
        if (imageContainer != null) {
            imageContainer.cancelRequest();
            imageContainer = null;
        }
    }

    public void setImageUrl(String url, int width, int height, boolean clear) {
        loadImage(url, width, height, clear);
    }

    public void setImageUrl(String url) {
        loadImage(url, 0, 0, false);
    }
}
