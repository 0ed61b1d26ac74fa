package me.garsavio.drdiabetes.mymessage.chat.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

/**
 * Created in RecordButton's constructor, so messages run on that thread's Looper, the one that
 * touches the views.
 */
@SuppressLint({"HandlerLeak"})
class RecordButton$ShowVolumeHandler extends Handler
{
  final RecordButton button;

  RecordButton$ShowVolumeHandler(RecordButton button)
  {
    this.button = button;
  }

  @Override
  public void handleMessage(Message message)
  {
    // what == 5 with an object carries the elapsed seconds; other codes are the recorder's amplitude
    if (message.what == 5 && message.obj != null)
    {
      Integer seconds = (Integer)message.obj;
      // From 50 s the remaining time is shown, e.g. 53 s shows 7. At 60 s the recording finishes.
      String remaining = "" + (60 - seconds.intValue());
      this.button.secondView.setText(Integer.toString(seconds.intValue()));
      if (seconds.intValue() >= 60)
      {
        this.button.finishRecording();
      }
      else if (seconds.intValue() >= 50)
      {
        this.button.nearLimit = true;
        this.button.secondView.setText("还剩下" + remaining + "秒");
      }
    }
    else
    {
      try
      {
        // An amplitude of exactly 5 arrives with no object and lands here. Zero is skipped because
        // its log is undefined.
        int amplitude = message.what;
        if (amplitude != 0)
        {
          // 10·log10(amplitude) minus 15, scaled by 8/27, then clamped to 0..7. Amplitude 1000
          // gives (30 − 15) · 8 / 27 = 4. Amplitude 32767 gives 45 → 8, clamped to 7.
          int level = ((int)(Math.log(amplitude) * 10.0 / Math.log(10.0)) - 15) * 8 / 27;
          if (level < 0)
          {
            level = 0;
          }
          else if (level >= 8)
          {
            level = 7;
          }
          if (this.button.listener != null)
          {
            long elapsed = System.currentTimeMillis() - this.button.startTime;
            this.button.listener.onVolumeChanged((int)(elapsed / 1000L), level);
          }
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }
}
