package me.garsavio.drdiabetes.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

/**
 * Fills the holder's view fields by resource id. A view of another type fails the cast when it is
 * bound.
 */
public class TargetProgressHolder$$ViewInjector implements Injector {
    @Override
    public void inject(Finder finder, Object obj, Object source) {
        // Any object that is not a TargetProgressHolder throws ClassCastException here.
        inject(finder, (TargetProgressHolder) obj, source);
    }

    public void inject(Finder finder, TargetProgressHolder target, Object source) {
        // Each lookup repeats the same id and label. Change both together. The field written is
        // fixed by the assignment, not by the quoted name.
        target.targetHint = (TextView) finder.castView((View) finder.findRequiredView(source, 2131230872, "field 'mTargetHint'"),
                2131230872, "field 'mTargetHint'");
        target.recordedNum = (TextView) finder.castView((View) finder.findRequiredView(source, 2131230873, "field 'mHasRecoredNum'"),
                2131230873, "field 'mHasRecoredNum'");
        target.progressBar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, 2131230874, "field 'mProgressBar'"),
                2131230874, "field 'mProgressBar'");
        target.lowerNum = (TextView) finder.castView((View) finder.findRequiredView(source, 2131230877, "field 'mLowerNum'"),
                2131230877, "field 'mLowerNum'");
        target.normalNum = (TextView) finder.castView((View) finder.findRequiredView(source, 2131230881, "field 'mNormalNum'"),
                2131230881, "field 'mNormalNum'");
        target.higherNum = (TextView) finder.castView((View) finder.findRequiredView(source, 2131230885, "field 'mHigherNum'"),
                2131230885, "field 'mHigherNum'");
        target.higherGroup = (ViewGroup) finder.castView((View) finder.findRequiredView(source, 2131230883, "field 'mHigherViewgroup'"),
                2131230883, "field 'mHigherViewgroup'");
        target.normalGroup = (ViewGroup) finder.castView((View) finder.findRequiredView(source, 2131230879, "field 'mNormalViewgroup'"),
                2131230879, "field 'mNormalViewgroup'");
        target.lowerGroup = (ViewGroup) finder.castView((View) finder.findRequiredView(source, 2131230875, "field 'mLowerViewgroup'"),
                2131230875, "field 'mLowerViewgroup'");
    }

    public void reset(Object target) {
        reset((TargetProgressHolder) target);
    }

    /**
     * Every field injected above is nulled here. A field added to inject must also be added here.
     * The bind methods throw NullPointerException until the views are injected again.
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
