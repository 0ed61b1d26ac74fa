package me.garsavio.drdiabetes.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;

import me.garsavio.drdiabetes.activity.PlanDetailActivity;
import me.garsavio.drdiabetes.model.PatientUnitdb;

class PatientListFragment$1 implements AdapterView.OnItemClickListener {
    final PatientListFragment fragment;

    PatientListFragment$1(PatientListFragment fragment) {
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
