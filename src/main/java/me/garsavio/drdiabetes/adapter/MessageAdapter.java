/*
 * Lists conversations held in its own messages list: setMessages swaps that list and refreshes,
 * getCount reports its size, and bindHolder gives each row's holder the unit from
 * getUnit(position). The holder draws the avatar, unread badge, name, last time and a content
 * preview.
 */
package me.garsavio.drdiabetes.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;

import me.garsavio.base.g6g7.G6Holder;
import me.garsavio.base.g6g7.G7Adapter;
import me.garsavio.base.widget.NetImage;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.common.TimeUtil;
import me.garsavio.drdiabetes.common.Utils;
import me.garsavio.drdiabetes.model.MessageUnit;
import me.garsavio.drdiabetes.widget.BadgeView;

public class MessageAdapter extends G7Adapter {
    public interface SetTabBadgeListener {
        void onBadgeChanged(boolean badgeVisible);
    }


    public class MessageHolder extends G6Holder {

        NetImage portrait;
        BadgeView badge;
        TextView time;
        TextView name;
        TextView content;

        MessageAdapter adapter;

        /**
         * Taken again at each bind, so a holder that outlives the day compares against the new
         * date.
         */
        private String today = TimeUtil.formatDate(new Date());
        /**
         * Taken from the parent at construction and used to turn dp sizes into pixels for the
         * portrait.
         */
        Context context;

        public MessageHolder(MessageAdapter adapter, ViewGroup parent) {
            super(parent);
            this.adapter = adapter;
            this.context = parent.getContext();
        }

        @Override
        protected int getLayoutId() {
            return R.layout.item_message;
        }

        public void bind(MessageUnit data) {
            // Without a portrait address the default avatar is set, which also replaces any image
            // left from an earlier row; otherwise the image is loaded at 50dp square.
            if (!TextUtils.isEmpty(data.portrait)) {
                portrait.loadImage(data.portrait, (int) Utils.dpToPx(context, 50f), (int) Utils.dpToPx(context, 50f), false);
            } else {
                portrait.setImageResource(R.drawable.default_avatar);
            }

            badge.setBadge(data.unreadCount);
            name.setText(data.alias);
            today = TimeUtil.formatDate(new Date());
            // If the message's year-month-day string equals today's string, only hours and minutes
            // are shown; otherwise the year-month-day string is shown.
            if (TimeUtil.formatTime(data.timestamp, "yyyy-MM-dd").equals(today)) {
                time.setText(TimeUtil.formatTime(data.timestamp, "HH:mm"));
            } else {
                time.setText(TimeUtil.formatTime(data.timestamp, "yyyy-MM-dd"));
            }
            content.setText(data.getPreviewText());
        }
    }

    /**
     * Starts empty so getCount is zero before setMessages is called.
     */
    private ArrayList<MessageUnit> messages = new ArrayList<MessageUnit>();

    @Override
    public G6Holder createViewHolder(ViewGroup parent, int type) {
        return createHolder(parent, type);
    }

    public MessageUnit getUnit(int position) {
        return messages.get(position);
    }

    public void setMessages(ArrayList<MessageUnit> messages) {
        // Keeps the caller's list object itself, so later changes to it show up only after another
        // notifyDataSetChanged.
        this.messages = messages;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.messages.size();
    }

    /**
     * Rows are fetched with getUnit, not this method, which gives null for every position.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

    @Override
    public void bindHolder(G6Holder holder, int position) {
        bindItem((MessageHolder) holder, position);
    }

    public void bindItem(MessageHolder holder, int position) {
        holder.bind(getUnit(position));
    }

    public MessageHolder createHolder(ViewGroup parent, int type) {
        return new MessageHolder(this, parent);
    }


}
