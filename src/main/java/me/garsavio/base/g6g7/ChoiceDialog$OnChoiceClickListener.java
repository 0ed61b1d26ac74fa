package me.garsavio.base.g6g7;

public interface ChoiceDialog$OnChoiceClickListener {
	/**
	 * position is the zero-based index into the contents array that was shown.
	 */
	public void onChoiceClick(int position);
}
