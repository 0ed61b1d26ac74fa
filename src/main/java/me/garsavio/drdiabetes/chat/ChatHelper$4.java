package me.garsavio.drdiabetes.chat;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;

import me.garsavio.drdiabetes.common.LogUtil;

/**
 * Stores the found or created conversation under the peer id parsed as an int, then reports the
 * outcome. The listener may be null.
 */
final class ChatHelper$4 extends AVIMConversationCreatedCallback
{
	final String s;

	final ChatHelper$ConverConnListener listener;

	ChatHelper$4(String conversationId, ChatHelper$ConverConnListener connListener)
	{
		super();
		s = conversationId;
		listener = connListener;
	}

	public void done(AVIMConversation conv, AVIMException e)
	{
		LogUtil.logMessage("AVIMConversationCreatedCallback done");
		if (ChatHelper.filterException(e))
		{
			LogUtil.logMessage("filterException(e)");
			// parseInt throws on a non-numeric id before the listener is told.
			int convId = Integer.parseInt(s);
			ChatHelper.conversations.put(convId,conv);
			if (listener == null)
				return;
			listener.onResult(true);
			return;
		} else {
			LogUtil.logMessage("!!!!!filterException(e)");
			// A failed connect removes any earlier entry, so getConversation returns null for this
			// id.
			ChatHelper.conversations.remove(Integer.valueOf(Integer.parseInt(s)));
			if (listener == null)
				return;
			listener.onResult(false);
			return;
		}
	}
}
