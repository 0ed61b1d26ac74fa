/*
 * Shows one target's progress in a list row: a hint, a recorded-count line with the completion
 * percentage, a progress bar, and lower, normal and higher count groups. The generated injector
 * fills the view fields before any bind method runs. bindTarget writes the count line and the bar,
 * bindTargetWithCounts also reveals and fills the three count groups, and setHintAndRate sets the
 * hint, the line and the rate directly.
 */
package me.garsavio.drdiabetes.widget;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.base.g6g7.G7Holder;
import me.garsavio.drdiabetes.model.Target;

public class TargetProgressHolder extends G7Holder {
	TextView targetHint;
	TextView recordedNum;
	ProgressBar progressBar;

	TextView lowerNum;
	TextView normalNum;
	TextView higherNum;
	ViewGroup higherGroup;
	ViewGroup normalGroup;
	ViewGroup lowerGroup;

	public TargetProgressHolder(View itemView) {
		super(itemView);
	}

	private void showCounts(int lowerCount, int normalCount, int higherCount) {
		this.higherGroup.setVisibility(View.VISIBLE);
		this.normalGroup.setVisibility(View.VISIBLE);
		this.lowerGroup.setVisibility(View.VISIBLE);

		this.lowerNum.setText(String.valueOf(lowerCount));
		this.normalNum.setText(String.valueOf(normalCount));
		this.higherNum.setText(String.valueOf(higherCount));
	}

	public void updateProgress(int complete, int total) {
		this.progressBar.setGradientColors(complete, total);
	}

	/**
	 * A null argument hides its view, and text that is not null shows it again.
	 */
	public void setHintAndRate(String hint, String totalNumText, float rate) {
		if (hint == null) {
			targetHint.setVisibility(View.GONE);
		} else {
			targetHint.setVisibility(View.VISIBLE);
			targetHint.setText(hint);
		}

		if (totalNumText == null) {
			recordedNum.setVisibility(View.GONE);
		} else {
			recordedNum.setVisibility(View.VISIBLE);
			recordedNum.setText(totalNumText);
		}

		progressBar.setRate(rate);
	}

	public void bindTarget(Target target, int totalDay, int type) {
		if (totalDay == -1) {
			// -1 means fall back to the target's own done count.
			totalDay = target.done;
		}
		String totalNumStr;
		// Type 0 labels the number as a count of times; any other value labels it as days.
		if (type == 0) {
			totalNumStr = String.format("记录：%d次", totalDay);
		} else {
			totalNumStr = String.format("记录：%d天", totalDay);
		}
		int target_percent;
		// An empty text leaves whatever hint the view already shows, and nothing here changes
		// visibility, so views hidden by setHintAndRate stay hidden.
		if (!TextUtils.isEmpty(target.text)) {
			this.targetHint.setText(target.text);
		}
		target_percent = (int) (100 * target.progressRate);
		// Only the shown percentage is capped: a rate of 1.3 shows 100% while the bar still gets
		// 1.3, and 0.456 truncates to 45.
		if (target_percent > 100)
			target_percent = 100;
		String text = totalNumStr + "    |     完成:" + target_percent + "%";
		this.recordedNum.setText(text);
		this.progressBar.setRate(target.progressRate);
	}

	public void bindTargetWithCounts(Target target, int totalDay, int lowerCount, int normalCount,
			int higherCount) {
		this.bindTarget(target, totalDay, 0);
		this.showCounts(lowerCount, normalCount, higherCount);
	}
}
