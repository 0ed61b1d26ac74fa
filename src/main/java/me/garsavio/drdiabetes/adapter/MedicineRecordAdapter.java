/*
 * Shows medicine records as list rows: createViewHolder hands out a MedicineRecordHolder, and
 * bindHolder casts the holder back and passes it the record at that position from the base
 * adapter's getItem.
 */
package me.garsavio.drdiabetes.adapter;

import android.view.ViewGroup;

import me.garsavio.base.g6g7.G6Adapter;
import me.garsavio.base.g6g7.G6Holder;
import me.garsavio.drdiabetes.model.MedicineRecord;
import me.garsavio.drdiabetes.view.MedicineRecordHolder;

public class MedicineRecordAdapter extends G6Adapter {

    public G6Holder createViewHolder(ViewGroup parent, int type) {
        return createHolder(parent, type);
    }

    @Override
    public void bindHolder(G6Holder holder, int position) {
        // The cast holds only for holders made by createHolder.
        bindItem((MedicineRecordHolder) holder, position);
    }

    public void bindItem(MedicineRecordHolder holder, int position) {
        holder.bind((MedicineRecord) this.getItem(position));
    }

    public MedicineRecordHolder createHolder(ViewGroup parent, int type) {
        return new MedicineRecordHolder(parent);
    }
}
