package me.garsavio.drdiabetes.chat;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;

import me.garsavio.drdiabetes.common.LogUtil;

/**
 * Result of opening the client. Success marks the helper connected and keeps the client; any error leaves
 * it disconnected.
 */
final class ChatHelper$1 extends AVIMClientCallback
{
	@Override
	public void done(AVIMClient client, AVIMException exception)
	{
		if (ChatHelper.filterException(exception))
		{
			LogUtil.logMessage("openclient success");
			ChatHelper.connected = true;
			ChatHelper.client=client;
			return;
		} else
		{
			LogUtil.logMessage("openclient error");
			ChatHelper.connected = false;
			return;
		}
	}
}
