package me.garsavio.drdiabetes.patients;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import me.garsavio.base.network.WebScheduler;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.Ui;
import me.garsavio.drdiabetes.activity.MainActivity;
import me.garsavio.drdiabetes.activity.WelcomeActivity;
import me.garsavio.drdiabetes.chat.ChatHelper;
import me.garsavio.drdiabetes.database.DiabetesDb;
import me.garsavio.drdiabetes.model.AccountUser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Steps the patients tests share: the patients tab, a restart, a view's text. */
final class Patients {
    private Patients() {
    }

    /** Clicks the patients tab; returns its list once it holds rows patients (plus the header row). */
    static ListView open(MainActivity main, int rows) throws Exception {
        main.findViewById(R.id.main_tv_tab_patient).performClick();
        ListView list = (ListView) main.findViewById(R.id.patient_list);
        Ui.waitFor(() -> list.getAdapter().getCount() == 1 + rows);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /** Ends the process as AppTest does and starts the app again from its launcher. */
    static MainActivity restart() {
        ChatHelper.closeClient(RuntimeEnvironment.getApplication());
        DiabetesDb.closeInstance();
        AccountUser.clearInstance();
        WebScheduler.destroyInstance();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return (MainActivity) Ui.startNext(welcome);
    }

    /** Clicks a view and lets ButterKnife's one-click-a-frame guard pass. */
    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View parent, int id) {
        return String.valueOf(((TextView) parent.findViewById(id)).getText());
    }
}
