/*
 * Fills a user header with a patient's alias, a gender icon to the right of the name, and a detail
 * line built from a string resource holding the BMI and diabetes type, rendered as HTML.
 */
package me.garsavio.drdiabetes.widget;

import android.text.Html;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.base.g6g7.G7Holder;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.patientmanage.PatientUnitdb;

public class UserHeaderHolder extends G7Holder {
	TextView userName;

	TextView userDetail;

	int maleIconRes = R.drawable.male;
	int femaleIconRes = R.drawable.female;
	ViewGroup container;

	public UserHeaderHolder(ViewGroup container) {
		super(container);
		this.container = container;
	}

	public void bind(PatientUnitdb patientInfo) {
		// A null patient leaves the previous contents untouched.
		if (patientInfo != null) {
			userName.setText(patientInfo.alias);

			// Gender 1 picks the male icon; any other value picks the female one.
			userName.setCompoundDrawablesWithIntrinsicBounds(0, 0, patientInfo.gender == 1 ? maleIconRes
					: femaleIconRes, 0);

			// bmi is held as text, and parseFloat throws on null or non-numeric input; one-decimal
			// formatting turns 23.46 into 23.5.
			float bmi = Float.parseFloat(patientInfo.bmi);
			String detailFormatText = container.getContext().getString(R.string.user_detail_format);
			String detailText = String.format(detailFormatText, String.format("%.1f", bmi), patientInfo.diabetesType);
			userDetail.setText(Html.fromHtml(detailText));
		}
	}
}
