package me.garsavio.drdiabetes.chat;

/**
 * Receives the path of a picked or taken image. A gallery path may be null.
 */
public interface ChatInputFragment$SendImageCallback
{
	void onImageSelected(String s);
}
