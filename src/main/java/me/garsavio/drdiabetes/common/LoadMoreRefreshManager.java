package me.garsavio.drdiabetes.common;

import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.util.ArrayList;

import me.garsavio.base.g6g7.G7Activity;
import me.garsavio.base.g6g7.G7Adapter;
import me.garsavio.base.network.Operation;
import me.garsavio.base.network.OperationCallback;
import me.garsavio.base.network.WebScheduler;
import me.garsavio.base.widget.listview.RefreshableListView;

/**
 * Pages a server list into a G7Adapter shown by a RefreshableListView. refresh() and
 * pull-to-refresh load the first pageSize rows from the start offset; reaching the last row loads
 * the next page, until a page comes back short. The callback turns each answer into rows.
 */
public class LoadMoreRefreshManager implements RefreshableListView.OnRefreshListener {

    public interface ParseResultCallback {
        /**
         * firstPage: the rows replace the list instead of being appended. null means no rows.
         */
        ArrayList parseResult(Object response, boolean firstPage);
    }

    private String url;
    private final int startOffset;
    private final int pageSize;
    private final int emptyTextRes;
    private int offset;

    private G7Activity activity;
    private RefreshableListView listView;
    private G7Adapter adapter;
    private boolean showProgress;
    private ParseResultCallback callback;

    /** The request on its way, null when none. */
    private Request request;

    public LoadMoreRefreshManager(String url, int offset, int pageSize, int emptyTextRes) {
        this.url = url;
        this.startOffset = offset;
        this.offset = offset;
        this.pageSize = pageSize;
        this.emptyTextRes = emptyTextRes;
    }

    /**
     * showProgress: the first page loads behind the activity's progress dialog (for lists
     * without pull-to-refresh).
     */
    public void bind(G7Activity activity, RefreshableListView listView, G7Adapter adapter, boolean showProgress) {
        this.activity = activity;
        this.listView = listView;
        this.adapter = adapter;
        this.showProgress = showProgress;
        listView.setLoadMoreEnabled(false);
        listView.setOnRefreshListener(this);
    }

    public void setParseResultCallback(ParseResultCallback callback) {
        this.callback = callback;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void refresh() {
        load(true);
    }

    /**
     * Empties the list and loads the first page again, e.g. after setUrl.
     */
    public void reload() {
        if (adapter.items != null) {
            adapter.items.clear();
            adapter.notifyDataSetChanged();
        }
        refresh();
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onLoadMore() {
        load(false);
    }

    /**
     * A first page replaces a request on its way; a next page waits for it.
     */
    private void load(final boolean firstPage) {
        if (request != null) {
            if (!firstPage) {
                return;
            }
            request.cancel();
        }
        boolean progress = firstPage && showProgress;
        request = new Operation(UrlHelper.page(url, firstPage ? startOffset : offset, pageSize),
                new OperationCallback(progress ? activity : null, false) {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        finishLoad();
                        super.onErrorResponse(error);
                    }

                    @Override
                    public void handleSuccess(Object response) {
                        finishLoad();
                        showRows(callback.parseResult(response, firstPage), firstPage);
                    }
                });
        if (progress) {
            activity.sendRequestWithDialog(request);
        } else {
            WebScheduler.getInstance().addRequest(request);
        }
    }

    private void finishLoad() {
        request = null;
        listView.onRefreshComplete();
    }

    /**
     * Rows are changed in place, so a list the adapter shares with its owner stays the same one.
     */
    private void showRows(ArrayList rows, boolean firstPage) {
        if (adapter.items == null) {
            adapter.items = new ArrayList();
        }
        if (firstPage) {
            adapter.items.clear();
            offset = startOffset;
        }
        int count = rows == null ? 0 : rows.size();
        if (rows != null) {
            adapter.items.addAll(rows);
        }
        offset += count;
        adapter.notifyDataSetChanged();
        // A short page is the last one.
        listView.setLoadMoreEnabled(count >= pageSize);
        if (adapter.getCount() == 0) {
            ((TextView) listView.getEmptyView()).setText(emptyTextRes);
        }
    }
}
