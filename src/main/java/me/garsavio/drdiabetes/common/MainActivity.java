/*
 * Hosts three tabs (messages, patients, settings) in one fragment container, creating each tab's
 * fragment on first use and reusing it afterwards. Tab clicks log an analytics event, mark the
 * tapped view as selected, set the tab's title and swap in its fragment. The message fragment
 * reports unread state back through a listener that toggles the tab badge. A back key press goes
 * through a two-step exit guarded by a flag that a delayed handler message clears.
 */
package me.garsavio.drdiabetes.common;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

import me.garsavio.base.g6g7.G7Activity;
import me.garsavio.base.g6g7.G7Fragment;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.me.SettingsFragment;
import me.garsavio.drdiabetes.adapter.MessageAdapter;
import me.garsavio.drdiabetes.fragment.MyMessageFragment;
import me.garsavio.drdiabetes.patientmanage.PatientListFragment;
import me.garsavio.drdiabetes.widget.BadgeImage;

public class MainActivity extends G7Activity {

    /**
     * Set by the view injector; only changed through the message fragment's badge listener.
     */
    BadgeImage messageIndicator;

    /**
     * Assigned only when tab 0's fragment is first created.
     */
    MyMessageFragment messageFragment;
    /**
     * Any message it receives clears exitPending, which ends the exit window.
     */
    Handler exitHandler;

    private View selectedTab;

    /**
     * Indexed by tab position, in the same order as fragments and the cases in createFragment: 0
     * messages, 1 patients, 2 settings.
     */
    private int[] tabTitleIds = new int[] {
            R.string.title_my_message, R.string.title_patient_manage, R.string.title_me
    };

    /**
     * Holds one fragment per tab; an entry stays null until its tab is first shown, then it is
     * reused on every later switch.
     */
    private G7Fragment[] fragments = new G7Fragment[3];

    /**
     * replace removes whatever fragment the container held. commitAllowingStateLoss lets a tab
     * switch go through even after the activity's state is saved, at the cost of that change not
     * being restored.
     */
    private void showFragment(G7Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
            .replace(R.id.fragment_container, fragment).commitAllowingStateLoss();
    }

    private void showTab(int tabIndex) {
        if (fragments[tabIndex] == null) {
            fragments[tabIndex] = createFragment(tabIndex);
        }
        setTitle(tabTitleIds[tabIndex]);
        showFragment(fragments[tabIndex]);
    }

    /**
     * Any index other than 0 or 1 yields the settings fragment. Only the message tab gets a badge
     * listener, which writes straight to messageIndicator.
     */
    private G7Fragment createFragment(int tabIndex) {
        switch (tabIndex) {
            case 0:
                messageFragment = new MyMessageFragment();
                messageFragment.setTabBadgeListener(new MessageAdapter.SetTabBadgeListener() {
                    @Override
                    public void onBadgeChanged(boolean badgeVisible) {
                        messageIndicator.setShowBadge(badgeVisible);
                    }
                });
                return messageFragment;
            case 1:
                return new PatientListFragment();
            default:
                return new SettingsFragment();
        }
    }

    // The first back press shows a hint; a second one within two seconds exits.
    private void handleBackPress() {
        // First press: arm the flag and schedule its reset for 2000 ms, the same length the toast
        // is shown.
        if (!exitPending) {
            exitPending = true;
            ToastHelper.getInstance().showToast("再按一次退出程序", 2000);
            exitHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            finish();
            // Ends the whole process after finishing the activity, not just this screen.
            System.exit(0);
        }
    }

    /**
     * True only between a first back press and the handler message 2000 ms later.
     */
    boolean exitPending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_old);
        // Created in onCreate on the main thread, so the reset message runs there and changes
        // exitPending on the same thread that reads it.
        exitHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                exitPending = false;
            }
        };
        // The message tab is opened through the same path a click uses, so the tab is marked
        // selected and its fragment shown from the start.
        onMessageClick(findViewById(R.id.tab_message));
    }

    /**
     * Disabling the current tab view keeps it from firing its click again and shows it as chosen.
     * The previous tab is re-enabled first; on the first call there is none.
     */
    private void selectTab(View tabContainer) {
        if (selectedTab != null) {
            selectedTab.setEnabled(true);
        }
        selectedTab = tabContainer;
        selectedTab.setEnabled(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key always goes to handleBackPress, and super is not called for it, so the
        // activity's own back handling is not reached from here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Checked on every resume, so the warning shows again each time the screen returns while
        // storage is unavailable.
        if (!Utils.isSdCardReady()) {
            ToastHelper.getInstance().showToastRes(R.string.toast_sd_card_not_ready);
        }
    }

    public void onMessageClick(View view) {
        selectTab(view);
        MobclickAgent.onEvent(this, "click_my_message_tab");
        showTab(0);
    }

    public void onPatientClick(View view) {
        MobclickAgent.onEvent(this, "click_patient_manage_tab");
        selectTab(view);
        showTab(1);
    }

    public void onSettingsClick(View view) {
        MobclickAgent.onEvent(this, "click_me_tab");
        selectTab(view);
        showTab(2);
    }

}
