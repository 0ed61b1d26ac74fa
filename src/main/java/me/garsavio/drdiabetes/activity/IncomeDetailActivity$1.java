package me.garsavio.drdiabetes.activity;

import java.util.ArrayList;

import me.garsavio.base.g6g7.G7Activity;
import me.garsavio.base.network.OperationCallback;
import me.garsavio.drdiabetes.common.Utils;
import me.garsavio.drdiabetes.model.IncomeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills the header and the detail list from one month's income response.
 */
class IncomeDetailActivity$1 extends OperationCallback {
  final IncomeDetailActivity activity;

  IncomeDetailActivity$1(IncomeDetailActivity activity, G7Activity activity1) {
    super(activity1);
    this.activity = activity;
  }

  @Override
  public void handleJsonObject(JSONObject jsonObject) {
      // 收益详情
      IncomeUnit.balance = jsonObject.optDouble("income");
      // Values go into static IncomeUnit fields, so they are shared across screens rather than
      // held by this activity.
      IncomeUnit.yearMonth = jsonObject.optString("settlementTime");

      activity.incomeText.setText(Utils.formatMoney(IncomeUnit.balance));

      JSONArray array = jsonObject.optJSONArray("details");

      ArrayList list = new ArrayList();

      // A missing or empty details array still replaces the list, leaving it empty.
      if (array != null && array.length() != 0) {
          for (int i = 0; i < array.length(); i++) {
              IncomeUnit incomeUnit = new IncomeUnit(array.optJSONObject(i));
              list.add(incomeUnit);
          }
      }

      activity.adapter.setItems(list);

      activity.listView.setAdapter(activity.adapter);

      activity.yearText.setText(String.valueOf(IncomeUnit.getYear()));
      activity.monthText.setText(String.valueOf(IncomeUnit.getMonth()));
  }
}
