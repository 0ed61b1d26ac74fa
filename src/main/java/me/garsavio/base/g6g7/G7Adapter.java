package me.garsavio.base.g6g7;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * List adapter over items with G6Holder rows. The create and bind hooks go by three names,
 * chained createViewHolder -> onCreateViewHolder -> onCreateHolder (and bindHolder ->
 * onBindViewHolder -> onBindHolder), so a subclass overrides whichever pair it likes.
 */
public abstract class G7Adapter extends BaseAdapter {
    public ArrayList items;

    /**
     * Keeps the caller's list itself, not a copy.
     */
    public void setItems(ArrayList items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public G6Holder createViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent, viewType);
    }

    public G6Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateHolder(parent, viewType);
    }

    public G6Holder onCreateHolder(ViewGroup parent, int viewType) {
        throw new UnsupportedOperationException("no create hook overridden in " + getClass().getName());
    }

    public void bindHolder(G6Holder holder, int position) {
        onBindViewHolder(holder, position);
    }

    public void onBindViewHolder(G6Holder holder, int position) {
        onBindHolder(holder, position);
    }

    public void onBindHolder(G6Holder holder, int position) {
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        G6Holder holder;
        if (convertView == null) {
            holder = createViewHolder(parent, getItemViewType(position));
        } else {
            // G6Holder tags its view with itself.
            holder = (G6Holder) convertView.getTag();
        }
        bindHolder(holder, position);
        return holder.getView();
    }
}
