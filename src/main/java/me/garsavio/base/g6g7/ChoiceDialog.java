/*
 * Dialog that shows a title above a vertical column of tappable text options and is opened through
 * the static show helper. The title and option strings travel in the fragment arguments under
 * "title" and "content" and are read back when the view is built, while the listener is held only
 * in a field. Each option's index is stored as its view tag, and a tap passes that index to the
 * listener and closes the dialog.
 */
package me.garsavio.base.g6g7;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.common.Utils;

public class ChoiceDialog extends G7Dialog implements View.OnClickListener {
	public interface OnChoiceClickListener {
		public void onChoiceClick(int position);
	}

	TextView titleView;

	LinearLayout choiceContainer;

	String[] contents;
	String title;

	private OnChoiceClickListener choiceListener;

	/**
	 * The activity supplies the support fragment manager the dialog is added to under the tag
	 * "choice"; being cancelable lets back close it without a choice.
	 */
	public static void show(G7Activity activity, String title,
			String[] contents, OnChoiceClickListener choiceListener) {
		ChoiceDialog dialog = new ChoiceDialog();

		dialog.setOnChoiceClickListener(choiceListener);
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putStringArray("content", contents);
		dialog.setArguments(bundle);
		dialog.setCancelable(true);
		dialog.show(activity.getSupportFragmentManager(), "choice");
	}

	public void setOnChoiceClickListener(OnChoiceClickListener listener) {
		this.choiceListener = listener;
	}

	/**
	 * Without a listener a tap does nothing and the dialog stays open.
	 */
	@Override
	public void onClick(View v) {
		if (choiceListener != null) {
			int tag = (Integer) v.getTag();
			choiceListener.onChoiceClick(tag);
			this.dismiss();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		getDialog().getWindow().setGravity(Gravity.CENTER);
		getDialog().getWindow().setWindowAnimations(R.style.G7DialogFontAnim);
		getDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		View view = inflater.inflate(R.layout.activity_g7_choicedialog,
				container);
		// Injection must run before titleView and choiceContainer are used below, because it is
		// what assigns them.
		ButterKnife.inject(this, view);
		contents = getArguments().getStringArray("content");
		title = getArguments().getString("title");
		titleView.setText(title);
		// Each option is preceded by a 1 dp divider, so the options {"A", "B"} add a divider, A
		// with tag 0, a divider, then B with tag 1.
		for (int i = 0; i < contents.length; i++) {
			View divider = new View(getActivity());
			divider.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, (int) Utils.dpToPx(
							getActivity(), 1)));
			divider.setBackgroundColor(getResources().getColor(
					R.color.g7_divider_color));
			choiceContainer.addView(divider);

			TextView text = new TextView(getActivity());
			text.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			int padding = (int) Utils.dpToPx(getActivity(), 15);
			text.setPadding(padding, padding, padding, padding);
			text.setTextColor(getResources()
					.getColor(R.color.g7_context_text_color));
			text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			text.setGravity(Gravity.CENTER);
			text.setText(contents[i]);
			text.setOnClickListener(this);
			text.setTag(i);
			choiceContainer.addView(text);
		}
		return view;
	}
}
