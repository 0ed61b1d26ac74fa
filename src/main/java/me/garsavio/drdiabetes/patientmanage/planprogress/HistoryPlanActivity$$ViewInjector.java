/*
 * Binds HistoryPlanActivity's swipe-refresh layout and list view by id after the parent injector
 * has bound its own views. reset sets both back to null.
 */
package me.garsavio.drdiabetes.patientmanage.planprogress;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import me.garsavio.base.g6g7.G7Activity$$ViewInjector;
import me.garsavio.drdiabetes.R;

public class HistoryPlanActivity$$ViewInjector<T extends HistoryPlanActivity>
		extends G7Activity$$ViewInjector<T>
{
	public void inject(ButterKnife.Finder finder, T target, Object source)
	{
		super.inject(finder, target, source);
		// The description strings name the field in the error ButterKnife raises if the id is
		// absent.
		target.refreshLayout = ((SwipeRefreshLayout)finder.castView((View)finder.findRequiredView(source, R.id.history_plan_refresh, "field 'mSrlRefresh'"), R.id.history_plan_refresh, "field 'mSrlRefresh'"));
		target.listView = finder.castView(finder.findRequiredView(source, R.id.history_plan_list, "field 'mListView'"), R.id.history_plan_list, "field 'mListView'");
	}

	public void reset(T target)
	{
		super.reset(target);
		target.refreshLayout = null;
		target.listView = null;
	}
}
