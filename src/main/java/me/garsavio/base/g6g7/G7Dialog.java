/*
 * Base dialog fragment with a title-less G7Dialog style, a view lookup that yields null instead of
 * a ClassCastException, and a cancel handler that dismisses.
 */
package me.garsavio.base.g6g7;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import me.garsavio.drdiabetes.R;

public class G7Dialog extends DialogFragment {
	public final View findViewByIdSafe(View root, int resId) {
		try {
			return root.findViewById(resId);
		} catch (ClassCastException ex) {
			return null;
		}
	}

	public void onCancelClicked(View view) {
		this.dismiss();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_TITLE, R.style.G7Dialog);
	}

}
