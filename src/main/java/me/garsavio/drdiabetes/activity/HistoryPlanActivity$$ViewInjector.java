/*
 * Binds the history-plan screen's views into a HistoryPlanActivity and clears them again. Each
 * inject overload narrows the target type and hands off to the typed inject. That method lets the
 * G7Activity injector bind its views first, then looks up the swipe-refresh layout and the list by
 * id. The reset overloads follow the same path and null the two fields after the parent reset.
 */
package me.garsavio.drdiabetes.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import me.garsavio.base.g6g7.G7Activity;
import me.garsavio.base.g6g7.G7Activity$$ViewInjector;
import me.garsavio.drdiabetes.R;

public class HistoryPlanActivity$$ViewInjector extends G7Activity$$ViewInjector {
  @Override
  public void inject(ButterKnife.Finder finder, Object target, Object source) {
    inject(finder, (HistoryPlanActivity) target, source);
  }

  @Override
  public void inject(ButterKnife.Finder finder, G7Activity target, Object source) {
    inject(finder, (HistoryPlanActivity) target, source);
  }

  public void inject(ButterKnife.Finder finder, HistoryPlanActivity target, Object source) {
    super.inject(finder, target, source);

    // The quoted description is what ButterKnife reports if the id is missing or the view is not a
    // SwipeRefreshLayout.
    target.refreshLayout = (SwipeRefreshLayout) finder.castView(
        (View) finder.findRequiredView(source, R.id.srl_refresh, "field 'mSrlRefresh'"),
        R.id.srl_refresh,
        "field 'mSrlRefresh'");
    target.listView = (ListView) finder.castView(
        (View) finder.findRequiredView(source, R.id.list_view, "field 'mListView'"),
        R.id.list_view,
        "field 'mListView'");
  }

  @Override
  public void reset(Object target) {
    reset((HistoryPlanActivity) target);
  }

  @Override
  public void reset(G7Activity target) {
    reset((HistoryPlanActivity) target);
  }

  public void reset(HistoryPlanActivity target) {
    super.reset(target);

    target.refreshLayout = null;
    target.listView = null;
  }
}
