/*
 * A push-to-talk button that records microphone audio to a fresh cache file while it is held.
 * Pressing starts a MediaRecorder and a sampling thread. Every 200 ms that thread posts the
 * elapsed seconds and the recorder's peak amplitude to a handler on the view's thread; the handler
 * updates the countdown, maps amplitude to a volume level for the listener, and ends the recording
 * at 60 seconds. Releasing inside the button finishes the recording, while releasing outside or a
 * cancelled gesture discards it, and RecordListener.onRecordFinished receives the outcome.
 * setIndicator must be called before any touch, because it creates the overlay and binds the tip
 * and seconds views.
 */
package me.garsavio.drdiabetes.chat.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import java.io.File;

import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.chat.chatutil.ChatUtils;
import me.garsavio.drdiabetes.chat.chatutil.LeanCloudPathUtils;
import me.garsavio.drdiabetes.common.ToastHelper;

public class RecordButton extends Button {
  
   /**
    * Number of volume levels; the levels passed to onVolumeChanged run from 0 to MAX_VOLUME_LEVEL
    * - 1.
    */
   public static final int MAX_VOLUME_LEVEL = 8;
   /**
    * Non-null only between startMediaRecorder and stopRecorderTask; the sampling thread reads it
    * under stopRecorderTask's lock.
    */
   MediaRecorder recorder;
   TextView tipView;
   TextView secondView;
   Handler volumeHandler;
   private String savePath = null;
   private ObtainDecibelThread decibelThread ;//分贝采样线程
   /**
    * Clock time at which the current recording started, used for the elapsed seconds, the
    * listener's times and the 2-second minimum.
    */
   long startTime;
   RecordListener recordListener;

   private View indicator;
   /**
    * Set once 50 seconds have passed so that touch moves stop overwriting the tip text; it is
    * cleared on each new press and on reset.
    */
   boolean nearLimit = false; 
   public static interface RecordListener{
      /**
       * cancle is true when nothing usable was kept: the recording was too short, failed or was
       * cancelled. In the failed and cancelled cases the path is "" and seconds is 0.
       */
      abstract void onRecordFinished(String NativeAudioPath, int seconds, boolean cancle);
      abstract void onRecordStart();  
      abstract void onVolumeChanged(int timeInSeconds, int level);
   }
   @SuppressLint("HandlerLeak")
   class ShowVolumeHandler extends Handler{
      @Override
      public void handleMessage(Message msg) {
         // Two kinds of message share this handler: what 5 with an Integer obj carries elapsed
         // seconds, and any other what carries the raw amplitude.
         if(msg.what == 5 && msg.obj != null){
            Integer seconds = (Integer) msg.obj;
            String secondsLeft = ""+(60-seconds);
            RecordButton.this.secondView.setText(Integer.toString(seconds));
            // At 52 seconds, for example, the text shows 8 seconds left; at 60 the recording is
            // finished just as on release.
            if(seconds >= 60){
               finishRecording();
            }else if(seconds >= 50){
               nearLimit = true;
               RecordButton.this.secondView.setText("还剩下"+ secondsLeft +"秒");
            }
            return ;
         }
         try {
            int vol = msg.what;
            // 振幅范围为 0~32767，换算为分贝后映射到音量等级
                        
            if (vol != 0) {
               // The value is 10·log10(amplitude), shifted by 15 and scaled by 8/27. Amplitude
               // 1000 gives 30 dB and level 15*8/27 = 4; 32767 gives 45 dB and level 8, clamped to
               // 7; 10 gives 10 dB and a negative level, clamped to 0.
               double decibels = Math.log(vol) * 10 / Math.log(10.0);
               int volume = ((int) decibels - 15) * MAX_VOLUME_LEVEL / 27;
               if (volume < 0) {
                  volume = 0;
               } else if (volume >= MAX_VOLUME_LEVEL) {
                  volume = MAX_VOLUME_LEVEL -1;
               }
               if (recordListener != null) {
                  long period = System.currentTimeMillis() - startTime;
                     recordListener.onVolumeChanged((int) (period / 1000), volume);
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
         } 
      }
   }
   //分贝采样线程
   class ObtainDecibelThread extends Thread{
      /**
       * volatile, so a stopRunning call from the view's thread is seen by this loop without
       * locking.
       */
      private volatile boolean running = true;
      public void stopRunning(){
         running = false;
      }
      
      public void run(){
         while(running){
             // Whole seconds since startTime, which drive the countdown in the handler.
             int elapsed = (int) (System.currentTimeMillis() - startTime) / 1000;
             Message msg = new Message();
             msg.what = 5;
             msg.obj = elapsed;
             volumeHandler.sendMessage(msg);
             // 让其每200毫秒检查一次分贝值
             try {
                 Thread.sleep(200);
             } catch (InterruptedException e) {
                 e.printStackTrace();
             }
             // The recorder may have been released during the sleep; the lock keeps it from
             // being released during the read.
             int amplitude;
             synchronized (stopRecorderTask) {
                 // Checking running here ends the loop soon after resetState, even if the recorder
                 // has not been nulled yet.
                 if(recorder == null || !running) {
                     break;
                 }
                 amplitude = recorder.getMaxAmplitude();
             }
             // The amplitude travels as the message's what value.
             volumeHandler.sendEmptyMessage(amplitude);
         }
     }
     
   }
  
   public RecordButton(Context context) {
      super(context);
      initHandler();
   }


   public RecordButton(Context context, AttributeSet attrs) {
      super(context, attrs);
      initHandler();
   }


   public RecordButton(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      initHandler();
   }
   /**
    * Sampling stops before the recorder is released, so on its next pass the thread sees running
    * false or a null recorder.
    */
   private void resetState(boolean hideIndicator){
      if(decibelThread != null){
         decibelThread.stopRunning();
         decibelThread = null;
      }
      stopRecorderTask.run();
      nearLimit = false;
   }
   private void setBackgroundState(boolean normal,boolean cancle){
      if(normal){
         this.setBackgroundResource(R.drawable.record_button_normal);
      }else{   
         if(cancle){
            this.setBackgroundResource(R.drawable.record_button_cancel);
         }else{
            this.setBackgroundResource(R.drawable.record_button_pushed);
         }
      }
   }
   /**
    * Coordinates are relative to the view, so a point counts as inside only when it lies strictly
    * within 0..width and 0..height.
    */
   private boolean isInside(MotionEvent event){
      return  event.getX() > 0 && event.getX() < this.getWidth() && event.getY() > 0 && event.getY() < this.getHeight();
   }
   private void initHandler(){
      
      // A Handler made without a Looper attaches to the constructing thread's Looper, so the
      // sampled values are handled on the thread that built the view.
      volumeHandler = new ShowVolumeHandler();
   }

   
   
   /**
    * Each recording gets a new random file name. startTime is taken before the recorder starts
    * its sampling thread, which reads it.
    */
   private void startRecording() {
      // The visible indicator also marks a recording in progress; ACTION_UP checks it.
      indicator.setVisibility(View.VISIBLE);
      if (recordListener != null) {
         recordListener.onRecordStart();
      }
      setSavePath(LeanCloudPathUtils.getFilePath(ChatUtils.randomString()));
      startTime = System.currentTimeMillis();
      startMediaRecorder();
      
   }
   final void finishRecording() {
      this.setText(R.string.main_record_start);
      setBackgroundState(true, false);
      this.indicator.setVisibility(View.INVISIBLE);
      // Under 2000 ms counts as too short: the partial file is deleted and the listener is told it
      // was cancelled, still given the path and whole seconds (1500 ms gives 1).
      long duration = System.currentTimeMillis() - startTime;
      if (duration < 2 * 1000) {
         Toast.makeText(this.getContext(), "语音太短，请您多说几句", Toast.LENGTH_SHORT).show();
         if (!TextUtils.isEmpty(savePath)) {
            File file = new File(savePath);
            if (file.exists())
               file.delete();
         }
         if(recordListener != null){
            recordListener.onRecordFinished(savePath, (int) duration / 1000, true);
         }
         resetState(false);
      } else {
         File file = new File(savePath);
         if (file.exists() && file.length() != 0) {
            // The recorder is released before the listener is called, so the file it receives has
            // been finalized by MediaRecorder.stop.
            resetState(true);
            if (recordListener != null) {
               recordListener.onRecordFinished(savePath, (int) duration / 1000, false);
            }

         } else {
            if (recordListener != null) {
               // An empty or missing file after 2 seconds counts as a failure and is reported with
               // an empty path.
               recordListener.onRecordFinished("", 0, true);
            }
            Toast.makeText(this.getContext(), "录音出现未知错误", Toast.LENGTH_LONG).show();
            resetState(false);
         }
      }

   }
   private  void startMediaRecorder(){
      // Any earlier recorder is released first, so at most one instance is held.
      stopRecorderTask.run();
      recorder = new MediaRecorder();
      recorder.setAudioChannels(1);
      // MediaRecorder needs the source set before the output format, and the format before the
      // encoder.
      recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
      recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
      recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
      recorder.setOutputFile(savePath);
      try {
         // The sampling thread is created only after start succeeds; if prepare or start throws,
         // decibelThread stays null and cancelRecording does nothing for this press.
         recorder.prepare();
         recorder.start();
         decibelThread = new ObtainDecibelThread();
         decibelThread.start();
        
      } catch (Exception e) {
         ToastHelper.getInstance().showToast("您还没有授权录音权限");
         e.printStackTrace();
      }
   }   
   /**
    * MediaRecorder.stop throws RuntimeException when no valid audio was captured. recorder is
    * released and nulled either way.
    */
   private Runnable stopRecorderTask = new Runnable() {
      @Override
      public synchronized void run(){
         if(recorder!=null){
            try{
               recorder.stop();
               recorder.reset();   // You can reuse the object by going back to setAudioSource() step
               recorder.release(); // Now the object cannot be reused
            }catch (RuntimeException e) {
               // When stop throws, the recorder still has to be released; the finally block nulls
               // it on both paths.
               recorder.release();
               return;
            }finally {
               recorder = null;
            }
         }
      }
   };
   public void cancelRecording() {
      // Acts only while a sampling thread exists, so a cancel after finishRecording or after a
      // failed start is ignored.
      if (decibelThread != null && !TextUtils.isEmpty(savePath)) {
         resetState(false);
         indicator.setVisibility(View.INVISIBLE);
         Toast.makeText(this.getContext(), "取消录音！", Toast.LENGTH_SHORT).show();
         File audio = new File(savePath);
         audio.delete();
         if (recordListener != null) {
            recordListener.onRecordFinished("", 0, true);
         }
      }
   }
   /**
    * Returns the number of levels, not the current level.
    */
   public int getVolumeLevel(){
      return MAX_VOLUME_LEVEL;
   }
   @Override
   public boolean onTouchEvent(MotionEvent event) {
      // Returning true below consumes every event, so this view keeps receiving MOVE and UP after
      // DOWN.
      switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN: {
         
         Log.e("DEBUG, action","down");
         nearLimit = false;
         tipView.setText(R.string.upcancel);
         this.setText(R.string.main_record_stop);
         indicator.setBackgroundColor(getResources().getColor(R.color.chat_main_record_indicator_background));
         this.setBackgroundState(false,false);
         startRecording();
         break;
      }
      case MotionEvent.ACTION_UP: {
         Log.e("DEBUG, action", "up");
         this.setText(R.string.main_record_start);
         this.setBackgroundState(true, false);
         // If the 60-second limit has already finished the recording, the indicator is hidden and
         // this release does nothing more.
         if (indicator.getVisibility() == View.VISIBLE){  
            if(isInside(event)){
               finishRecording();
            }else{
               cancelRecording();
            }
          }
         break;
      }
         
      case MotionEvent.ACTION_MOVE:{
         Log.e("DEBUG, action", "move");
         // The feedback changes only while a recorder exists; sliding outside gives the button and
         // indicator their cancel look.
         if(recorder != null){
            if(isInside(event)){
               if(!nearLimit)tipView.setText(R.string.upcancel);
               indicator.setBackgroundColor(getResources().getColor(R.color.chat_main_record_indicator_background));
               this.setBackgroundState(false,false);
            }else{
               if(!nearLimit)tipView.setText(R.string.cancel);
               indicator.setBackgroundColor(getResources().getColor(R.color.chat_main_record_indicator_background_cancel));
               this.setBackgroundState(false, true);
            }
         }
         break;
      }
      case MotionEvent.ACTION_CANCEL:{
         Log.e("DEBUG, action", "cancel");
         cancelRecording();
         this.setText(R.string.main_record_start);
         this.setBackgroundState(true, false);
         break;
      }
    
      }
      return true;

   }

   public void setIndicator(ViewGroup container) {
      indicator = View.inflate(this.getContext(),R.layout.chat_msg_record_indicator, null);
      indicator.setVisibility(View.INVISIBLE);
      indicator.setClickable(true);
      // A view inflated with no parent may have no layout params, so full-size params are built in
      // that case.
      ViewGroup.LayoutParams layoutParams = indicator.getLayoutParams();
      if (layoutParams == null) {
         layoutParams = new ViewGroup.LayoutParams(
               ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      } else {
         layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
         layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
      }
      indicator.setLayoutParams(layoutParams);
      container.addView(indicator);
      // Binds tipView and secondView from the inflated indicator; onTouchEvent and the handler
      // both need them.
      ButterKnife.inject(this, indicator);
      this.setText(R.string.main_record_start);
      this.setBackgroundResource(R.drawable.record_button_normal);

   }

   public void setRecordListener(RecordListener recordListener) {
      this.recordListener = recordListener;
   }
   public void setSavePath(String path){
      savePath = path;
   }
  




}
