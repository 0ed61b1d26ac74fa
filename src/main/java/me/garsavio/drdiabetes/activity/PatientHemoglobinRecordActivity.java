/*
 * Lists a patient's hemoglobin records fetched from the server and opens the detail screen for the
 * one tapped. onCreate reads the patient id, wires the adapter, empty view and click listener,
 * then requests the first page. The response reaches parseRecords through
 * PatientHemoglobinRecordCallback. parseRecords builds HemoglobinRecord objects and hands them to
 * the adapter via showRecords.
 */
package me.garsavio.drdiabetes.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import me.garsavio.base.g6g7.G7Activity;
import me.garsavio.base.network.Operation;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.adapter.HemoglobinListAdapter;
import me.garsavio.drdiabetes.common.UrlHelper;
import me.garsavio.drdiabetes.model.HemoglobinRecord;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PatientHemoglobinRecordActivity extends G7Activity implements AdapterView.OnItemClickListener {
    ListView listView;
    HemoglobinListAdapter adapter;
    private int patientId;

    /**
     * offset and max are combined with patientId to build the inspections URL; the reply is
     * handled asynchronously by the callback.
     */
    private void loadRecords(int offset, int max) {
        sendRequest(new Operation(UrlHelper.getInspectionsUrl(offset, max, patientId), new PatientHemoglobinRecordCallback(this, this)));
    }

    private void showRecords(ArrayList records) {
        ArrayList items = new ArrayList();
        for (int i = 0; i < records.size(); i++) {
            items.add(records.get(i));
        }
        this.adapter.setItems(items);
    }

    /**
     * Does nothing when "data" is absent, null or empty, leaving the list as it was. An entry that
     * is not a JSON object, or that HemoglobinRecord fails to parse, is logged and skipped so the
     * remaining entries still show.
     */
    void parseRecords(JSONObject response) {
        JSONObject recordJson;
        if (response.has("data")) {
            JSONArray data = response.optJSONArray("data");
            if (!(data == null || data.length() == 0)) {
                ArrayList records = new ArrayList();
                for (int i = 0; i < data.length(); i++) {
                    try {
                        recordJson = data.getJSONObject(i);
                        records.add(new HemoglobinRecord(recordJson));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                showRecords(records);
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.pat_act_hemoglobin_record);
        setHomeUpEnabled(true);
        // Defaults to -1 when the intent carries no "id" extra.
        this.patientId = getIntent().getIntExtra("id", -1);
        this.adapter = new HemoglobinListAdapter();
        this.listView.setEmptyView(findViewById(R.id.empty_holder));
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this);
        // Requests only the first 100 records, starting at offset 0.
        loadRecords(0, 100);
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // Ignores positions past the adapter's last item: with 3 items, position 3 fails because 2
        // >= 3 is false.
        if (this.adapter.getCount() - 1 >= position) {
            launchActivity(PatientHemoglobinDetailActivity.class, "hemoglobin", (HemoglobinRecord)this.adapter.getItem(position));
        }
    }
}
