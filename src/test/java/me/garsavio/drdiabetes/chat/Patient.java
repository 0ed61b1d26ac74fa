/*
 * Simulates a patient's phone as a second AVIMClient in this process. The constructor registers a
 * typed-message handler that keeps messages delivered to this client in received and passes all
 * others to the app's MessageHandler. It then opens the client and finds or creates the type-0
 * conversation whose members include the patient and doctor "1". It blocks through Ui.waitFor
 * until the conversation is known. says() attaches sender and receiver attributes and waits for a
 * successful send. close() registers a plain MessageHandler for typed messages and waits for the
 * client to close. The constructor has to finish before says() is called.
 */
package me.garsavio.drdiabetes.chat;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMConversationQuery;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessageManager;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.AVIMTypedMessageHandler;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.garsavio.drdiabetes.Ui;

/**
 * A patient on the other phone: a second IM client in this process that writes to the doctor (id 1)
 * and, while open, hears what reaches it (the doctor's app hears the rest).
 */
public final class Patient implements AutoCloseable {
    /**
     * The doctor's client id, used both as the receiver of every message and in the member filter.
     */
    static final String DOCTOR = "1";
    final String id;
    final String name;
    private final AVIMClient client;
    private AVIMConversation conversation;
    /**
     * Filled from the IM callback; tests read it inside Ui.waitFor conditions.
     */
    public final List<AVIMTypedMessage> received = new ArrayList<AVIMTypedMessage>();

    public Patient(String id, String name) throws Exception {
        this.id = id;
        this.name = name;
        client = AVIMClient.getInstance(id);
        AVIMMessageManager.registerMessageHandler(AVIMTypedMessage.class, new AVIMTypedMessageHandler() {
            @Override
            public void onMessage(AVIMTypedMessage message, AVIMConversation conv, AVIMClient to) {
                // Compared by identity with this patient's client. A message for any other client,
                // such as the doctor's, goes to a new MessageHandler as the app would handle it.
                if (to == client) {
                    received.add(message);
                } else {
                    new MessageHandler().onMessage(message, conv, to);
                }
            }
        });
        // One callback serves both paths, a created conversation and a found one, so the field is
        // set in one place.
        final AVIMConversationCreatedCallback found = new AVIMConversationCreatedCallback() {
            @Override
            public void done(AVIMConversation conv, AVIMException e) {
                conversation = conv;
            }
        };
        client.open(new AVIMClientCallback() {
            @Override
            public void done(final AVIMClient c, AVIMException e) {
                AVIMConversationQuery query = c.getQuery();
                // The filter matches the type attribute given on creation below, so a later
                // Patient with the same id finds the conversation instead of creating another.
                query.whereEqualTo("attr.type", 0);
                query.whereContainsAll("m", Arrays.asList(Patient.this.id, DOCTOR));
                query.findInBackground(new AVIMConversationQueryCallback() {
                    @Override
                    public void done(List<AVIMConversation> list, AVIMException e) {
                        if (list.isEmpty()) {
                            c.createConversation(Arrays.asList(DOCTOR), Collections.singletonMap("type", (Object) 0), found);
                        } else {
                            // The first match is reused. Reopening patient 101 within a test
                            // therefore writes into the same conversation.
                            found.done(list.get(0), null);
                        }
                    }
                });
            }
        });
        // The conversation is set on a callback, so the constructor runs the looper until it is
        // non-null or 10 seconds pass.
        Ui.waitFor(() -> conversation != null);
    }

    /** Sends the message with the attributes the patient app gives it; waits until it is sent. */
    public void says(AVIMTypedMessage message) throws Exception {
        Map<String, Object> attrs = new HashMap<String, Object>();
        attrs.put("msgSenderId", id);
        attrs.put("msgSenderName", name);
        attrs.put("msgReceiveId", DOCTOR);
        // The receiver name is fixed, since every patient writes to the same doctor.
        attrs.put("msgReceiveName", "王建华");
        message.setAttrs(attrs);
        // A one-element array lets the callback set a flag the lambda can read. It turns true only
        // when there is no error, so a failed send ends in the 10-second timeout.
        final boolean[] sent = {false};
        conversation.sendMessage(message, new AVIMConversationCallback() {
            @Override
            public void done(AVIMException e) {
                sent[0] = e == null;
            }
        });
        Ui.waitFor(() -> sent[0]);
    }

    /**
     * Wraps plain text in a text message and sends it with the same attributes.
     */
    void says(String text) throws Exception {
        AVIMTextMessage message = new AVIMTextMessage();
        message.setText(text);
        says(message);
    }

    @Override
    public void close() throws Exception {
        AVIMMessageManager.registerMessageHandler(AVIMTypedMessage.class, new MessageHandler());
        final boolean[] closed = {false};
        client.close(new AVIMClientCallback() {
            @Override
            public void done(AVIMClient c, AVIMException e) {
                // The flag is set whether or not the close reported an error, so close() does not
                // wait on a failure.
                closed[0] = true;
            }
        });
        Ui.waitFor(() -> closed[0]);
    }
}
