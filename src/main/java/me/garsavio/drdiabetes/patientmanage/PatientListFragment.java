/*
 * Shows patients in a list that supports pull-to-refresh and paging. On inflate it builds the
 * adapter and wires the list. It then shows up to 20 patients cached in the database, highest
 * progress first, and requests the first page from the server. Each server page of up to 20
 * patients is saved to the database in one transaction. At offset 0 the page replaces the
 * adapter's items; otherwise it is appended, and the offset field then moves forward by the page
 * size. Tapping a row opens the plan detail screen for that patient's id.
 */
package me.garsavio.drdiabetes.patientmanage;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.android.volley.VolleyError;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import me.garsavio.base.g6g7.G7Fragment;
import me.garsavio.base.network.OperationCallback;
import me.garsavio.base.network.Operation;
import me.garsavio.base.widget.listview.RefreshableListView;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.activity.PlanDetailActivity;
import me.garsavio.drdiabetes.adapter.PatientListAdapter;
import me.garsavio.drdiabetes.common.ToastHelper;
import me.garsavio.drdiabetes.common.UrlHelper;
import me.garsavio.drdiabetes.database.DiabetesDb;
import me.garsavio.drdiabetes.model.PatientUnitdb;

import org.json.JSONArray;
import org.json.JSONObject;

public class PatientListFragment extends G7Fragment implements RefreshableListView.OnRefreshListener {
    RefreshableListView listView;
    View emptyView;
    PatientListAdapter adapter;
    /**
     * Number of patients already loaded from the server; the next load-more starts from here.
     */
    int offset = 0;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.patient_list, null);
    }

    @Override
    protected void onInflateContent(LayoutInflater inflater) {
        adapter = new PatientListAdapter();
        setupListView();
        loadCachedPatients();
        // Cached rows fill the list while the network request is pending; refresh is false, so an
        // empty reply shows no toast.
        loadPatients(0, false);
    }

    private void loadCachedPatients() {
        DiabetesDb diabetesDb = DiabetesDb.getInstance(getActivity());
        ArrayList<PatientUnitdb> patients = diabetesDb.queryRecordsWithLimit(PatientUnitdb.class, null, null, null, null,
                "progress desc", String.valueOf(20));
        adapter.setItems(patients);
    }

    private void setupListView() {
        listView.setLoadMoreEnabled(true);
        listView.setRefreshEnabled(true);
        listView.setOnRefreshListener(this);
        listView.setEmptyView(emptyView);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions are one higher than indexes into adapter.items, so position 1 maps to
                // item 0; clicks outside the item range, such as position 0, are ignored.
                if (position - 1 >= 0 && adapter.items.size() - 1 >= position - 1) {
                    MobclickAgent.onEvent(getActivity(), "see_patient_detail");
                    Intent intent = new Intent(getActivity(), PlanDetailActivity.class);
                    intent.putExtra("id", ((PatientUnitdb) adapter.items.get(position - 1)).id);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivity().startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // With offset back at 0 the response replaces the whole list instead of being appended to
        // it.
        offset = 0;
        loadPatients(offset, true);
    }

    @Override
    public void onLoadMore() {
        loadPatients(offset, true);
    }

    private void loadPatients(final int offset, final boolean refresh) {
        String url = UrlHelper.buildPatientListUrl(this.offset, 20);
        sendRequest(new Operation(url, new OperationCallback() {
            @Override
            public void handleError(VolleyError error) {
                super.handleError(error);
                // The refresh indicator is also stopped on failure, so the list does not stay in
                // its loading state.
                listView.onRefreshComplete();
            }

            @Override
            public void handleJsonObject(JSONObject response) {
                listView.onRefreshComplete();
                JSONArray array = response.optJSONArray("data");
                ArrayList<PatientUnitdb> list = new ArrayList<PatientUnitdb>();
                // An absent or empty data array means there are no more pages: load-more is
                // switched off, and both the cache and the adapter stay unchanged.
                if (array == null || array.length() == 0) {
                    listView.setLoadMoreEnabled(false);
                    if (refresh) {
                        ToastHelper.getInstance().showToast("没有更多患者");
                    }
                    return;
                }
                // On a user refresh the base callback also receives the response, and load-more is
                // turned back on in case an earlier empty page switched it off.
                if (refresh) {
                    super.handleJsonObject(response);
                    listView.setLoadMoreEnabled(true);
                }
                DiabetesDb diabetesDb = DiabetesDb.getInstance(getActivity());
                final SQLiteDatabase database = diabetesDb.getWritableDatabase();
                // The page's rows are written inside one transaction; saveToDb writes each row
                // keyed by its id.
                database.beginTransaction();
                int len = array.length();
                for (int i = 0; i < len; i++) {
                    JSONObject patientJson = array.optJSONObject(i);
                    PatientUnitdb patientUnit = new PatientUnitdb(patientJson);
                    patientUnit.saveToDb(diabetesDb);
                    list.add(patientUnit);
                }
                database.setTransactionSuccessful();
                database.endTransaction();
                // Adapter changes are posted to the UI thread and are skipped when the fragment
                // has no activity.
                if (offset == 0 && getActivity() != null) {
                    final ArrayList<PatientUnitdb> finalList = list;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.setItems(finalList);
                            PatientListFragment.this.listView.setAdapter(adapter);
                        }
                    });
                } else if (getActivity() != null) {
                    final ArrayList<PatientUnitdb> finalList = list;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.items.addAll(finalList);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
                // Example: a load at offset 0 that returns 20 rows sets offset to 20; onLoadMore
                // then passes 20, so the next page is appended and offset becomes 40 if that page
                // is full.
                PatientListFragment.this.offset = offset + list.size();
            }
        }));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
