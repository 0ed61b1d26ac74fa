package me.garsavio.drdiabetes.fragment;

import me.garsavio.base.network.OperationCallback;
import me.garsavio.drdiabetes.model.NoticeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

class MyMessageFragment$1 extends OperationCallback {
    final MyMessageFragment fragment;

    MyMessageFragment$1(MyMessageFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleJsonObject(JSONObject jsonObject) {
        JSONArray temp = jsonObject.optJSONArray("data");

        if (temp != null && temp.length() != 0) {
            JSONObject jo = temp.optJSONObject(0);
            NoticeUnit item = new NoticeUnit(jo);
            fragment.announcementTitle.setText(item.title);
        }
    }

}
