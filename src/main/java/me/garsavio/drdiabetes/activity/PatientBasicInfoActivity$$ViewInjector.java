/*
 * Fills PatientBasicInfoActivity's eight profile TextViews from the inflated layout through
 * ButterKnife's Finder, and clears them again on reset. The two bridging overloads of inject and
 * reset only narrow the target type and forward, so a caller holding the object as Object or
 * G7Activity still reaches the typed method. Each typed method calls the superclass first, so
 * G7Activity's own bindings are handled before these fields.
 */
package me.garsavio.drdiabetes.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;

import me.garsavio.base.g6g7.G7Activity;
import me.garsavio.base.g6g7.G7Activity$$ViewInjector;
import me.garsavio.drdiabetes.R;

public class PatientBasicInfoActivity$$ViewInjector extends G7Activity$$ViewInjector {
  /**
   * Casts to PatientBasicInfoActivity; any other target type fails here with a ClassCastException.
   */
  @Override public void inject(Finder finder, Object target, Object source) {
    inject(finder, (PatientBasicInfoActivity) target, source);
  }

  @Override public void inject(Finder finder, G7Activity target, Object source) {
    inject(finder, (PatientBasicInfoActivity) target, source);
  }

  public void inject(Finder finder, PatientBasicInfoActivity target, Object source) {
    super.inject(finder, target, source);
    View view;
    // findRequiredView looks the id up in source; the quoted text is only the description the
    // library puts in its error if the view is absent or castView cannot convert it.
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.nameText = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.sex, "field 'mSex'");
    target.sexText = finder.castView(view, R.id.sex, "field 'mSex'");
    view = finder.findRequiredView(source, R.id.age, "field 'mAge'");
    target.ageText = finder.castView(view, R.id.age, "field 'mAge'");
    view = finder.findRequiredView(source, R.id.height, "field 'mHeight'");
    target.heightText = finder.castView(view, R.id.height, "field 'mHeight'");
    view = finder.findRequiredView(source, R.id.weight, "field 'mWeight'");
    target.weightText = finder.castView(view, R.id.weight, "field 'mWeight'");
    view = finder.findRequiredView(source, R.id.diabetes_type, "field 'mDiabetesType'");
    target.diabetesTypeText = finder.castView(view, R.id.diabetes_type, "field 'mDiabetesType'");
    view = finder.findRequiredView(source, R.id.disease_time, "field 'mDiseaseTime'");
    target.diseaseTimeText = finder.castView(view, R.id.disease_time, "field 'mDiseaseTime'");
    view = finder.findRequiredView(source, R.id.complication, "field 'mComplication'");
    target.complicationText = finder.castView(view, R.id.complication, "field 'mComplication'");
  }

  @Override public void reset(Object target) {
    reset((PatientBasicInfoActivity) target);
  }

  @Override public void reset(G7Activity target) {
    reset((PatientBasicInfoActivity) target);
  }

  public void reset(PatientBasicInfoActivity target) {
    super.reset(target);
    // Nulling each field leaves the activity holding no references to the old layout's views.
    target.nameText = null;
    target.sexText = null;
    target.ageText = null;
    target.heightText = null;
    target.weightText = null;
    target.diabetesTypeText = null;
    target.diseaseTimeText = null;
    target.complicationText = null;
  }
}
