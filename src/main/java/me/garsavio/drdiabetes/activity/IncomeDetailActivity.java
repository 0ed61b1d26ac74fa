/*
 * Shows one month's income total and its itemized entries, with a year and month wheel picker for
 * choosing another month. onCreate builds a list header holding the month, year and total, sends a
 * first query, and builds the wheel labels once. Tapping the header's chooser shows the wheels
 * preset from the header text. onChanged records the chosen indices, and confirm turns them into a
 * year-month query. IncomeCallback writes each response into IncomeUnit's static fields, the
 * header and the adapter.
 */
package me.garsavio.drdiabetes.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

import me.garsavio.base.g6g7.G7Activity;
import me.garsavio.base.network.Operation;
import me.garsavio.base.network.OperationCallback;
import me.garsavio.base.widget.wheel.ArrayWheelAdapter;
import me.garsavio.base.widget.wheel.OnWheelChangedListener;
import me.garsavio.base.widget.wheel.WheelView;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.adapter.IncomeDetailAdapter;
import me.garsavio.drdiabetes.common.UrlHelper;
import me.garsavio.drdiabetes.common.Utils;
import me.garsavio.drdiabetes.model.IncomeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class IncomeDetailActivity extends G7Activity implements View.OnClickListener, OnWheelChangedListener {
    /**
     * Index 0 on the year wheel is startYear and index 0 on the month wheel is startMonth. The
     * labels, and the index arithmetic in onClick and onClickConfirm, are all offsets from these
     * values.
     */
    private static int startYear = 2015;
    private static int startMonth = 1;
    /**
     * Built in the first onCreate and kept in static fields, so every later instance reuses the
     * year range computed at that time.
     */
    private static String[] yearNames = null;
    private static String[] monthNames = null;

    ViewGroup wheelContainer;

    WheelView yearWheel;

    WheelView monthWheel;

    ListView listView;

    IncomeDetailAdapter adapter;

    TextView monthText;
    TextView yearText;
    TextView incomeText;

    /**
     * The last indices reported by onChanged; both are zero until a wheel reports a change.
     */
    private int yearIndex;
    private int monthIndex;

    /**
     * 查询收益
     */
    private void loadIncome(String yearMonth) {
        // Each query builds a new Operation and a new IncomeCallback.
        Operation op = new Operation(UrlHelper.getIncomeUrl(yearMonth),
                new IncomeCallback(this, this));

        sendRequest(op);
    }

    /**
     * 显示滚轮
     */
    private void showWheel(String[] years, String[] months) {
        wheelContainer.setVisibility(View.VISIBLE);
        // New adapters are installed each time the picker opens, with labels such as the start
        // year followed by 年.
        monthWheel.setAdapter(new ArrayWheelAdapter(months));
        yearWheel.setAdapter(new ArrayWheelAdapter(years));
    }

    @Override
    public void onChanged(WheelView wheel, int oldIndex, int newIndex) {
        // The wheels are told apart by view id, and any wheel that is not the year wheel counts as
        // the month wheel.
        if (wheel.getId() == yearWheel.getId()) {
            yearIndex = newIndex;
        } else {
            monthIndex = newIndex;
        }
    }

    @Override
    public void onClick(View v) {
        showWheel(yearNames, monthNames);
        // Example: a header year of startYear + 1 and a month of "3" select year index 1 and month
        // index 2. parseInt throws if the header text is not numeric.
        yearWheel.setCurrentItem(Integer.parseInt(yearText.getText().toString()) - startYear);
        monthWheel.setCurrentItem(Integer.parseInt(monthText.getText().toString()) - 1);
    }

    /**
     * 取消滚轮
     */
    public void onClickCancel(View view) {
        wheelContainer.setVisibility(View.GONE);
    }

    /**
     * 选择滚轮
     */
    public void onClickConfirm(View view) {
        wheelContainer.setVisibility(View.GONE);
        // %04d-%02d zero-pads, so yearIndex 1 and monthIndex 2 give the four-digit year startYear
        // + 1 followed by "-03".
        loadIncome(String.format("%04d-%02d", startYear + yearIndex, startMonth + monthIndex));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_detail);
        setHomeUpEnabled(true);

        View headView = LayoutInflater.from(this).inflate(R.layout.v_list_item_income_header, null);
        monthText = (TextView) headView.findViewById(R.id.tv_month);
        yearText = (TextView) headView.findViewById(R.id.tv_year);
        incomeText = (TextView) headView.findViewById(R.id.tv_income);

        // 设置当前月份
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;

        yearText.setText(String.valueOf(year));
        monthText.setText(String.valueOf(month));

        // Passes null instead of a month string. The month the response reports then replaces the
        // header text set just above.
        loadIncome(null);

        View chooseContainer = headView.findViewById(R.id.vg_income_choose);
        chooseContainer.setOnClickListener(this);

        yearWheel.addChangingListener(this);
        monthWheel.addChangingListener(this);

        // Header and footer are added before setAdapter, as older ListView versions require. They
        // also shift row positions by one.
        listView.addHeaderView(headView);
        listView.addFooterView(LayoutInflater.from(this).inflate(R.layout.v_list_item_income_footer, null));

        adapter = new IncomeDetailAdapter();
        listView.setAdapter(adapter);

        if (yearNames == null) {
            // The array has one label per year from startYear up to the current year. For example,
            // a current year of startYear + 2 gives three labels.
            yearNames = new String[calendar.get(Calendar.YEAR) - startYear + 1];
            for (int i = 0; i < yearNames.length; i ++) {
                yearNames[i] = String.valueOf(startYear + i) + "年";
            }
        }
        if (monthNames == null) {
            monthNames = new String[12];
            for (int i = 0; i < monthNames.length; i ++) {
                monthNames[i] = String.valueOf(i+1) + "月";
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.income_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_bank_card) {
            // Control still falls through to super after the bank card screen is launched.
            launchActivity(BankCardManageActivity.class);
        }

        return super.onOptionsItemSelected(item);
    }

    static class IncomeCallback extends OperationCallback {
        final IncomeDetailActivity activity;

        IncomeCallback(IncomeDetailActivity activity, G7Activity g7Activity) {
            super(g7Activity);
            this.activity = activity;
        }

        @Override
        public void handleJsonObject(JSONObject jsonObject) {
            // 收益详情
            IncomeUnit.balance = jsonObject.optDouble("income");
            IncomeUnit.yearMonth = jsonObject.optString("settlementTime");

            activity.incomeText.setText(Utils.formatMoney(IncomeUnit.balance));

            JSONArray array = jsonObject.optJSONArray("details");

            ArrayList list = new ArrayList();

            // A missing or empty "details" array produces an empty list, which clears the rows
            // from a previous month.
            if (array != null && array.length() != 0) {
                for (int i = 0; i < array.length(); i++) {
                    IncomeUnit incomeUnit = new IncomeUnit(array.optJSONObject(i));
                    list.add(incomeUnit);
                }
            }

            activity.adapter.setItems(list);

            // The list refreshes by having the adapter set again after setItems;
            // notifyDataSetChanged is not called.
            activity.listView.setAdapter(activity.adapter);

            // The header is rewritten from IncomeUnit after its static fields are set from this
            // response, so it shows the response's values rather than the wheel choice.
            activity.yearText.setText(String.valueOf(IncomeUnit.getYear()));
            activity.monthText.setText(String.valueOf(IncomeUnit.getMonth()));
        }
    }
}
