/*
 * Binds the two text views of a medicine-plan row holder by resource id, and clears them again:
 * inject fills tvInfo and tvUsage from the inflated row, and reset sets both back to null.
 */
package me.garsavio.drdiabetes.adapter;

import butterknife.ButterKnife;

import me.garsavio.drdiabetes.R;

public class MedicinePlanAdapter$MedicineManagerHolder$$ViewInjector implements ButterKnife.Injector<MedicinePlanAdapter.MedicineManagerHolder> {
  public void inject(final ButterKnife.Finder finder, final MedicinePlanAdapter.MedicineManagerHolder target, Object source) {
    target.tvInfo = finder.castView(finder.findRequiredView(source, R.id.tv_info, "field 'mTvInfo'"), R.id.tv_info, "field 'mTvInfo'");
    target.tvUsage = finder.castView(finder.findRequiredView(source, R.id.tv_usage, "field 'mTvUsage'"), R.id.tv_usage, "field 'mTvUsage'");


  }

  public void reset(MedicinePlanAdapter.MedicineManagerHolder target) {
    target.tvInfo = null;
    target.tvUsage = null;
  }
}
