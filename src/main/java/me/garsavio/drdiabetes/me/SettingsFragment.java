/*
 * Shows the signed-in user's profile and settings. onInflateContent fills the injected views from
 * the AccountUser singleton, sets the notification switch from the stored "notification"
 * preference and saves each toggle back. Feedback and about clicks open their screens. Logout
 * opens a yes/no dialog whose confirm button clears the account and chat notifications, starts
 * LoginActivity and finishes the host activity. The view fields stay null until
 * SettingsFragment$$ViewInjector assigns them.
 */
package me.garsavio.drdiabetes.me;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import me.garsavio.base.g6g7.AlertDialog;
import me.garsavio.base.g6g7.G7Fragment;
import me.garsavio.base.toolkit.PreferenceUtils;
import me.garsavio.base.widget.NetImage;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.activity.AboutActivity;
import me.garsavio.drdiabetes.activity.FeedbackActivity;
import me.garsavio.drdiabetes.activity.LoginActivity;
import me.garsavio.drdiabetes.model.AccountUser;
import me.garsavio.drdiabetes.mymessage.chat.ChatHelper;
import me.garsavio.drdiabetes.widget.Switcher;

public class SettingsFragment extends G7Fragment {
    /**
     * Package-private so that the generated injector in this package can assign them.
     */
    NetImage portrait;
    TextView nameView;
    TextView titleView;
    TextView hospitalView;
    Switcher messageSwitch;

    /**
     * Request code checked in onActivityResult; only an OK result that carries it triggers
     * refreshData, and any other result goes to the superclass.
     */
    private static final int CODE_EDIT = 31548;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.fragment_settings_old, parent, false);
    }

    @Override
    protected void onInflateContent(LayoutInflater inflater) {
        refreshData();

        AccountUser user = AccountUser.getInstance();
        portrait.setImageUrl(user.portrait);
        nameView.setText(user.name);
        // Example: clinic "Endocrinology" and title "Chief" display as "Endocrinology    |
        // Chief".
        titleView.setText(user.clinic + "    |   " + user.title);
        hospitalView.setText(user.hospital);
        // The switch is set before the listener is attached, so this initial setChecked does not
        // write the preference back.
        messageSwitch.setChecked(isNotificationEnabled());
        messageSwitch.setOnCheckedChangeListener(new NotificationSwitchListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        if(resultCode == Activity.RESULT_OK && requestCode == CODE_EDIT){
            refreshData();
        }else{
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void refreshData(){

    }

    private boolean isNotificationEnabled(){
        // The preference defaults to true, so notifications count as enabled until the switch is
        // first turned off.
        return (Boolean)PreferenceUtils.getPreference(getActivity(), "notification", true);
    }

    public void onFeedbackClick(View v){
        launchActivity(FeedbackActivity.class);
    }

    public void onAboutClick(View v){
        launchActivity(AboutActivity.class);
    }

    /**
     * Asks for confirmation first. Button 0 logs out; see LogoutConfirmListener.
     */
    public void onLogoutClick(View v){
        AlertDialog dialog = new AlertDialog();

        dialog.setTitle("是否退出登录");
        dialog.setButtonTexts("是","否");
        dialog.setOnButtonClickListener(new LogoutConfirmListener(this));
        dialog.show(getFragmentManager(), "logout");
    }

    static class NotificationSwitchListener implements CompoundButton.OnCheckedChangeListener
    {
        final SettingsFragment fragment;

        NotificationSwitchListener(SettingsFragment fragment)
        {
            this.fragment = fragment;
        }

        @Override
        public void onCheckedChanged(CompoundButton view, boolean checked)
        {
            // stores the notification preference as a key/value pair
            PreferenceUtils.putDefaultPreference(fragment.getActivity(), new Object[]{"notification", checked});
        }
    }

    static class LogoutConfirmListener implements AlertDialog.OnClickListener
    {
        final SettingsFragment fragment;

        LogoutConfirmListener(SettingsFragment fragment)
        {
            this.fragment = fragment;
        }

        @Override
        public void onClick(AlertDialog dialog, int which)
        {
            // The button texts map to indices in order, so 0 is the "是" button; any other index
            // does nothing here.
            if (which == 0)
            {
                // logout runs on the current instance before clearInstance drops it, and the host
                // activity is finished only after LoginActivity has been launched.
                AccountUser.getInstance().logout();
                AccountUser.clearInstance();
                ChatHelper.clearNotifications(fragment.getActivity());

                fragment.launchActivity(LoginActivity.class);
                fragment.getActivity().finish();
            }
        }
    }
}
