package me.garsavio.drdiabetes.chat;

/**
 * Told whether a connect attempt left the conversation stored and usable.
 */
public interface ChatHelper$ConverConnListener
{
	void onResult(boolean success);
}
