package me.garsavio.drdiabetes.fragment;

import com.android.volley.VolleyError;

import me.garsavio.base.g6g7.AlertDialog;
import me.garsavio.base.g6g7.G7Activity;
import me.garsavio.base.network.OperationCallback;
import me.garsavio.drdiabetes.chat.ChatActivity;
import me.garsavio.drdiabetes.model.AccountUser;

import org.json.JSONObject;

class MyMessageFragment$2 extends OperationCallback {
    final MyMessageFragment fragment;
    final String userId;

    MyMessageFragment$2(MyMessageFragment fragment, G7Activity activity, String userId) {
        super(activity);
        this.fragment = fragment;
        this.userId = userId;
    }

    @Override
    public void handleJsonObject(JSONObject jsonObject) {
        String patientId = jsonObject.optString("familyDoctor");
        if(patientId.equals(AccountUser.getInstance().id)) {
            fragment.launchActivity(ChatActivity.class, "k1", this.userId, "check_bind", true);
        }
        else {
            AlertDialog alert = new AlertDialog();
            alert.setTitle(fragment.getString(2131361924));
            alert.setButtonTexts(fragment.getString(2131361847), null);
            alert.withCancelable(false);
            alert.setOnButtonClickListener(new MyMessageFragment$2$1(this));
            alert.show(fragment.getActivity().getSupportFragmentManager(), "dialog");
        }
    }

    @Override
    public void handleError(VolleyError volleyError) {
        fragment.launchActivity(ChatActivity.class, "k1", this.userId, "check_bind", false);
    }

}
