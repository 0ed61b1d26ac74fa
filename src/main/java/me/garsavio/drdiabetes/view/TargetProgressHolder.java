/*
 * Holds the views of one target-progress row and fills them from a Target. bindTarget writes an
 * optional hint, a record count with a unit and a capped completion percentage into the labels,
 * and passes the raw rate to the progress bar. bindTargetAndLevels also shows the lower, normal
 * and higher counts. setHintsAndRate fills the same labels from free text. Every view field must
 * be injected before any of these calls.
 */
package me.garsavio.drdiabetes.view;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.base.g6g7.G7Holder;
import me.garsavio.drdiabetes.model.Target;
import me.garsavio.drdiabetes.widget.ProgressBar;

public class TargetProgressHolder extends G7Holder {
	TextView targetHint;
	TextView hasRecordedNum;
	ProgressBar progressBar;
	TextView lowerNum;
	TextView normalNum;
	TextView higherNum;
	ViewGroup higherViewGroup;
	ViewGroup normalViewGroup;
	ViewGroup lowerViewGroup;

	public TargetProgressHolder(View v) {
		super(v);
	}

	/**
	 * Only this method makes the three groups visible, so a row bound with bindTarget alone keeps
	 * the visibility its layout gives them.
	 */
	private void showLevelCounts(int lower, int normal, int higher) {
		higherViewGroup.setVisibility(View.VISIBLE);
		normalViewGroup.setVisibility(View.VISIBLE);
		lowerViewGroup.setVisibility(View.VISIBLE);
		
		lowerNum.setText(String.valueOf(lower));
		normalNum.setText(String.valueOf(normal));
		higherNum.setText(String.valueOf(higher));
	}
	
	public void setGradientColors(int startColor, int endColor) {
		progressBar.setGradientColors(startColor, endColor);
	}

	/**
	 * A null text hides its label with GONE, but a non-null text never sets it back to VISIBLE. A
	 * label hidden by an earlier call therefore stays hidden.
	 */
	public void setHintsAndRate(String targetText, String hasRecoredText, float rate) {

		if (targetText == null) {
			targetHint.setVisibility(View.GONE);
		} else {
			targetHint.setText(targetText);
		}

		if (hasRecoredText == null) {
			hasRecordedNum.setVisibility(View.GONE);
		} else {
			hasRecordedNum.setText(hasRecoredText);
		}

		progressBar.setRate(rate);
	}

	/**
	 * An index of -1 means use target.done as the count. A range of 0 picks the unit 次, any other
	 * value picks 天. An empty target.text leaves the hint label as it was.
	 */
	public void bindTarget(Target target, int index, int range) {
		if (index == -1) {
			index = target.done;
		}

		String unit = (range == 0) ? "次" : "天";
		String title = String.format("记录：%d" + unit, index);
		if (!TextUtils.isEmpty(target.text)) {
			targetHint.setText(target.text);
		}
		// The percentage is truncated and capped for the label only. For example, progressRate
		// 1.257 gives 125, shown as 100%, while the bar receives 1.257 and clamps it itself. A
		// negative rate is not raised to 0 here.
		int rate = (int) (100 * target.progressRate);
		rate = rate <= 100 ? rate : 100;
		title = title + "    |     完成:" + rate + "%";
		hasRecordedNum.setText(title);
		progressBar.setRate(target.progressRate);
	}

	/**
	 * Always passes range 0, so the title unit is 次.
	 */
	public void bindTargetAndLevels(Target target, int index, int lower, int normal, int higher) {
		bindTarget(target, index, 0);
		showLevelCounts(lower, normal, higher);
	}

}
