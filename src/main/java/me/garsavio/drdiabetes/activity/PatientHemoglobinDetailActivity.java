/*
 * Shows one hemoglobin record passed in the intent under "hemoglobin": its value on a ruler and as
 * text, its date, and its images in a horizontal list. The view fields are used only after
 * setContentView, because the views they refer to come from that layout. The record's images
 * string is parsed as a JSON array of URLs and given to HemoglobinPicAdapter. That adapter reports
 * taps through onPicClick, which opens the picture in ViewPhotoActivity.
 */
package me.garsavio.drdiabetes.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.base.g6g7.G7Activity;
import me.garsavio.base.widget.rulerview.RecyclerRulerView;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.adapter.HemoglobinPicAdapter;
import me.garsavio.drdiabetes.model.HemoglobinRecord;
import me.garsavio.drdiabetes.view.ViewPhotoActivity;

import org.json.JSONArray;
import org.json.JSONException;

public class PatientHemoglobinDetailActivity extends G7Activity implements HemoglobinPicAdapter.OnPicClickListener {
    HemoglobinRecord hemoglobinRecord;
    RecyclerRulerView rulerView;
    TextView hemoglobinData;
    RecyclerView recyclerView;
    HemoglobinPicAdapter picAdapter;
    /**
     * Index of the last tapped picture, set by onPicClick.
     */
    int picIndex;
    TextView timeView;
    TextView chooseTimeView;
    int selectedYear;
    int selectedMonth;
    int selectedDay;

    @Override
    public void onPicClick(boolean longClick, int index, String url) {
        picIndex = index;
        // The photo screen receives the tapped URL and the hemoglobin string resource as its
        // title.
        launchActivity(ViewPhotoActivity.class, "url", url, "title", getResources().getString(R.string.hemoglobin));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.pat_act_hemglobin_detail);
        setHomeUpEnabled(true);

        rulerView.initRuler(0, 21, true, null, 0);
        ArrayList pics = new ArrayList();
        // Pictures are shown in a horizontal list
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        this.picAdapter = new HemoglobinPicAdapter(this, this);
        recyclerView.setAdapter(this.picAdapter);
        this.hemoglobinRecord = (HemoglobinRecord) getIntent().getSerializableExtra("hemoglobin");
        JSONArray images = null;
        try {
            // A malformed images string is logged and leaves images null, so the picture list ends
            // up empty instead of the screen failing.
            images = new JSONArray(hemoglobinRecord.images);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (images != null) {
            for (int i = 0; i < images.length(); i++) {
                pics.add(images.optString(i));
            }
        }
        rulerView.setValue(hemoglobinRecord.glycosylatedHemoglobin);
        // Formats to one decimal place in the default locale, e.g. 6.84 shows as "6.8".
        hemoglobinData.setText(String.format("%.1f", hemoglobinRecord.glycosylatedHemoglobin));
        // time must have at least three dash-separated numeric parts (year, month, day); fewer
        // parts or a non-numeric part throws in the lines below.
        String[] split = hemoglobinRecord.time.split("-");
        selectedYear = Integer.parseInt(split[0]);
        selectedMonth = Integer.parseInt(split[1]);
        selectedDay = Integer.parseInt(split[2]);
        timeView.setText(split[0] + "年" + split[1] + "月" + split[2] + "日");
        this.picAdapter.setPics(pics);
        this.chooseTimeView.setCompoundDrawables(null, null, null, null);
        // Overwrites the label from the parsed integers, so leading zeros disappear: parts "03"
        // and "05" show as 3 and 5.
        this.timeView.setText(String.valueOf(selectedYear) + "年" + selectedMonth + "月" + selectedDay + "日");
    }
}
