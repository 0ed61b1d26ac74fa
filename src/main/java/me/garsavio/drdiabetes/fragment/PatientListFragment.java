package me.garsavio.drdiabetes.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import me.garsavio.base.g6g7.G7Activity;
import me.garsavio.base.g6g7.G7Fragment;
import me.garsavio.base.toolkit.PreferenceUtils;
import me.garsavio.base.widget.listview.RefreshableListView;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.activity.PatientFilterActivity;
import me.garsavio.drdiabetes.activity.PlanDetailActivity;
import me.garsavio.drdiabetes.adapter.PatientListAdapter;
import me.garsavio.drdiabetes.common.Constants;
import me.garsavio.drdiabetes.common.LoadMoreRefreshManager;
import me.garsavio.drdiabetes.common.LogUtil;
import me.garsavio.drdiabetes.common.UrlHelper;
import me.garsavio.drdiabetes.model.PatientUnitdb;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PatientListFragment extends G7Fragment implements LoadMoreRefreshManager.ParseResultCallback {

    PatientListAdapter adapter;

    RefreshableListView listView;

    View emptyView;

    int filterType;

    LoadMoreRefreshManager refreshManager;

    private void loadPatients(int type) {
        refreshManager.setUrl(UrlHelper.getRecentPatientsUrl(type));
        refreshManager.reload();
    }

    private void saveFilter() {
        PreferenceUtils.putPreference(getActivity(), Constants.getUserKey(), new Object[] {"last_patient_filter", filterType});
    }

    private void setupListView() {
        listView.setRefreshEnabled(true);
        listView.setEmptyView(emptyView);
        listView.setAdapter(adapter);

        // the last filter chosen holds across starts (-1: all)
        filterType = (Integer) PreferenceUtils.getPreferenceFromFile(getActivity(), Constants.getUserKey(),
                "last_patient_filter", -1);
        refreshManager = new LoadMoreRefreshManager(UrlHelper.getRecentPatientsUrl(filterType),
                0, 20, R.string.no_patients);
        refreshManager.bind((G7Activity) getActivity(), listView, adapter, false);
        refreshManager.refresh();
        refreshManager.setParseResultCallback(this);

        listView.setOnItemClickListener(new PatientClickListener(this));

    }

    private void loadLocalPatients() {
        ArrayList<PatientUnitdb> patients = PatientUnitdb.queryTopProgress(getActivity());
        adapter.setItems(patients);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_patient_list, null);
    }

    @Override
    public ArrayList parseResult(Object response, boolean firstPage) {
        if (firstPage) {
            saveFilter();
        }
        ArrayList<PatientUnitdb> patients = null;
        JSONObject responseObj = null;
        try {
            responseObj = new JSONObject(response.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (responseObj != null) {
            JSONArray patientList = responseObj.optJSONArray("data");
            ArrayList<PatientUnitdb> result = new ArrayList<PatientUnitdb>();
            if (patientList != null && patientList.length() != 0) {
                int count = patientList.length();
                for (int i = 0; i < count; i++) {
                    JSONObject pattientObj = patientList.optJSONObject(i);
                    PatientUnitdb unit = new PatientUnitdb(pattientObj);
                    unit.saveToDb(getActivity());
                    result.add(unit);
                }
                patients = result;
            }
        }
        return patients;
    }

    public void openFilter() {
          launchActivityForResult(220, PatientFilterActivity.class);
    }

    @Override
    protected void onInflateContent(LayoutInflater inflater) {
        adapter = new PatientListAdapter();
        setupListView();
        loadLocalPatients();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.logMessage("patientlist fragment onacitivity result");
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 220:
                    filterType = data.getIntExtra("result", -1);
                    LogUtil.logValue("filter", filterType);
                    loadPatients(filterType);
                    break;

                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    static class PatientClickListener implements AdapterView.OnItemClickListener {
        final PatientListFragment fragment;

        PatientClickListener(PatientListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // the list has a header row, so shift to the adapter position
            position -= 1;
            if(position>=0&&(fragment.adapter.items.size()-1)>=position) {
                MobclickAgent.onEvent(fragment.getActivity(), "see_patient_detail");
                fragment.launchActivity(PlanDetailActivity.class, "id", ((PatientUnitdb) fragment.adapter.items.get(position)).id);
            }
        }

    }
}
