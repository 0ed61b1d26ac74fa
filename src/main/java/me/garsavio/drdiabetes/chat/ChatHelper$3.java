package me.garsavio.drdiabetes.chat;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.garsavio.drdiabetes.common.LogUtil;

/**
 * Handles the conversation lookup. An error goes straight to the callback, no match creates one,
 * and otherwise the first match is reused.
 */
final class ChatHelper$3 extends AVIMConversationQueryCallback
{
	final AVIMConversationCreatedCallback callback;

	final AVIMClient client;

	final java.util.List list;

	ChatHelper$3(AVIMConversationCreatedCallback callback2,
			AVIMClient client2, List list2)
	{
		super();
		callback = callback2;
		client = client2;
		list = list2;
	}

	public void done(List list1, AVIMException exception)
	{
		if (!ChatHelper.filterException(exception))
		{
			callback.done(null, exception);
			return;
		}
		// A null or an empty result both mean no conversation exists. One is created with the full
		// member list and type 0, so later queries find it.
		if (list1 == null || list1.size() == 0)
		{
			LogUtil.logMessage("list == null || list.size() == 0");
			Map attributes = new HashMap();
			attributes.put("type", Integer.valueOf(0));
			client.createConversation(list, attributes, callback);
			return;
		}
		LogUtil.logMessage("!!!!!!list == null || list.size() == 0");
		// With several matches, only the first is used.
		callback.done((AVIMConversation) list1.get(0), null);
		return;
	}
}
