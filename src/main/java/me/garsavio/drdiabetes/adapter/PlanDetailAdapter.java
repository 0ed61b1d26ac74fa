/*
 * Pages through plan periods, one page per PlanDetailUnit, each with three buttons that open the
 * glucose, medicine and movement screens for the plan id and that period's start date. Pages come
 * from four reusable inflated views chosen by position modulo four; instantiateItem binds the
 * period and attaches the shared click listener, and destroyItem detaches it and removes the view.
 * Clicks use the position last given to setPosition, not the page that was tapped, so the caller
 * must keep it in step with the current page.
 */
package me.garsavio.drdiabetes.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import me.garsavio.base.g6g7.G7Activity;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.activity.SeeGlucoseActivity;
import me.garsavio.drdiabetes.activity.SeeMedicineActivity;
import me.garsavio.drdiabetes.activity.SeeMovementActivity;
import me.garsavio.drdiabetes.model.PlanDetailUnit;
import me.garsavio.drdiabetes.view.PlanDetailHolder;

public class PlanDetailAdapter extends PagerAdapter {

    ArrayList<PlanDetailUnit> plans;
    String planId;

    /**
     * Up to four views are inflated; page 5 reuses slot 1, so pages 1 and 5 share one view.
     */
    private View[] views = new View[4];
    /**
     * Index into plans used by every click; it stays 0 until setPosition is called.
     */
    int position;
    View.OnClickListener clickListener;

    public PlanDetailAdapter(ArrayList<PlanDetailUnit> plans, String planId) {
        this.planId = planId;
        this.plans = plans;
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each button logs an analytics event under its own name before launching its
                // screen with the extras id and date.
                if (view.getId() == R.id.plan_detail_glucose) {
                    MobclickAgent.onEvent(view.getContext(), "click_see_glucose");
                    ((G7Activity) view.getContext()).launchActivity(SeeGlucoseActivity.class, "id", PlanDetailAdapter.this.planId, "date", PlanDetailAdapter.this.plans.get(position).startDate);

                } else if (view.getId() == R.id.plan_detail_medicine) {
                    MobclickAgent.onEvent(view.getContext(), "click_see_medicine");
                    ((G7Activity) view.getContext()).launchActivity(SeeMedicineActivity.class, "id", PlanDetailAdapter.this.planId, "date", PlanDetailAdapter.this.plans.get(position).startDate);

                } else if (view.getId() == R.id.plan_detail_movement) {
                    MobclickAgent.onEvent(view.getContext(), "click_see_pedometer");
                    ((G7Activity) view.getContext()).launchActivity(SeeMovementActivity.class, "id", PlanDetailAdapter.this.planId, "date", PlanDetailAdapter.this.plans.get(position).startDate);

                }
            }
        };
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getDateRange(int position) {
        String start = plans.get(position).startDate;
        String end = plans.get(position).endDate;

        try {
            // Drops everything up to and including the first hyphen of each date and joins the two
            // with ~, so year-month-day strings become month-day~month-day. A string with no
            // hyphen gives indexOf -1 plus 1, so it is kept whole. If either value is null, the
            // exception is swallowed and the original start value is returned.
            start = start.substring(start.indexOf("-") + 1, start.length())
                    + "~"
                    + end.substring(end.indexOf("-") + 1, end.length());
        } catch (Exception e) {
        }

        return start;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        // The view stays in views for reuse, so its listeners are cleared here and set again in
        // instantiateItem.
        view.findViewById(R.id.plan_detail_movement).setOnClickListener(null);
        view.findViewById(R.id.plan_detail_medicine).setOnClickListener(null);
        view.findViewById(R.id.plan_detail_glucose).setOnClickListener(null);
        container.removeView(view);
    }

    @Override
    public int getCount() {
        return plans == null ? 0 : plans.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int j = position % views.length;
        View view = views[j];
        if (view == null) {
            view = View.inflate(container.getContext(), R.layout.item_plan_detail, null);
            views[j] = view;
        }
        PlanDetailHolder planDetailHolder = (PlanDetailHolder) view.getTag();
        if (planDetailHolder == null) {
            planDetailHolder = new PlanDetailHolder(view);
        }
        planDetailHolder.bind(plans.get(position));
        container.addView(view);

        view.findViewById(R.id.plan_detail_movement).setOnClickListener(clickListener);
        view.findViewById(R.id.plan_detail_medicine).setOnClickListener(clickListener);
        view.findViewById(R.id.plan_detail_glucose).setOnClickListener(clickListener);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }
}
