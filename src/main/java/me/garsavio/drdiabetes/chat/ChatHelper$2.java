package me.garsavio.drdiabetes.chat;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;

/**
 * Resets all helper state whether or not the close failed, since the exception is not checked.
 */
final class ChatHelper$2 extends AVIMClientCallback
{
	@Override
	public void done(AVIMClient client, AVIMException exception)
	{
				ChatHelper.connected = false;
				ChatHelper.conversations.clear();
				ChatHelper.client = null;
	}
	
}
