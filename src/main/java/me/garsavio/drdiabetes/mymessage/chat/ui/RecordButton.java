package me.garsavio.drdiabetes.mymessage.chat.ui;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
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
     * An empty or null savePath disables file cleanup in finishRecording and makes cancelRecording
     * do nothing.
     */
    private String savePath = null;
    MediaRecorder recorder;
    boolean nearLimit = false;

    private boolean leanCloud = false;

    long startTime;

    RecordButton$RecordListener listener;

    TextView secondView;
    TextView tipView;

    private View indicatorView;

    /**
     * Must run before any touch. onTouchEvent and startRecording use indicatorView, and tipView
     * and secondView are injected only from this popup. The clickable overlay fills the parent and
     * swallows touches behind it while shown.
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

    Handler volumeHandler;

    /**
     * Matches the handler, which clamps levels to 0..7, eight values.
     */
    public int getVolumeLevel() {

        return 8;
    }

    private RecordButton$ObtainDecibelThread decibelThread;

    /**
     * MediaRecorder.stop() throws RuntimeException when no valid audio was captured, e.g. on a
     * very quick release. The recorder is then released all the same, and recorder is still
     * nulled, which also ends the decibel thread loop.
     */
    Runnable stopRecorderTask = new Runnable() {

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
     * The decibel thread is cancelled first so it stops reading the recorder being released.
     */
    private void resetRecording(boolean finishRecording) {
        if (decibelThread != null) {
            decibelThread.cancel();
            decibelThread = null;
        }

        stopRecorderTask.run();
        nearLimit = false;
    }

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
     * Strict bounds: a touch exactly on the edge counts as outside, which means cancel.
     */
    private boolean isInside(MotionEvent event) {
        return event.getX() > 0 && event.getX() < getWidth() && event.getY() > 0 && event.getY() < getHeight();
    }

    private void initHandler() {
        volumeHandler = new RecordButton$ShowVolumeHandler(this);
    }

    /**
     * startTime is taken before the recorder starts its decibel thread, which reads it.
     */
    private void startRecording() {
        indicatorView.setVisibility(View.VISIBLE);

        if (listener != null) {
            listener.onRecordStart();
        }

        if (leanCloud) {
            setSavePath(LeanCloudPathUtils.getFilePath(ChatUtils.randomId()));
        } else {
            setSavePath(new File(getContext().getFilesDir(), ".audio/").getAbsolutePath());
        }

        startTime = System.currentTimeMillis();

        startRecorder();
    }

    /**
     * Under 2000 ms the file is deleted and the listener gets failed with duration / 1000, e.g.
     * 1500 ms gives 1. Longer recordings succeed only if the file exists and is non-empty.
     */
    final void finishRecording() {
        setText(R.string.press_to_talk);
        updateBackground(true, false);
        indicatorView.setVisibility(INVISIBLE);

        long duration = System.currentTimeMillis() - startTime;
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
                // The recorder is stopped before the listener is told, so the file is complete
                // when it is read.
                resetRecording(true);
                if (listener != null) {
                    listener.onRecordFinished(savePath, (int) duration / 1000, false);
                }
            } else {
                if (listener != null) {
                    // An empty path and 0 seconds signal failure.
                    listener.onRecordFinished("", 0, true);
                }
                Toast.makeText(getContext(), "录音出现未知错误", Toast.LENGTH_LONG).show();
                resetRecording(false);
            }
        }
    }

    private void startRecorder() {
        // Any previous recorder is released first so only one holds the microphone.
        stopRecorderTask.run();

        recorder = new MediaRecorder();

        if (leanCloud){
            recorder.setAudioChannels(1); // MONO
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        }else{
            // MediaRecorder needs source, then format, then encoder, and the output file before
            // prepare.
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

        decibelThread = new RecordButton$ObtainDecibelThread(this);
        decibelThread.start();
    }

    /**
     * Acts only while a decibel thread exists, i.e. a recording has started and not been reset, so
     * repeated cancels do nothing.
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
     * Always returns true so the button receives the whole gesture. Down starts recording, up
     * inside sends, up outside cancels, and move only changes tips and colours.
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

                if (recorder != null) {
                    if (isInside(event)) {
                        // Once near the limit the tip text stays as it is.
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
                // A hidden indicator means the recording already ended, e.g. at the 60 s limit, so
                // a later up does nothing more.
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
                cancelRecording();
                this.setText(R.string.press_to_talk);
                updateBackground(true, false);
                break;
            }
        }
        return true;
    }

    /**
     * Read when a press starts recording, so set it beforehand.
     */
    public void setLeanCloudRecording(boolean leanCloud) {
        this.leanCloud = leanCloud;
    }

    public void setRecordListener(RecordButton$RecordListener listener) {
        this.listener = listener;
    }

    public void setSavePath(String path) {
        savePath = path;
    }
}
