/*
 * Hosts a messages fragment, a patient list and a settings fragment in one container, and switches
 * tabs by showing one and hiding the other two, keeping tab enabled states, title, filter menu
 * item and currentTab in step. On creation it asks the server for an update when no check stamp is
 * stored or the stored one is over a day old, and it may show an optional or forced update dialog.
 * The back key becomes a press-twice-to-exit gesture timed by a Handler.
 */
package me.garsavio.drdiabetes.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.umeng.analytics.MobclickAgent;

import me.garsavio.base.g6g7.AlertDialog;
import me.garsavio.base.g6g7.G7Activity;
import me.garsavio.base.g6g7.G7Fragment;
import me.garsavio.base.network.Operation;
import me.garsavio.base.network.OperationCallback;
import me.garsavio.base.toolkit.MashupUtils;
import me.garsavio.base.toolkit.PreferenceUtils;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.common.Constants;
import me.garsavio.drdiabetes.common.ToastHelper;
import me.garsavio.drdiabetes.common.UrlHelper;
import me.garsavio.drdiabetes.common.Utils;
import me.garsavio.drdiabetes.fragment.MyMessageFragment;
import me.garsavio.drdiabetes.fragment.PatientListFragment;
import me.garsavio.drdiabetes.fragment.SettingsFragment;
import me.garsavio.drdiabetes.widget.BadgeView;

import org.json.JSONObject;

public class MainActivity extends G7Activity {

    /**
     * Index 0 holds messages, 1 the patient list and 2 settings. Every tab handler shows and hides
     * fragments by these indices.
     */
    private G7Fragment fragments[] = new G7Fragment[3];
    BadgeView messageBadge;
    TextView messageTab;
    private View selectedTab;
    // 如果有其他的Fragment, 那么请在下面初始化
    private SettingsFragment settingsFragment;
    private PatientListFragment patientListFragment;
    private MyMessageFragment messageFragment;

    /**
     * The previous tab is re-enabled and the new one disabled, so the current tab cannot be tapped
     * again.
     */
    private void setSelectedTab(View view) {
        if (selectedTab != null) {
            selectedTab.setEnabled(true);
        }
        selectedTab = view;
        selectedTab.setEnabled(false);
    }

    private void showUpdateDialog(boolean force) {
        AlertDialog dialog = new AlertDialog();
        // A forced update cannot be cancelled or auto-dismissed, and dismissing it ends the
        // process.
        if (force) {
            dialog.setTitle("当前必须升级后才能继续使用");
            dialog.setButtonTexts("确定", null);
            dialog.withCancelable(false);
            dialog.setAutoDismiss(false);
            dialog.setOnDismissListener(new AlertDialog.OnDismissListener() {
                @Override
                public void onDismiss() {
                    System.exit(0);
                }
            });
        } else {
            // The optional dialog appears only when no stamp is stored (-1) or the stamp is more
            // than 24 * 60 * 60 * 1000 = 86,400,000 ms old. For example, a stamp from 25 hours ago
            // shows it, while one from 23 hours ago returns without showing anything.
            long updateTime = (Long) PreferenceUtils.getPreferenceFromFile(this,
                    Constants.getUserKey(), "last_update_time", -1L);
            if (updateTime == -1L || System.currentTimeMillis() - updateTime > 24 * 60 * 60 * 1000) {
                dialog.setTitle("发现新版本，请下载最新版本");
                dialog.setButtonTexts("马上升级", "以后再说");
                dialog.withCancelable(true);
            } else {
                return;
            }
        }
        dialog.setOnButtonClickListener(new AlertDialog.OnClickListener() {
            @Override
            public void onClick(AlertDialog dialog, int button) {
                // Any button click records the time, which starts the one-day quiet period; button
                // 0 starts the update.
                PreferenceUtils.putPreference(MainActivity.this, Constants.getUserKey(), "last_update_time", System.currentTimeMillis());
                if (button == 0) {
                    MashupUtils.startAppUpdate(MainActivity.this);
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "update");
    }

    /**
     * 用来退出程序的等待事件
     */
    Handler exitHandler;

    private void initExitHandler() {
        // The no-argument Handler binds to the thread that creates it, here the main thread in
        // onCreate. Its only job is to clear exitPending.
        exitHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                exitPending = false;
            }

        };
    }

    boolean exitPending = false;

    /**
     * The first back press arms exitPending and schedules its reset in 2000 ms. A second press
     * inside that window finishes the activity and ends the process; a press after the reset only
     * arms it again.
     */
    private void exitOnBackPress() {
        if (!exitPending) {
            exitPending = true;
            ToastHelper.getInstance().showToast("再按一次退出程序", 2000);
            exitHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            finish();
            System.exit(0);
        }
    }

    private void checkForUpdate() {
        long updateTime = (Long) PreferenceUtils.getPreferenceFromFile(this,
                Constants.getUserKey(), "last_update_time", -1L);
        // Uses the same stamp and one-day rule as showUpdateDialog. Only a dialog button click
        // writes the stamp, so when the server reports no update, each creation with a stale stamp
        // sends the request again.
        if (updateTime == -1L || System.currentTimeMillis() - updateTime > 24 * 60 * 60 * 1000) {
            sendRequest(new Operation(UrlHelper.getClientOpenRequestUrl(), new OperationCallback() {
                @Override
                public void handleError(VolleyError error) {
                }

                @Override
                public void handleJsonObject(JSONObject retValue) {
                    // Missing "update" or "force" keys read as false through optBoolean, so an
                    // incomplete reply shows no dialog or only the optional one.
                    if (retValue != null) {
                        if (retValue.optBoolean("update")) {
                            showUpdateDialog(retValue.optBoolean("force"));
                        }
                    }
                }
            }));
        }
    }

    /**
     * With replace true the badge is set to number; otherwise number is added to the count.
     */
    public void updateBadge(boolean replace, int number) {
        if (replace) {
            messageBadge.setBadge(number);
        } else {
            messageBadge.addCount(number);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Each fragment is stored at its tab index and also kept in a typed field for direct calls
        // such as openFilter. All three are added to the same container, and from then on only
        // show and hide control which one is visible.
        fragments[0] = messageFragment = new MyMessageFragment();
        fragments[1] = patientListFragment = new PatientListFragment();
        fragments[2] = settingsFragment = new SettingsFragment();

        // 注意，新加的Fragment需要在这里加入
        getSupportFragmentManager().beginTransaction()
                .add(R.id.maincontainer, fragments[0])
                .add(R.id.maincontainer, fragments[1])
                .add(R.id.maincontainer, fragments[2])
                .commitAllowingStateLoss();
        // The options menu doesn't exist yet here, so filterMenuItem is null; this is why every
        // tab handler checks it.
        onMessageClick(findViewById(R.id.main_tv_tab_message));
        // 初始化退出的Handler
        initExitHandler();
        // initExitHandler runs here, before any back key can arrive, because exitOnBackPress posts
        // to exitHandler.
        checkForUpdate();
    }

    int currentTab = 0;

    /**
     * Skipping super means no view or fragment state goes into the bundle, so a recreated activity
     * builds its three fragments again in onCreate.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不保存界面状态
    }

    private MenuItem filterMenuItem;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The filter item starts hidden; only onPatientClick makes it visible.
        filterMenuItem = menu.findItem(R.id.action_filter);
        filterMenuItem.setTitle(R.string.action_filter);
        filterMenuItem.setVisible(false);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key never reaches super.onKeyDown; exitOnBackPress is its only handling here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitOnBackPress();
            // 不做任何处理
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void onMessageClick(View view) {
        if (filterMenuItem != null) {
            filterMenuItem.setVisible(false);
        }
        // This selects messageTab rather than the clicked view, because the click listener sits on
        // a different view than the tab text.
        setSelectedTab(messageTab);
        MobclickAgent.onEvent(this, "click_my_message_tab");
        setTitle(R.string.title_my_message_tab);
        getSupportFragmentManager().beginTransaction()
                .show(fragments[0])
                .hide(fragments[1])
                .hide(fragments[2])
                .commitAllowingStateLoss();
        currentTab = 0;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This handler only runs once the menu exists, so filterMenuItem is set by then.
        if (item.getItemId() == filterMenuItem.getItemId()) {
            // The filter item opens the patient list's filter; any other item goes to the base
            // class.
            patientListFragment.openFilter();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    public void onPatientClick(View view) {
        if (filterMenuItem != null) {
            filterMenuItem.setVisible(true);
        }
        MobclickAgent.onEvent(this, "click_patient_manage_tab");
        // Unlike onMessageClick, this makes the clicked view itself the selected tab.
        setSelectedTab(view);
        setTitle(R.string.title_patient_manage_tab);
        getSupportFragmentManager().beginTransaction()
                .show(fragments[1])
                .hide(fragments[0])
                .hide(fragments[2])
                .commitAllowingStateLoss();
        currentTab = 1;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including the first, and only shows a warning.
        if (!Utils.isNetworkAvailable()) {
            ToastHelper.getInstance().showToastRes(R.string.no_network);
        }
    }

    public void onSettingsClick(View view) {
        if (filterMenuItem != null) {
            filterMenuItem.setVisible(false);
        }
        MobclickAgent.onEvent(this, "click_me_tab");
        setSelectedTab(view);
        setTitle(R.string.title_me_tab);
        getSupportFragmentManager().beginTransaction()
                .show(fragments[2])
                .hide(fragments[0])
                .hide(fragments[1])
                .commitAllowingStateLoss();
        currentTab = 2;
    }
}
