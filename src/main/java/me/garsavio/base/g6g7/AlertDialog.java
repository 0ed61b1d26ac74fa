/*
 * Two-button confirmation dialog that is set up through chained setters before it is shown;
 * onCreateView reads the stored title and button texts once to fill the inflated layout. A button
 * with empty text is hidden, and a hidden left button also hides the divider. Clicks go to one
 * listener with the button index, then the dialog dismisses itself unless auto-dismiss was turned
 * off. The dismiss listener runs after any dismissal.
 */
package me.garsavio.base.g6g7;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.drdiabetes.R;

public class AlertDialog extends G7Dialog implements View.OnClickListener {
	/**
	 * button is 0 for the right button and 1 for the left one.
	 */
	public interface OnClickListener {
		void onClick(AlertDialog dialog, int button);
	}

	public interface OnDismissListener {
		void onDismiss();
	}

	private String title;
	private String leftButtonText;
	private String rightButtonText;
	private boolean autoDismiss = true;
	private OnClickListener clickListener;
	private OnDismissListener dismissListener;

	public AlertDialog setTitle(String title) {
		this.title = title;
		return this;
	}

	/**
	 * The right button's text comes first, matching index 0 in OnClickListener.
	 */
	public AlertDialog setButtonTexts(String rightButtonText,
			String leftButtonText) {
		this.leftButtonText = leftButtonText;
		this.rightButtonText = rightButtonText;
		return this;
	}

	public AlertDialog setOnButtonClickListener(
			OnClickListener clickListener) {
		this.clickListener = clickListener;
		return this;
	}

	public AlertDialog withCancelable(boolean cancelable) {
		super.setCancelable(cancelable);
		return this;
	}

	 public void setOnDismissListener(OnDismissListener dismissListener) {
			this.dismissListener = dismissListener;
	 }


	 /**
	  * With false, a click only notifies the listener and the caller must dismiss the dialog.
	  */
	 public void setAutoDismiss(boolean dismiss) {
		autoDismiss = dismiss;
	}

	/**
	 * The listener runs before dismissal, so it can still use the dialog; any view other than the
	 * right button counts as the left one.
	 */
	@Override
	public void onClick(View v) {
		if (clickListener != null) {
			int button = v.getId() == R.id.right_button ? 0 : 1;
			clickListener.onClick(this, button);
		}
		
		if (this.autoDismiss) {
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
		View view = inflater.inflate(R.layout.activity_g7_alertdialog,
				container);
		TextView titleView = (TextView) findViewByIdSafe(view, R.id.alert_title);
		// An empty title keeps whatever text the layout supplies.
		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
		}
		View divider = findViewByIdSafe(view, R.id.divider);
		TextView leftButton = (TextView) findViewByIdSafe(view, R.id.left_button);
		if (!TextUtils.isEmpty(leftButtonText)) {
			leftButton.setText(leftButtonText);
			leftButton.setVisibility(View.VISIBLE);
			divider.setVisibility(View.VISIBLE);
			leftButton.setOnClickListener(this);
		} else {
			leftButton.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);
		}

		TextView rightButton = (TextView) findViewByIdSafe(view,
				R.id.right_button);
		if (!TextUtils.isEmpty(rightButtonText)) {
			rightButton.setText(rightButtonText);
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setOnClickListener(this);
		} else {
			rightButton.setVisibility(View.GONE);
		}

		return view;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		if (dismissListener != null) {
			dismissListener.onDismiss();
		}
	}

}
