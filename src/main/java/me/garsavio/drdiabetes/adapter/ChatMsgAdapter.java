/*
 * Feeds a list of chat messages to ChatHolder rows, choosing the row layout from the message type
 * and direction. Each row gets a time header computed against the previous message's timestamp.
 * Touch events go to the listener handed to every holder as it is created, not through list item
 * clicks.
 */
package me.garsavio.drdiabetes.adapter;

import android.text.format.DateUtils;
import android.view.ViewGroup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import me.garsavio.base.g6g7.G6Holder;
import me.garsavio.base.g6g7.G7Adapter;
import me.garsavio.drdiabetes.chat.ChatMsg;
import me.garsavio.drdiabetes.chat.adapter.ChatHolder;

public class ChatMsgAdapter extends G7Adapter {

	/**
	 * A gap of a day or more gives a full date and time, a gap of an hour or more gives just
	 * "HH:mm", and a shorter gap gives an empty string. For example, 10:00 followed by 11:30 shows
	 * "11:30".
	 */
	public String formatTime(long timeA, long timeB) {
		if (Math.abs(timeA - timeB) >= DateUtils.DAY_IN_MILLIS) {
			return new SimpleDateFormat("yyyy年M月d日 HH:mm").format(new Date(timeB));
		} else if (Math.abs(timeA - timeB) >= DateUtils.HOUR_IN_MILLIS) {
			return new SimpleDateFormat("HH:mm").format(new Date(timeB));
		}

		return "";
	}

	public interface OnChatTouchListener {
		public void onMessageClick(ChatMsg msg);

		public void onMessageLongClick(ChatMsg msg);
	}

	public ArrayList<ChatMsg> messages = new ArrayList<ChatMsg>();

	private String userName;
	private OnChatTouchListener touchListener;

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		return 8;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public G6Holder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createChatHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(G6Holder holder, int position) {
		bindMessage((ChatHolder) holder, position);
	}

	@Override
	public boolean isEnabled(int position) {
		return false;
	}

	@Override
	public int getItemViewType(int position) {
		ChatMsg message = messages.get(position);

		// Types map to pairs of view types: type 1 incoming gives 0 and outgoing gives 1, while
		// type 4 outgoing gives 7. This fits the 8 view types declared for types 1 to 4.
		int baseType = message.type * 2;
		int extType = message.incoming ? -2 : -1;

		return baseType + extType;
	}

	public void addMessage(ChatMsg message) {
		messages.add(message);
		notifyDataSetChanged();
	}

	public void bindMessage(ChatHolder holder, int position) {
		ChatMsg message = messages.get(position);

		// The first message is compared with time 0, so any timestamp a day past the epoch gets
		// the full date.
		long lastTime = position == 0 ? 0 : messages.get(position - 1).timestamp;
		String timeText = formatTime(lastTime, message.timestamp);

		holder.bind(message, timeText);
	}

	public ChatHolder createChatHolder(ViewGroup parent, int viewType) {
		ChatHolder holder = ChatHolder.create(parent, viewType, userName);
		holder.setTouchListener(touchListener);
		return holder;
	}

	public void deleteMessage(ChatMsg message) {
		removeMessage(message);
		notifyDataSetChanged();
	}

	/**
	 * Removes without notifying, unlike deleteMessage, so the caller must refresh the list itself.
	 */
	public void removeMessage(ChatMsg message) {
		messages.remove(message);
	}

	public void setMessages(ArrayList<ChatMsg> messages) {
		// Keeps the caller's list object itself, so later changes to that list show up here.
		this.messages = messages;

		notifyDataSetChanged();
	}

	public void setTouchListener(OnChatTouchListener listener) {
		touchListener = listener;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
