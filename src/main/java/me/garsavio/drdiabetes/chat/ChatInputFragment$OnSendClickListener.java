package me.garsavio.drdiabetes.chat;

/**
 * Receives the non-empty text when send is tapped; the box is cleared afterwards.
 */
public interface ChatInputFragment$OnSendClickListener
{
	void onSend(String text);
}
