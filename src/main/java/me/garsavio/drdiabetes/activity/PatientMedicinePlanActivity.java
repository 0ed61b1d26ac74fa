/*
 * Shows a patient's medicine plan as a list grouped by category. onCreate wires the adapter and
 * empty view, then sends a medicines request for the patient id. PatientMedicinePlanCallback
 * passes the JSON reply to showPlan. showPlan either puts a no-plan message into the empty view or
 * fills the adapter with title rows mixed with MedicineManager entries.
 */
package me.garsavio.drdiabetes.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.base.g6g7.G6Title;
import me.garsavio.base.g6g7.G7Activity;
import me.garsavio.base.network.Operation;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.adapter.MedicinePlanAdapter;
import me.garsavio.drdiabetes.common.UrlHelper;
import me.garsavio.drdiabetes.model.MedicineManager;

import org.json.JSONArray;
import org.json.JSONObject;

public class PatientMedicinePlanActivity extends G7Activity {
    ListView listView;
    TextView emptyView;
    private Operation operation;
    private MedicinePlanAdapter adapter;
    private int patientId;

    void showPlan(JSONObject response) {
        // Because of this starting text, the first program always gets a title row, unless its
        // category is literally "null".
        String lastCategory = "null";
        ArrayList items = new ArrayList();
        if (!response.optBoolean("use_medicine")) {
            this.emptyView.setText(R.string.no_medicine_plan);
        } else {
            JSONArray programs = response.optJSONArray("medicine_programs");
            // A missing medicine_programs array leaves the adapter untouched.
            if (programs != null) {
                int length = programs.length();
                for (int i = 0; i < length; i++) {
                    // Only adjacent programs are grouped. Categories A, A, B, A give title A with
                    // two items, title B with one item, then title A again with one item.
                    MedicineManager medicineManager = new MedicineManager(programs.optJSONObject(i));
                    // A title row starts each new category
                    if (!medicineManager.category.equals(lastCategory)) {
                        lastCategory = medicineManager.category;
                        // An empty category gets the default medicine title string.
                        items.add(new G6Title(TextUtils.isEmpty(lastCategory) ? getString(R.string.medicine_medicine) : lastCategory));
                    }
                    items.add(medicineManager);
                }
                this.adapter.setItems(items);
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.pat_act_medicine_plan);
        setHomeUpEnabled(true);
        this.adapter = new MedicinePlanAdapter();
        listView.setEmptyView(emptyView);
        listView.setAdapter(this.adapter);
        // Defaults to -1 when the intent carries no "id" extra.
        this.patientId = getIntent().getIntExtra("id", -1);
        this.operation = new Operation(UrlHelper.getMedicinesUrl(this.patientId), new PatientMedicinePlanCallback(this, this));
        sendRequestWithDialog(this.operation);
    }
}
