/*
 * Supplies chat rows to a list. Each message's kind and direction become a view type, holders are
 * built with the current touch listener, and binding passes each message a time label based on its
 * gap from the previous message. items is held by reference.
 */
package me.garsavio.drdiabetes.mymessage.chat.adapter;

import android.view.ViewGroup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import me.garsavio.base.g6g7.G6Holder;
import me.garsavio.base.g6g7.G7Adapter;
import me.garsavio.drdiabetes.mymessage.chat.ChatMsg;

/**
 * 消息对话数据适配器
 */
public class ChatMsgAdapter extends G7Adapter {

	public ArrayList items = new ArrayList<ChatMsg>();
	private OnChatTouchListener touchListener;

	@Override
	public G6Holder onCreateViewHolder(ViewGroup parent, int type) {
		return createHolder(parent, type);
	}

	/**
	 * Times are in ms. A gap of a day or more gives a full date and time, an hour or more gives
	 * only HH:mm, and anything less gives empty so no label shows. Example: pre 10:00 and curr
	 * 11:30 is 5400000 apart, giving "11:30".
	 */
	public String formatTime(long pre, long curr) {
		if (Math.abs(pre - curr) >= 86400000) {
			return new SimpleDateFormat("yyyy年M月d日 HH:mm").format(
					new Date(curr));
		} else if (Math.abs(pre - curr) >= 3600000) {
			return new SimpleDateFormat("HH:mm").format(new Date(curr));
		}
		return "";
	}

	/**
	 * 设置ListView需要显示的数据
	 */
	public void setItems(ArrayList items) {
		this.items = items;
		notifyDataSetChanged();
	}

    @Override
    public void onBindViewHolder(G6Holder holder, int position) {
        bindHolder((ChatHolder) holder, position);
    }

	public void addMessage(ChatMsg message) {
		items.add(message);
		notifyDataSetChanged();
	}

	public void bindHolder(ChatHolder holder, int position) {
		ChatMsg message = (ChatMsg) items.get(position);
		// The first row compares against 0, so it gets the full date whenever its time is more
		// than a day after the epoch.
		long pre = position == 0 ? 0 : ((ChatMsg) items.get(position - 1)).timestamp;
		holder.bind(message, formatTime(pre, message.timestamp));
	}

	public void setOnChatTouchListener(OnChatTouchListener onChatTouchListener){
		this.touchListener = onChatTouchListener;
	}


	/**
	 * A holder keeps the listener it is given here, so set the listener before rows are created.
	 */
	public ChatHolder createHolder(ViewGroup viewGroup, int type){
		ChatHolder holder = ChatHolder.create(viewGroup, type);
		holder.setOnChatTouchListener(touchListener);
		return holder;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	/**
	 * removeItem alone does not refresh the list. List.remove(Object) drops only the first equal
	 * element.
	 */
	public void removeMessage(ChatMsg message) {
		removeItem(message);
		notifyDataSetChanged();
    }

	public void removeItem(ChatMsg message) {
        items.remove(message);
    }

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public boolean isEnabled(int position) {
		return false;
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public int getItemViewType(int i) {
		ChatMsg chatMsg = (ChatMsg) items.get(i);
		// Kinds 1 to 3 map to 0 to 5: incoming gives kind*2-2 and outgoing gives kind*2-1. An
		// outgoing image (kind 2) gives 3.
		return chatMsg.type * 2 + (chatMsg.incoming ? -2 : -1);
	}

	@Override
	public int getViewTypeCount() {
		return 8;
	}

	public static interface OnChatTouchListener {

		/**
		 * 消息item被长按
		 */
		public abstract void onItemLongClick(ChatMsg msg);

		/**
		 * 点击消息item
		 */
		public abstract void onItemClick(ChatMsg msg);
	}
}
