package me.garsavio.base.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Pull-to-refresh ListView. Its one header row (so item positions run one ahead of adapter
 * indexes) is a hint text that grows as the list, scrolled to the top, is pulled down; let go far
 * enough and onRefresh runs, and the hint stays until onRefreshComplete. onLoadMore runs each time
 * the last row comes into view.
 */
public class RefreshableListView extends ListView {

    public interface OnRefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    private TextView headerView;
    private int refreshHeight;

    private String pullHint = "下拉刷新";
    private String releaseHint = "松开刷新";
    private String refreshingHint = "正在加载…";

    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean lastRowVisible;
    private float lastY = -1;

    private OnRefreshListener refreshListener;

    public RefreshableListView(Context context) {
        this(context, null);
    }

    public RefreshableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                getResources().getDisplayMetrics());
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        headerView.setText(pullHint);
        headerView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // ListView measures a height of 0 as wrap_content; this keeps the hidden header at 0.
        headerView.setMaxHeight(0);
        addHeaderView(headerView, null, false);
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    /**
     * The texts shown while pulling and once pulled far enough to refresh.
     */
    public void setHintTexts(int pullHintRes, int releaseHintRes) {
        pullHint = getContext().getString(pullHintRes);
        releaseHint = getContext().getString(releaseHintRes);
        headerView.setText(pullHint);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    /**
     * Ends a refresh or a load more: hides the header and lets both run again.
     */
    public void onRefreshComplete() {
        refreshing = false;
        loadingMore = false;
        setHeaderHeight(0);
    }

    private void setHeaderHeight(int height) {
        headerView.getLayoutParams().height = height;
        headerView.requestLayout();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!refreshEnabled || refreshing) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY == -1) {
                    lastY = ev.getRawY();
                }
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                int height = headerView.getLayoutParams().height;
                if (getFirstVisiblePosition() == 0 && (height > 0 || deltaY > 0)) {
                    // Half the finger's travel, so the header lags behind it.
                    height = Math.max(0, height + (int) (deltaY / 2));
                    headerView.setText(height >= refreshHeight ? releaseHint : pullHint);
                    setHeaderHeight(height);
                    setSelection(0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (headerView.getLayoutParams().height >= refreshHeight) {
                    refreshing = true;
                    headerView.setText(refreshingHint);
                    setHeaderHeight(refreshHeight);
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                } else {
                    setHeaderHeight(0);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * AbsListView calls this after every scroll and layout.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int itemCount = getCount() - getHeaderViewsCount() - getFooterViewsCount();
        boolean visible = itemCount > 0 && getLastVisiblePosition() >= getCount() - 1;
        if (visible && !lastRowVisible && loadMoreEnabled && !loadingMore && !refreshing
                && refreshListener != null) {
            loadingMore = true;
            refreshListener.onLoadMore();
        }
        lastRowVisible = visible;
    }
}
