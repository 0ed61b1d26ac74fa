/*
 * A chat screen between the signed-in account and one locally stored patient, whose id comes from
 * the intent extra "k1". Outgoing text, audio and image messages all go through deliverMessage,
 * which saves and shows each one as sending (status 0). sendMessageChecked then confirms the
 * patient's familyDoctor is this account, sendAfterConversationCheck makes sure a conversation
 * exists, and sendViaConversation records the result as sent (1) or failed (3). History is read on
 * a background GetDataTask as the most recent pageSize messages, and each pull-to-refresh adds 20.
 * Incoming messages reach onMessageReceived only between onResume and onPause, while this activity
 * is registered with MessageHandler.
 */
package me.garsavio.drdiabetes.chat;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.view.ActionMode;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.android.volley.VolleyError;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.messages.AVIMAudioMessage;
import com.avos.avoscloud.im.v2.messages.AVIMImageMessage;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;

import java.io.IOException;
import java.util.ArrayList;

import me.garsavio.base.g6g7.AlertDialog;
import me.garsavio.base.g6g7.G7Activity;
import me.garsavio.base.network.Operation;
import me.garsavio.base.network.OperationCallback;
import me.garsavio.base.widget.listview.RefreshableListView;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.adapter.ChatMsgAdapter;
import me.garsavio.drdiabetes.chat.chatutil.ChatUtils;
import me.garsavio.drdiabetes.chat.chatutil.LeanCloudPathUtils;
import me.garsavio.drdiabetes.chat.chatutil.PhotoUtils;
import me.garsavio.drdiabetes.chat.ui.ChatContainer;
import me.garsavio.drdiabetes.chat.ui.RecordButton;
import me.garsavio.drdiabetes.common.LogUtil;
import me.garsavio.drdiabetes.common.ToastHelper;
import me.garsavio.drdiabetes.common.UrlHelper;
import me.garsavio.drdiabetes.common.Utils;
import me.garsavio.drdiabetes.model.AccountUser;
import me.garsavio.drdiabetes.model.PatientUnitdb;

import org.json.JSONObject;

public class ChatActivity extends G7Activity implements View.OnTouchListener,
        RefreshableListView.OnRefreshListener,
        ChatMsgAdapter.OnChatTouchListener,
        ChatInputFragment.OnSendClickListener,
        ChatInputFragment.SendImageCallback,
        MessageHandler.MessageReceivedCallback,
        RecordButton.RecordListener {

    @InjectView(R.id.activity_chat_container)
    ChatContainer container;

    @InjectView(R.id.activity_chat_listview)
    RefreshableListView listView;

    /**
     * Set by handleIntent; it stays null when the id has no local record, and then only the exit
     * dialog is shown.
     */
    PatientUnitdb patient;
    protected ChatMsgAdapter adapter;
    ActionMode actionMode;
    protected ArrayList messages = new ArrayList();
    protected ChatInputFragment inputFragment;
    /**
     * When true, sending skips the relations request; it comes from the "check_bind" extra and
     * becomes true after a successful familyDoctor match.
     */
    public boolean checkBind;
    /**
     * Number of most recent messages GetDataTask reads; reset to 20 by handleIntent and raised by
     * 20 on each pull.
     */
    int pageSize;

    /**
     * Created lazily on the first text-message click and reused after that, with only its copy
     * text changing.
     */
    private ActionBarCallback actionBarCallback = null;

    private boolean loaded = false;
    /**
     * delivers new message
     */
    private void deliverMessage(AVIMTypedMessage avimMsg, ChatMsg msg) {
        msg.read = true;
        msg.status = 0; // sending, until the binding check and the send end
        msg.timestamp = System.currentTimeMillis();
        msg.saveToDb(this);
        adapter.addMessage(msg);
        listView.setSelection(adapter.getCount() - 1);
        sendMessageChecked(msg, avimMsg);
    }

    /**
     * send audio.
     * @param fileName
     * @param duration
     */
    private void sendAudio(String fileName, int duration) {
        try {
            // Building the audio message reads the recorded file, so a missing file lands in the
            // catch and only a toast is shown; nothing is stored.
            AVIMAudioMessage avimMsg = new AVIMAudioMessage(fileName);
            // Audio passes its real duration; text and image messages pass -1 here.
            avimMsg.setAttrs(ChatMsg.buildMessageAttrs(duration, patient.alias, patient.id));
            ChatMsg msg = new ChatMsg(avimMsg);
            msg.nativePath = fileName;
            msg.duration = duration;
            deliverMessage(avimMsg, msg);
        } catch (Exception e) {
            ToastHelper.getInstance().showToast("找不到该录音");
        }
    }

    /**
     * send message, check doctor-user's conversation first.
     * @param msg
     * @param avimMsg
     */
    private void sendAfterConversationCheck(final ChatMsg msg, final AVIMTypedMessage avimMsg) {
        // The id is the timestamp as text, so timestamp 123456 gives messageId "123456"; a resend
        // sets a new timestamp first and so gets a new id.
        msg.messageId = String.valueOf(msg.timestamp);
        msg.read = true;
        msg.status = 0; // sending
        msg.saveToDb(ChatActivity.this);
        // The message is already in the adapter (from deliverMessage or resendMessage), so a
        // refresh is enough; adding it again would duplicate it.
        adapter.notifyDataSetChanged();
        listView.setSelection(adapter.getCount()-1);

        // With no cached conversation for this patient, the send waits for connectConversation; if
        // the connection fails, the message is marked failed instead of sent.
        if (ChatHelper.getConversation(patient.id) == null) {
            LogUtil.logMessage("ChatHelper.getConversation(mPatient.id) == null");
            ChatHelper.connectConversation(this, patient.id, new ChatHelper.ConverConnListener() {
                @Override
                public void onResult(boolean isSuccess) {
                    LogUtil.logValue("onConverConn issuccess", isSuccess);
                    if (isSuccess) {
                        sendViaConversation(msg, avimMsg);
                    } else {
                        markSendFailed(msg);
                    }
                }
            });
        } else {
            LogUtil.logMessage("!!!ChatHelper.getConversation(mPatient.id) == null");
            sendViaConversation(msg, avimMsg);
        }
    }

    /**
     * start load messages task.
     * @param showDialog
     * @param scrollToLast
     */
    private void loadMessages(boolean showDialog, boolean scrollToLast) {
        NetAsyncTask task = new GetDataTask(this, showDialog, scrollToLast);
        // Above API 10 the task goes to the shared thread pool so it can run in parallel with
        // other tasks; older versions use plain execute().
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            task.execute();
        }
    }

    /**
     * checkin if we have a login doctor user that is bound with current patient.
     * @param msg
     * @param avimMsg
     */
    private void sendMessageChecked(final ChatMsg msg, final AVIMTypedMessage avimMsg) {
        // One relations request decides whether this account may message the patient; the result
        // is cached in checkBind so later sends skip the request.
        if (checkBind) {
            sendAfterConversationCheck(msg, avimMsg);
        } else {
            Operation op = new Operation(UrlHelper.getRelationsUrl(patient.id), new OperationCallback(this) {
                @Override
                public void handleError(VolleyError error) {
                    checkBind = false;
                    sendAfterConversationCheck(msg, avimMsg);
                }

                @Override
                public void handleJsonObject(JSONObject relation) {
                    // A familyDoctor equal to the signed-in account id counts as bound; any other
                    // value, including a missing field (empty string), leads to the dialog.
                    if (relation.optString("familyDoctor").equals(AccountUser.getInstance().id)) {
                        checkBind = true;
                        sendAfterConversationCheck(msg, avimMsg);
                    } else {
                        AlertDialog dialog = new AlertDialog();
                        dialog.setTitle(getString(R.string.patient_not_related_to));
                        dialog.setButtonTexts(getString(R.string.deal_sure), null);
                        dialog.withCancelable(false);
                        dialog.setOnButtonClickListener(new AlertDialog.OnClickListener() {
                            @Override
                            public void onClick(AlertDialog dialog, int which) {
                                // Confirming deletes the local conversation and the local patient
                                // record, then closes the screen; the dialog cannot be dismissed
                                // any other way.
                                ChatMsg.deleteConversation(ChatActivity.this, patient.id);
                                PatientUnitdb.deleteById(ChatActivity.this, patient.id);
                                ChatActivity.this.finish();
                            }
                        });
                        dialog.show(getSupportFragmentManager(), "dialog");
                    }
                }
            });
            sendRequestWithDialog(op);
        }
    }

    /**
     * send image.
     * @param imagePath
     */
    private void sendImage(String imagePath) {
        // The image is compressed into a new file under a random name; an empty returned path
        // means no usable image, so nothing is stored or sent.
        String compressedPath = PhotoUtils.compressImage(imagePath, LeanCloudPathUtils.getFilePath(ChatUtils.randomString()));
        if (TextUtils.isEmpty(compressedPath)) {
            ToastHelper.getInstance().showToast("图片无效");
            return;
        } else {
            try {
                AVIMImageMessage avimMsg = new AVIMImageMessage(compressedPath);
                avimMsg.setAttrs(ChatMsg.buildMessageAttrs(-1, patient.alias, patient.id));
                ChatMsg msg = new ChatMsg(avimMsg);
                msg.nativePath = compressedPath;
                deliverMessage(avimMsg, msg);
            } catch (IOException e) {
                ToastHelper.getInstance().showToast("找不到该图片");
            }
        }
    }

    /**
     * send message via established avoscloud's conversations.
     * @param msg
     * @param avimMsg
     */
    final void sendViaConversation(final ChatMsg msg, final AVIMTypedMessage avimMsg) {
        // getConversation is expected to be non-null here, because sendAfterConversationCheck
        // calls this only after finding or connecting a conversation.
        ChatHelper.getConversation(patient.id).sendMessage(avimMsg, new AVIMConversationCallback() {
            @Override
            public void done(AVIMException e) {
                // filterException returning true is treated as success.
                if (ChatHelper.filterException(e)) {
                    msg.status = 1; // sent
                    if (avimMsg instanceof AVIMAudioMessage) {
                        // For audio and image, content is replaced by the file URL from the sent
                        // message, so the stored row points at the uploaded copy rather than only
                        // the local nativePath.
                        msg.content = (((AVIMAudioMessage) avimMsg).getFileUrl());
                    } else if (avimMsg instanceof AVIMImageMessage) {
                        msg.content = (((AVIMImageMessage) avimMsg).getFileUrl());
                    }
                    msg.timestamp = avimMsg.getTimestamp();
                    // The patient row records the id of the last message it exchanged.
                    patient.messageId = msg.messageId;
                    patient.saveToDb(ChatActivity.this);
                } else {
                    msg.status = 3; // send failed
                    ToastHelper.getInstance().showToastRes(R.string.cannot_send_msg);
                }
                // Sent and failed outcomes are both saved and redrawn.
                msg.saveToDb(ChatActivity.this);
                adapter.notifyDataSetChanged();
                listView.setSelection(adapter.getCount() - 1);
            }
        });
    }

    /**
     * The row is deleted before the bubble, so both copies of the message go together.
     */
    final void removeMessage(ChatMsg msg) {
        msg.deleteFromDb(this);
        adapter.deleteMessage(msg);
    }

    /**
     * Shown when the intent's patient id has no local record; the only action closes the screen.
     */
    private void showExitDialog() {
        AlertDialog dialog = new AlertDialog();
        dialog.setTitle(getString(R.string.patient_not_related_to));
        dialog.setButtonTexts(getString(R.string.deal_sure), null);
        dialog.withCancelable(false);
        dialog.setOnButtonClickListener(new AlertDialog.OnClickListener() {
            @Override
            public void onClick(AlertDialog dialog, int which) {
                finish();
            }
        });
        dialog.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * Removing and adding again moves the message to the end of the list under its new timestamp;
     * status goes back to 0 in sendAfterConversationCheck.
     */
    final void resendMessage(final ChatMsg msg) {
        // set timestamp so that it shows the latest
        msg.timestamp = System.currentTimeMillis();
        adapter.removeMessage(msg);
        adapter.addMessage(msg);
        // The outgoing message is rebuilt from the stored ChatMsg with -1 as the duration
        // attribute.
        AVIMTypedMessage avimMsg = msg.toAvimMessage(ChatMsg.buildMessageAttrs(-1, patient.alias, patient.id));
        sendMessageChecked(msg, avimMsg);
    }

    /**
     * Status 3 is the failed state shown by the adapter, the same value sendViaConversation sets
     * on an error.
     */
    final void markSendFailed(ChatMsg msg) {
        msg.status = 3; // send failed
        msg.saveToDb(this);
        adapter.notifyDataSetChanged();
        listView.smoothScrollToPosition(adapter.getCount() - 1);
        ToastHelper.getInstance().showToastRes(R.string.cannot_send_msg);
    }

    @Override
    public void onVolumeChanged(int timeInSeconds, int level) {

    }

    /**
     * Runs from onCreate and onNewIntent, so a new patient starts over with a page of 20. The
     * adapter must already exist when this runs.
     */
    protected void handleIntent(Intent intent) {
        pageSize = 20;
        patient = PatientUnitdb.findById(this, intent.getStringExtra("k1"));
        if (patient == null) {
            showExitDialog();
        } else {
            checkBind = intent.getBooleanExtra("check_bind", false);
            setTitle(patient.alias);
            adapter.setUserName(patient.portrait);
            loadMessages(false, true);
        }
    }

    @Override
    public void onSend(String text) {
        // Text messages take the same path as media: deliverMessage stores, shows and sends them.
        AVIMTextMessage msg = new AVIMTextMessage();
        msg.setAttrs(ChatMsg.buildMessageAttrs(-1, patient.alias, patient.id));
        msg.setText(text);
        deliverMessage(msg, new ChatMsg(msg));
    }

    @Override
    public void onRecordFinished(String fileName, int duration, boolean tooShort) {
        sendAudio(fileName, duration);
    }

    @Override
    public void onMessageClick(ChatMsg msg) {
        // only text messages (type 1) can be copied
        if (msg.type == 1) {
            if (actionBarCallback == null) {
                // The callback is built with whatever actionMode holds at that moment, which is
                // null on the first click.
                actionBarCallback = new ActionBarCallback(this, actionMode);
            }
            actionBarCallback.setCopyText(msg.content);
            // The copy action mode stays open until a touch-down on the container or onDestroy
            // finishes it.
            actionMode = startSupportActionMode(actionBarCallback);
            actionMode.setTitle("消息操作");
        }
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        // Each pull widens the window by 20 (20, 40, 60…) and reloads without jumping to the end.
        pageSize += 20;
        loadMessages(false, false);
    }

    @Override
    public void onImageSelected(String path) {
        sendImage(path);
    }

    @Override
    public void onMessageLongClick(final ChatMsg msg) {
        MessageDialog dlg = new MessageDialog();
        dlg.setClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Dialog item 0 resends the message and item 1 deletes it.
                if (which == 0) {
                    resendMessage(msg);
                } else if (which == 1) {
                    removeMessage(msg);
                }
            }
        });
        dlg.show(getSupportFragmentManager(), "message_action");
    }

    @Override
    public boolean onMessageReceived(final ChatMsg msg) {
        // only handle messages of the conversation with the current patient
        if (!msg.senderId.equals(patient.id) && !(msg.senderId.equals(AccountUser.getInstance().id) && msg.receiveId.equals(patient.id))) {
            // Not consumed: the next callback or the notification takes it.
            return false;
        }
        // The incoming message is stored as read and the page is reloaded scrolled to the end;
        // returning true tells MessageHandler it was handled here.
        patient.messageId = msg.messageId;
        msg.read = true;
        msg.saveToDb(ChatActivity.this);
        loadMessages(false, true);
        return true;
    }

    @Override
    public void onRecordStart() {
        AudioHelper.getInstance().stop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        setHomeUpEnabled(true);
        // Any touch-down in the chat area ends an open copy action mode.
        container.setOnDispatchTouchEvent(new ChatContainer.OnDispatchTouchEvent() {
            @Override
            public void onDispatch(MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (actionMode != null) {
                        actionMode.finish();
                    }
                }
            }
        });

        // The adapter and list are set up before handleIntent, which calls adapter.setUserName and
        // starts the first load.
        adapter = new ChatMsgAdapter();
        adapter.setTouchListener(this);
        listView.setAdapter(adapter);
        listView.setHintTexts(R.string.chat_pull_to_load_more, R.string.chat_release_to_load_more);
        listView.setRefreshEnabled(true);
        // Older history comes only from pull-to-refresh; loading at the bottom is off.
        listView.setLoadMoreEnabled(false);
        listView.setOnRefreshListener(this);
        listView.setOnTouchListener(this);

        // The input fragment comes from the layout and reports sends, recordings and picked images
        // back to this activity.
        inputFragment = (ChatInputFragment) getSupportFragmentManager().findFragmentById(R.id.activity_chat_inputfragment);
        inputFragment.setListView(listView);
        inputFragment.setOnSendClickListener(this);
        ViewGroup dialog = (ViewGroup) findViewById(R.id.activity_chat_volume_dialog);
        inputFragment.setVolumeIndicator(dialog);
        inputFragment.setRecordListener(this);
        inputFragment.setSendImageCallback(this);

        handleIntent(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (actionMode!=null) {
             actionMode.finish();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        LogUtil.logMessage("listview ontouch");
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            LogUtil.logMessage("action down");
            Utils.hideSoftKeyboard(this);
        }
        // Returning false lets the list keep handling the touch; the listener only hides the
        // keyboard on touch-down.
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback stops and the message callback is removed while the screen is hidden, so
        // messages arriving then go to the next callback or a notification.
        AudioHelper.getInstance().stop();
        MessageHandler.removeCallback(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering again on resume and clearing the notification lets this screen take incoming
        // messages directly.
        MessageHandler.addCallback(this);
        MessageHandler.cancelNotification(this);
        if (!Utils.isNetworkAvailable()) {
            ToastHelper.getInstance().showToastRes(R.string.m_net_not_connected);
        }
    }

    /**
     * doWork reads from the database off the UI thread; onFinished applies the result on the UI
     * thread.
     */
    class GetDataTask extends NetAsyncTask {
        ArrayList loadedMessages;
        boolean scrollToEnd = true;

        GetDataTask(Context context, boolean showProgress, boolean scrollToEnd) {
            super(context, showProgress);
            this.scrollToEnd = scrollToEnd;
            if (showProgress) {
                this.setProgressDialog(ChatActivity.this.getProgressDialog());
            }
        }

        @Override
        protected void onFinished(Exception e) {
            // A null exception means the load succeeded; failures leave the list unchanged. The
            // pull ends either way.
            listView.onRefreshComplete();
            if (e == null) {
                int count = adapter.getCount();
                messages = loadedMessages;
                int size = messages.size();
                adapter.setMessages(messages);
                if (scrollToEnd) {
                    listView.setSelection(adapter.getCount() - 1);
                } else {
                    // With count 20 before and size 40 after, selection 19 shows the last of the
                    // newly loaded older messages, just above the earlier first one. When count
                    // equals size there is nothing older, the selection is -1, and the
                    // end-of-history toast is shown.
                    listView.setSelection(size - count - 1);
                    if (count == size) {
                        ToastHelper.getInstance().showToastRes(R.string.chat_load_more_end);
                    }
                }
            }
        }

        @Override
        protected void doWork() {
            // Reads the latest pageSize messages between this patient and the signed-in account
            // and marks them read in the same background step.
            loadedMessages = ChatMsg.loadRecentMessages(ChatActivity.this, patient.id, AccountUser.getInstance().id, pageSize);
            ChatMsg.markMessagesRead(ChatActivity.this, loadedMessages);
        }
    }
}
