package me.garsavio.drdiabetes.mymessage.chat.ui;

import android.os.Message;

/**
 * Every 200 ms posts elapsed seconds as what 5 with an object, then the recorder's max amplitude
 * as the message code. Stops on cancel or when recorder is nulled.
 */
class RecordButton$ObtainDecibelThread extends Thread
{
  final RecordButton button;
  private volatile boolean running = true;

  RecordButton$ObtainDecibelThread(RecordButton button)
  {
    this.button = button;
  }

  public void cancel()
  {
    this.running = false;
  }

  @Override
  public void run()
  {
    while (this.running)
    {
      int seconds = (int)(System.currentTimeMillis() - this.button.startTime) / 1000;
      Message message = new Message();
      message.what = 5;
      message.obj = seconds;
      this.button.volumeHandler.sendMessage(message);
      try
      {
        Thread.sleep(200L);
      }
      catch (InterruptedException e)
      {
        e.printStackTrace();
      }
      // Checked again after sleeping because the recorder may have been released in the meantime;
      // the lock keeps it from being released during the read.
      int amplitude;
      synchronized (this.button.stopRecorderTask)
      {
        if (this.button.recorder == null || !this.running)
          break;
        // the amplitude itself is sent as the message code
        amplitude = this.button.recorder.getMaxAmplitude();
      }
      this.button.volumeHandler.sendEmptyMessage(amplitude);
    }
  }
}
