/*
 * Receives LeanCloud IM messages, stores each as a ChatMsg row, and updates the sender's patient
 * record with the latest message id. It then offers the message to registered callbacks and shows
 * a notification when none consumes it. The static callbacks list is shared across all handler
 * instances. The notification id 3284 links showNotification and cancelNotification.
 */
package me.garsavio.drdiabetes.chat;

import android.content.Context;
import android.content.Intent;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.AVIMTypedMessageHandler;
import com.avos.avoscloud.im.v2.messages.AVIMFileMessage;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import me.garsavio.drdiabetes.common.DiabetesApp;
import me.garsavio.drdiabetes.common.LogUtil;
import me.garsavio.drdiabetes.common.Utils;
import me.garsavio.drdiabetes.model.AccountUser;
import me.garsavio.drdiabetes.model.PatientUnitdb;

public class MessageHandler extends AVIMTypedMessageHandler {

	public interface MessageReceivedCallback {
		/**
		 * Returning true stops the message from reaching the remaining callbacks and suppresses
		 * the notification.
		 */
		boolean onMessageReceived(ChatMsg msg); // return true表示已处理，false表示继续交给下一个callback处理。
	}

	public static void cancelNotification(Context context) {
		// Uses the same id as showNotification, so it clears the chat notification.
		Utils.cancelNotification(context, 3284);
	}


	public static void showNotification(Context context, ChatMsg msg) {
		LogUtil.logMessage("on message  notifyMsg");
		CharSequence notifyMsg;
		PatientUnitdb unit = PatientUnitdb.findById(context, msg.senderId);
		// When the sender is a known patient, the text gets the sender name as a prefix and that
		// patient records this message as its latest.
		if (unit == null) {
			notifyMsg = msg.getDisplayText();
		} else {
			notifyMsg = msg.senderName + ": " + msg.getDisplayText();
			unit.messageId = msg.messageId;
			unit.saveToDb(context);
		}
		Intent target = new Intent(context.getApplicationContext(),
				ChatActivity.class);
		// ChatActivity receives the sender id under the "k1" key.
		target.putExtra("k1", msg.senderId);
		Utils.showNotification(
				context, 3284, target,
				notifyMsg);
	}

	/**
	 * Static and unsynchronized; add and remove change the list that onMessage walks.
	 */
	public static List<MessageReceivedCallback> callbacks = new LinkedList<MessageReceivedCallback>();

	static public void addCallback(MessageReceivedCallback cb) {
		callbacks.add(cb);
	}

	static public void removeCallback(MessageReceivedCallback cb) {
		callbacks.remove(cb);
	}

	@Override
	public void onMessage(AVIMMessage message, AVIMConversation conversation,
                          AVIMClient client) {
		onMessage((AVIMTypedMessage)message, conversation, client);
	}

	@Override
	public void onMessage(AVIMTypedMessage msg, AVIMConversation conversation,
                          AVIMClient client) {
		LogUtil.logMessage("on Message");
		DiabetesApp app = DiabetesApp.getInstance();

		ChatMsg wrapper = new ChatMsg(msg);
		// Messages sent by the current account count as already read, which skips the patient
		// update and the notification.
		wrapper.read = wrapper.senderId.equals(AccountUser.getInstance().id);
		// Forces status 1 whatever fillFromMessage derived from the library status.
		wrapper.status = 1;

		Map attributes = null;
		if (msg instanceof AVIMTextMessage) {
			attributes = ((AVIMTextMessage) msg).getAttrs();
		} else if (msg instanceof AVIMFileMessage) {
			attributes = ((AVIMFileMessage) msg).getAttrs();
		}
		// Only keys present in the attributes overwrite what the constructor set; types other than
		// text and file pass null, which changes nothing.
		wrapper.fillFromAttrs(attributes);

		// Saves before callbacks run, so a callback that reads the database sees this message.
		wrapper.saveToDb(app);

		if (!wrapper.read) {
			// 更新消息对应的病人
			PatientUnitdb unit = PatientUnitdb.findById(app, wrapper.senderId);
			if ( unit == null ) {
				unit = new PatientUnitdb();
				unit.id = wrapper.senderId;
				unit.alias = wrapper.senderName;
			}
			unit.messageId = wrapper.messageId;
			unit.saveToDb(app);
		}
		boolean consumed = false;
		// Walks from last to first, so the most recently added callback gets the first chance.
		for (int i = callbacks.size() - 1; i >= 0; i--) {
			boolean handled = callbacks.get(i).onMessageReceived(wrapper);
			if (handled) {
				consumed = true;
				break;
			}
		}
		if (!wrapper.read && !consumed) {
            // Notifies only while an account is logged in.
            if(AccountUser.getInstance().logged){
                // 没有回调处理该消息时弹出通知
                showNotification(app, wrapper);
            }
		}

	}
    @Override
    public void onMessageReceipt(AVIMMessage message, AVIMConversation conversation, AVIMClient client) {
        onMessageReceipt((AVIMTypedMessage)message, conversation, client);
    }
    @Override
    public void onMessageReceipt(AVIMTypedMessage msg, AVIMConversation conversation, AVIMClient client) {
        LogUtil.logMessage("消息已到达对方"+msg.getContent());

    }
}
