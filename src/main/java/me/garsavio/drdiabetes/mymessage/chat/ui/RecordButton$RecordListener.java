package me.garsavio.drdiabetes.mymessage.chat.ui;

public abstract interface RecordButton$RecordListener
{
  public abstract void onRecordStart();

  /**
   * failed is true with an empty path and 0 seconds on cancel or error. A too-short recording
   * still passes its deleted path.
   */
  public abstract void onRecordFinished(String path, int seconds, boolean failed);

  public abstract void onVolumeChanged(int seconds, int level);
}
