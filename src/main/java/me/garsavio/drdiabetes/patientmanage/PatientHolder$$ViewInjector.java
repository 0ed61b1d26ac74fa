/*
 * Binds the five views of a patient list row to the fields of a PatientHolder, and clears them
 * again. inject looks up each view by its id inside source and casts it to the field's type. reset
 * sets every field back to null, so the holder no longer refers to the row's views.
 */
package me.garsavio.drdiabetes.patientmanage;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import me.garsavio.drdiabetes.R;

public class PatientHolder$$ViewInjector implements Injector<PatientHolder>
{
  @Override
  public void inject(Finder finder, final PatientHolder holder, Object source)
  {
    // findRequiredView fails when source has no view with this id; the quoted label only names the
    // field in that error.
    holder.nameView = finder.castView(finder.findRequiredView(source, R.id.patient_holder_name, "field 'mTvName'"), R.id.patient_holder_name, "field 'mTvName'");
    holder.detailView = finder.castView(finder.findRequiredView(source, R.id.patient_holder_detail, "field 'mTvDetail'"), R.id.patient_holder_detail, "field 'mTvDetail'");
    holder.progressBar = finder.castView(finder.findRequiredView(source, R.id.patient_holder_progress, "field 'mPbProgress'"), R.id.patient_holder_progress, "field 'mPbProgress'");
    holder.timeView = finder.castView(finder.findRequiredView(source, R.id.patient_holder_time, "field 'mTvTime'"), R.id.patient_holder_time, "field 'mTvTime'");
    holder.completenessView = finder.castView(finder.findRequiredView(source, R.id.patient_holder_completeness, "field 'mTvCompleteness'"), R.id.patient_holder_completeness, "field 'mTvCompleteness'");
  }

  @Override
  public void reset(PatientHolder holder)
  {
    holder.nameView = null;
    holder.detailView = null;
    holder.progressBar = null;
    holder.timeView = null;
    holder.completenessView = null;
  }
}
