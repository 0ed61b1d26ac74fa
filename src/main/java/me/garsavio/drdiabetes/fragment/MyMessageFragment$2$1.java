package me.garsavio.drdiabetes.fragment;

import me.garsavio.base.g6g7.AlertDialog;
import me.garsavio.drdiabetes.chat.ChatMsg;
import me.garsavio.drdiabetes.model.PatientUnitdb;

class MyMessageFragment$2$1 implements AlertDialog.OnClickListener {
    final MyMessageFragment$2 callback;

    MyMessageFragment$2$1(MyMessageFragment$2 callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(AlertDialog dialog, int which) {
        ChatMsg.deleteConversation(callback.fragment.getActivity(), callback.userId);
        PatientUnitdb.deleteById(callback.fragment.getActivity(), callback.userId);
        callback.fragment.refreshUnreadCount();
    }
}
