/*
 * Binds the nine view fields of a TargetProgressHolder from a layout source, and clears them
 * again. inject looks up each view by resource id through the ButterKnife finder and casts it to
 * the field's type. reset nulls the same nine fields. Writing the fields directly only compiles
 * because the holder's fields are package-private and this class shares their package.
 */
package me.garsavio.drdiabetes.view;

import butterknife.ButterKnife;

import me.garsavio.drdiabetes.R;

/**
 * Fills every view field of the holder. Each call uses one id twice, and both must be the
 * same. The quoted labels keep the m-prefixed names, not the current field names. A cast throws
 * ClassCastException if the layout's view type differs.
 */
public class TargetProgressHolder$$ViewInjector implements ButterKnife.Injector<TargetProgressHolder> {
	/**
	 * findRequiredView fails when an id is missing from the source, so every listed id must exist
	 * in the inflated layout. If a lookup or cast throws part way, the fields assigned before it
	 * stay set and the later ones stay null.
	 */
	public void inject(ButterKnife.Finder finder, TargetProgressHolder target, Object source) {
		target.targetHint = finder.castView(finder.findRequiredView(source, R.id.target_hint, "field 'mTargetHint'"), R.id.target_hint, "field 'mTargetHint'");
		target.hasRecordedNum = finder.castView(finder.findRequiredView(source, R.id.target_recorded_num, "field 'mHasRecoredNum'"), R.id.target_recorded_num, "field 'mHasRecoredNum'");
		target.progressBar = finder.castView(finder.findRequiredView(source, R.id.target_progress_bar, "field 'mProgressBar'"), R.id.target_progress_bar, "field 'mProgressBar'");
		target.lowerNum = finder.castView(finder.findRequiredView(source, R.id.target_lower_num, "field 'mLowerNum'"), R.id.target_lower_num, "field 'mLowerNum'");
		target.normalNum = finder.castView(finder.findRequiredView(source, R.id.target_normal_num, "field 'mNormalNum'"), R.id.target_normal_num, "field 'mNormalNum'");
		target.higherNum = finder.castView(finder.findRequiredView(source, R.id.target_higher_num, "field 'mHigherNum'"), R.id.target_higher_num, "field 'mHigherNum'");
		target.higherViewGroup = finder.castView(finder.findRequiredView(source, R.id.target_higher_group, "field 'mHigherViewgroup'"), R.id.target_higher_group, "field 'mHigherViewgroup'");
		target.normalViewGroup = finder.castView(finder.findRequiredView(source, R.id.target_normal_group, "field 'mNormalViewgroup'"), R.id.target_normal_group, "field 'mNormalViewgroup'");
		target.lowerViewGroup = finder.castView(finder.findRequiredView(source, R.id.target_lower_group, "field 'mLowerViewgroup'"), R.id.target_lower_group, "field 'mLowerViewgroup'");
	}

	/**
	 * Drops every view reference, so the holder no longer keeps the layout's views reachable.
	 * inject must run again before any bind method touches these fields, or they throw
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
