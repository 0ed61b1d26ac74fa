/*
 * Hold-to-talk recorder button. setIndicator must run first: it adds a hidden full-size indicator
 * to the given parent and binds tipView and secondView from it. A press shows the indicator and
 * starts a MediaRecorder writing to savePath, along with a thread that polls the elapsed seconds
 * and the peak amplitude into a Handler on the main thread. That handler updates the seconds text,
 * warns from 50 seconds on, finishes at 60 and turns the amplitude into a level from 0 to 7.
 * Releasing inside the button finishes the recording; releasing outside or a cancelled gesture
 * discards it.
 */
package me.garsavio.drdiabetes.mymessage.chat.ui;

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
import java.io.IOException;

import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.mymessage.chat.chatutil.ChatUtils;
import me.garsavio.drdiabetes.mymessage.chat.chatutil.LeanCloudPathUtils;

//按钮式录音
public class RecordButton extends Button {

    /**
     * Output file of the current recording, chosen at each press. Outside LeanCloud mode it is the
     * same .audio path under the app's files directory every time.
     */
    private String savePath = null;
    MediaRecorder recorder;
    /**
     * Set by the handler from 50 seconds on; while it is true, finger moves no longer change
     * tipView's text. It is cleared on each press and on reset.
     */
    boolean nearLimit = false;

    private boolean leanCloud = false;

    /**
     * Time of the press in ms. The decibel thread, the handler and finishRecording all measure
     * elapsed time from it.
     */
    long startTime;

    RecordListener listener;

    TextView secondView;
    TextView tipView;

    private View indicatorView;

    /**
     * Must be called once before the first touch, because the touch and recording code uses
     * indicatorView, tipView and secondView without null checks.
     */
    public void setIndicator(ViewGroup parent) {
        indicatorView = View.inflate(getContext(), R.layout.popup_audio_layout, null);
        indicatorView.setVisibility(View.INVISIBLE);

        indicatorView.setClickable(true);
        ViewGroup.LayoutParams lp = indicatorView.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        indicatorView.setLayoutParams(lp);

        parent.addView(indicatorView);

        ButterKnife.inject(this, indicatorView);

        setText(R.string.press_to_talk);
        setBackgroundResource(R.drawable.btn_audio_long_press);
    }

    public RecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHandler();
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHandler();
    }

    public RecordButton(Context context) {
        super(context);
        initHandler();
    }

    /**
     * Created in the constructor, so it handles messages on the thread that built the view. The
     * decibel thread reaches the UI only through it.
     */
    Handler volumeHandler;

    public int getVolumeLevel() {

        return 8;
    }

    private ObtainDecibelThread decibelThread;

    /**
     * MediaRecorder.stop() throws RuntimeException when no valid audio was captured, e.g. on a
     * very quick release. The recorder is then released all the same, and recorder is still
     * nulled, which also ends the decibel thread loop.
     */
    Runnable stopRecorderTask = new Runnable() {

        // Locks this Runnable, which is the same object the decibel thread locks while reading the
        // amplitude, so stopping and releasing never overlap that read.
        @Override
        public synchronized void run() {
            if (recorder != null) {
                try {
                    recorder.stop();
                    recorder.reset();
                    recorder.release();
                } catch (RuntimeException e) {
                    recorder.release();
                } finally {
                    recorder = null;
                }
            }
        }
    };

    /**
     * Cancels the thread first so it stops polling, then stops the recorder on the calling thread
     * and clears nearLimit.
     */
    private void resetRecording(boolean finishRecording) {
        if (decibelThread != null) {
            decibelThread.cancel();
            decibelThread = null;
        }

        stopRecorderTask.run();
        nearLimit = false;
    }

    /**
     * A true first argument gives btn_audio_long_press, which callers use on setup and on release.
     * While the finger is down, false gives btn_audio_cancel outside the button and btn_audio
     * inside it.
     */
    private void updateBackground(boolean pressed, boolean isCancelArea) {
        if (pressed) {
            setBackgroundResource(R.drawable.btn_audio_long_press);
        } else if (isCancelArea) {
            setBackgroundResource(R.drawable.btn_audio_cancel);
        } else {
            setBackgroundResource(R.drawable.btn_audio);
        }
    }

    /**
     * Coordinates are local to the button and the bounds are exclusive, so a finger exactly on an
     * edge counts as outside and a release there cancels.
     */
    private boolean isInside(MotionEvent event) {
        return event.getX() > 0 && event.getX() < getWidth() && event.getY() > 0 && event.getY() < getHeight();
    }

    private void initHandler() {
        volumeHandler = new ShowVolumeHandler(this);
    }

    /**
     * startTime is taken before the recorder starts its decibel thread, which reads it.
     */
    private void startRecording() {
        indicatorView.setVisibility(View.VISIBLE);

        if (listener != null) {
            listener.onRecordStart();
        }

        // LeanCloud mode names the file after a fresh random id, so each recording gets its own
        // path.
        if (leanCloud) {
            setSavePath(LeanCloudPathUtils.getFilePath(ChatUtils.randomId()));
        } else {
            setSavePath(new File(getContext().getFilesDir(), ".audio/").getAbsolutePath());
        }

        startTime = System.currentTimeMillis();

        startRecorder();
    }

    /**
     * Called on release inside the button and by the handler at 60 seconds. Under 2 seconds the
     * file is deleted and failure is reported. Otherwise a non-empty file is reported with its
     * length in whole seconds, and an empty or missing file is reported as a failure with an empty
     * path.
     */
    final void finishRecording() {
        setText(R.string.press_to_talk);
        updateBackground(true, false);
        indicatorView.setVisibility(INVISIBLE);

        long duration = System.currentTimeMillis() - startTime;
        // For a 1500 ms press, (int) 1500 / 1000 is 1, so the listener gets 1 second, failed true
        // and a path whose file was just deleted.
        if (duration < 2000) { // problem: too short
            Toast.makeText(getContext(), "语音太短，请您多说几句", Toast.LENGTH_SHORT).show();
            if (!TextUtils.isEmpty(savePath)) {
                File f = new File(savePath);
                if (f.exists()) {
                    f.delete();
                }
            }
            if (listener != null) {
                listener.onRecordFinished(savePath, (int) duration / 1000, true);
            }
            resetRecording(false);
        } else {
            File f = new File(savePath);
            if (f.exists() && f.length() != 0) {
                // The recorder is stopped before the listener runs, so the file is complete when
                // the listener gets the path. A 7800 ms recording is reported as 7 seconds.
                resetRecording(true);
                if (listener != null) {
                    listener.onRecordFinished(savePath, (int) duration / 1000, false);
                }
            } else {
                if (listener != null) {
                    listener.onRecordFinished("", 0, true);
                }
                Toast.makeText(getContext(), "录音出现未知错误", Toast.LENGTH_LONG).show();
                resetRecording(false);
            }
        }
    }

    /**
     * Any earlier recorder is stopped first. MediaRecorder needs its setup in this order: source,
     * format and encoder, output file, prepare, then start. LeanCloud mode only adds a request for
     * one channel.
     */
    private void startRecorder() {
        stopRecorderTask.run();

        recorder = new MediaRecorder();

        if (leanCloud){
            recorder.setAudioChannels(1); // MONO
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        }else{
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        }

        recorder.setOutputFile(savePath);
        try {
            recorder.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            // Nothing is recorded: no start and no decibel thread.
            recorder.release();
            recorder = null;
            return;
        }

        recorder.start();

        // The thread starts only after a successful start, so a non-null decibelThread means a
        // live recording.
        decibelThread = new ObtainDecibelThread(this);
        decibelThread.start();
    }

    /**
     * Has no effect unless a recording is live and has a path, so it does nothing after
     * finishRecording or a failed prepare. Otherwise it stops the recorder, hides the indicator,
     * deletes the file and reports failure with an empty path and zero seconds.
     */
    public void cancelRecording() {
        if (decibelThread != null) {
            if (!TextUtils.isEmpty(savePath)) {
                resetRecording(false);
                indicatorView.setVisibility(INVISIBLE);
                Toast.makeText(getContext(), "取消录音！", Toast.LENGTH_SHORT).show();
                new File(savePath).delete();
                if (listener != null) {
                    listener.onRecordFinished("", 0, true);
                }
            }
        }
    }

    /**
     * Always returns true, so the button receives the whole gesture, including moves and a release
     * outside its bounds.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                Log.e("DEBUG, action", "down");
                nearLimit = false;
                tipView.setText(R.string.move_up_to_cancel);
                this.setText(R.string.release_to_send);
                indicatorView.setBackgroundColor(getResources().getColor(R.color.cyan_hint));
                updateBackground(false, false);
                startRecording();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                Log.e("DEBUG, action", "move");

                // Moves change the colors only while a recorder exists: cyan inside the button,
                // orange with the cancel drawable outside.
                if (recorder != null) {
                    if (isInside(event)) {
                        if (!nearLimit) {
                            tipView.setText(R.string.move_up_to_cancel);
                        }
                        indicatorView.setBackgroundColor(getResources().getColor(R.color.cyan_hint));
                        updateBackground(false, false);
                    } else {
                        if (!nearLimit) {
                            tipView.setText(R.string.release_to_cancel);
                        }
                        indicatorView.setBackgroundColor(getResources().getColor(R.color.orange_hint));
                        updateBackground(false, true);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                Log.e("DEBUG, action", "up");
                this.setText(R.string.press_to_talk);
                updateBackground(true, false);
                // If the handler already finished the recording at 60 seconds, the indicator is
                // hidden and this release does nothing more.
                if (indicatorView.getVisibility() == View.VISIBLE) {
                    if (isInside(event)) {
                        finishRecording();
                    } else {
                        cancelRecording();
                    }
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                Log.e("DEBUG, action", "cancel");
                // A gesture the system takes away is handled like a release outside the button:
                // the recording is discarded.
                cancelRecording();
                this.setText(R.string.press_to_talk);
                updateBackground(true, false);
                break;
            }
        }
        return true;
    }

    public void setLeanCloudRecording(boolean leanCloud) {
        this.leanCloud = leanCloud;
    }

    public void setRecordListener(RecordListener listener) {
        this.listener = listener;
    }

    public void setSavePath(String path) {
        savePath = path;
    }

    /**
     * Loops until cancelled or until the recorder is gone. Each pass first posts a what 5 message
     * holding the elapsed seconds; for a press 12400 ms ago that value is 12.
     */
    static class ObtainDecibelThread extends Thread
    {
        final RecordButton button;
        /**
         * Volatile so that a cancel from the main thread is seen by this loop without further
         * locking.
         */
        private volatile boolean running = true;

        ObtainDecibelThread(RecordButton button)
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
                    // An interrupt only cuts the sleep short; the loop carries on, and the checks
                    // below decide whether to stop.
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

    /**
     * failed is true for a discarded or broken recording. path is empty for cancels and errors,
     * while the too-short case still passes savePath even though its file was deleted.
     */
    public abstract static interface RecordListener
    {
        public abstract void onRecordStart();

        public abstract void onRecordFinished(String path, int seconds, boolean failed);

        public abstract void onVolumeChanged(int seconds, int level);
    }

    @SuppressLint({"HandlerLeak"})
    static class ShowVolumeHandler extends Handler
    {
        final RecordButton button;

        ShowVolumeHandler(RecordButton button)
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
                // At 50 seconds the remaining count is 10, and secondView shows it in place of the
                // plain count.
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
                    int amplitude = message.what;
                    if (amplitude != 0)
                    {
                        // Takes ten times log10 of the amplitude, subtracts 15, scales by 8/27 and
                        // clamps to 0..7. Amplitude 2000 gives 33, then 18, then 144/27 = 5.
                        // Amplitude 32767 gives 45, then 30, then 8, which clamps to 7. Amplitude
                        // 20 gives 13, then -2, then 0.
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
}
