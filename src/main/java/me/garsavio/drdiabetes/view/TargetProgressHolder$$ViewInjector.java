package me.garsavio.drdiabetes.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.garsavio.drdiabetes.widget.ProgressBar;

/**
 * Fills every view field of the holder. Each call uses one numeric id twice, and both must be the
 * same. The quoted labels keep the m-prefixed names, not the current field names. A cast throws
 * ClassCastException if the layout's view type differs.
 */
public class TargetProgressHolder$$ViewInjector implements ButterKnife.Injector<TargetProgressHolder> {
	public void inject(ButterKnife.Finder finder, TargetProgressHolder target, Object source) {
		target.targetHint = (TextView) finder.castView((View) finder.findRequiredView(source, 2131230970, "field 'mTargetHint'"), 2131230970, "field 'mTargetHint'");
		target.hasRecordedNum = (TextView) finder.castView((View) finder.findRequiredView(source, 2131230971, "field 'mHasRecoredNum'"), 2131230971, "field 'mHasRecoredNum'");
		target.progressBar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, 2131230972, "field 'mProgressBar'"), 2131230972, "field 'mProgressBar'");
		target.lowerNum = (TextView) finder.castView((View) finder.findRequiredView(source, 2131230975, "field 'mLowerNum'"), 2131230975, "field 'mLowerNum'");
		target.normalNum = (TextView) finder.castView((View) finder.findRequiredView(source, 2131230979, "field 'mNormalNum'"), 2131230979, "field 'mNormalNum'");
		target.higherNum = (TextView) finder.castView((View) finder.findRequiredView(source, 2131230983, "field 'mHigherNum'"), 2131230983, "field 'mHigherNum'");
		target.higherViewGroup = (ViewGroup) finder.castView((View) finder.findRequiredView(source, 2131230981, "field 'mHigherViewgroup'"), 2131230981, "field 'mHigherViewgroup'");
		target.normalViewGroup = (ViewGroup) finder.castView((View) finder.findRequiredView(source, 2131230977, "field 'mNormalViewgroup'"), 2131230977, "field 'mNormalViewgroup'");
		target.lowerViewGroup = (ViewGroup) finder.castView((View) finder.findRequiredView(source, 2131230973, "field 'mLowerViewgroup'"), 2131230973, "field 'mLowerViewgroup'");
	}

	/**
	 * Nulls every field set in inject. Calling holder methods after this throws
	 * NullPointerException.
	 */
	public void reset(TargetProgressHolder target) {
		target.targetHint = null;
		target.hasRecordedNum = null;
		target.progressBar = null;
		target.lowerNum = null;
		target.normalNum = null;
		target.higherNum = null;
		target.higherViewGroup = null;
		target.normalViewGroup = null;
		target.lowerViewGroup = null;
	}
}
