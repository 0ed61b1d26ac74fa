package me.garsavio.drdiabetes.adapter;

import butterknife.ButterKnife;

/**
 * Each view is required, so a layout missing either id fails here, at injection, rather than later
 * in bind.
 */
public class MedicinePlanAdapter$MedicineManagerHolder$$ViewInjector implements ButterKnife.Injector<MedicinePlanAdapter.MedicineManagerHolder> {
  public void inject(final ButterKnife.Finder finder, final MedicinePlanAdapter.MedicineManagerHolder target, Object source) {
    target.tvInfo = (android.widget.TextView) finder.castView(finder.findRequiredView(source, 2131230925, "field 'mTvInfo'"), 2131230925, "field 'mTvInfo'");
    target.tvUsage = (android.widget.TextView) finder.castView(finder.findRequiredView(source, 2131230924, "field 'mTvUsage'"), 2131230924, "field 'mTvUsage'");


  }

  /**
   * Clears the view references so the holder no longer keeps the row's views.
   */
  public void reset(MedicinePlanAdapter.MedicineManagerHolder target) {
    target.tvInfo = null;
    target.tvUsage = null;
  }
}
