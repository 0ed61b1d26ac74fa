package me.garsavio.drdiabetes.patientmanage.planprogress;

import android.support.v4.widget.SwipeRefreshLayout;

class HistoryPlanActivity$1
		implements SwipeRefreshLayout.OnRefreshListener
{
	final HistoryPlanActivity activity;

	HistoryPlanActivity$1(HistoryPlanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh()
	{
		// Setting refreshing first makes the callback stop the spinner and show the done toast.
		this.activity.refreshing = true;
		this.activity.loadPlans();
	}
}
