/*
 * List adapter that mixes section headers and ordinary rows in one list. Items that are G6Title
 * become small, disabled title text views built here, and all other items are rendered through
 * holders that subclasses create and bind. Two view types keep the list's recycling apart, so a
 * header's reused view is always a TextView and a row's reused view always carries its holder.
 */
package me.garsavio.base.g6g7;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.drdiabetes.R;

public abstract class G6Adapter extends BaseAdapter
{
    private ArrayList items_;

    /**
     * Padding is given in dp and scaled by density; at density 2 this gives 30 px on the left, top
     * and right and 20 px below.
     */
    protected TextView createTitleView(ViewGroup parent)
    {
        Context context = parent.getContext();
        TextView v = new TextView(context);

        v.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        float ratio = context.getResources().getDisplayMetrics().density;
        int horizontalPadding = (int)(ratio * 15f);
        int verticalPadding = (int)(ratio * 10f);
        v.setPadding(horizontalPadding, horizontalPadding, horizontalPadding, verticalPadding);

        v.setTextColor(context.getResources().getColor(R.color.g6_contact_title_color));
        v.setTextSize(12f);
        return v;
    }

    /**
     * Compares by reference, so changing the same list in place needs a separate
     * notifyDataSetChanged call.
     */
    public void setItems(ArrayList items)
    {
        if (items_ != items)
        {
            items_ = items;
            notifyDataSetChanged();
        }
    }

    public abstract G6Holder createHolder(ViewGroup parent, int viewType);
    public abstract void bindHolder(G6Holder holder, int position);


    /**
     * Returns false because header items are disabled, as isEnabled reports.
     */
    @Override
    public boolean areAllItemsEnabled()
    {
        return false;
    }

    @Override
    public int getCount()
    {
        return items_ == null ? 0 : items_.size();
    }

    @Override
    public Object getItem(int position)
    {
        return items_ == null ? null : items_.get(position);
    }

    /**
     * Every item reports id 0.
     */
    @Override
    public long getItemId(int i)
    {
        return 0l;
    }

    @Override
    public int getItemViewType(int position)
    {
        return getItem(position) instanceof G6Title ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        Object item = getItem(position);
        View v;
        if (item instanceof G6Title)
        {
            TextView titleView;
            if (convertView == null)
            {
                titleView = createTitleView(parent);
                v = titleView;
            } else
            {
                titleView = (TextView)convertView;
                v = titleView;
            }

            titleView.setText(((G6Title)item).title);
        } else
        {
            G6Holder holder;
            if (convertView == null)
            {
                holder = createHolder(parent, 1);
            } else
            {
                // Recycled row views must carry their G6Holder as tag, so createHolder has to set
                // it.
                holder = (G6Holder)convertView.getTag();
            }

            bindHolder(holder, position);
            v = holder.getView();
        }
        return v;
    }

    @Override
    public int getViewTypeCount()
    {
        return 2;
    }

    @Override
    public boolean isEnabled(int position)
    {
        return !(getItem(position) instanceof G6Title);
    }
}
