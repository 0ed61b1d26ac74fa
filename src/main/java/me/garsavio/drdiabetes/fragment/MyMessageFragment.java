package me.garsavio.drdiabetes.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import me.garsavio.base.g6g7.AlertDialog;
import me.garsavio.base.g6g7.G7Activity;
import me.garsavio.base.g6g7.G7Fragment;
import me.garsavio.base.network.Operation;
import me.garsavio.base.network.OperationCallback;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.activity.MainActivity;
import me.garsavio.drdiabetes.activity.NoticeActivity;
import me.garsavio.drdiabetes.adapter.MessageAdapter;
import me.garsavio.drdiabetes.chat.ChatActivity;
import me.garsavio.drdiabetes.chat.ChatMsg;
import me.garsavio.drdiabetes.chat.MessageHandler;
import me.garsavio.drdiabetes.common.UrlHelper;
import me.garsavio.drdiabetes.model.AccountUser;
import me.garsavio.drdiabetes.model.MessageUnit;
import me.garsavio.drdiabetes.model.NoticeUnit;
import me.garsavio.drdiabetes.model.PatientUnitdb;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyMessageFragment extends G7Fragment implements AdapterView.OnItemClickListener,
        MessageHandler.MessageReceivedCallback {

    ListView listView;

    TextView announcementTitle;

    private MessageAdapter adapter;

    private MessageAdapter.SetTabBadgeListener tabBadgeListener;

    public void setTabBadgeListener(MessageAdapter.SetTabBadgeListener listener) {
        tabBadgeListener = listener;
    }

    private void checkBindAndOpenChat(String userId) {
        this.sendRequestWithProgress(new Operation(UrlHelper.getFamilyDoctorUrl(userId),
                new FamilyDoctorCallback(this, (G7Activity) getActivity(), userId)));
    }

    private void loadMessages() {
        this.sendRequest(new Operation(UrlHelper.getNoticesPageUrl(0, 1), new AnnouncementCallback(this)));
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_my_messages, null);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        MobclickAgent.onEvent(getActivity(), "click_message");
        MessageUnit unit = adapter.getUnit(position);
        checkBindAndOpenChat(unit.senderId);
    }

    @Override
    public boolean onMessageReceived(ChatMsg msg) {
        refreshUnreadCount();
        return true;
    }

    public void refreshUnreadCount() {
        ArrayList<MessageUnit> messages = MessageUnit.loadMessages(getActivity());
        int count = 0;
        for (int i = 0; i < messages.size(); i++) {
            count += messages.get(i).unreadCount;
        }
        if (tabBadgeListener != null) {
            tabBadgeListener.onBadgeChanged(count > 0);
        } else {
            ((MainActivity) getActivity()).updateBadge(true, count);
        }

        adapter.setMessages(messages);
    }

    @Override
    protected void onContentCreated(LayoutInflater inflater, Bundle savedInstanceState) {

        adapter = new MessageAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setEmptyView(contentView.findViewById(R.id.tv_empty_view));
        refreshUnreadCount();

        loadMessages();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        MessageHandler.removeCallback(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MessageHandler.addCallback(this);
        refreshUnreadCount();
    }

    public void onAnnouncementClick(View view) {
        this.launchActivity(NoticeActivity.class);
    }

    static class AnnouncementCallback extends OperationCallback {
        final MyMessageFragment fragment;

        AnnouncementCallback(MyMessageFragment fragment) {
            super();
            this.fragment = fragment;
        }

        @Override
        public void handleJsonObject(JSONObject jsonObject) {
            JSONArray notices = jsonObject.optJSONArray("data");

            if (notices != null && notices.length() != 0) {
                JSONObject noticeJson = notices.optJSONObject(0);
                NoticeUnit item = new NoticeUnit(noticeJson);
                fragment.announcementTitle.setText(item.title);
            }
        }

    }

    static class FamilyDoctorCallback extends OperationCallback {
        final MyMessageFragment fragment;
        final String userId;

        FamilyDoctorCallback(MyMessageFragment fragment, G7Activity activity, String userId) {
            super(activity);
            this.fragment = fragment;
            this.userId = userId;
        }

        @Override
        public void handleJsonObject(JSONObject jsonObject) {
            String familyDoctorId = jsonObject.optString("familyDoctor");
            if(familyDoctorId.equals(AccountUser.getInstance().id)) {
                fragment.launchActivity(ChatActivity.class, "k1", this.userId, "check_bind", true);
            }
            else {
                AlertDialog alert = new AlertDialog();
                alert.setTitle(fragment.getString(R.string.patient_not_related_to));
                alert.setButtonTexts(fragment.getString(R.string.deal_sure), null);
                alert.withCancelable(false);
                alert.setOnButtonClickListener(new DeletePatientListener(this));
                alert.show(fragment.getActivity().getSupportFragmentManager(), "dialog");
            }
        }

        @Override
        public void handleError(VolleyError volleyError) {
            fragment.launchActivity(ChatActivity.class, "k1", this.userId, "check_bind", false);
        }

        static class DeletePatientListener implements AlertDialog.OnClickListener {
            final FamilyDoctorCallback callback;

            DeletePatientListener(FamilyDoctorCallback callback) {
                this.callback = callback;
            }

            @Override
            public void onClick(AlertDialog dialog, int which) {
                ChatMsg.deleteConversation(callback.fragment.getActivity(), callback.userId);
                PatientUnitdb.deleteById(callback.fragment.getActivity(), callback.userId);
                callback.fragment.refreshUnreadCount();
            }
        }
    }
}
