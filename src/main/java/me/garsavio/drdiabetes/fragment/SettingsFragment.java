/*
 * Shows the signed-in user's profile header and a list of settings entries, each of which opens
 * another activity; the view injector fills the four view fields and routes clicks to the public
 * handlers. The header is drawn from the cached AccountUser once the content is inflated, and
 * again whenever a launched activity returns RESULT_OK. After confirmation, logout sends the
 * server request, shuts down chat, the database and notifications, clears the stored account and
 * returns to the login screen.
 */
package me.garsavio.drdiabetes.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.VolleyError;

import me.garsavio.base.g6g7.AlertDialog;
import me.garsavio.base.g6g7.G7Fragment;
import me.garsavio.base.network.Operation;
import me.garsavio.base.network.OperationCallback;
import me.garsavio.base.network.WebScheduler;
import me.garsavio.base.widget.NetImage;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.activity.AboutActivity;
import me.garsavio.drdiabetes.activity.ChangePasswordActivity;
import me.garsavio.drdiabetes.activity.FeedbackActivity;
import me.garsavio.drdiabetes.activity.IncomeDetailActivity;
import me.garsavio.drdiabetes.activity.LoginActivity;
import me.garsavio.drdiabetes.activity.MyInformationActivity;
import me.garsavio.drdiabetes.chat.ChatHelper;
import me.garsavio.drdiabetes.chat.MessageHandler;
import me.garsavio.drdiabetes.common.LogUtil;
import me.garsavio.drdiabetes.common.UrlHelper;
import me.garsavio.drdiabetes.common.Utils;
import me.garsavio.drdiabetes.database.DiabetesDb;
import me.garsavio.drdiabetes.model.AccountUser;

import org.json.JSONObject;

public class SettingsFragment extends G7Fragment {

    // view injection
    NetImage portraitImage;

    TextView nameView;

    TextView titleView;

    TextView hospitalView;

    private void updateHeaderView() {
        LogUtil.logMessage("update header view ");

        AccountUser user = AccountUser.getInstance();
        // The portrait is requested as an 80dp square converted to pixels for the current display,
        // for example 160 px at density 2.
        int portraitSize = (int) Utils.dpToPx(getActivity(), 80.0F);
        this.portraitImage.loadImage(user.portrait, portraitSize, portraitSize, true);

        this.nameView.setText(user.name);

        // When the second-level clinic is set, it replaces the first-level one. Either way the
        // title follows after a spaced bar.
        if (!TextUtils.isEmpty(user.secondClinic)) {
            this.titleView.setText(user.secondClinic + "    |   " + user.title);
        } else {
            this.titleView.setText(user.clinic + "    |   " + user.title);
        }
        this.hospitalView.setText(user.hospital);
    }

    /**
     * Sends a request to the logout URL. Logout on this device goes ahead whatever the server
     * answers; the cached account, whose cookie the request sends when it goes out, is dropped
     * only once it is answered.
     */
    private void requestLogout() {
        Operation op = new Operation(UrlHelper.getLogoutUrl(), new OperationCallback() {

            @Override
            public void handleJsonObject(JSONObject json) {AccountUser.clearInstance();}

            @Override
            public void handleError(VolleyError error) {AccountUser.clearInstance();}

        });
        WebScheduler.getInstance().addRequest(op);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the view comes back unattached and parent only supplies layout
        // parameters.
        return inflater.inflate(R.layout.fragment_settings, parent, false);
    }

    @Override
    protected void onInflateContent(LayoutInflater inflater) {
        super.onInflateContent(inflater);
        // Runs after the base class has inflated the content, when the injected views exist.
        updateHeaderView();
    }

    public void onFeedbackClick(View view) {
        this.launchActivity(FeedbackActivity.class);
    }

    public void onAboutClick(View view) {
        this.launchActivity(AboutActivity.class);
    }

    public void onClickLogout(View view) {
        AlertDialog alert = new AlertDialog();
        alert.setTitle("是否退出登录");
        alert.setButtonTexts("是", "否");
        alert.setOnButtonClickListener(new AlertDialog.OnClickListener() {

            @Override
            public void onClick(AlertDialog dialog, int button) {
                // Index 0 is the first text given to setButtonTexts. Any other button index does
                // nothing here.
                if (button == 0) {
                    requestLogout();
                    // Chat is closed before the database and notifications go, and all of these
                    // happen before the account is cleared and the login screen is opened.
                    ChatHelper.closeClient(getActivity());

                    DiabetesDb.closeInstance();
                    MessageHandler.cancelNotification(getActivity());

                    // logout() clears the stored fields; the cached object keeps them for the
                    // logout request until requestLogout's answer drops it.
                    AccountUser.getInstance().logout();

                    launchActivity(LoginActivity.class);
                    // Finishing the host activity after starting the login screen removes the
                    // settings screen, so back does not return to it.
                    getActivity().finish();
                }
            }
        });
        alert.show(this.getFragmentManager(), "logout");
    }

    public void onClickIncome(View view) {
        this.launchActivity(IncomeDetailActivity.class);
    }

    public void onClickInformation(View view) {
        // Request code 333 is shared with onClickUserHeader. onActivityResult ignores the code, so
        // either path refreshes the header on RESULT_OK.
        this.launchActivityForResult(333, MyInformationActivity.class);
    }

    public void onClickChangePassword(View view) {
        this.launchActivity(ChangePasswordActivity.class);
    }

    public void onClickUserHeader(View view) {
        this.launchActivityForResult(333, MyInformationActivity.class);
    }

    @Override
    public void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);
        // Rereads the cached AccountUser, which the launched screen may have changed.
        if (result == Activity.RESULT_OK) {
            updateHeaderView();
        }
    }

}
