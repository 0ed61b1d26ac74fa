/*
 * Fills a user header: a 60dp-square portrait loaded from user.portrait, the alias, a gender icon
 * drawn after the name, and an HTML detail line built from BMI and diabetes type. A null user
 * leaves every view as it was.
 */
package me.garsavio.drdiabetes.view;

import android.text.Html;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.base.g6g7.G7Holder;
import me.garsavio.base.widget.NetImage;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.common.Utils;
import me.garsavio.drdiabetes.model.PatientUnitdb;

public class UserHeaderHolder extends G7Holder {
	NetImage portrait;
	TextView userName;
	TextView userDetail;

	int maleIcon = R.drawable.dr_male;
	int femaleIcon = R.drawable.dr_female;
	/**
	 * The parent passed at construction. It is used only for its Context, to convert dp and to
	 * read the detail string resource.
	 */
	ViewGroup viewGroup;

	public UserHeaderHolder(ViewGroup parent) {
		super(parent);
		this.viewGroup = parent;
	}

	/**
	 * Gender -1 clears the icon and also skips the detail text. Gender 1 picks the male icon, and
	 * any other value picks the female one. user.bmi is parsed and formatted to one decimal, for
	 * example "23.46" becomes 23.5. A null or non-numeric bmi makes parseFloat throw.
	 */
	public void bindUser(PatientUnitdb user) {
		if (user != null) {
			portrait.loadImage(user.portrait, (int) Utils.dpToPx(viewGroup.getContext(), 60), (int) Utils.dpToPx(viewGroup.getContext(), 60), false);
			userName.setText(user.alias);
			if (user.gender == -1) {
				userName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			} else {
				userName.setCompoundDrawablesWithIntrinsicBounds(0, 0, user.gender == 1 ? maleIcon : femaleIcon, 0);
				String content = String.format(viewGroup.getContext().getString(R.string.dr_user_report_detail), String.format("%.1f", Float.parseFloat(user.bmi)), user.diabetesType);
				userDetail.setText(Html.fromHtml(content));
			}
		}
	}

}
