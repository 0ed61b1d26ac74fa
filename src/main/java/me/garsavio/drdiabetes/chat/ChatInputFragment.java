/*
 * Runs the chat input bar: a text field with a send button, a voice panel whose record button
 * drives left and right volume bars, and an add panel for camera, gallery and reply templates. The
 * host supplies the list and three listeners. Text goes out through OnSendClickListener, captured
 * or picked images through SendImageCallback, and recordings through the record listener. The
 * click and touch handlers switch the keyboard and panels together, so each handler leaves one or
 * none of them showing.
 */
package me.garsavio.drdiabetes.chat;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import me.garsavio.base.g6g7.G7Fragment;
import me.garsavio.base.toolkit.MashupUtils;
import me.garsavio.base.widget.listview.RefreshableListView;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.activity.ReplyTemplateActivity;
import me.garsavio.drdiabetes.chat.chatutil.LeanCloudPathUtils;
import me.garsavio.drdiabetes.chat.chatutil.PhotoUtils;
import me.garsavio.drdiabetes.chat.ui.RecordButton;
import me.garsavio.drdiabetes.common.Utils;

public class ChatInputFragment extends G7Fragment implements TextWatcher,
        View.OnTouchListener, RecordButton.RecordListener {
    LinearLayout inputContainer;

    EditText editText;

    Button sendButton;

    RelativeLayout voiceLayout;

    View leftVolumeLayout;

    View rightVolumeLayout;

    RecordButton recordButton;

    RatingBar rightBar1;

    RatingBar rightBar2;

    RatingBar rightBar3;

    RatingBar leftBar1;

    RatingBar leftBar2;

    RatingBar leftBar3;

    ViewGroup addLayout;

    private String imageDir;

    private RefreshableListView listView;

    private RecordButton.RecordListener recordListener;

    private SendImageCallback sendImageCallback;

    private OnSendClickListener sendClickListener;

    @Override
    protected View createContentView(LayoutInflater inflater,
            ViewGroup container) {
        return inflater.inflate(R.layout.fragment_chat_input, null);
    }

    /**
     * Relies on imageDir having been set by onClickCamera. PhotoUtils.compressImage gets that
     * directory and a fresh path named "temp" plus the current milliseconds, and its return value
     * is the path passed on.
     */
    public String createTempPhotoPath() {
        return PhotoUtils
                .compressImage(
                        imageDir,
                        LeanCloudPathUtils
                                .getFilePath("temp" + System.currentTimeMillis()));
    }

    /**
     * No data gives null, and a missing or "file" scheme gives the URI path. A content URI is
     * queried for its _data column on the first row; any other scheme, or an empty or column-less
     * result, gives null. The cursor is closed in finally, even when a path is returned.
     */
    public String getPathFromIntent(Intent intent) {
        Uri data = intent.getData();
        if (data == null)
            return null;
        String scheme = data.getScheme();
        if (scheme == null)
            return data.getPath();
        if ("file".equals(scheme))
            return data.getPath();
        if ("content".equals(scheme)) {
            Cursor cursor = getActivity().getContentResolver().query(data,
                    new String[] { "_data" }, null, null, null);
            if (cursor == null)
                return null;
            try {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex("_data");
                    if (columnIndex > -1) {
                        String path = cursor.getString(columnIndex);
                        return path;
                    }
                }
            } finally {
                cursor.close();
            }
        }
        return null;
    }

    @Override
    public void onVolumeChanged(int timeInSeconds, int volume) {
        updateVolumeBars(volume);
    }

    /**
     * Request code 44161 must match the camera branch in onActivityResult.
     */
    public void onClickCamera(View view) {
        imageDir = LeanCloudPathUtils.getFilePath("temp");
        MashupUtils.takePhoto(this, 44161, imageDir);
    }

    public void setVolumeIndicator(ViewGroup container) {
        recordButton.setIndicator(container);
    }

    /**
     * Cancelled recordings are not forwarded, but the volume indicators are hidden either way.
     */
    @Override
    public void onRecordFinished(String path, int duration, boolean cancelled) {
        if ((recordListener != null) && (!cancelled)) {
            recordListener.onRecordFinished(path, duration, cancelled);
        }
        leftVolumeLayout.setVisibility(View.GONE);
        rightVolumeLayout.setVisibility(View.GONE);
    }

    /**
     * Makes this fragment the list's touch listener, which onTouch relies on to tell list touches
     * apart from edit-text touches.
     */
    public void setListView(RefreshableListView listView) {
        this.listView = listView;
        this.listView.setOnTouchListener(this);
    }

    public void setOnSendClickListener(OnSendClickListener listener) {
        this.sendClickListener = listener;
    }

    public void setSendImageCallback(SendImageCallback callback) {
        this.sendImageCallback = callback;
    }

    public void setRecordListener(RecordButton.RecordListener listener) {
        recordListener = listener;
    }

    /**
     * Before the keyboard shows, the list jumps to its last item so the newest message stays in
     * view.
     */
    public void setKeyboardVisible(boolean visible) {
        if (visible) {
            if (listView != null) {
                listView.setSelection(listView.getAdapter().getCount() - 1);
            }
            Utils.showKeyboard(getActivity(), editText);
        } else {
            Utils.hideKeyboard(getActivity());
        }
    }

    /**
     * Right bars show the current volume and left bars the rest of recordButton.getVolumeLevel().
     * If that returns 8 and the volume is 3, the right bars rate 3 and the left bars 5.
     */
    private void updateVolumeBars(int currentVolume) {
        rightBar1.setRating(currentVolume);
        rightBar2.setRating(currentVolume);
        rightBar3.setRating(currentVolume);
        leftBar1.setRating(recordButton.getVolumeLevel() - currentVolume);
        leftBar2.setRating(recordButton.getVolumeLevel() - currentVolume);
        leftBar3.setRating(recordButton.getVolumeLevel() - currentVolume);
    }

    private void setVoiceLayoutVisible(boolean visible) {
        voiceLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setAddLayoutVisible(boolean visible) {
        addLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

    }

    public void onClickGallery(View view) {
        // Request code 85 must match the gallery branch in onActivityResult.
        MashupUtils.pickImage(this, 85);
    }

    /**
     * Request code 220 matches the template branch, which reads a "result" string extra.
     */
    public void onClickTemplate(View view) {
        launchActivityForResult(220,
                ReplyTemplateActivity.class, new Object[0]);
    }

    /**
     * Zeroing the volume makes the left bars start at the full level.
     */
    @Override
    public void onRecordStart() {
        if (recordListener != null) {
            recordListener.onRecordStart();
        }
        leftVolumeLayout.setVisibility(View.VISIBLE);
        rightVolumeLayout.setVisibility(View.VISIBLE);
        updateVolumeBars(0);
    }

    public void onClickVoice(View view) {
        setKeyboardVisible(false);
        setVoiceLayoutVisible(true);
        setAddLayoutVisible(false);
    }

    public void onClickAdd(View view) {
        setKeyboardVisible(false);
        setVoiceLayoutVisible(false);
        setAddLayoutVisible(true);
    }

    /**
     * Empty text is ignored; non-empty text is cleared after sending, even when no listener is
     * set.
     */
    public void onClickSendText(View view) {
        String text = editText.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            if (sendClickListener != null) {
                sendClickListener.onSend(text);
            }
            editText.setText("");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Nothing happens unless the result is OK and an image callback is set, and that also
        // holds for template replies.
        if (resultCode != Activity.RESULT_OK || sendImageCallback == null)
            return;
        if (requestCode == 85) {
            // The resolved path may be null when the URI cannot be mapped to a file.
            sendImageCallback.onImageSelected(getPathFromIntent(data));
        } else if (requestCode == 44161) {
            sendImageCallback.onImageSelected(createTempPhotoPath());
        } else if (requestCode == 220) {
            String result = data.getStringExtra("result");
            editText.setText(result);
            editText.setSelection(result.length());
        }
    }

    /**
     * Cancels any recording in progress so it does not keep running while the fragment is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        recordButton.cancelRecording();
    }

    /**
     * Whitespace-only text hides the send button, since "  " trims to empty.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        sendButton.setVisibility(TextUtils.isEmpty(s.toString().trim()) ? View.GONE
                : View.VISIBLE);
    }

    /**
     * Only the edit text and the list get this listener, so any other view here is the list. An
     * edit-text touch returns false so the field still takes focus and its cursor. A list
     * ACTION_DOWN hides the keyboard and is consumed only when it also closes an open voice panel.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean isRet = false;
        if (v.getId() == editText.getId()) {
            setVoiceLayoutVisible(false);
            setKeyboardVisible(true);
            setAddLayoutVisible(false);
            sendButton
                    .setVisibility(editText.getText().length() > 0 ? View.VISIBLE
                            : View.GONE);
        } else {
            if ((v.getId() == listView.getId())
                    && (event.getAction() == MotionEvent.ACTION_DOWN)) {
                Utils.hideKeyboard((Activity) listView.getContext());
                if (voiceLayout.getVisibility() == View.VISIBLE) {
                    setVoiceLayoutVisible(false);
                    setKeyboardVisible(false);
                    setAddLayoutVisible(false);
                    isRet = true;
                }
            }
        }
        return isRet;
    }

    /**
     * Wired here because the injected fields must already be bound; the fragment listens to the
     * edit text's touches and text changes and to the record button.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        editText.setOnTouchListener(this);
        editText.addTextChangedListener(this);
        recordButton.setRecordListener(this);
    }

    public interface OnSendClickListener
    {
        void onSend(String text);
    }

    public interface SendImageCallback
    {
        void onImageSelected(String path);
    }
}
