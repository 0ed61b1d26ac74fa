package me.garsavio.drdiabetes.patientmanage;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import me.garsavio.drdiabetes.widget.ProgressBar;

/**
 * Sets the five PatientHolder fields from source; reset clears exactly the fields set in inject,
 * so both methods must change together.
 */
public class PatientHolder$$ViewInjector implements Injector<PatientHolder>
{
  @Override
  public void inject(Finder finder, final PatientHolder holder, Object source)
  {
    holder.nameView = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131230850, "field 'mTvName'"), 2131230850, "field 'mTvName'"));
    holder.detailView = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131230851, "field 'mTvDetail'"), 2131230851, "field 'mTvDetail'"));
    holder.progressBar = ((ProgressBar)finder.castView((View)finder.findRequiredView(source, 2131230852, "field 'mPbProgress'"), 2131230852, "field 'mPbProgress'"));
    holder.timeView = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131230853, "field 'mTvTime'"), 2131230853, "field 'mTvTime'"));
    holder.completenessView = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131230854, "field 'mTvCompleteness'"), 2131230854, "field 'mTvCompleteness'"));
  }

  @Override
  public void reset(PatientHolder holder)
  {
    // Dropping the references keeps the holder from holding views after reset.
    holder.nameView = null;
    holder.detailView = null;
    holder.progressBar = null;
    holder.timeView = null;
    holder.completenessView = null;
  }
}
