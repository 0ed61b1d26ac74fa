package me.garsavio.drdiabetes.adapter;

import butterknife.ButterKnife;

import me.garsavio.drdiabetes.R;

/**
 * Binds the holder's value and time views. Both are required, so a row layout without either id
 * fails at injection.
 */
public class HemoglobinListAdapter$InspectionHolder$$ViewInjector implements ButterKnife.Injector<HemoglobinListAdapter.InspectionHolder> {
  public void inject(final ButterKnife.Finder finder, final HemoglobinListAdapter.InspectionHolder target, Object source) {
    target.mGlycosylatedHemoglobin = (android.widget.TextView) finder.castView(finder.findRequiredView(source, R.id.item_patient_hemoglobin, "field 'mGlycosylatedHemoglobin'"), R.id.item_patient_hemoglobin, "field 'mGlycosylatedHemoglobin'");
    target.mTime = (android.widget.TextView) finder.castView(finder.findRequiredView(source, R.id.time, "field 'mTime'"), R.id.time, "field 'mTime'");
  }

  public void reset(HemoglobinListAdapter.InspectionHolder target) {
    target.mGlycosylatedHemoglobin = null;
    target.mTime = null;
  }
}
