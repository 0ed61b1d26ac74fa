/*
 * Feeds plan summary rows to a list view, reusing each recycled row view and the PlanInfoHolder
 * kept in its tag, and passing the holder both the plan and its index.
 */
package me.garsavio.drdiabetes.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.model.PlanInfoUnit;
import me.garsavio.drdiabetes.view.PlanInfoHolder;

public class PlanInfoAdapter extends BaseAdapter {

    private ArrayList<PlanInfoUnit> plans;

    /**
     * Only replaces the list; the shown rows change after notifyDataSetChanged is called.
     */
    public void setPlans (ArrayList<PlanInfoUnit> plans) {
        this.plans = plans;
    }

    @Override
    public int getCount() {
        return plans == null ? 0 : plans.size();
    }

    @Override
    public Object getItem(int i) {
        return plans == null ? null : plans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = View.inflate(viewGroup.getContext(), R.layout.item_plan_info, null);
        }

        PlanInfoHolder planInfoHolder = (PlanInfoHolder) view.getTag();
        // A recycled view already carries its holder in the tag, so only a new view builds and
        // stores one.
        if (planInfoHolder == null) {
            planInfoHolder = new PlanInfoHolder(view);
            view.setTag(planInfoHolder);
        }
        planInfoHolder.bind(plans.get(i), i);
        return view;
    }
}
