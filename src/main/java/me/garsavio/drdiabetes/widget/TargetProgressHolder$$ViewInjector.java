/*
 * Binds and unbinds the views of a TargetProgressHolder through ButterKnife's Injector interface.
 * inject looks up each required view by id under source and assigns it to the holder's
 * package-private fields, and reset nulls the same fields so the holder drops its view references.
 * The Object overloads cast and delegate, so a target of any other type throws ClassCastException.
 */
package me.garsavio.drdiabetes.widget;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import me.garsavio.drdiabetes.R;

public class TargetProgressHolder$$ViewInjector implements Injector {
    @Override
    public void inject(Finder finder, Object target, Object source) {
        inject(finder, (TargetProgressHolder) target, source);
    }

    public void inject(Finder finder, TargetProgressHolder target, Object source) {
        // findRequiredView fails when the id is missing from source, and castView converts the
        // view to the field's declared type; each gets the id and description so its error can
        // name the field.
        target.targetHint = finder.castView(finder.findRequiredView(source, R.id.target_holder_hint, "field 'mTargetHint'"),
                R.id.target_holder_hint, "field 'mTargetHint'");
        target.recordedNum = finder.castView(finder.findRequiredView(source, R.id.target_holder_recorded, "field 'mHasRecoredNum'"),
                R.id.target_holder_recorded, "field 'mHasRecoredNum'");
        target.progressBar = finder.castView(finder.findRequiredView(source, R.id.target_holder_progress, "field 'mProgressBar'"),
                R.id.target_holder_progress, "field 'mProgressBar'");
        target.lowerNum = finder.castView(finder.findRequiredView(source, R.id.target_holder_lower, "field 'mLowerNum'"),
                R.id.target_holder_lower, "field 'mLowerNum'");
        target.normalNum = finder.castView(finder.findRequiredView(source, R.id.target_holder_normal, "field 'mNormalNum'"),
                R.id.target_holder_normal, "field 'mNormalNum'");
        target.higherNum = finder.castView(finder.findRequiredView(source, R.id.target_holder_higher, "field 'mHigherNum'"),
                R.id.target_holder_higher, "field 'mHigherNum'");
        target.higherGroup = finder.castView(finder.findRequiredView(source, R.id.target_holder_higher_group, "field 'mHigherViewgroup'"),
                R.id.target_holder_higher_group, "field 'mHigherViewgroup'");
        target.normalGroup = finder.castView(finder.findRequiredView(source, R.id.target_holder_normal_group, "field 'mNormalViewgroup'"),
                R.id.target_holder_normal_group, "field 'mNormalViewgroup'");
        target.lowerGroup = finder.castView(finder.findRequiredView(source, R.id.target_holder_lower_group, "field 'mLowerViewgroup'"),
                R.id.target_holder_lower_group, "field 'mLowerViewgroup'");
    }

    public void reset(Object target) {
        reset((TargetProgressHolder) target);
    }

    /**
     * Must clear exactly the fields inject sets; a field added to one has to be added to the
     * other.
     */
    public void reset(TargetProgressHolder holder) {
        holder.targetHint = null;
        holder.recordedNum = null;
        holder.progressBar = null;
        holder.lowerNum = null;
        holder.normalNum = null;
        holder.higherNum = null;
        holder.higherGroup = null;
        holder.normalGroup = null;
        holder.lowerGroup = null;
    }
}
