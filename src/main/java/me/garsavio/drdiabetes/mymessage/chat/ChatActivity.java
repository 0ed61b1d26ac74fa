/*
 * Runs a one-to-one chat screen between the signed-in account and one patient, whose record is
 * loaded from the intent extra "k1". Each outgoing text, voice or image message is saved locally,
 * added to the list, then sent over the LeanCloud conversation, and its saved status is updated
 * when the send call answers. Incoming messages reach it through a callback registered with
 * ChatHelper; matching ones update the patient record and trigger a reload. History is read from
 * the database by GetDataTask in pages sized by offset, which grows on pull-to-refresh. The
 * conversation is found or created through ChatHelper, and if its id differs from the stored one,
 * local messages are moved to the new id.
 */
package me.garsavio.drdiabetes.mymessage.chat;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.view.ActionMode;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.avos.avoscloud.im.v2.messages.AVIMAudioMessage;
import com.avos.avoscloud.im.v2.messages.AVIMImageMessage;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.garsavio.base.g6g7.G7Activity;
import me.garsavio.base.widget.listview.RefreshableListView;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.chat.ChatInputFragment;
import me.garsavio.drdiabetes.chat.ui.RecordButton;
import me.garsavio.drdiabetes.common.DiabetesApp;
import me.garsavio.drdiabetes.common.ToastHelper;
import me.garsavio.drdiabetes.common.Utils;
import me.garsavio.drdiabetes.database.DiabetesDb;
import me.garsavio.drdiabetes.model.AccountUser;
import me.garsavio.drdiabetes.model.PatientUnitdb;
import me.garsavio.drdiabetes.mymessage.chat.adapter.ChatMsgAdapter;
import me.garsavio.drdiabetes.mymessage.chat.chatutil.ChatUtils;
import me.garsavio.drdiabetes.mymessage.chat.chatutil.LeanCloudPathUtils;
import me.garsavio.drdiabetes.mymessage.chat.chatutil.PhotoUtils;
import me.garsavio.drdiabetes.mymessage.chat.ui.ChatContainer;

public class ChatActivity extends G7Activity {


    /**
     * Shares the messages list at first; every GetDataTask run replaces both the list and the
     * adapter's items with a freshly loaded one.
     */
    protected ChatMsgAdapter adapter;
    protected ChatInputFragment inputFragment;
    protected ArrayList messages = new ArrayList();

    /**
     * Created lazily on the first pull-to-refresh; onDestroy drops its pending callbacks so a
     * delayed reload cannot run after the activity is gone.
     */
    Handler handler = null;

    /**
     * How many of the most recent messages to load. handleIntent resets it to 20 and each pull
     * adds 20, so after two pulls the query asks for 60.
     */
    int offset;
    /**
     * Null until the findOrCreateConversation callback sets it or getConversation fills it from
     * the client; handleIntent clears it when the intent switches peers.
     */
    AVIMConversation conversation;
    PatientUnitdb patient;

    /**
     * Set in onResume and cleared in onPause; the received-message callback hands it back to
     * ChatHelper for matching messages.
     */
    boolean resumed;
    private ChatHelper.MessageReceivedCallback messageReceivedCallback;
    /**
     * Copy mode opened by tapping a text message; any touch-down in the container closes it, and
     * so does onDestroy.
     */
    ActionMode actionMode;
    ActionBarCallBack actionBarCallback = null;
    ChatContainer container;

    public RefreshableListView messageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_main);
        setHomeUpEnabled(true);
        // After a dropped connection comes back, the conversation lookup runs again without a
        // progress dialog.
        ChatHelper.setOnConnResumedListener(new ChatHelper.OnConnResumedListener() {
            @Override
            public void onConnResumed(AVIMClient client) {
                initConversation(false);
            }
        });

        container.setOnDispatchTouchEvent(new ChatContainer.OnDispatchTouchEvent() {
            @Override
            public void onDispatch(MotionEvent ev) {

                if (ev.getAction() == MotionEvent.ACTION_DOWN && actionMode != null) {
                    actionMode.finish();
                }

            }
        });

        adapter = new ChatMsgAdapter();
        adapter.setItems(messages);
        adapter.setOnChatTouchListener(new ChatMsgAdapter.OnChatTouchListener() {


            // In the long-press dialog, choice 0 resends the message and choice 1 deletes it; any
            // other index does nothing.
            @Override
            public void onItemLongClick(final ChatMsg msg) {
                MessageDialog dialog = new MessageDialog();
                dialog.setClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (i == 0) {
                            resendMessage(msg);
                        } else if (i == 1) {
                            deleteMessage(msg);
                        }
                    }
                });
                dialog.show(getSupportFragmentManager(), "message_action");
            }


            @Override
            public void onItemClick(ChatMsg msg) {
                // Only type 1 messages open copy mode. One callback is reused and gets the tapped
                // message's content each time.
                if (msg.type == 1) {
                    if (actionBarCallback == null) {
                        actionBarCallback = new ActionBarCallBack();
                    }
                    actionBarCallback.setContent(msg.content);
                    actionMode = startSupportActionMode(actionBarCallback);
                    actionMode.setTitle("消息操作");
                }


            }
        });


        messageList.setAdapter(adapter);
        messageList.setRefreshEnabled(true);
        messageList.setOnRefreshListener(new RefreshableListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After a 500 ms delay the window grows by 20 and reloads without scrolling to the
                // end, so GetDataTask can keep the reader near the old top.
                if (handler == null) handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        offset += 20;
                        loadMessages(false, false);
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {

            }

        });


//input fragment
        inputFragment = (ChatInputFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_chat_activity_chat_input);
//blank place to hide input panel
        inputFragment.setListView(messageList);
        inputFragment.setOnSendClickListener(new ChatInputFragment.OnSendClickListener() {
            @Override
            public void onSend(String content) {
                // The fragment sends only non-empty text and clears the field itself.
                sendText(content);
            }

        });
        ViewGroup attachment = (ViewGroup) findViewById(R.id.fragment_chat_activity_chat_attachment);
        inputFragment.setVolumeIndicator(attachment);


        inputFragment.setRecordListener(new RecordButton.RecordListener() {
            @Override
            public void onRecordStart() {
            }

            @Override
            public void onVolumeChanged(int seconds, int level) {
            }


            // The fragment passes on only finished recordings, not cancelled ones.
            @Override
            public void onRecordFinished(String path, int duration, boolean cancelled) {
                sendAudio(path, duration);
            }
        });


        inputFragment.setSendImageCallback(new ChatInputFragment.SendImageCallback() {
            @Override
            public void onImageSelected(String imagePath) {
                sendImage(imagePath);
            }
        });

//		动态注册消息接收回调方法
        messageReceivedCallback = new ChatHelper.MessageReceivedCallback() {


            @Override
            public boolean onMessageReceived(ChatMsg msg) {
                // Accepts messages the peer sent, or ones the current user sent to the peer. For
                // those, local messages are moved to the incoming conversation id, the last
                // message id is recorded, and the list reloads and scrolls to the end. Any other
                // message returns false.
                if ((msg.senderId.equals(patient.id)) /*对方发来的消息*/
                        || (msg.senderId.equals(AccountUser.getInstance().id) && msg.receiveId.equals(patient.id)) /*自己发给对方的消息*/) {
                    ChatMsg.updateConversationId(DiabetesApp.getInstance(), patient.convId, msg.conversationId);
                    patient.convId = msg.conversationId;
                    patient.messageId = msg.messageId;
                    patient.saveToDb(DiabetesApp.getInstance());
                    loadMessages(false, true);
                    return resumed;
                } else {
                    return false;
                }
            }
        };
        ChatHelper.addMessageReceivedCallback(messageReceivedCallback);
        handleIntent(getIntent());
    }

    @Override
    protected void onDestroy() {
        // The callback and reconnect listener are removed first so ChatHelper stops calling into
        // an activity that is being destroyed.
        ChatHelper.removeMessageReceivedCallback(messageReceivedCallback);
        ChatHelper.setOnConnResumedListener(null);
        ChatHelper.ignoreUserId(getPeerId());
        if (actionMode != null) {
            actionMode.finish();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hides the soft keyboard before any key, including back, is handled.
        inputFragment.setKeyboardVisible(false);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            inputFragment.setKeyboardVisible(false);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // While paused, matching incoming messages report false to ChatHelper, and any voice
        // playback stops.
        resumed = false;
        AudioHelper.getInstance().stop();
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        resumed = true;
        // Clears the chat notifications once the screen is visible.
        ChatHelper.clearNotifications(this);
    }

    /**
     * Called from onCreate and onNewIntent. The extra must name a stored patient, since patient is
     * used at once. The old conversation is dropped so getConversation cannot reuse the previous
     * peer's conversation.
     */
    protected void handleIntent(Intent intent) {
        offset = 20;
        if (conversation != null) {
            ChatHelper.ignoreUserId(getPeerId());
            conversation = null;
        }

        patient = PatientUnitdb.findById(this, intent.getStringExtra("k1"));

        setTitle(patient.alias);
        initConversation(true);
        loadMessages(false, true);
    }

    private void sendText(String content) {
        // Null or empty text is ignored, so nothing is saved or shown.
        if (!TextUtils.isEmpty(content)) {
            AVIMTextMessage message = new AVIMTextMessage();
            message.setAttrs(buildAttributes(-1));
            message.setText(content);

            deliverMessage(message, new ChatMsg(message));
        }
    }


    /**
     * 发送语音消息
     *
     * @param path 音频文件的本地路径
     */
    private void sendAudio(String path, int duration) {
        // If building the audio message throws for any reason, such as a missing file, only a
        // toast appears and nothing is saved or sent. The local path is kept as content so the
        // clip can play before upload.
        try {
            AVIMAudioMessage message = new AVIMAudioMessage(path);
            message.setAttrs(buildAttributes(duration));
            ChatMsg msg = new ChatMsg(message);
            msg.content = path;
            msg.duration = duration;
            deliverMessage(message, msg);
        } catch (Exception e) {
            ToastHelper.getInstance().showToast("找不到该录音");
        }
    }

    /**
     * 发送图片消息
     *
     * @param path 图片的本地路径
     */
    private void sendImage(String path) {
        // The image is compressed into a new file under a random id. An empty result means it
        // could not be processed. The compressed copy is uploaded, while the list entry shows the
        // original path until the send succeeds.
        String contentPath = PhotoUtils.compressImage(path, LeanCloudPathUtils.getFilePath(ChatUtils.randomId()));
        if (TextUtils.isEmpty(contentPath)) {
            ToastHelper.getInstance().showToast("图片无效");
            return;
        }
        try {
            AVIMImageMessage message = new AVIMImageMessage(contentPath);
            message.setAttrs(buildAttributes(-1));
            ChatMsg msg = new ChatMsg(message);
            msg.content = path;

            deliverMessage(message, msg);
        } catch (IOException e) {
            ToastHelper.getInstance().showToast("找不到该图片");
        }
    }

    /**
     * Carries sender and receiver names and ids with every message. A duration of -1 means no
     * duration key, so text and image messages get four entries and voice messages get five.
     */
    private Map buildAttributes(int duration) {
        Map attrs = new HashMap();
        attrs.put("msgSenderName", AccountUser.getInstance().name);  // 消息的发送人昵称
        attrs.put("msgSenderId", AccountUser.getInstance().id);      // 消息的发送人id
        attrs.put("msgReceiveName", patient.alias);  // 消息的接收人昵称
        attrs.put("msgReceiveId", patient.id);      // 消息的接收人id
        if (duration != -1) {
            attrs.put("duration", duration); //语音消息的持续时间
        }
        return attrs;
    }

    /**
     * The message is saved before sending so it survives a failed send. Adding it to the adapter
     * before sendWithStatus makes it show up at once.
     */
    private void deliverMessage(AVIMTypedMessage message, ChatMsg msg) {
        msg.conversationId = patient.convId;
        msg.timestamp = System.currentTimeMillis();
        msg.saveToDb(this);

        adapter.addMessage(msg);
        sendWithStatus(msg, message);
    }

    private void sendWithStatus(final ChatMsg msg, final AVIMTypedMessage message) {
        AVIMConversation conversation = getConversation();
        // The message id comes from the local timestamp, so a timestamp of 12345 gives id "12345".
        // Because resend sets a new timestamp first, each resend gets a new id.
        msg.messageId = String.valueOf(msg.timestamp);
        msg.read = true;
        // Without a conversation or a network, no send is tried: the message is saved with status
        // 3 and a toast asks for a network.
        if (conversation != null && isNetworkAvailable()) {
            msg.status = 0;
            msg.saveToDb(this);
            adapter.notifyDataSetChanged();
            // On failure, status 3 is saved. On success, status 1 is saved, and voice or image
            // content becomes the uploaded file URL. The timestamp becomes the message's own
            // timestamp, and the patient's last message id is updated. The list refreshes either
            // way.
            conversation.sendMessage(message, new AVIMConversationCallback() {
                @Override
                public void done(AVException e) {
                    DiabetesDb db = DiabetesDb.getInstance(ChatActivity.this);
                    if (e != null) {
                        msg.status = 3;
                        msg.saveToDb(db);
                        ToastHelper.getInstance().showToastRes(R.string.disconnted_please_net);
                    } else {
                        msg.status = 1;
                        if (message instanceof AVIMAudioMessage) {
                            msg.content = ((AVIMAudioMessage) message).getFileUrl();
                        } else if (message instanceof AVIMImageMessage) {
                            msg.content = ((AVIMImageMessage) message).getFileUrl();
                        }
                        msg.timestamp = message.getTimestamp();
                        msg.saveToDb(db);
                        patient.messageId = msg.messageId;
                        patient.saveToDb(db);
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        } else {
            msg.status = 3;
            msg.saveToDb(this);
            adapter.notifyDataSetChanged();
            ToastHelper.getInstance().showToastRes(R.string.disconnted_please_net);
        }
    }

    /**
     * A new timestamp gives the resend a new message id. The message is added back if a reload has
     * replaced the list since, and the outgoing message is rebuilt from the stored one with fresh
     * attributes.
     */
    private void resendMessage(ChatMsg msg) {
        msg.timestamp = System.currentTimeMillis();
        adapter.notifyDataSetChanged();
        if (!adapter.items.contains(msg)) {
            adapter.addMessage(msg);
        }
        sendWithStatus(msg, msg.toAVIMMessage(buildAttributes(-1)));
    }

    /**
     * Removed from the database first, then from the visible list.
     */
    private void deleteMessage(ChatMsg msg) {
        msg.delete(this);
        adapter.removeMessage(msg);
    }

    /**
     * firstTime is passed as the task's showProgress flag. Above API 10 the task runs on the
     * shared thread pool, so it does not wait behind other serial AsyncTasks.
     */
    private void loadMessages(boolean firstTime, boolean scrollToEnd) {
        GetDataTask task = new GetDataTask(this, this, firstTime, scrollToEnd);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1)
            task.executeOnExecutor(
                    AsyncTask.THREAD_POOL_EXECUTOR,
                    new Void[0]
            );
        else
            task.execute(new Void[0]);
    }

    /**
     * If no conversation id is stored, one is derived from the two user ids and saved before the
     * lookup. If the lookup fails, a toast is shown and the client's own conversation for the peer
     * is used instead. Either way syncConversation follows.
     */
    private void initConversation(boolean showProgress) {
        if (showProgress) {
            showProgress(R.string.loading);
        }
        if (TextUtils.isEmpty(patient.convId)) {
            patient.convId = ChatUtils.signPair(AccountUser.getInstance().id, patient.id);
            patient.saveToDb(this);
        }
        ChatHelper.findOrCreateConversation(getPeerId(), new AVIMConversationCreatedCallback() {
            @Override
            public void done(AVIMConversation avimConversation, AVException e) {
                dismissProgressDialog();
                if (e == null && avimConversation != null) {
                    conversation = avimConversation;
                } else {
                    ToastHelper.getInstance().showToastRes(R.string.disconnted_create_conv);
                    conversation = ChatHelper.client.getConversation(getPeerId());
                }
                syncConversation();
            }
        });
    }

    /**
     * When the conversation's real id differs from the stored one, local messages are moved to the
     * new id, the patient is saved and the list reloads scrolled to the end; otherwise nothing
     * happens.
     */
    final void syncConversation() {
        if (!conversation.getConversationId().equals(patient.convId)) {
            ChatMsg.updateConversationId(this, patient.convId, conversation.getConversationId());
            patient.convId = conversation.getConversationId();
            patient.saveToDb(this);
            loadMessages(false, true);
        }
    }

    final String getPeerId() {
        return patient.id;
    }

    private AVIMConversation getConversation() {
        if (conversation == null) {
            conversation = ChatHelper.client.getConversation(getPeerId());
        }
        return conversation;
    }

    private boolean isNetworkAvailable() {
        return Utils.isNetworkAvailable();
    }

    /**
     * doWork loads the latest offset messages for the patient's conversation in the background and
     * marks them read. The display update runs only when the exception passed in is null,
     * replacing the activity's list with the loaded one.
     */
    class GetDataTask extends NetAsyncTask {
        ArrayList messages;
        final ChatActivity activity;
        boolean scrollToEnd = true;

        GetDataTask(ChatActivity activity, Context cxt, boolean showProgress, boolean scrollToEnd) {
            super(cxt, showProgress);
            this.activity = activity;
            this.scrollToEnd = scrollToEnd;
            if (showProgress) {
                setProgressDialog(activity.getProgressDialog());
            }
        }


        @Override
        protected void doWork() {
            messages = ChatMsg.loadRecentMessages(activity, activity.patient.convId, activity.offset);
            ChatMsg.markAsRead(activity, messages);

        }


        @Override
        protected void onError(Exception e) {
            if (e == null) {
                messageList.onRefreshComplete();
                int oldCount = activity.adapter.getCount();

                activity.messages = messages;
                int newCount = activity.messages.size();
                activity.adapter.setItems(activity.messages);

                // scrollToEnd 为 false 时为下拉刷新，停在新加载消息的末尾
                if (scrollToEnd) {
                    messageList.setSelection(activity.adapter.getCount() - 1);
                } else {
                    // With 20 messages before and 40 after a pull, the selection is 19, the last
                    // of the older messages just added at the top. If the count did not change,
                    // the selection is -1 and a toast says there are no more messages.
                    messageList.setSelection(newCount - oldCount - 1);
                    if (oldCount == newCount) {
                        ToastHelper.getInstance().showToastRes(R.string.no_message);
                    }
                }
                // Fewer messages than the offset asks for means history is exhausted, so
                // pull-to-refresh is turned off, e.g. offset 60 and 52 loaded.
                if (newCount < activity.offset) {
                    messageList.setRefreshEnabled(false);
                } else {
                    messageList.setRefreshEnabled(true);
                }
            }

        }
    }

    /**
     * Holds the tapped text message's content. The copy item puts it on the clipboard, ends copy
     * mode and shows a toast; every item click returns true. onPrepareActionMode returns false
     * because the menu never changes after inflation.
     */
    class ActionBarCallBack implements ActionMode.Callback {

        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.action_mode_main, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            if (item.getItemId() == R.id.action_mode_copy_text) {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                clipboardManager.setText(getContent());
                actionMode.finish();
                ToastHelper.getInstance().showToast("复制成功");
            }
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {

        }
    }


}
