/*
 * List adapter whose rows show one HemoglobinRecord each: the glycosylated hemoglobin value with
 * one decimal, and its time text.
 */
package me.garsavio.drdiabetes.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import me.garsavio.base.g6g7.G6Adapter;
import me.garsavio.base.g6g7.G6Holder;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.model.HemoglobinRecord;

public class HemoglobinListAdapter extends G6Adapter {

	@Override
	public G6Holder createHolder(ViewGroup parent, int viewType) {
		return createInspectionHolder(parent, viewType);
	}

	@Override
	public void bindHolder(G6Holder holder, int position) {
		bindInspection((InspectionHolder) holder, position);
	}

	public void bindInspection(InspectionHolder holder, int position) {
		holder.bind((HemoglobinRecord) getItem(position));
	}

	public InspectionHolder createInspectionHolder(ViewGroup parent, int viewType) {
		return new InspectionHolder(parent);
	}

	class InspectionHolder extends G6Holder {

		@InjectView(R.id.item_patient_hemoglobin)
		TextView mGlycosylatedHemoglobin;

		@InjectView(R.id.time)
		TextView mTime;

		public InspectionHolder(ViewGroup parent) {
			super(parent);
		}

		@Override
		protected int getLayoutId() {
			return R.layout.item_hemoglobin;
		}

		public void bind(HemoglobinRecord data) {
			// Rounds to one decimal in the default locale, for example 7.26 shows as "7.3".
			mGlycosylatedHemoglobin.setText(String.format("%.1f",
					data.glycosylatedHemoglobin));
			mTime.setText(data.time); // 时间
		}
	}
}
