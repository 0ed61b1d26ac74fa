/*
 * Shows medicine plan entries as list rows. The base adapter asks createViewHolder for a holder,
 * then calls bindHolder, which looks up the item at that position and lets the holder write its
 * medicine name, dosage and daily count.
 */
package me.garsavio.drdiabetes.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.base.g6g7.G6Adapter;
import me.garsavio.base.g6g7.G6Holder;
import me.garsavio.drdiabetes.R;
import me.garsavio.drdiabetes.model.MedicineManager;

public class MedicinePlanAdapter extends G6Adapter {

    class MedicineManagerHolder extends G6Holder {

        TextView tvInfo;
        TextView tvUsage;

        MedicinePlanAdapter adapter;

        public MedicineManagerHolder(MedicinePlanAdapter adapter, ViewGroup parent) {
            super(parent);
            this.adapter = adapter;
        }

        @Override
        protected int getLayoutId() {
            return R.layout.item_medicine_manager;
        }

        public void bind(MedicineManager entity) {
            try {
                tvInfo.setText(entity.medicine + "    " + entity.dosage);
                // The daily count is the number of pieces the point labels split into on the 、
                // mark, so three labels joined by two marks give 每日3次.
                tvUsage.setText("每日" + entity.getPointLabels().split("、").length + "次");

            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    public G6Holder createViewHolder(ViewGroup parent, int type) {
        return createHolder(parent, type);
    }

    @Override
    public void bindHolder(G6Holder holder, int position) {
        bindItem((MedicineManagerHolder) holder, position);
    }

    public void bindItem(MedicineManagerHolder holder, int position) {
        MedicineManager medicine = (MedicineManager) getItem(position);
        holder.bind(medicine);

    }

    public MedicineManagerHolder createHolder(ViewGroup parent, int type) {
        return new MedicineManagerHolder(this, parent);
    }
}
