/*
 * Covers the income detail screen. It loads the current month's total and rows, then lets another
 * month be picked on year and month wheels and reloads for it. Its bank-card menu opens a card
 * screen whose branch is edited in a one-line editor, and the editor's result is handed back by
 * hand.
 */
package me.garsavio.drdiabetes.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Calendar;

import me.garsavio.base.widget.wheel.WheelView;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.Ui;
import me.garsavio.drdiabetes.activity.BankCardManageActivity;
import me.garsavio.drdiabetes.activity.IncomeDetailActivity;

import org.junit.Test;

public class IncomeTest extends MeTest {

    /**
     * Reads a TextView's text as a String; a view of another type fails the cast.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void incomeOfTheChosenMonthWithItsTotalAndRows() throws Exception {
        meTab();
        IncomeDetailActivity income = (IncomeDetailActivity) open(main, R.id.ll_income);
        // The total is set only when the income request returns, so the test polls for the
        // expected figure.
        Ui.waitFor(() -> "110.00".equals(text(income, R.id.tv_income)));
        Calendar now = Calendar.getInstance();
        assertEquals(String.valueOf(now.get(Calendar.YEAR)), text(income, R.id.tv_year));
        assertEquals(String.valueOf(now.get(Calendar.MONTH) + 1), text(income, R.id.tv_month));
        ListView list = (ListView) income.findViewById(R.id.lv_income_detail);
        // The adapter counts two entries more than the three income rows.
        assertEquals(3, list.getAdapter().getCount() - 2);
        View row = list.getChildAt(3);
        assertEquals("王磊 · 胰岛素强化方案", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("50.00", ((TextView) row.findViewById(R.id.money)).getText().toString());

        // the month before, chosen on the wheels
        now.add(Calendar.MONTH, -1);
        income.findViewById(R.id.vg_income_choose).performClick();
        assertEquals(View.VISIBLE, income.findViewById(R.id.vg_wheel_container).getVisibility());
        ((WheelView) income.findViewById(R.id.wv_year)).setCurrentItem(now.get(Calendar.YEAR) - 2015);
        ((WheelView) income.findViewById(R.id.wv_month)).setCurrentItem(now.get(Calendar.MONTH));
        income.findViewById(R.id.tv_income_wheel_confirm).performClick();
        Ui.waitFor(() -> "80.00".equals(text(income, R.id.tv_income)));
        // A single request for the chosen month shows one reload; %02d pads the month, so month 3
        // is sent as "-03".
        assertEquals(1, server.requests(String.format("GET /doctor/income/?month=%04d-%02d",
                now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1)));
        assertEquals(String.valueOf(now.get(Calendar.MONTH) + 1), text(income, R.id.tv_month));
        // Confirming also hides the wheels.
        assertEquals(View.GONE, income.findViewById(R.id.vg_wheel_container).getVisibility());
    }

    @Test
    public void bankCardIsShownAndChangedThroughTheLineEditor() throws Exception {
        meTab();
        IncomeDetailActivity income = (IncomeDetailActivity) open(main, R.id.ll_income);
        // The menu item starts the bank card screen, which is then taken from the income screen's
        // started intents.
        shadowOf(income).clickMenuItem(R.id.action_bank_card);
        BankCardManageActivity card = (BankCardManageActivity) Ui.startNext(income);
        Ui.waitFor(() -> "6222020200112233445".equals(text(card, R.id.tv_card_number)));
        assertEquals("北京朝阳支行", text(card, R.id.tv_branch));

        Activity line = open(card, R.id.ll_branch);
        assertEquals("开户支行", String.valueOf(line.getTitle()));
        assertEquals("北京朝阳支行", text(line, R.id.et_content));
        line.findViewById(R.id.iv_delete).performClick();
        ((EditText) line.findViewById(R.id.et_content)).setText("北京海淀支行");
        shadowOf(line).clickMenuItem(R.id.menu_signup);
        // Robolectric does not deliver an activity result by itself, so the editor's result code
        // and intent are passed to the card screen here.
        shadowOf(card).receiveResult(line.getIntent(), shadowOf(line).getResultCode(), shadowOf(line).getResultIntent());
        // The branch label changes only after the card screen has handled the result, so it is
        // polled.
        Ui.waitFor(() -> "北京海淀支行".equals(text(card, R.id.tv_branch)));
    }
}
