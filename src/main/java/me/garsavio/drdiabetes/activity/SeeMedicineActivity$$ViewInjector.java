package me.garsavio.drdiabetes.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.garsavio.base.g6g7.G7Activity$$ViewInjector;

/**
 * Binds the list, the refresh layout and the contact handler. The quoted text only appears in
 * ButterKnife's error messages.
 */
public class SeeMedicineActivity$$ViewInjector extends G7Activity$$ViewInjector<SeeMedicineActivity> {
  public void inject(ButterKnife.Finder finder, final SeeMedicineActivity target, Object source)
  {
    super.inject(finder, target, source);
    target.drugUseListView = ((ListView)finder.castView((View)finder.findRequiredView(source, 2131230907, "field 'mDrugUseListView'"), 2131230907, "field 'mDrugUseListView'"));
    target.refreshLayout = ((SwipeRefreshLayout)finder.castView((View)finder.findRequiredView(source, 2131230906, "field 'mSwipeRefreshLayout'"), 2131230906, "field 'mSwipeRefreshLayout'"));
    View view = (View)finder.findRequiredView(source, 2131230917, "method 'onContactClicked'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onContactClicked(view);
      }
    });
  }

  /**
   * Clears the injected views but leaves the click listener in place.
   */
  public void reset(SeeMedicineActivity target)
  {
    super.reset(target);
    target.drugUseListView = null;
    target.refreshLayout = null;
  }
}
